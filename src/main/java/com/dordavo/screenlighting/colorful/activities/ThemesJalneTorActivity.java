/*
 * Full-screen host for ThemeFragment. It inflates and checks its layout by hand, records the real
 * display size through SettingsLogger and sizes a placeholder view to the system status bar
 * height. It then places the fragment in frameTheme. On resume it broadcasts a stop request when
 * the active live wallpaper belongs to this package. On stop it broadcasts a run request unless
 * checkrun is set, then writes checkrun false.
 */
package com.dordavo.screenlighting.colorful.activities;

import android.annotation.SuppressLint;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import app.theme.ThemeFragment;

import com.dordavo.screenlighting.colorful.R;

import prefs.SettingsLogger;

import databinding.ActivityShowThemesEdgelightBinding;

@SuppressLint("WrongConstant")
public class ThemesJalneTorActivity extends AppCompatActivity {

    /**
     * Static, so one value is shared by all instances; onDestroy sets it back to true.
     */
    public static boolean themeActive=true;
    public ActivityShowThemesEdgelightBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        util.ActivityConfigurator.configure(this);

        super.onCreate(savedInstanceState);

        // Inflated with no parent and checked by hand. missingId starts at frameTheme and becomes
        // viewStatusbar only when frameTheme was found, so the exception names the first view that
        // is absent.
        View rootView = getLayoutInflater().inflate(R.layout.activity_show_themes_jalnetor, null, false);
        int missingId = R.id.frameTheme;
        FrameLayout frameTheme = ViewBindings.findChildViewById(rootView, R.id.frameTheme);
        if (frameTheme != null) {
            RelativeLayout root = (RelativeLayout) rootView;
            View viewStatusbar = ViewBindings.findChildViewById(rootView, R.id.viewStatusbar);
            if (viewStatusbar != null) {
                // The root RelativeLayout fills two of the binding's slots.
                binding = new ActivityShowThemesEdgelightBinding(root, frameTheme, root, viewStatusbar);

                setContentView(root);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getRealSize(size);
                // getRealSize reports the full display without subtracting system decorations.
                SettingsLogger.putInt("height", size.y, this);
                SettingsLogger.putInt("width", size.x, this);

                // Looks up the platform's own status_bar_height dimension by name.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                binding.viewStatusbar.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(resourceId)));

                ThemeFragment themeFragment = new ThemeFragment();

                FragmentManager fragmentManager = getSupportFragmentManager();
                // replace swaps out any fragment already inside frameTheme rather than stacking a
                // second one.
                fragmentManager.beginTransaction().replace(R.id.frameTheme, themeFragment).commit();
                return;
            }
            missingId = R.id.viewStatusbar;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onResume() {
        super.onResume();
        // getWallpaperInfo returns null for a static wallpaper, so the stop broadcast goes out
        // only when a live wallpaper from this package is active.
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (info != null) {
            if (info.getPackageName().equals(getPackageName())) {
                Intent intent = new Intent("actionsetlivewallpaper");
                intent.putExtra("actionStoplivewallpaper", "stop");
                ThemesJalneTorActivity.this.sendBroadcast(intent);
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();

        // Read from LIGHTPREFS with false as the default, so a missing flag leads to the run
        // broadcast.
        boolean isRun = getSharedPreferences("LIGHTPREFS", MODE_PRIVATE).getBoolean("checkrun", false);

        if (!isRun) {
            Intent intent = new Intent("actionsetlivewallpaper");
            intent.putExtra("actionStoplivewallpaper", "run");
            this.sendBroadcast(intent);
        }

        // The reset happens after the read, so the check above still sees the value that was
        // stored before this stop.
        SettingsLogger.putBoolean("checkrun", false, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        themeActive = true;

    }
}
