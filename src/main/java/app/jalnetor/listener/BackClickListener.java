/*
 * Handles a back click: when closeOpenPanel returns true the click ends there, and only otherwise
 * does the activity's normal back handling run.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class BackClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public BackClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.closeOpenPanel()) return;
        activity.onBackPressed();
    }
}
