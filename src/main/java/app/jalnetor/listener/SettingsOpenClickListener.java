/*
 * Opens Settings_Activity from the start screen on click; the start activity is held only to serve
 * as the context that launches it.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;

import com.dordavo.screenlighting.colorful.activities.Settings_Activity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

public class SettingsOpenClickListener implements View.OnClickListener {
    public final StartJalneTorActivity activity;

    public SettingsOpenClickListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Settings_Activity.class));
    }
}
