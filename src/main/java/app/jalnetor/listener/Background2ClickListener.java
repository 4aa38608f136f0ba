/*
 * Selects built-in background 2 on click, the counterpart of the type-1 listener: saves type 2
 * under "background" and clears firstBackgroundSelected before redrawing.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

import prefs.SettingsLogger;

public class Background2ClickListener implements View.OnClickListener {

    public final MainJalneTorActivity activity;

    public Background2ClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLocked()) {
            activity.backgroundType = 2;
            SettingsLogger.putInt("background", 2, activity);
            // Set false here, where the type-1 listener sets it true.
            activity.firstBackgroundSelected = false;
            activity.refreshBackground();
        }
    }
}
