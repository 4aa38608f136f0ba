/*
 * Requests one interstitial for the splash screen and records the outcome in static flags and the
 * ad field. loadAd resets isAdLoaded to false before the request, so anything polling it sees
 * false until onAdLoaded runs. On failure the ad is cleared and the flag stays false.
 * AdShowCallback later sets isShowingAd and clears ad once the ad has been shown.
 */
package ads;

import android.util.Log;

import com.dordavo.screenlighting.colorful.activities.SplashJalneTorActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Loads the splash screen's interstitial; the splash polls isAdLoaded and shows ad. */
public class InterstitialAdManager {
    public static boolean isAdLoaded = false;
    public static boolean isShowingAd = false;
    /**
     * Static, so every instance sees the last unit id requested.
     */
    public static String adUnitId;
    public final SplashJalneTorActivity activity;
    public InterstitialAd ad;

    public InterstitialAdManager(SplashJalneTorActivity activity) {
        this.activity = activity;
    }

    public void loadAd(String unitId) {
        adUnitId = unitId;
        isAdLoaded = false;
        InterstitialAd.load(activity, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                ad = interstitialAd;
                isAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("InterstitialAdManager", "Ad failed to load: " + loadAdError.getMessage());
                ad = null;
                isAdLoaded = false;
            }
        });
    }
}
