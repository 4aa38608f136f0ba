/*
 * Ad listener for the main screen. When an ad fails to load, it shows the error's message in a
 * short toast. Other ad events keep AdListener's default handling.
 */
package app.jalnetor.listener;

import android.widget.Toast;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MainAdFailedListener extends AdListener {
    public final MainJalneTorActivity activity;

    public MainAdFailedListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Toast.makeText(activity, loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
