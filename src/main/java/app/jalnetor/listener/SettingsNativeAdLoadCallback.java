/*
 * Sends each native ad loaded for Settings_Activity into its adLayout through the shared
 * NativeAdLoadedListener.showIn helper, so both screens place their ads the same way.
 */
package app.jalnetor.listener;

import com.dordavo.screenlighting.colorful.activities.Settings_Activity;
import com.google.android.gms.ads.nativead.NativeAd;

import listener.NativeAdLoadedListener;

/** A native ad loaded for the settings screen goes into its adLayout. */
public class SettingsNativeAdLoadCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Settings_Activity activity;

    public SettingsNativeAdLoadCallback(Settings_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoadedListener.showIn(activity.adLayout, nativeAd);
    }
}
