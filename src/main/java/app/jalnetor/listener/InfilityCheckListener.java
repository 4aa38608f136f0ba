/*
 * Infinity cutout check box. Turning it on clears any checked notch or hole, then shows the
 * infinity controls and selects the U variant. Turning it off hides them. The shape string,
 * infilityU or No, is saved under infilitysharp, set in the activity and sent to the preview. A
 * change broadcast follows when ChangeWindowManager is on.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class InfilityCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainJalneTorActivity activity;

    public InfilityCheckListener (MainJalneTorActivity activity1 ){
        this.activity = activity1;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String check = "No";
        if(b){
            // Each cleared shape is reset in its check box, stored setting, activity field and
            // preview.
            if(activity.binding.checkNotch.isChecked()) {
                activity.binding.layoutNotch.setVisibility(View.GONE);
                activity.binding.checkNotch.setChecked(false);
                SettingsLogger.putBoolean("checknotch",false, activity);
                activity.notchEnabled = false;
                activity.binding.edgeBorderLightView.setNotchLayout(activity.notchEnabled, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            }
            // The hole is reset to No in all four places, as the notch is above.
            if(activity.binding.checkHole.isChecked()){
                activity.binding.checkHole.setChecked(false);
                activity.binding.layoutHole.setVisibility(View.GONE);
                SettingsLogger.putString(activity,"holesharp", "No");
                activity.holeShape = "No";
                activity.binding.edgeBorderLightView.setBottomHoleLayout(activity.holeShape,activity.holeX,activity.holeY,activity.holeRadius,activity.holeRadiusY,activity.holeCorner);
            }

            activity.binding.layoutInfinity.setVisibility(View.VISIBLE);
            check = "infilityU";
            // The setting is written here and on the off path, before the activity field and
            // preview are updated.
            SettingsLogger.putString(activity,"infilitysharp", "infilityU");
            // Both radio buttons are set by hand, so U is on and the other variant is off.
            activity.binding.radioInfinityU.setChecked(true);
            activity.binding.radioInfinityOther.setChecked(false);
        }else
        {
            // On the off path, only the infinity rows are hidden; its sizes are kept.
            activity.binding.layoutInfinity.setVisibility(View.GONE);
            SettingsLogger.putString(activity,"infilitysharp", "No");
        }

        // check stays No on the off path, so the field and preview agree with the No that was
        // saved.
        activity.infinityShape = check;
        activity.binding.edgeBorderLightView.setBottomInfinityLayout(activity.infinityShape,activity.infinityWidth,activity.infinityHeight,activity.infinityRadiusTop,activity.infinityRadiusBottom);
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            this.activity.sendBroadcast(intent);
        }
    }
}
