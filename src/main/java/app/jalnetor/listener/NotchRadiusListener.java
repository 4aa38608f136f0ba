/*
 * Bottom radius slider of the notch, read in reverse against the notch height. Each change writes
 * No to holesharp. When the progress lies within the height, it also saves the new radius, stores
 * it in the activity and redraws the notch in the preview. The change broadcast waits until the
 * drag ends.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class NotchRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final MainJalneTorActivity activity;

    public NotchRadiusListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // This write happens on every step, before the range check. It does not change holeShape
        // or the hole preview.
        SettingsLogger.putString(activity,"holesharp","No");
        // The slider is inverted: the bottom radius is the notch height minus the progress.
        if(i<=activity.notchHeight && activity.notchHeight-i>=0){
        // Example: with notchHeight 60, progress 15 stores 45 and progress 60 stores 0. Progress
        // above 60 is ignored, and the old radius stays.
        SettingsLogger.putInt("notchradiusbottom", activity.notchHeight - i, activity);
        activity.notchRadiusBottom = activity.notchHeight - i;
        activity.binding.edgeBorderLightView.setNotchLayout(activity.notchEnabled, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
    }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // One broadcast per gesture, and only when ChangeWindowManager is on.
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(intent);
        }
    }

}
