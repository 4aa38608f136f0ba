/*
 * Selects built-in background 1 on click: saves type 1 under "background", sets
 * firstBackgroundSelected to true and redraws through refreshBackground.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;

public class Background1ClickListener implements View.OnClickListener {

    public final MainJalneTorActivity activity;

    public Background1ClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While the activity is locked, the click does nothing, so nothing is saved.
        if (!activity.isLocked()) {
            activity.backgroundType = 1;
            SettingsLogger.putInt("background", 1, activity);
            activity.firstBackgroundSelected = true;
            activity.refreshBackground();
        }
    }
}
