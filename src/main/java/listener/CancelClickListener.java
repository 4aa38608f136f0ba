/*
 * A click handler that closes the start screen's rating dialog through the activity's ratingDialog
 * field, which must be set before the first click.
 */
package listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

/** The rating dialog's cancel icon: closes the dialog without rating. */
public class CancelClickListener implements View.OnClickListener {
    public final StartJalneTorActivity activity;

    public CancelClickListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ratingDialog.dismiss();
    }
}
