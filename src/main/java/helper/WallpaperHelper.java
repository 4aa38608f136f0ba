/*
 * Keeps one Context for later use; it sets nothing and starts nothing when it is made.
 */
package helper;

import android.content.Context;

/** Holds the context the themes screen works in; the screen calls nothing more on it. */
public class WallpaperHelper {
    public final Context context;

    public WallpaperHelper(Context context) {
        this.context = context;
    }
}
