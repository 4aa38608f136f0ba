/*
 * EdgeBorderLightView forwards its settings into the public fields here and calls draw from onDraw
 * with the current time. draw builds this frame's paint, strokes the path from edgePath, then
 * strokes the optional hole outline. edgePath calls cutOut for the top dip, and cutOut places its
 * rounded corners using along. Nothing is cached between frames: the path, gradient and dash
 * effect are rebuilt on every call.
 */
package views;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;

/**
 * Draws the edge light: a stroke round the view's edge with rounded corners, bent round a notch or
 * a U-shaped cut-out at the top, an optional ring or rounded rectangle round a camera hole, all
 * coloured by a gradient that turns round the screen.
 */
public class LightRenderer {
    public final View view;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int size = 20;
    /**
     * These are the corner radii of the top and bottom corners; edgePath caps them at half the
     * width or half the height.
     */
    public int top;
    public int bottom;
    public int speed;
    public String shape = "line";
    public int[] colors = {0xFFFF0000, 0xFF0000FF, 0xFFFF0000};
    public boolean notchEnabled;
    public int notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom;
    public String holeShape = "No";
    public int holeX, holeY, holeRadius, holeRadiusY, holeCorner;
    public String infinityShape = "No";
    public int infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom;

    public LightRenderer(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBorderOffsets(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
        view.invalidate();
    }

    public void setLayoutColors(int[] colors) {
        // A sweep needs two colours; the last equals the first so the turn has no seam.
        int[] loop = new int[Math.max(colors.length, 1) + 1];
        for (int i = 0; i < loop.length - 1; i++) {
            loop[i] = colors.length == 0 ? 0xFFFFFFFF : colors[i];
        }
        loop[loop.length - 1] = loop[0];
        this.colors = loop;
        view.invalidate();
    }

    public void draw(Canvas canvas, long timeMillis) {
        float w = view.getWidth();
        float h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The stroke is centred on the path, so insetting the path by half the width keeps the
        // whole line inside the view.
        float half = size / 2f;
        paint.setStrokeWidth(size);
        // For size 20 the dashes are 5 long with gaps of 30. The round caps add 10 at each end, so
        // each mark looks 25 long with 10 between marks.
        paint.setPathEffect("line".equals(shape) ? null : new DashPathEffect(new float[]{Math.max(1, size / 4f), size * 1.5f}, 0));
        SweepGradient gradient = new SweepGradient(w / 2, h / 2, colors, null);
        Matrix rotation = new Matrix();
        // The angle grows by speed/100 degrees per millisecond. Speed 10 turns 100 degrees a
        // second, a full turn in 3.6 s, and speed 0 keeps the gradient still.
        rotation.setRotate((timeMillis * speed / 100f) % 360, w / 2, h / 2);
        gradient.setLocalMatrix(rotation);
        paint.setShader(gradient);
        canvas.drawPath(edgePath(half, half, w - half, h - half), paint);
        // The hole uses the same paint, so it gets the edge's stroke, dashes and turning gradient.
        if ("circle".equals(holeShape)) {
            canvas.drawCircle(holeX, holeY, holeRadius, paint);
        } else if ("round".equals(holeShape)) {
            // For "round", holeRadius and holeRadiusY are the full width and height: holeX 540
            // with holeRadius 40 spans 520 to 560.
            RectF hole = new RectF(holeX - holeRadius / 2f, holeY - holeRadiusY / 2f, holeX + holeRadius / 2f, holeY + holeRadiusY / 2f);
            canvas.drawRoundRect(hole, holeCorner, holeCorner, paint);
        }
    }

    /** The edge, clockwise from the top left corner. */
    public Path edgePath(float left, float topY, float right, float bottomY) {
        // On a path 1060 wide and 1900 high, top 60 stays 60, but top 900 is capped at 530.
        float rt = Math.min(top, Math.min((right - left) / 2, (bottomY - topY) / 2));
        float rb = Math.min(bottom, Math.min((right - left) / 2, (bottomY - topY) / 2));
        Path path = new Path();
        path.moveTo(left, topY + rt);
        path.quadTo(left, topY, left + rt, topY);
        float cx = (left + right) / 2;
        // The notch takes precedence. An infinity shape other than empty or "No" is used only when
        // the notch is off.
        if (notchEnabled) {
            cutOut(path, cx, topY, notchTop, notchBottom, notchHeight, notchRadiusTop, notchRadiusBottom);
        } else if (infinityShape != null && !infinityShape.isEmpty() && !"No".equals(infinityShape)) {
            cutOut(path, cx, topY, infinityWidth, infinityWidth, infinityHeight, infinityRadiusTop, infinityRadiusBottom);
        }
        path.lineTo(right - rt, topY);
        path.quadTo(right, topY, right, topY + rt);
        path.lineTo(right, bottomY - rb);
        path.quadTo(right, bottomY, right - rb, bottomY);
        path.lineTo(left + rb, bottomY);
        path.quadTo(left, bottomY, left, bottomY - rb);
        path.close();
        return path;
    }

    /** A dip in the top edge: topWidth wide at the edge, bottomWidth wide at its floor, height deep. */
    public static void cutOut(Path path, float cx, float y, float topWidth, float bottomWidth, float height,
                              float radiusTop, float radiusBottom) {
        // A screen narrower than the theme's defaults gives negative widths: no dip then.
        topWidth = Math.max(0, topWidth);
        bottomWidth = Math.max(0, bottomWidth);
        float x0 = cx - topWidth / 2, x3 = cx + topWidth / 2;
        float x1 = cx - bottomWidth / 2, x2 = cx + bottomWidth / 2, y1 = y + height;
        float side = (float) Math.hypot(x1 - x0, height);
        // Both radii are capped at half a side, and the floor radius also at half the floor, so
        // the corner curves never overlap.
        float rt = Math.max(0, Math.min(radiusTop, side / 2));
        float rb = Math.max(0, Math.min(Math.min(radiusBottom, side / 2), Math.abs(x2 - x1) / 2));
        path.lineTo(x0 - rt, y);
        // The corner point is the control point, and the curve ends rt along the slanted side. For
        // cx 540, y 10, widths 200 and 100 and height 30, side is about 58.3, so rt 10 ends the
        // curve near (448.6, 15.1).
        path.quadTo(x0, y, along(x0, x1, rt, side), along(y, y1, rt, side));
        path.lineTo(along(x1, x0, rb, side), along(y1, y, rb, side));
        path.quadTo(x1, y1, x1 + rb, y1);
        path.lineTo(x2 - rb, y1);
        path.quadTo(x2, y1, along(x2, x3, rb, side), along(y1, y, rb, side));
        path.lineTo(along(x3, x2, rt, side), along(y, y1, rt, side));
        path.quadTo(x3, y, x3 + rt, y);
    }

    public static float along(float from, float to, float distance, float length) {
        // A zero length returns the start point, so a flat dip with equal widths never divides by
        // zero.
        return length == 0 ? from : from + (to - from) * distance / length;
    }
}
