/*
 * Turns the lighting off when the fragment's flag says it is on or the edge service is running.
 * Otherwise it passes the first ThemeConfig in themeItems to the same listener a cell tap uses, so
 * the double-tap guard and the permission check still apply.
 */
package app.theme;

import android.view.View;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.windowmanager.MyWallpaperWindowEdgeService;

import models.ThemeConfig;

/** The on/off switch: turns the lighting off, or on with the first theme of the grid. */
public class ThemeClickListener implements View.OnClickListener {
    public final ThemeFragment fragment;

    public ThemeClickListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.wallpaperOff || fragment.isServiceRunning(MyWallpaperWindowEdgeService.class)) {
            fragment.themeAdapter.setSelectedId(-1);
            fragment.new ResetWallpaperTask().execute();
            fragment.binding.switchWallpaper.setImageResource(R.drawable.switch_off);
            return;
        }
        // Entries that are not themes are skipped; if there is no ThemeConfig at all, nothing
        // happens.
        for (Object item : fragment.themeItems) {
            if (item instanceof ThemeConfig) {
                fragment.themeAdapter.listener.onThemeSelected((ThemeConfig) item);
                return;
            }
        }
    }
}
