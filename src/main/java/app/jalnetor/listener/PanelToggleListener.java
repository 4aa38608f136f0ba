/*
 * Hide-panel toggle. If closeOpenPanel reports a panel was closed, the toggle is put back and
 * nothing moves. Otherwise, checking it slides the button bar and button group and fades the menu
 * out over 500 ms. Unchecking plays the same moves backward and fades the menu back in.
 */
package app.jalnetor.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.CompoundButton;

import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class PanelToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainJalneTorActivity activity;

    public PanelToggleListener(MainJalneTorActivity mainJalneTorActivity) {
        this.activity = mainJalneTorActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Revert the toggle while another panel is being closed
        if (activity.closeOpenPanel()) {
            // Flipping b and writing it back to checkHidePanel undoes the user's change.
            b = !b;
            activity.binding.checkHidePanel.setChecked(b);
            return;
        }
        // The heights are read on each toggle, so the offsets follow the current layout size.
        int heightButton = activity.binding.buttonBar.getHeight();
        int heightGroupButton = activity.binding.groupButton.getHeight();
        int heightMenu = activity.binding.layoutMenu.getHeight();
        if (b) {
            // Example: a menu of 800 and a bar of 100 move the bar down to 300, and a group of 120
            // moves up to -280.
            activity.animateTranslation(activity.binding.buttonBar, 0, (float) heightMenu / 2 - heightButton, 500);
            activity.animateTranslation(activity.binding.groupButton, 0, (float) -heightMenu / 2 + heightGroupButton, 500);
            activity.binding.layoutMenu.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    activity.binding.layoutMenu.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // These animations go back from the same offsets to 0.
            activity.animateTranslation(activity.binding.buttonBar, (float) heightMenu / 2 - heightButton, 0, 500);
            activity.animateTranslation(activity.binding.groupButton, (float) -heightMenu / 2 + heightGroupButton, 0, 500);
            // The menu is made VISIBLE before its fade-in starts. setListener(null) drops the hide
            // listener, which the animator would otherwise keep and run at the end of this fade.
            activity.binding.layoutMenu.setVisibility(View.VISIBLE);
            activity.binding.layoutMenu.animate().alpha(1f).setDuration(500).setListener(null);
        }
    }
}
