package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

/**
 * Slider for the notch top. It drags the notch bottom and the bottom radius along, and ignores
 * values below 50.
 */
public class NotchTopSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainJalneTorActivity activity;

    public NotchTopSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs on every change, including values below 50.
        SettingsLogger.putString(activity, "holesharp", "No");

        // The previous top is read from prefs. It must be read before the new top is saved below.
        int previousTop = SettingsLogger.getInt("notchtop", activity);

        // Below 50, nothing else is stored or applied.
        if (progress >= 50) {
            // Move the bottom value along with the top value
            if (progress <= activity.notchBottom) {
                // A top at or below the bottom pulls the bottom down to it. The linked flag makes
                // the bottom slider ignore input until its thumb catches up.
                activity.notchBottomLinked = true;
                SettingsLogger.putInt("notchbottom", progress, activity);
                activity.notchBottom = progress;
            } else {
                // Keeps the old gap. With a previous top of 120, a bottom of 100 and a new top of
                // 130, the bottom becomes 130 - 20 = 110. A negative result leaves the bottom as
                // it is.
                int shifted = progress - (previousTop - activity.notchBottom);
                if (shifted >= 0) {
                    activity.notchBottomLinked = true;
                    SettingsLogger.putInt("notchbottom", shifted, activity);
                    activity.notchBottom = shifted;
                }
            }

            // Move the bottom radius along with the top value
            if (progress <= activity.notchRadiusBottom) {
                // The radius slider is inverted (height minus radius). It is moved first, so the
                // radius stored after its listener runs is progress.
                activity.binding.notchRadiusBottomSeekBar.setProgress(activity.notchHeight - progress);
                SettingsLogger.putInt("notchradiusbottom", progress, activity);
                activity.notchRadiusBottom = progress;
            } else {
                // Same gap rule for the bottom radius.
                int shifted = progress - (previousTop - activity.notchRadiusBottom);
                if (shifted >= 0) {
                    SettingsLogger.putInt("notchradiusbottom", shifted, activity);
                    activity.notchRadiusBottom = shifted;
                }
            }

            // Save and apply top notch height
            SettingsLogger.putInt("notchtop", progress, activity);
            // The top is saved last, so previousTop above still held the old value.
            activity.notchTop = progress;
            activity.binding.edgeBorderLightView.setNotchLayout(activity.notchEnabled, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
