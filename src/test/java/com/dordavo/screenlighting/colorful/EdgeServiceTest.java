/*
 * Tests the edge overlay service and its light view against one theme stored before every test:
 * red in all six colours, a line shape, and no hole or infinity cut-out. A test either starts the
 * service through start(), which passes width 300 and height 400, or builds EdgeBorderLightView
 * directly and applies the stored settings. In both cases draw() lays the view out at an exact
 * size and paints it into a bitmap, so single pixels can be asserted. Broadcasts built by
 * WindowIntentFactory only reach the service once the main looper is idled.
 */
package com.dordavo.screenlighting.colorful;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.dordavo.screenlighting.colorful.windowmanager.MyWallpaperWindowEdgeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import prefs.SettingsLogger;
import views.EdgeBorderLightView;
import window.WindowIntentFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EdgeServiceTest {
    Application app;

    /**
     * Every expected pixel and field value below comes from these stored values, so changing one
     * here changes what the tests must assert.
     */
    @Before
    public void storeTheme() {
        app = RuntimeEnvironment.getApplication();
        SettingsLogger.putInt("size", 20, app);
        SettingsLogger.putInt("top", 40, app);
        SettingsLogger.putInt("bottom", 40, app);
        SettingsLogger.putInt("speed", 0, app);
        SettingsLogger.putString(app, "shape", "line");
        for (int i = 1; i <= 6; i++) {
            SettingsLogger.putString(app, "color" + i, "#FF0000");
        }
        SettingsLogger.putString(app, "holesharp", "No");
        SettingsLogger.putString(app, "infilitysharp", "No");
    }

    ServiceController<MyWallpaperWindowEdgeService> start() {
        // The width and height extras passed here are what the service sizes its overlay from; the
        // test below checks the width against 300.
        Intent intent = new Intent(app, MyWallpaperWindowEdgeService.class).setAction("test.action.start")
                .putExtra("width", 300).putExtra("height", 400);
        return Robolectric.buildService(MyWallpaperWindowEdgeService.class, intent).create().startCommand(0, 1);
    }

    static Bitmap draw(View view, int width, int height) {
        // EXACTLY measure specs and a layout at the origin make the view draw at the given size
        // even when it has no window. The service's attached view is redrawn this way too.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void startGoesForegroundWithOneOverlayWindow() {
        MyWallpaperWindowEdgeService service = start().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.edgeView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        // Matches the width extra of 300 that start() passes.
        assertEquals(300, params.width);
        // These two flags let touches and focus pass through the overlay to whatever is below it.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        assertTrue(service.edgeView.isAttachedToWindow());
        // Top 40 comes from storeTheme, which shows the renderer read the stored settings when the
        // service started.
        assertEquals(40, service.edgeView.lightRenderer.top);
    }

    @Test
    public void colorBroadcastRedrawsWithTheStoredColours() {
        MyWallpaperWindowEdgeService service = start().get();
        // Pixel (150, 395) sits in the middle, five pixels above the bottom edge, where the border
        // is painted.
        assertEquals(Color.RED, draw(service.edgeView, 300, 400).getPixel(150, 395));
        for (int i = 1; i <= 6; i++) {
            SettingsLogger.putString(app, "color" + i, "#0000FF");
        }
        // Only the stored colours change between the two draws, so the blue pixel shows the Color
        // broadcast made the view read them again.
        app.sendBroadcast(WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Color"));
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLUE, draw(service.edgeView, 300, 400).getPixel(150, 395));
    }

    @Test
    public void stopRemovesTheWindowAndStopsListening() {
        ServiceController<MyWallpaperWindowEdgeService> controller = start();
        EdgeBorderLightView view = controller.get().edgeView;
        // destroy() runs onDestroy. Afterwards the old view must be detached, the field cleared,
        // and no receiver left registered.
        controller.destroy();
        assertTrue(!view.isAttachedToWindow());
        assertNull(controller.get().edgeView);
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void borderAndNotchBroadcastsReReadTheirValues() {
        MyWallpaperWindowEdgeService service = start().get();
        SettingsLogger.putInt("top", 10, app);
        SettingsLogger.putBoolean("checknotch", true, app);
        SettingsLogger.putInt("notchtop", 120, app);
        app.sendBroadcast(WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Border"));
        ShadowLooper.idleMainLooper();
        assertEquals(10, service.edgeView.lightRenderer.top);
        assertTrue(!service.edgeView.lightRenderer.notchEnabled);
        app.sendBroadcast(WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch"));
        ShadowLooper.idleMainLooper();
        assertEquals(120, service.edgeView.lightRenderer.notchTop);
    }

    @Test
    public void viewDrawsTheEdgeWithRoundedCornersAndCutOuts() {
        EdgeBorderLightView view = new EdgeBorderLightView(app);
        // A view built without the service loads the stored theme only through
        // applySettings("All").
        view.applySettings("All");
        Bitmap plain = draw(view, 300, 400);
        assertEquals(Color.RED, plain.getPixel(150, 5));
        assertEquals(Color.RED, plain.getPixel(5, 200));
        // The middle stays transparent, because only the edge is painted.
        assertEquals(0, Color.alpha(plain.getPixel(150, 200)));
        // The corner is rounded: its very tip stays dark.
        assertEquals(0, Color.alpha(plain.getPixel(2, 2)));
        // With the notch on, the top-middle pixel lit before goes dark and a point lower down, at
        // y 70, is lit. So the border follows the cut-out instead of the screen edge.
        view.setNotchLayout(true, 120, 80, 60, 10, 10);
        Bitmap notch = draw(view, 300, 400);
        assertEquals(0, Color.alpha(notch.getPixel(150, 5)));
        assertEquals(Color.RED, notch.getPixel(150, 70));
        view.setNotchLayout(false, 120, 80, 60, 10, 10);
        // A circle hole centred at (150, 200) with 30 lights the pixel at x 180, which is 30 to
        // the right of the centre.
        view.setBottomHoleLayout("circle", 150, 200, 30, 0, 0);
        assertEquals(Color.RED, draw(view, 300, 400).getPixel(180, 200));
        // The hole is switched back off with No before the infinity shape is set, so the pixel
        // checked next comes from that shape alone.
        view.setBottomHoleLayout("No", 150, 200, 30, 0, 0);
        view.setBottomInfinityLayout("infilityU", 100, 50, 10, 10);
        assertEquals(Color.RED, draw(view, 300, 400).getPixel(150, 60));
    }

    @Test
    public void shapesOtherThanLineDrawADottedLine() {
        // Any shape other than line draws dots. Along y 10, between x 60 and 239, that is 180
        // pixels; a solid line would light almost all of them, so a count from 21 to 149 means
        // there are gaps.
        SettingsLogger.putString(app, "shape", "heart");
        EdgeBorderLightView view = new EdgeBorderLightView(app);
        view.applySettings("All");
        Bitmap dotted = draw(view, 300, 400);
        int lit = 0;
        for (int x = 60; x < 240; x++) {
            if (Color.alpha(dotted.getPixel(x, 10)) > 0) {
                lit++;
            }
        }
        assertTrue("dots leave gaps: " + lit, lit > 20 && lit < 150);
    }
}
