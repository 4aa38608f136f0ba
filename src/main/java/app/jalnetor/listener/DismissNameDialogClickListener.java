/*
 * Closes the theme name dialog without saving. The typed text is not read here, so themeName keeps
 * whatever value it had.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class DismissNameDialogClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public DismissNameDialogClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.nameDialog.dismiss();

    }
}
