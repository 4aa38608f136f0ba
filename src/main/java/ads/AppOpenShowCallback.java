/*
 * Reports an app-open ad's lifecycle to OpenAppAds_Repeat through its static isShowingAd flag and
 * its appOpenAd field.
 */
package ads;

import com.dordavo.screenlighting.colorful.OpenAppAds_Repeat;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** An app-open ad on screen: marks it showing, and drops it once it is gone so a new one loads. */
public class AppOpenShowCallback extends FullScreenContentCallback {
    public final OpenAppAds_Repeat manager;

    public AppOpenShowCallback(OpenAppAds_Repeat manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        OpenAppAds_Repeat.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal drops the used ad and requests a replacement right away.
        manager.appOpenAd = null;
        OpenAppAds_Repeat.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show clears the ad and the flag but starts no new load, unlike a dismissal.
        manager.appOpenAd = null;
        OpenAppAds_Repeat.isShowingAd = false;
    }
}
