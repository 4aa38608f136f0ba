/*
 * Reacts to the hole check box. Turning it on first clears any checked notch or infinity cutout,
 * so the hole stays exclusive with them. It then shows the hole controls and selects the circle
 * shape. Turning it off hides those controls. Either way, the shape string is saved under
 * holesharp, copied into the activity and pushed to the preview view. A change broadcast follows
 * when ChangeWindowManager is stored as true.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class CircleHoleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MainJalneTorActivity activity;

    public CircleHoleCheckListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String check = "No";
        if (b) {
            // Each cleared shape is reset in four places: its check box, its stored setting, its
            // activity field and the preview. This keeps all four in step.
            if(activity.binding.checkNotch.isChecked()) {
                activity.binding.layoutNotch.setVisibility(View.GONE);
                activity.binding.checkNotch.setChecked(false);
                SettingsLogger.putBoolean("checknotch", false, activity);
                activity.notchEnabled = false;
                activity.binding.edgeBorderLightView.setNotchLayout(activity.notchEnabled, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);
            }

            // The infinity cutout is cleared the same way, with its setting and field set to No.
            if(activity.binding.checkInfinity.isChecked()){
                activity.binding.checkInfinity.setChecked(false);
                activity.binding.layoutInfinity.setVisibility(View.GONE);
                SettingsLogger.putString(activity,"infilitysharp", "No");
                activity.infinityShape = "No";
                activity.binding.edgeBorderLightView.setBottomInfinityLayout(activity.infinityShape,activity.infinityWidth,activity.infinityHeight,activity.infinityRadiusTop,activity.infinityRadiusBottom);
            }

            activity.binding.layoutHole.setVisibility(View.VISIBLE);
            // Choosing circle unchecks round, hides the width row and sets the radius label back
            // to radius. This is the same state a circle click produces.
            if (activity.binding.radioRound.isChecked())
                activity.binding.radioRound.setChecked(false);
            activity.binding.layoutHoleWidth.setVisibility(View.GONE);
            activity.binding.textHoleRadius.setText(activity.getResources().getString(R.string.Hole_radius));
            // Checking radioCircle here keeps the radio buttons matching the circle shape saved
            // below.
            activity.binding.radioCircle.setChecked(true);
            check = "circle";
        } else {
            // Turning off only hides the controls. The stored hole position and size values are
            // left as they are.
            activity.binding.layoutHole.setVisibility(View.GONE);
        }
        // check is circle when the box is on and No when it is off. It is written in both cases,
        // so the off state is stored too.
        SettingsLogger.putString(activity, "holesharp", check);

        activity.holeShape = check;
        activity.binding.edgeBorderLightView.setBottomHoleLayout(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }

}
