/*
 * Click handler for the circle hole option. A click while the button is unchecked only checks it,
 * and nothing is saved or redrawn. A click while it is already checked applies the circle shape:
 * round is unchecked, the width row is hidden, the label reads radius, and circle is saved under
 * holesharp and set in the activity. The preview is then redrawn, and a broadcast is sent when
 * ChangeWindowManager is on.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class CircleHoleClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public CircleHoleClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.binding.radioCircle.isChecked()) {
            activity.binding.radioCircle.setChecked(true);
        } else {
            // This path matches the circle branch of the hole check box, apart from toggling the
            // hole panel.
            if (activity.binding.radioRound.isChecked())
                activity.binding.radioRound.setChecked(false);
            activity.binding.layoutHoleWidth.setVisibility(View.GONE);
            activity.binding.textHoleRadius.setText(activity.getResources().getString(R.string.Hole_radius));
            SettingsLogger.putString(activity, "holesharp", "circle");
            activity.holeShape = "circle";
            activity.binding.edgeBorderLightView.setBottomHoleLayout(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
            if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
                Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }
        }
    }
}
