/*
 * OK button of the theme name dialog. It reads the typed name into themeName and refuses an empty
 * one with a toast. Otherwise it closes the dialog and saves the theme.
 */
package app.jalnetor.listener;

import android.view.View;
import android.widget.Toast;

import com.dordavo.screenlighting.colorful.R;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class ThemeNameClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public ThemeNameClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        activity.themeName = activity.nameInput.getText().toString();
        // Only the exact empty string is refused, so a name made of spaces passes. themeName is
        // already overwritten even when the name is refused.
        if (activity.themeName.equals("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.Enter_theme_name), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.nameDialog.dismiss();
        activity.saveTheme();
    }
}
