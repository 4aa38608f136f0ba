/*
 * Drives the top border offset from a slider. Each progress change saves the value under "top",
 * keeps it in borderTop and passes it to the light renderer together with the current bottom
 * offset.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

public class TopOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainJalneTorActivity activity;

    public TopOffsetSeekListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SettingsLogger.putInt("top", progress, activity);
        activity.borderTop = progress;
        // borderBottom is read from the activity, where BottomOffsetSeekListener keeps it current,
        // so the two sliders stay in step.
        activity.binding.edgeBorderLightView.lightRenderer.setBorderOffsets(progress, activity.borderBottom);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends a "Border" change only at the end of a drag, and only when "ChangeWindowManager"
        // is set.
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Border");
            activity.sendBroadcast(intent);
        }
    }
}
