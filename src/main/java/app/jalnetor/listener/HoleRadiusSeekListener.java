/*
 * Main radius slider for the hole. In round mode its label reads width. Each change saves the
 * value under holeradius, stores it in the activity and redraws the preview at once. The change
 * broadcast is sent only when the drag ends, and only if ChangeWindowManager is on.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class HoleRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainJalneTorActivity activity;

    public HoleRadiusSeekListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The fromUser flag is ignored, so progress set by code is also saved and drawn.
        SettingsLogger.putInt("holeradius", i, activity);
        activity.holeRadius = i;
        activity.binding.edgeBorderLightView.setBottomHoleLayout(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sending only here keeps one broadcast per gesture rather than one per progress step.
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(intent);
        }
    }

}
