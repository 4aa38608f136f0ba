/*
 * Replaces one static GIF helper for the test runtime so that it always reports that no GIF
 * resource was set.
 */
package com.dordavo.screenlighting.colorful;

import android.widget.ImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * android-gif-drawable needs libpl_droidsonroids_gif.so (Android ABIs only). Returning false here makes
 * GifImageView / GifImageButton fall back to plain ImageView.setImageResource / setBackgroundResource.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        // The arguments are ignored, and every call gets false.
        return false;
    }
}
