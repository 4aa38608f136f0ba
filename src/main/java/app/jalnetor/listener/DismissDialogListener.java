/*
 * Closes the dialog whose button was pressed; the button index is not checked, so each button
 * using this listener closes it.
 */
package app.jalnetor.listener;

import android.content.DialogInterface;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(MainJalneTorActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
