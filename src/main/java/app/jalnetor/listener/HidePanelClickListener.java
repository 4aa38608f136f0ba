/*
 * Hides the editing menu from the save dialog. The dialog closes, the hide toggle is checked, and
 * the button bar and button group slide while the menu fades out over 500 ms.
 */
package app.jalnetor.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class HidePanelClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;

    public HidePanelClickListener(MainJalneTorActivity mainJalneTorActivity) {
        this.activity = mainJalneTorActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDialog.dismiss();

        int heightButton = activity.binding.buttonBar.getHeight();
        int heightGroupButton = activity.binding.groupButton.getHeight();
        int heightMenu = activity.binding.layoutMenu.getHeight();
        // The toggle is set on to match the menu being hidden.
        activity.binding.checkHidePanel.setChecked(true);

        // The bar moves down and the group moves up. Example: a menu of 800, a bar of 100 and a
        // group of 120 give offsets of 300 and -280.
        activity.animateTranslation(activity.binding.buttonBar, 0, (float) heightMenu / 2 - heightButton, 500);
        activity.animateTranslation(activity.binding.groupButton, 0, (float) -heightMenu / 2 + heightGroupButton, 500);
        // The menu becomes INVISIBLE only after the fade ends. INVISIBLE keeps its layout space,
        // unlike GONE.
        activity.binding.layoutMenu.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.binding.layoutMenu.setVisibility(View.INVISIBLE);
            }
        });
    }
}
