/*
 * Paints the editor's backdrop from a type, a colour string and an image path. It falls back to a
 * colour whenever no image can be used.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dordavo.screenlighting.colorful.R;

/** The editor's backdrop: 0 a colour, 1 background 1, 2 an image the user cropped. */
public class BackgroundView extends View {
    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundStyle(int type, String color, String imagePath) {
        // decodeFile returns null for a missing or undecodable file, so type 2 then gets the
        // colour instead.
        Bitmap image = type == 2 && imagePath != null ? BitmapFactory.decodeFile(imagePath) : null;
        if (type == 1) {
            setBackgroundResource(R.drawable.background1);
        } else if (image != null) {
            setBackground(new BitmapDrawable(getResources(), image));
        } else {
            // A null or empty colour gives black. Any other text must be a format that parseColor
            // accepts, such as "#FF0000", or parseColor throws.
            setBackgroundColor(color == null || color.isEmpty() ? Color.BLACK : Color.parseColor(color));
        }
    }
}
