/*
 * Checks when SplashJalneTorActivity hands over to StartJalneTorActivity by running Robolectric's
 * paused main looper forward in measured steps. Each test asserts that nothing has started before
 * a deadline and that the start screen has started after it. Every load through InterstitialAd
 * here ends in a no-fill failure posted by LoadAdError.failLater. The ad path is therefore driven
 * by putting an InterstitialAd subclass into the activity's adManager and setting the static
 * InterstitialAdManager.isAdLoaded flag by hand. The offline case instead clears the active
 * network through the ConnectivityManager shadow before the activity is built.
 */
package com.dordavo.screenlighting.colorful;

import android.app.Activity;
import android.content.Intent;

import com.dordavo.screenlighting.colorful.activities.SplashJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.InterstitialAdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void splashHandsOverToStartScreenAndFinishes() {
        SplashJalneTorActivity splash = Robolectric.buildActivity(SplashJalneTorActivity.class).setup().get();
        // The network check comes after the 2 s fade-in; the ad timer ends with no fill.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // getNextStartedActivity removes the intent it returns, so this null check at 2 s does not
        // hide the later start; the extra 8 s, 10 s in all, lets the ad timer run out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartJalneTorActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself as well as start the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAdThatLoadsAfterTheLastTickIsShownAndThenTheStartScreenOpens() {
        SplashJalneTorActivity splash = Robolectric.buildActivity(SplashJalneTorActivity.class).setup().get();
        // The timer ticks each second from 7 s to 1 s left; the ad arrives between the last tick and the end.
        ShadowLooper.idleMainLooper(6500, TimeUnit.MILLISECONDS);
        final List<String> seen = new ArrayList<>();
        // show records the call and dismisses at once, so the splash's dismiss callback runs
        // inside show and must start the next screen before the looper idle returns.
        splash.adManager.ad = new InterstitialAd() {
            FullScreenContentCallback callback;

            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            public void show(Activity activity) {
                seen.add("ad");
                callback.onAdDismissedFullScreenContent();
            }
        };
        // The test sets the static isAdLoaded flag as well as the ad field; the ad alone does not
        // take the show path here.
        InterstitialAdManager.isAdLoaded = true;
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // A list holding exactly one "ad" proves show ran exactly once.
        assertEquals(Collections.singletonList("ad"), seen);
        assertEquals(StartJalneTorActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheStartScreenOpensAfterTheNetworkCheckWithNoAd() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to any code that asks
        // ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashJalneTorActivity splash = Robolectric.buildActivity(SplashJalneTorActivity.class).setup().get();
        // Setting up runs the 2 s fade-in, and with it the clock; then 3 s and 400 ms.
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
        // Per the comment above, the hand-over falls at 3.4 s of idling; 3.3 s is just short of it
        // and 3.5 s, after 200 ms more, is just past it, pinning the delay to within 100 ms either
        // way.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(StartJalneTorActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Offline, the splash never creates an ad manager.
        assertNull(splash.adManager);
    }
}
