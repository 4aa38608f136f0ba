// Stand-in for the ad SDK (not served): only the members this app calls; every load ends in "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always ends in a later no-fill failure and never delivers a native ad, unlike the SDK's
     * loadAd, which requests one.
     */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            LoadAdError.failLater(new LoadAdError.Callback() {
                public void onFailed(LoadAdError error) {
                    adListener.onAdFailedToLoad(error);
                }
            });
        }
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
