/*
 * Handles the notch-height slider. Every change marks the hole shape "No", saves the height under
 * "notchheight", stores it in notchHeight and redraws the notch with all six current notch values.
 * It applies any progress, with no range checks.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

public class NotchHeightSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainJalneTorActivity activity;

    public NotchHeightSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsLogger.putString(activity, "holesharp", "No");

        SettingsLogger.putInt("notchheight", progress, activity);
        activity.notchHeight = progress;

        // The other five values come from the activity's fields, so the edits made by the other
        // notch sliders are kept.
        activity.binding.edgeBorderLightView.setNotchLayout(
                activity.notchEnabled,
                activity.notchTop,
                activity.notchBottom,
                activity.notchHeight,
                activity.notchRadiusTop,
                activity.notchRadiusBottom
        );
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The window is told only once per drag, at release, and only when "ChangeWindowManager"
        // is set.
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
