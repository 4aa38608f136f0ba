/*
 * Holds one shared interstitial ad in a static field and sets up app-wide ad handling when the
 * process starts. loadAd requests an interstitial and stores it on success or clears the field on
 * failure. showAd shows the stored ad if there is one, clears the field once it appears, and
 * starts the next load when it is dismissed, so screens reuse a single slot. onCreate starts the
 * app-open ad observer and then initializes the Mobile Ads SDK.
 */
package com.dordavo.screenlighting.colorful;

import androidx.multidex.MultiDexApplication;
import androidx.multidex.MultiDex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MyApplication extends MultiDexApplication {

    /**
     * Shared by every screen; null means no ad is ready, because none has loaded yet, the last
     * load failed, or the ad was already shown.
     */
    public static InterstitialAd interstitialAd = null;

    public static void loadAd(final Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from a string resource, and the result arrives later in a callback,
        // so the field keeps its old value until the load finishes.
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MyApplication.interstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                MyApplication.interstitialAd = null;
            }
        });
    }


    public static void showAd(final Activity activity, final Intent intent, final int i) {
        // With no stored ad this call does nothing.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad is on screen, so the same ad object cannot be
                    // shown a second time.
                    interstitialAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The next load starts only after the user closes the ad, with the activity as
                    // its context.
                    loadAd(activity);
                }
            });
            interstitialAd.show(activity);
        }
    }

    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // The constructor registers the new object for activity and process lifecycle callbacks,
        // so it needs no field here to stay active.
        new OpenAppAds_Repeat(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }
}
