/*
 * Closes the crop panel by setting it GONE. Unlike the save button, it crops, stores and shows
 * nothing.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class HideViewClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;
    public HideViewClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.binding.layoutCrop.setVisibility(View.GONE);
    }
}
