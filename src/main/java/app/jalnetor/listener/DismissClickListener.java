/*
 * Closes the activity's save dialog without saving anything. saveDialog must already exist when
 * the first click arrives.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class DismissClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public DismissClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.saveDialog.dismiss();
    }
}
