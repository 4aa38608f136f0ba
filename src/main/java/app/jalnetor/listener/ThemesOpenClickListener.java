/*
 * Opens ThemesJalneTorActivity from the start screen on click, with no extras on the Intent, using
 * the held start activity as the launching context.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;

import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.ThemesJalneTorActivity;

public class ThemesOpenClickListener implements View.OnClickListener {
    public final StartJalneTorActivity activity;

    public ThemesOpenClickListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ThemesJalneTorActivity.class));
    }
}
