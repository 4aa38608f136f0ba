/*
 * Dialog button handler that only dismisses the dialog it was pressed in. The activity argument is
 * not kept, and the button index is ignored.
 */
package app.jalnetor.listener;

import android.content.DialogInterface;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public DismissDialogClickListener(MainJalneTorActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
