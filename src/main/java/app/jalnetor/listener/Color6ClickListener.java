/*
 * Opens the color picker for the sixth color slot; unlike the background listeners, it does not
 * check whether the activity is locked.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class Color6ClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public Color6ClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedColorKey = "color6";
        MainJalneTorActivity.openColorPicker(activity);
    }
}
