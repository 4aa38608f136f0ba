/*
 * Ad listener for the start screen. When an ad fails to load, it shows the error's message in a
 * short toast. Other ad events keep AdListener's default handling.
 */
package app.jalnetor.listener;

import android.widget.Toast;

import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class StartAdFailedListener extends AdListener {
    public final StartJalneTorActivity activity;

    public StartAdFailedListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Toast.makeText(activity, loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
