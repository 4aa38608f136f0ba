/*
 * Keeps the static InterstitialAdManager.isShowingAd flag in step with the splash interstitial. On
 * dismissal it clears the manager's ad, so the same ad is never shown twice, and moves the splash
 * activity on. A failure to show takes the same path.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The splash's interstitial: once it is closed, or cannot be shown, the start screen opens. */
public class AdShowCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;

    public AdShowCallback(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        InterstitialAdManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager.isShowingAd = false;
        manager.ad = null;
        manager.activity.navigateToStart();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        onAdDismissedFullScreenContent();
    }
}
