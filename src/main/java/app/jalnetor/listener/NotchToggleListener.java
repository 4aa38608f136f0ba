/*
 * Turns the notch shape on or off from a checkbox. Turning it on first switches off the hole and
 * infinity shapes if their boxes are checked, hiding their panels and redrawing each as "No"; it
 * then shows the notch panel. Turning it off only hides that panel. In both cases the state is
 * saved, applied to the preview and, if "ChangeWindowManager" is set, broadcast.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import window.WindowIntentFactory;
import prefs.SettingsLogger;

public class NotchToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainJalneTorActivity activity;

    public NotchToggleListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            // Turn off the hole and infinity options
            if (activity.binding.checkHole.isChecked()) {
                // The hole is redrawn with shape "No" but keeps its last position and size values,
                // so only the shape changes.
                activity.binding.checkHole.setChecked(false);
                activity.binding.layoutHole.setVisibility(View.GONE);
                SettingsLogger.putString(activity, "holesharp", "No");
                activity.holeShape = "No";
                activity.binding.edgeBorderLightView.setBottomHoleLayout("No", activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
            }

            // Checked separately from the hole, so both shapes can be cleared in one toggle.
            if (activity.binding.checkInfinity.isChecked()) {
                activity.binding.layoutInfinity.setVisibility(View.GONE);
                activity.binding.checkInfinity.setChecked(false);
                SettingsLogger.putString(activity, "infilitysharp", "No");
                activity.infinityShape = "No";
                activity.binding.edgeBorderLightView.setBottomInfinityLayout("No", activity.infinityWidth, activity.infinityHeight, activity.infinityRadiusTop, activity.infinityRadiusBottom);
            }

            activity.binding.layoutNotch.setVisibility(View.VISIBLE);
        } else {
            // Turning the notch off leaves the hole and infinity settings as they are.
            activity.binding.layoutNotch.setVisibility(View.GONE);
        }

        // Save notch toggle state
        SettingsLogger.putBoolean("checknotch", isChecked, activity);
        activity.notchEnabled = isChecked;
        // Apply to custom view
        activity.binding.edgeBorderLightView.setNotchLayout(isChecked, activity.notchTop, activity.notchBottom, activity.notchHeight, activity.notchRadiusTop, activity.notchRadiusBottom);

        // Notify the window of the change if enabled
        if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
            // A checkbox has no drag to finish, so the broadcast is sent directly from the change.
            Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
            activity.sendBroadcast(intent);
        }
    }
}
