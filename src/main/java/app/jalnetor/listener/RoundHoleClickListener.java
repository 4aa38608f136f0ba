/*
 * Click handler for the round hole option. A click while the button is unchecked only checks it. A
 * click while it is already checked applies the round shape: circle is unchecked, the width,
 * corner and vertical radius rows are shown, and the label reads width. Round is then saved under
 * holesharp, set in the activity and drawn in the preview, and a broadcast is sent when
 * ChangeWindowManager is on.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;
import window.WindowIntentFactory;

public class RoundHoleClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public RoundHoleClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.binding.radioRound.isChecked()) {
            activity.binding.radioRound.setChecked(true);
        } else {
            // Round shows three extra rows, while the circle path hides only the width row.
            if (activity.binding.radioCircle.isChecked())
                activity.binding.radioCircle.setChecked(false);
            activity.binding.layoutHoleWidth.setVisibility(View.VISIBLE);
            activity.binding.layoutHoleCorner.setVisibility(View.VISIBLE);
            activity.binding.layoutHoleRadiusY.setVisibility(View.VISIBLE);
            // In round mode the shared radius slider is labelled as the width.
            activity.binding.textHoleRadius.setText(activity.getResources().getString(R.string.Hole_width));
            SettingsLogger.putString(activity, "holesharp", "round");
            activity.holeShape = "round";
            activity.binding.edgeBorderLightView.setBottomHoleLayout(activity.holeShape, activity.holeX, activity.holeY, activity.holeRadius, activity.holeRadiusY, activity.holeCorner);
            if (SettingsLogger.getBoolean("ChangeWindowManager", activity)) {
                Intent intent = WindowIntentFactory.createIntent("actionChangeWindowManager", "ControlWindow", "Notch");
                activity.sendBroadcast(intent);
            }
        }
    }

}
