/*
 * Handles the notch's bottom-value slider. Each change marks the hole shape "No" and may release
 * the link that NotchTopSeekListener sets when it moves the bottom. Within the allowed range, it
 * saves the new bottom, fits the bottom radius to it and redraws the notch. A "Notch" change is
 * broadcast only when a drag ends and "ChangeWindowManager" is set.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

public class NotchBottomSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainJalneTorActivity activity;

    public NotchBottomSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Written on every change, as NotchToggleListener also stores "No" for the hole shape when
        // the notch turns on.
        SettingsLogger.putString(activity, "holesharp", "No");

        // Clear the linked flag once the value reaches the stored bottom value
        if (progress >= activity.notchBottom) {
            activity.notchBottomLinked = false;
        }

        // Only apply while the bottom value stays within the top value
        if (!activity.notchBottomLinked && progress >= 50 && progress <= activity.notchTop) {
            // When the new bottom is at or below the current bottom radius, the radius drops to
            // the bottom itself: radius 100 with progress 90 gives radius 90.
            if (progress <= activity.notchRadiusBottom) {
                // The radius slider is inverted (height minus radius); the stored radius becomes
                // progress.
                activity.binding.notchRadiusBottomSeekBar.setProgress(activity.notchHeight - progress);
                SettingsLogger.putInt("notchradiusbottom", progress, activity);
                activity.notchRadiusBottom = progress;
            } else {
                int previousBottom = activity.notchBottom;
                int previousRadius = activity.notchRadiusBottom;
                // Keeps the gap between bottom and radius: bottom 120, radius 80 and progress 130
                // give 130 - 40 = 90, so the radius moves up by the same 10.
                int diff = progress - (previousBottom - previousRadius);

                // A negative result leaves the radius as it was.
                if (diff >= 0) {
                    SettingsLogger.putInt("notchradiusbottom", diff, activity);
                    activity.notchRadiusBottom = diff;
                }
            }

            // Update UI and save preference
            SettingsLogger.putInt("notchbottom", progress, activity);
            activity.notchBottom = progress;

            activity.binding.edgeBorderLightView.setNotchLayout(
                    activity.notchEnabled,
                    activity.notchTop,
                    activity.notchBottom,
                    activity.notchHeight,
                    activity.notchRadiusTop,
                    activity.notchRadiusBottom
            );
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Not used but required by interface
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
