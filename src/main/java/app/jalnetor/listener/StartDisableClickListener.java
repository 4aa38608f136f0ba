/*
 * Gives the start screen a click target that shuts its drawer layout, reaching the layout through
 * the held StartJalneTorActivity.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

public class StartDisableClickListener implements View.OnClickListener {
    public final StartJalneTorActivity activity;

    public StartDisableClickListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the drawer. The clicked view is not used.
        activity.drawerLayout.closeDrawers();
    }
}
