/*
 * Handles the notch's top-radius slider. Each change marks the hole shape "No", saves the value
 * under "notchradiustop", keeps it in notchRadiusTop and redraws the notch.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

public class NotchRadiusTopSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainJalneTorActivity activity;

    public NotchRadiusTopSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsLogger.putString(activity, "holesharp", "No");

        SettingsLogger.putInt("notchradiustop", progress, activity);
        activity.notchRadiusTop = progress;

        // All six notch values are passed each time; the other five come from the activity, where
        // the other notch listeners keep them.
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
        // Not needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Broadcasting here, rather than on every progress step, sends one "Notch" change per
        // drag, and only when "ChangeWindowManager" is set.
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
