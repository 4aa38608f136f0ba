/*
 * Covers the smaller screens and the ad callbacks. Settings rows launch share, rate and
 * developer-page intents, the about and policy screens show their content, and the interstitial
 * and app-open callbacks set and clear their managers' static isShowingAd flags.
 * getNextStartedActivity removes each intent it returns, so clicks are checked one at a time in
 * launch order. Ad loads fail in this runtime, and some tests assert on the toast or log line that
 * the failure produces.
 */
package com.dordavo.screenlighting.colorful;

import android.content.Intent;
import android.widget.TextView;

import com.dordavo.screenlighting.colorful.activities.AboutUsActivity;
import com.dordavo.screenlighting.colorful.activities.PolicyJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.Settings_Activity;
import com.dordavo.screenlighting.colorful.activities.SplashJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ads.AdShowCallback;
import ads.AppOpenShowCallback;
import ads.InterstitialAdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void settingsRowsShareRateAndOpenTheDeveloperPage() {
        Settings_Activity activity = Robolectric.buildActivity(Settings_Activity.class).setup().get();
        // The share click starts a chooser, and the actual share intent is read out of it through
        // EXTRA_INTENT.
        activity.shareLayout.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        activity.rateLayout.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.developerLayout.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/developer?id="));
        // Idling delivers the failed ad load, whose message the screen shows as a toast.
        ShadowLooper.idleMainLooper();
        assertEquals("No fill.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndPolicyShowTheirTexts() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertTrue(about.findViewById(R.id.adLayout).isShown());
        PolicyJalneTorActivity policy = Robolectric.buildActivity(PolicyJalneTorActivity.class).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy), firstText(policy.findViewById(android.R.id.content)));
    }

    /**
     * Follows only the first child at each level down to a TextView, so the policy text must be
     * the first leaf under the content view.
     */
    static String firstText(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        return firstText(group.getChildAt(0));
    }

    @Test
    public void splashAdGoesOnToTheStartScreenOnceClosed() {
        SplashJalneTorActivity splash = Robolectric.buildActivity(SplashJalneTorActivity.class).setup().get();
        InterstitialAdManager manager = new InterstitialAdManager(splash);
        // The callback is driven directly, without a real ad. Dismissing clears the static flag,
        // and within 400 ms of idling the start screen is launched and the splash finishes.
        AdShowCallback callback = new AdShowCallback(manager);
        callback.onAdShowedFullScreenContent();
        assertTrue(InterstitialAdManager.isShowingAd);
        callback.onAdDismissedFullScreenContent();
        assertFalse(InterstitialAdManager.isShowingAd);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(StartJalneTorActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appOpenAdIsRequestedOnStartAndDroppedOnceShown() {
        // Logs are cleared first so the check sees only this run's AppOpenManager output. The
        // lifecycle provider is installed so the app-open manager observes the process start, as
        // on a device.
        ShadowLog.clear();
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(StartJalneTorActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Can not show ad.")));
        OpenAppAds_Repeat manager = new OpenAppAds_Repeat((MyApplication) RuntimeEnvironment.getApplication());
        // An anonymous AppOpenAd with empty overrides makes appOpenAd non-null without loading
        // anything, so the test can see the failure callback clear it.
        manager.appOpenAd = new AppOpenAd() {
            public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) {
            }

            public void show(android.app.Activity activity) {
            }
        };
        AppOpenShowCallback callback = new AppOpenShowCallback(manager);
        callback.onAdShowedFullScreenContent();
        assertTrue(OpenAppAds_Repeat.isShowingAd);
        // A failed show resets the flag and drops the ad, so a new one has to be loaded before the
        // next show.
        callback.onAdFailedToShowFullScreenContent(new AdError(0, "", ""));
        assertFalse(OpenAppAds_Repeat.isShowingAd);
        assertNull(manager.appOpenAd);
    }
}
