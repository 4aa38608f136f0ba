package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class ThemeDialogClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public ThemeDialogClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        // The save dialog is closed before either path, so the name dialog never opens on top of
        // it.
        activity.saveDialog.dismiss();
        // An existing theme is saved directly; a new one asks for a name first
        if (activity.saveMode.equals("update")) {
            activity.saveTheme();
        } else {
            activity.nameDialog.show();
        }
    }
}
