/*
 * Vertical position slider for the hole. Every progress change is saved under holey, held in the
 * activity and drawn in the preview immediately. The change broadcast waits for the drag end and
 * needs ChangeWindowManager to be on.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class HoleYSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainJalneTorActivity activity;
    public HoleYSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The fromUser flag is not checked, so progress set by code saves and redraws too.
        SettingsLogger.putInt("holey", i, activity);
        activity.holeY = i;
        activity.binding.edgeBorderLightView.setBottomHoleLayout(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // One broadcast per gesture, sent only after the drag ends.
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(intent);
        }
    }
}
