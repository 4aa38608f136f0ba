/*
 * Robolectric tests of ThemesJalneTorActivity and the ThemeFragment it places in R.id.frameTheme.
 * They cover first-run setup, tapping a theme to store its settings and start or signal
 * MyWallpaperWindowEdgeService, the on/off switch, and reloading the list after a theme is saved.
 * openThemes sets the static themeActive flag, grants overlay permission and makes AsyncTask work
 * run inline before setup, then idles 1 s so the list is ready before the fragment is looked up.
 * Whether the service runs is faked through the ActivityManager shadow, and settings are read back
 * through SettingsLogger. closeThemes destroys the activity so that the fragment leaves the shared
 * EventBus.
 */
package com.dordavo.screenlighting.colorful;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dordavo.screenlighting.colorful.activities.ThemesJalneTorActivity;
import com.dordavo.screenlighting.colorful.windowmanager.MyWallpaperWindowEdgeService;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import adapter.ThemeAdapter;
import app.theme.ThemeFragment;
import events.ThemeUpdateEvent;
import models.ThemeConfig;
import prefs.SettingsLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    ActivityController<ThemesJalneTorActivity> controller;
    ThemesJalneTorActivity activity;
    ThemeFragment fragment;

    @Before
    public void openThemes() {
        ThemesJalneTorActivity.themeActive = true;
        ShadowSettings.setCanDrawOverlays(true);
        // Runnable::run makes AsyncTask background work run on the calling thread, so it completes
        // during the looper idle instead of on a worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(ThemesJalneTorActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The fragment is found by its container id, so the tests can reach its binding and
        // adapter fields directly.
        fragment = (ThemeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameTheme);
    }

    @After
    public void closeThemes() {
        // EventBus is shared across tests: a stopped fragment leaves it.
        controller.pause().stop().destroy();
    }

    void setServiceRunning(boolean running) {
        // setServices replaces the shadow's running list, so code that asks ActivityManager for
        // running services sees MyWallpaperWindowEdgeService exactly when running is true.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(activity, MyWallpaperWindowEdgeService.class);
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    View item(int position) {
        // Robolectric lays nothing out on its own, so the recycler is measured and laid out by
        // hand to bind view holders; a position left unbound gives null, and the itemView read
        // then fails.
        ShadowLooper.idleMainLooper();
        fragment.binding.themeRecycler.measure(1000, 2000);
        fragment.binding.themeRecycler.layout(0, 0, 1000, 2000);
        return fragment.binding.themeRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    int switchImage() {
        // Gives the resource id the switch drawable was made from, which is compared against
        // R.drawable.switch_on and switch_off.
        return shadowOf(fragment.binding.switchWallpaper.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstOpenStoresScreenAndListsTheTenSampleThemes() {
        // On first open, the activity stores a positive screen width and height and sets
        // startdatabase.
        assertTrue(SettingsLogger.getInt("width", activity) > 0);
        assertTrue(SettingsLogger.getInt("height", activity) > 0);
        assertTrue(SettingsLogger.getBoolean("startdatabase", activity));
        // Ten sample themes are listed, titled from "Color sample 0".
        assertEquals(10, fragment.themeAdapter.getItemCount());
        assertEquals("Color sample 0", ((TextView) item(0).findViewById(R.id.themeTitle)).getText().toString());
        // The banner AdView is added even though its load never fills, and the loading dialog is
        // gone after the idle.
        assertTrue(fragment.binding.bannerContainer.getChildAt(0) instanceof AdView);
        assertFalse(fragment.loadingDialog.isShowing());
        // viewStatusbar's height must equal the platform's status_bar_height dimension, looked up
        // by name in the android package.
        int statusBar = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        assertEquals(statusBar, activity.binding.viewStatusbar.getLayoutParams().height);
    }

    @Test
    public void leavingTheScreenBroadcastsRun() {
        controller.pause().stop();
        // Leaving the screen broadcasts actionsetlivewallpaper with actionStoplivewallpaper set to
        // "run"; the last broadcast sent is the one read.
        Intent run = shadowOf(activity.getApplication()).getBroadcastIntents().get(shadowOf(activity.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("actionsetlivewallpaper", run.getAction());
        assertEquals("run", run.getStringExtra("actionStoplivewallpaper"));
        // Brought back to resumed so that closeThemes can pause, stop and destroy it in order.
        controller.restart().resume();
    }

    @Test
    public void sixthColourIsReadFromColumnColor6() {
        ThemeConfig first = (ThemeConfig) fragment.themeAdapter.items.get(0);
        // Index 4 and index 5 expect different colours, so the sixth colour must come from column
        // color6 and not repeat the fifth.
        assertEquals(0xFFEBDA11, first.colors[4]);
        assertEquals(0xFF11EB37, first.colors[5]);
    }

    @Test
    public void tapWithoutOverlayPermissionAsksAndAppliesWhenGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission, tapping position 2 asks for it with the package URI and
        // starts no service.
        item(2).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + activity.getPackageName(), ask.getDataString());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        // The fragment acts on request code 5469 by checking the permission again, so it applies
        // the theme even though the result code is 0, the value of Activity.RESULT_CANCELED.
        fragment.onActivityResult(5469, 0, null);
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        // Position 2 stores id_theme 3: a tap stores its position plus one, just as position 1
        // gives 2 in the next test.
        assertEquals(3, SettingsLogger.getInt("id_theme", activity));
    }

    @Test
    public void tapAppliesThemeAndStartsTheService() {
        item(1).performClick();
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        // The service gets the action "test.action.start" and the stored width as an extra, and
        // the tapped theme's shape and first colour are written to settings.
        assertEquals("test.action.start", start.getAction());
        assertEquals(SettingsLogger.getInt("width", activity), start.getIntExtra("width", 0));
        assertEquals("dot", SettingsLogger.getString(activity, "shape"));
        assertEquals("#FF1926", SettingsLogger.getString(activity, "color1"));
        assertEquals(2, SettingsLogger.getInt("id_theme", activity));
        // The adapter marks position 1 and the switch shows on.
        assertEquals(1, fragment.themeAdapter.selectedPosition);
        assertEquals(R.drawable.switch_on, switchImage());
        // A second tap within 500 ms is dropped.
        item(3).performClick();
        // The service started by the first tap was already popped above, so null here proves that
        // the second tap started none.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void tapWhileRunningTellsTheServiceInsteadOfStartingIt() {
        setServiceRunning(true);
        // With the service already running, a tap broadcasts actionChangeWindowManager with
        // ControlWindow "All" instead of starting the service again.
        item(0).performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        Intent all = shadowOf(activity.getApplication()).getBroadcastIntents().get(shadowOf(activity.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals("actionChangeWindowManager", all.getAction());
        assertEquals("All", all.getStringExtra("ControlWindow"));
    }

    @Test
    public void switchTurnsLightingOffWhileOn() {
        item(0).performClick();
        setServiceRunning(true);
        // Once the tap at position 0 has turned the service on and it is reported running, a
        // switch click stops it within 1 s of looper time, stores id -1, clears the selection and
        // shows off.
        fragment.binding.switchWallpaper.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MyWallpaperWindowEdgeService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(-1, SettingsLogger.getInt("id_theme", activity));
        assertEquals(-1, fragment.themeAdapter.selectedPosition);
        assertEquals(R.drawable.switch_off, switchImage());
    }

    @Test
    public void switchWhileOffAppliesTheFirstTheme() {
        // With the service not running, the switch applies the first theme: it starts the service
        // and stores id_theme 1, which is position 0 plus one.
        fragment.binding.switchWallpaper.performClick();
        assertEquals("test.action.start", shadowOf(activity.getApplication()).getNextStartedService().getAction());
        assertEquals(1, SettingsLogger.getInt("id_theme", activity));
    }

    @Test
    public void resumeShowsWhetherTheServiceRuns() {
        // Resume reads the running state each time, so a pause and resume alone flip the switch
        // image.
        setServiceRunning(true);
        controller.pause().resume();
        assertEquals(R.drawable.switch_on, switchImage());
        setServiceRunning(false);
        controller.pause().resume();
        assertEquals(R.drawable.switch_off, switchImage());
    }

    @Test
    public void savedThemeAppearsOnReturn() {
        // Adds a row through DatabaseHelper.QueryData, binding the title "Mine" to the ?
        // placeholder; the colours are hex without a leading '#'.
        new database.DatabaseHelper(activity, "ThemeDataBase", null, 1).QueryData(
                "INSERT INTO Themes (title, color1, color2, color3, color4, color5, color6, colorBg) VALUES (?, 'FFFFFF', 'FFFFFF', 'FFFFFF', 'FFFFFF', 'FFFFFF', 'FFFFFF', '000000')",
                new Object[]{"Mine"});
        controller.pause().stop();
        SettingsLogger.putInt("id_theme", 3, activity);
        setServiceRunning(true);
        // Posted sticky while the fragment is stopped, so EventBus still holds it when the
        // restarted fragment registers again.
        EventBus.getDefault().postSticky(new ThemeUpdateEvent());
        controller.restart().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The list reloads to eleven items, with the saved theme appended at index 10 after the
        // ten samples.
        assertEquals(11, fragment.themeAdapter.getItemCount());
        assertEquals("Mine", ((ThemeConfig) fragment.themeAdapter.items.get(10)).title);
        // While the lighting runs, the stored theme shows selected.
        item(2);
        assertEquals(2, fragment.themeAdapter.selectedPosition);
    }

    @Test
    public void adapterMarksTheItemOfAThemeId() {
        ThemeAdapter adapter = fragment.themeAdapter;
        // setSelectedId maps a theme id to position id minus one, here 5 to 4, and maps -1 to no
        // selection.
        adapter.setSelectedId(5);
        assertEquals(4, adapter.selectedPosition);
        // item(4) lays the list out again so the row rebinds, with theme_selected here and
        // theme_item once the selection is cleared.
        assertEquals(activity.getColor(R.color.theme_selected), ((android.graphics.drawable.ColorDrawable) item(4).getBackground()).getColor());
        adapter.setSelectedId(-1);
        assertEquals(-1, adapter.selectedPosition);
        assertEquals(activity.getColor(R.color.theme_item), ((android.graphics.drawable.ColorDrawable) item(4).getBackground()).getColor());
    }
}
