/*
 * Handles a theme chosen in ThemeFragment. Repeated taps caught by isDoubleClick are dropped, and
 * the overlay permission is checked before applyTheme runs.
 */
package app.theme;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import models.ThemeConfig;

/** A tap on a theme: applies it, or first asks for the right to draw over other apps. */
public class ThemeSelectListener {
    public final ThemeFragment fragment;

    public ThemeSelectListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    public void onThemeSelected(ThemeConfig model) {
        if (fragment.isDoubleClick()) {
            return;
        }
        // The runtime permission exists only from Android M; on older versions drawing over other
        // apps is granted at install, so the theme is applied at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(fragment.appContext)) {
            // Applied in onActivityResult once the permission comes back granted.
            fragment.selectedTheme = model;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + fragment.appContext.getPackageName()));
            // The request code is what lets the fragment recognise this particular result when it
            // comes back.
            fragment.startActivityForResult(intent, 5469);
            return;
        }
        fragment.applyTheme(model);
    }
}
