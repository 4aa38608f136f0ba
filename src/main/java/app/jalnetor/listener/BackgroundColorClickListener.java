/*
 * Opens the color picker for the background color, unless the activity is locked.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class BackgroundColorClickListener implements View.OnClickListener {

    public final MainJalneTorActivity activity;

    public BackgroundColorClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isLocked()) {
            // ColorPickerCallback reads this key when a color is picked and routes the color to
            // its background branch.
            activity.selectedColorKey = "colorBG";
            MainJalneTorActivity.openColorPicker(activity);
        }
    }
}
