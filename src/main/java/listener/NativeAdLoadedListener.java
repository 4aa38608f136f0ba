/*
 * Receives the native ad when loading finishes and shows it in the start screen's ad slot. showIn
 * is static, so any FrameLayout slot can take an ad the same way.
 */
package listener;

import android.widget.FrameLayout;

import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** A native ad loaded for the start screen goes into its adLayout. */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final StartJalneTorActivity activity;

    public NativeAdLoadedListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        showIn(activity.adLayout, nativeAd);
    }

    /** Replaces what the ad slot holds with a view of the ad. */
    public static void showIn(FrameLayout adLayout, NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(adLayout.getContext());
        adView.setNativeAd(nativeAd);
        // Clearing first keeps a single ad in the slot when a later load delivers another one.
        adLayout.removeAllViews();
        adLayout.addView(adView);
    }
}
