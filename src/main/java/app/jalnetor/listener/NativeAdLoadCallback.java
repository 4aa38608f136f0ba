/*
 * Connects the native ad loader to the about screen: each loaded ad goes to the shared
 * NativeAdLoadedListener.showIn helper, with the activity's adLayout as the target.
 */
package app.jalnetor.listener;

import com.dordavo.screenlighting.colorful.activities.AboutUsActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import listener.NativeAdLoadedListener;

/** A native ad loaded for the about screen goes into its adLayout. */
public class NativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final AboutUsActivity activity;

    public NativeAdLoadCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoadedListener.showIn(activity.adLayout, nativeAd);
    }
}
