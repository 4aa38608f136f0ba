/*
 * Drives the bottom border offset from a slider. Every progress change saves the value under
 * "bottom", stores it in borderBottom and passes it, with the current top offset, to the light
 * renderer. A "Border" change is broadcast only at the end of a drag, and only if
 * "ChangeWindowManager" is set.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

public class BottomOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MainJalneTorActivity activity;

    public BottomOffsetSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsLogger.putInt("bottom", progress, activity);
        activity.borderBottom = progress;
        // The top value comes from borderTop, which TopOffsetSeekListener keeps current.
        activity.binding.edgeBorderLightView.lightRenderer.setBorderOffsets(activity.borderTop, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }
}
