/*
 * A View that keeps all light state in one LightRenderer and, while the light turns, redraws it
 * every 32 ms. Settings arrive in two ways: the setters copy values into the renderer and
 * invalidate, and applySettings reads the LIGHTPREFS keys through SettingsLogger and calls those
 * same setters. onDraw passes the current uptime to the renderer, so the gradient angle depends on
 * time, not on how many frames were drawn.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import prefs.SettingsLogger;

/** The edge light of a theme, in the editor's preview and in the overlay window. */
public class EdgeBorderLightView extends View {
    /**
     * The view owns this renderer for its whole life, and the renderer reads this view's size on
     * every draw.
     */
    public final LightRenderer lightRenderer = new LightRenderer(this);

    public EdgeBorderLightView(Context context) {
        super(context);
    }

    public EdgeBorderLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius order here is top, then bottom. ThemeConfig lists bottom first, so a caller
     * copying from a theme must swap the two.
     */
    public void setNotchLayout(boolean enabled, int notchTop, int notchBottom, int notchHeight, int radiusTop, int radiusBottom) {
        lightRenderer.notchEnabled = enabled;
        lightRenderer.notchTop = notchTop;
        lightRenderer.notchBottom = notchBottom;
        lightRenderer.notchHeight = notchHeight;
        lightRenderer.notchRadiusTop = radiusTop;
        lightRenderer.notchRadiusBottom = radiusBottom;
        invalidate();
    }

    public void setBottomHoleLayout(String shape, int x, int y, int radius, int radiusY, int corner) {
        lightRenderer.holeShape = shape;
        lightRenderer.holeX = x;
        lightRenderer.holeY = y;
        lightRenderer.holeRadius = radius;
        lightRenderer.holeRadiusY = radiusY;
        lightRenderer.holeCorner = corner;
        invalidate();
    }

    public void setBottomInfinityLayout(String shape, int width, int height, int radiusTop, int radiusBottom) {
        lightRenderer.infinityShape = shape;
        lightRenderer.infinityWidth = width;
        lightRenderer.infinityHeight = height;
        lightRenderer.infinityRadiusTop = radiusTop;
        lightRenderer.infinityRadiusBottom = radiusBottom;
        invalidate();
    }

    /**
     * Reads the stored settings of one part ("Border", "Color", "Notch") or of all ("All"), as the
     * themes screen and the editor write them.
     */
    public void applySettings(String part) {
        Context c = getContext();
        // Parts are compared exactly. Any other string, such as "border", loads nothing and only
        // invalidates.
        boolean all = "All".equals(part);
        if (all) {
            // Only "All" loads size, speed and shape. A missing key gives size 0, which draws a
            // hairline stroke, and speed 0, which means no turning.
            lightRenderer.size = SettingsLogger.getInt("size", c);
            lightRenderer.speed = SettingsLogger.getInt("speed", c);
            lightRenderer.shape = SettingsLogger.getString(c, "shape");
        }
        if (all || "Border".equals(part)) {
            lightRenderer.setBorderOffsets(SettingsLogger.getInt("top", c), SettingsLogger.getInt("bottom", c));
        }
        if (all || "Color".equals(part)) {
            int[] colors = new int[6];
            for (int i = 0; i < 6; i++) {
                String value = SettingsLogger.getString(c, "color" + (i + 1));
                // A missing colour becomes white. Stored text that parseColor rejects throws and
                // stops the rest of the load.
                colors[i] = value.isEmpty() ? Color.WHITE : Color.parseColor(value);
            }
            // setLayoutColors appends the first colour again, giving seven entries for the sweep.
            lightRenderer.setLayoutColors(colors);
        }
        if (all || "Notch".equals(part)) {
            // Notch, hole and infinity are all reloaded under "Notch". The renderer draws the
            // infinity cut-out only while checknotch is false.
            setNotchLayout(SettingsLogger.getBoolean("checknotch", c), SettingsLogger.getInt("notchtop", c),
                    SettingsLogger.getInt("notchbottom", c), SettingsLogger.getInt("notchheight", c),
                    SettingsLogger.getInt("notchradiustop", c), SettingsLogger.getInt("notchradiusbottom", c));
            setBottomHoleLayout(SettingsLogger.getString(c, "holesharp"), SettingsLogger.getInt("holex", c),
                    SettingsLogger.getInt("holey", c), SettingsLogger.getInt("holeradius", c),
                    SettingsLogger.getInt("holeradiusy", c), SettingsLogger.getInt("holecorner", c));
            setBottomInfinityLayout(SettingsLogger.getString(c, "infilitysharp"), SettingsLogger.getInt("infilitywidth", c),
                    SettingsLogger.getInt("infilityheight", c), SettingsLogger.getInt("infilityradius", c),
                    SettingsLogger.getInt("infilityradiusb", c));
        }
        // This also covers "All", whose size, speed and shape are assigned directly, with no
        // setter that would invalidate.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        lightRenderer.draw(canvas, SystemClock.uptimeMillis());
        // The gradient keeps turning while the light is on screen.
        if (lightRenderer.speed > 0 && isAttachedToWindow()) {
            postInvalidateDelayed(32);
        }
    }
}
