package com.dordavo.screenlighting.colorful;

import android.content.Intent;

import com.dordavo.screenlighting.colorful.activities.SplashJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartJalneTorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheStartScreenOpensAfterTheNetworkCheckWithNoAd() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashJalneTorActivity splash = Robolectric.buildActivity(SplashJalneTorActivity.class).setup().get();
        // Setting up runs the 2 s fade-in, and with it the clock; then 3 s and 400 ms.
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(StartJalneTorActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(splash.adManager);
    }
}
