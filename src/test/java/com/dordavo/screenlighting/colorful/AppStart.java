/*
 * Drives the whole app from one test method. start() opens the launcher activity, then alternates
 * each tap with run(), which advances the main looper in 100 ms steps and does the device's work
 * after every step. Open activities form a stack in screens, and current(), the head of that
 * stack, is always the one acted on and read from. Services the app asks for are built and kept in
 * services, so run() can report them to ActivityManager and start() can draw their overlays.
 * open() must run before current() or find() is used.
 */
package com.dordavo.screenlighting.colorful;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host: launches the manifest's launcher activity, lets the
 * clock run, and does what a device does for the app: starts the activities and services it asks
 * for, brings back the screen below one that finishes, lets the user grant the overlay right and
 * pick the image file named by -Dimage=FILE.
 * -Dtaps=name,name#N,name=N,back taps views by id name (#N: the Nth child, as in a grid), drags a
 * slider to N or presses Back, one a second. It then prints the screen's texts and writes it as a
 * PNG (and the overlay's and an open dialog's).
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...] [-Dshot=FILE] [-Dimage=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Back stack of launched activity controllers, newest at the head. The finish check in run()
     * never pops the last one, so one screen always stays once the first has opened.
     */
    final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Controllers of the services the app started, in start order. Any stop request seen in run()
     * destroys and clears them all together.
     */
    final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /**
     * Assigned at the top of start(), before any helper reads the package name or system services
     * from it.
     */
    Context app;

    /**
     * The seconds property (default 12) sets only the first run. Each tap is followed by three
     * seconds of run(), so its effects settle before the next tap.
     */
    @Test
    public void start() throws Exception {
        // The host's part: a device's merged manifest provider installs ProcessLifecycleOwner.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity's class explicitly, which open() needs
        // because it loads that class by name.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        run(Integer.getInteger("seconds", 12));
        // An empty taps property splits into one empty string, which the check below skips, so
        // with no taps the method goes straight to the output.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("tap " + tap + " on " + current().getClass().getSimpleName());
            if (tap.equals("back")) {
                current().onBackPressed();
            } else if (tap.contains("=")) {
                // name=N drags a slider to N: its listener sees the touch, the move and the release.
                SeekBar bar = (SeekBar) find(tap.split("=")[0]);
                // setProgress on its own only reaches onProgressChanged and does not simulate a
                // touch. Calling the start and stop callbacks around it also reaches code that
                // acts on touch or release.
                SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
                drag.onStartTrackingTouch(bar);
                bar.setProgress(Integer.parseInt(tap.split("=")[1]));
                drag.onStopTrackingTouch(bar);
            } else {
                // For example grid#3 finds the view with id grid and clicks its fourth child,
                // because getChildAt counts from zero. Without #N, the named view itself is
                // clicked.
                String[] part = tap.split("#");
                View view = find(part[0]);
                if (part.length > 1) {
                    // The named view must be a ViewGroup, or the cast throws ClassCastException.
                    view = ((ViewGroup) view).getChildAt(Integer.parseInt(part[1]));
                }
                view.performClick();
            }
            run(3);
        }
        View root = current().getWindow().getDecorView();
        System.out.println("On screen: " + current().getClass().getSimpleName());
        printTexts(root);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The other output files take their names from this one by replacing .png. For example
        // target/screen.png gives target/screen-dialog.png and target/screen-overlay.png.
        String shot = System.getProperty("shot", "target/screen.png");
        // Only the most recent dialog is captured, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
            write(dialog.getWindow().getDecorView(), shot.replace(".png", "-dialog.png"));
        }
        write(root, shot);
        for (ServiceController<? extends Service> service : services) {
            // Reads a public field named edgeView by reflection, so every tracked service needs
            // one, or getField throws NoSuchFieldException. All services write the same overlay
            // file, so the last one in the list wins.
            View overlay = (View) service.get().getClass().getField("edgeView").get(service.get());
            System.out.println("Overlay of " + service.get().getClass().getSimpleName() + ": " + overlay.getWidth() + "x" + overlay.getHeight());
            write(overlay, shot.replace(".png", "-overlay.png"));
        }
    }

    /**
     * Head of the back stack. peek() returns null before open() has run, which turns into a
     * NullPointerException here.
     */
    Activity current() {
        return screens.peek().get();
    }

    /**
     * An unknown id name resolves to 0, and findViewById then returns null. A showing dialog is
     * searched first, so an id present in both the dialog and the screen gives the dialog's view.
     */
    View find(String name) {
        int id = current().getResources().getIdentifier(name, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return current().findViewById(id);
    }

    /**
     * Pauses and stops the current top first, as a device does when a new activity covers it.
     * setup() then takes the new activity through create, start and resume. The intent must carry
     * an explicit component, because the class is loaded from its name.
     */
    void open(Intent intent) throws Exception {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        screens.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    /** Lets the clock run, a tenth of a second a step, doing the host's work after each. */
    void run(int seconds) throws Exception {
        // Runs seconds * 10 steps of 100 ms each, so 12 seconds is 120 steps. Each step handles at
        // most one started activity, one finish, one started service and one stop request, so a
        // burst of requests is worked off over several steps.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // A short real sleep gives other threads a chance to run between the simulated steps.
            Thread.sleep(2);
            Intent next = shadowOf(current()).getNextStartedActivity();
            if (next != null) {
                if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
                    // The user grants the right on the system screen and comes back.
                    ShadowSettings.setCanDrawOverlays(true);
                    // Only the result callback is sent, with RESULT_CANCELED. The grant itself is
                    // read back through the overlay setting changed just above.
                    shadowOf(current()).receiveResult(next, Activity.RESULT_CANCELED, null);
                } else if (Intent.ACTION_GET_CONTENT.equals(next.getAction()) && System.getProperty("image") != null) {
                    // The user picks the file named by -Dimage in the system's picker.
                    Uri picked = Uri.fromFile(new File(System.getProperty("image")).getAbsoluteFile());
                    // The file path is made absolute, so a relative -Dimage still gives a file Uri
                    // the app can open.
                    shadowOf(current()).receiveResult(next, Activity.RESULT_OK, new Intent().setData(picked));
                } else if (next.getComponent() != null) {
                    // Only intents with an explicit component are launched and pushed. Implicit
                    // ones that reach the else branch, such as share or link intents, are just
                    // printed.
                    open(next);
                } else {
                    System.out.println("  the system is asked to open: " + next);
                }
            }
            // A finishing top screen is destroyed, and the one below is restarted and resumed. The
            // last screen is never popped, so current() keeps working even if the first activity
            // finishes.
            if (current().isFinishing() && screens.size() > 1) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            }
            // The shadow only records a started service, so it is built here. startCommand(0, 1)
            // passes no flags and start id 1.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                services.add(Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1));
            }
            Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
            if (stopped != null) {
                // Every tracked service is torn down, not just the one named in the stop intent.
                for (ServiceController<? extends Service> running : services) {
                    running.destroy();
                }
                services.clear();
            }
            // Rebuilt on every step, so anything that asks ActivityManager for running services
            // sees exactly the ones tracked here.
            List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
            for (ServiceController<? extends Service> running : services) {
                ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
                info.service = new ComponentName(app, running.get().getClass());
                infos.add(info);
            }
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
        }
    }

    static void write(View view, String file) throws Exception {
        // A view that has not been laid out has width or height 0, which createBitmap rejects, so
        // each side is at least 1 pixel. The view is drawn at its current laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Overwrites any existing file at that path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /**
     * Walks the tree depth first and prints every non-empty TextView text, which includes buttons
     * and edit fields. A view that is not shown skips its whole subtree, since none of its
     * descendants is shown either.
     */
    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
