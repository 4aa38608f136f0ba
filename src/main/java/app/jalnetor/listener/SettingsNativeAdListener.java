/*
 * Handles failures the same way as the about screen's listener, but is bound to Settings_Activity.
 */
package app.jalnetor.listener;

import android.widget.Toast;

import com.dordavo.screenlighting.colorful.activities.Settings_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * When the native ad of the settings screen fails to load, the loader's error message is shown as a
 * short toast.
 */
public class SettingsNativeAdListener extends AdListener {
    public final Settings_Activity activity;

    public SettingsNativeAdListener(Settings_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The base AdListener handling runs first, and then the toast shows the SDK's error text,
        // with the settings activity as its context.
        super.onAdFailedToLoad(loadAdError);
        Toast.makeText(activity, loadAdError.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
