/*
 * Delays an activity launch until the shared interstitial in MyApplication.interstitialAd has left
 * the screen. The static ad is cleared as soon as it shows, so it cannot be shown again. The
 * launch uses the stored intent and request code, so the caller's onActivityResult still receives
 * the result.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.dordavo.screenlighting.colorful.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Starts the screen that was asked for once the interstitial in front of it is gone. */
public class LaunchAfterAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public LaunchAfterAdCallback(Activity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MyApplication.interstitialAd = null;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A new ad is requested only after a normal dismissal; a failed show skips the reload.
        MyApplication.loadAd(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        MyApplication.interstitialAd = null;
        activity.startActivityForResult(intent, requestCode);
    }
}
