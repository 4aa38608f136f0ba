/*
 * Confirm button of the exit dialog. It marks the exit as confirmed and the edits as discarded,
 * closes the dialog, then calls the activity's back handling again.
 */
package app.jalnetor.listener;

import android.content.DialogInterface;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final MainJalneTorActivity activity;

    public ExitDialogClickListener(MainJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both flags are set before onBackPressed is called, so that call runs with them already
        // updated.
        activity.exitConfirmed = true;
        activity.hasChanges = false;
        dialogInterface.dismiss();
        activity.onBackPressed();

    }
}
