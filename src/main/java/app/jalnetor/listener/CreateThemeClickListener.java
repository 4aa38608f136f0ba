/*
 * Starts the theme editor with a new default theme. It builds a ThemeConfig from fixed values, the
 * custom-color label, seven resource colors and widths derived from the screen. It then sends that
 * config to MainJalneTorActivity in a Bundle, with "active" set to "create".
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

import models.ThemeConfig;

public class CreateThemeClickListener implements View.OnClickListener {

    public final StartJalneTorActivity activity;

    public CreateThemeClickListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Half the screen width minus 200, using integer division: a width of 1080 gives 340, and
        // any width under 400 gives a value below zero.
        int notchWidth = (activity.screenWidth / 2) - 200;

        ThemeConfig themeConfig = new ThemeConfig(
                0,
                activity.getResources().getString(R.string.Custem_color),
                5,
                20,
                0,
                0,
                new int[] {
                        ContextCompat.getColor(activity, R.color.color_EB1111),
                        ContextCompat.getColor(activity, R.color.color_1A11EB),
                        ContextCompat.getColor(activity, R.color.color_EB11DA),
                        ContextCompat.getColor(activity, R.color.color_11D6EB),
                        ContextCompat.getColor(activity, R.color.color_EBDA11),
                        ContextCompat.getColor(activity, R.color.color_11EB37),
                        ContextCompat.getColor(activity, R.color.color_EB1111)
                },
                "line", 0, "#000000", "",
                notchWidth,
                notchWidth,
                150, 50, 50, false,
                (activity.screenWidth / 2), 100, 60, 60, 50, "No",
                100, 50, 30, 30, "No"
        );

        // The config travels inside a nested Bundle under "bundle", so the receiver must unwrap
        // that Bundle before reading "theme"; putSerializable needs ThemeConfig to be
        // Serializable.
        Intent intent = new Intent(activity, MainJalneTorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("theme", themeConfig);
        intent.putExtra("bundle", bundle);
        intent.putExtra("active", "create");
        activity.startActivity(intent);
    }
}
