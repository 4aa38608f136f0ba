/*
 * Shows an app-open ad when the app as a whole returns to the foreground. The constructor hooks
 * into the activity callbacks, which keep currentActivity up to date, and into the process
 * lifecycle, whose ON_START event runs onStart. onStart shows the cached ad on that activity if
 * one is fresh and no ad is showing; otherwise it only starts a load, so a start that finds no ad
 * fetches one for a later start. loadAd records each ad with its load time, and isAdAvailable
 * rejects ads older than four hours.
 */
package com.dordavo.screenlighting.colorful;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AppOpenShowCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class OpenAppAds_Repeat implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static and read by onStart to block a second ad; nothing in this class sets it.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final MyApplication application;
    public Activity currentActivity;
    /**
     * Epoch milliseconds when appOpenAd arrived; stays 0 until the first successful load.
     */
    public long loadTime = 0;

    public OpenAppAds_Repeat(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // No request is made while a fresh ad is cached.
        if (!isAdAvailable()) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    OpenAppAds_Repeat.this.appOpenAd = ad;
                    OpenAppAds_Repeat.this.loadTime = new Date().getTime();
                }
            };
            // The application, not an activity, is the load context, so the request does not
            // depend on which screen is up.
            AppOpenAd.load(this.application, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), 1, this.loadCallback);
        }
    }

    public boolean isAdAvailable() {
        // A loaded ad counts as available for four hours
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A start while an ad is showing, or with no fresh ad, only triggers a load, which loadAd
        // skips if a fresh ad is already cached.
        if (isShowingAd || !isAdAvailable()) {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        } else {
            Log.d("AppOpenManager", "Will show ad.");
            this.appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(this));
            // The ad is shown on the last started or resumed activity.
            this.appOpenAd.show(this.currentActivity);
        }
        Log.d("AppOpenManager", "onStart");
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one, so the field stays
        // null until another activity starts or resumes.
        this.currentActivity = null;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity, so the field follows whichever screen became
        // visible most recently.
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }
}
