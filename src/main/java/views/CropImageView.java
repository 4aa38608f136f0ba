/*
 * Keeps the bitmap it was given and, on request, cuts out the centred part that CENTER_CROP shows
 * at the view's current size.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a picked image filling the view; the crop is the part of it that the view shows. */
public class CropImageView extends ImageView {
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getCroppedImage() {
        // Before layout the view's size is 0, so the whole bitmap is returned uncut. A null bitmap
        // returns null.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return bitmap;
        }
        // This is the same scale that CENTER_CROP uses. For example, a 2000x2000 bitmap in a
        // 1080x1920 view gives scale 0.96 and a 1125x2000 crop starting at x 437.
        float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        int width = Math.min(bitmap.getWidth(), Math.round(getWidth() / scale));
        int height = Math.min(bitmap.getHeight(), Math.round(getHeight() / scale));
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }
}
