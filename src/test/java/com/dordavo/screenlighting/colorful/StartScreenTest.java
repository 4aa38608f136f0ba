/*
 * Robolectric tests of StartJalneTorActivity: the navigation drawer, the buttons and drawer rows
 * that start other screens, the interstitial that can come before a screen, the create button's
 * editor intent, the native ad slot and the rating dialog shown on back. openStart clears the
 * static MyApplication.interstitialAd before each activity is built, and noAd clears it
 * afterwards. That single shared field decides whether a click starts its screen at once or only
 * after an ad is dismissed. clickAndGetStarted and slide advance the paused main looper so that
 * posted work and the drawer animation finish before the assertions read the result.
 */
package com.dordavo.screenlighting.colorful;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordavo.screenlighting.colorful.activities.AboutUsActivity;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.PolicyJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.Settings_Activity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.ThemesJalneTorActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import listener.NativeAdLoadedListener;
import models.ThemeConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Rebuilt and brought to the resumed state by openStart before every test.
     */
    StartJalneTorActivity activity;

    /** An interstitial that closes as soon as it is shown. */
    static class ClosingAd extends InterstitialAd {
        /**
         * Keeps whatever callback the activity registers, so show can fire it and a test can check
         * its type.
         */
        FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public void show(Activity activity) {
            // Fires showed, then dismissed, in that order and synchronously, so a callback that
            // opens the next screen on dismissal has done so before performClick returns.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Before
    public void openStart() {
        // Cleared before setup, so no ad left by an earlier test is seen while the activity is
        // created or clicked.
        MyApplication.interstitialAd = null;
        activity = Robolectric.buildActivity(StartJalneTorActivity.class).setup().get();
    }

    @After
    public void noAd() {
        MyApplication.interstitialAd = null;
    }

    /**
     * Clicks the view, idles the looper so any posted start runs, then pops the next started
     * intent; each call consumes one intent, so repeated calls read starts in click order, and a
     * click that starts nothing fails with a NullPointerException.
     */
    String clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs the drawer's slide, which moves a step each time the screen is drawn. */
    void slide() {
        // 60 steps of 20 ms give 1.2 s of virtual time, and computeScroll is called by hand at
        // each step because Robolectric draws no frames.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void navButtonOpensTheDrawerAndRowOneClosesIt() {
        activity.findViewById(R.id.nav_btn).performClick();
        slide();
        // The drawer sits at Gravity.LEFT; row one closes it rather than starting a screen.
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
        activity.findViewById(R.id.menu_item1).performClick();
        slide();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        // Rows two to five open the themes, main, settings and policy screens; each assertion pops
        // its own start, so the order must match the clicks.
        assertEquals(ThemesJalneTorActivity.class.getName(), clickAndGetStarted(R.id.menu_item2));
        assertEquals(MainJalneTorActivity.class.getName(), clickAndGetStarted(R.id.menu_item3));
        assertEquals(Settings_Activity.class.getName(), clickAndGetStarted(R.id.menu_item4));
        assertEquals(PolicyJalneTorActivity.class.getName(), clickAndGetStarted(R.id.menu_item5));
    }

    @Test
    public void buttonsOpenTheirScreensAtOnceWithoutAnAd() {
        // With interstitialAd left null by openStart, each click starts its screen with no ad in
        // between.
        assertEquals(ThemesJalneTorActivity.class.getName(), clickAndGetStarted(R.id.start));
        assertEquals(PolicyJalneTorActivity.class.getName(), clickAndGetStarted(R.id.privac5));
        assertEquals(Settings_Activity.class.getName(), clickAndGetStarted(R.id.setting3));
        assertEquals(AboutUsActivity.class.getName(), clickAndGetStarted(R.id.aboutu4));
    }

    @Test
    public void withAnInterstitialTheScreenOpensAfterTheAd() {
        ClosingAd ad = new ClosingAd();
        MyApplication.interstitialAd = ad;
        // ClosingAd dismisses inside show, so the themes screen has already started when the click
        // returns.
        assertEquals(ThemesJalneTorActivity.class.getName(), clickAndGetStarted(R.id.start));
        // The activity must give the ad an ads.LaunchAfterAdCallback, and it is after that
        // callback's dismissal that the themes screen is seen to start.
        assertTrue(ad.callback instanceof ads.LaunchAfterAdCallback);
    }

    @Test
    public void createHandsTheEditorANewTheme() {
        activity.findViewById(R.id.create).performClick();
        // No looper idle is needed, because the editor starts synchronously within the click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("create", intent.getStringExtra("active"));
        // The new theme travels as a Serializable named "theme" inside a Bundle extra named
        // "bundle", with shape "line" and seven colours.
        ThemeConfig theme = (ThemeConfig) intent.getBundleExtra("bundle").getSerializable("theme");
        assertEquals("line", theme.shape);
        assertEquals(7, theme.colors.length);
    }

    @Test
    public void nativeAdFailureToastsAndALoadedAdFillsTheSlot() {
        // Idling runs the failure that LoadAdError.failLater posted for the native ad load, and
        // the activity toasts that error's message.
        ShadowLooper.idleMainLooper();
        assertEquals("No fill.", ShadowToast.getTextOfLatestToast());
        // The native ad listener is called directly with an empty NativeAd, since no load here
        // ever succeeds; it must put a NativeAdView in the slot as its first child.
        new NativeAdLoadedListener(activity).onNativeAdLoaded(new NativeAd() {
        });
        FrameLayout slot = activity.findViewById(R.id.adLayout);
        assertTrue(slot.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void backShowsTheRatingDialogAndFourStarsRate() {
        // Back shows the rating dialog instead of leaving the screen.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View stars = dialog.findViewById(R.id.ratinglayout);
        // The stars start hidden and are shown within 2.1 s of looper time.
        assertEquals(View.GONE, stars.getVisibility());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, stars.getVisibility());
        dialog.findViewById(R.id.iv_star_4).performClick();
        // Tapping star four fills stars one to four (i < 4) and leaves star five with the empty
        // drawable.
        int[] ids = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};
        for (int i = 0; i < 5; i++) {
            int drawn = shadowOf(((ImageView) dialog.findViewById(ids[i])).getBackground()).getCreatedFromResId();
            assertEquals(i < 4 ? R.drawable.fill_rating_third_icon : R.drawable.ic_star_icon_third, drawn);
        }
        // 200 ms after the tap, the activity toasts ratingMessage, opens the app's store page,
        // saves "done" under "rating" in its preferences and dismisses the dialog.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.ratingMessage), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("done", activity.preferences.getString("rating", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelIconClosesTheRatingDialog() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cancel icon dismisses the dialog directly, with no looper idle in between.
        dialog.findViewById(R.id.cancelIMG).performClick();
        assertFalse(dialog.isShowing());
    }
}
