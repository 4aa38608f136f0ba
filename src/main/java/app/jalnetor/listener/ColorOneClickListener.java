package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class ColorOneClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public ColorOneClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // selectedColorKey is set before the shared color picker opens; here it selects the color1
        // slot.
        activity.selectedColorKey = "color1";
        MainJalneTorActivity.openColorPicker(activity);
    }
}
