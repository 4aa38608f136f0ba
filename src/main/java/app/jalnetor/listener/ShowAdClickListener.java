/*
 * Save button handler. It shows the interstitial ad when one is loaded, then opens the save dialog
 * unless closing an open panel takes the click.
 */
package app.jalnetor.listener;

import android.view.View;

import com.dordavo.screenlighting.colorful.MyApplication;
import com.dordavo.screenlighting.colorful.activities.MainJalneTorActivity;

public class ShowAdClickListener implements View.OnClickListener {
    public final MainJalneTorActivity activity;
    public ShowAdClickListener(MainJalneTorActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View view) {
        if (MyApplication.interstitialAd != null) {
            MyApplication.showAd(activity, null, 232);
        }
        // The ad check runs first, so an ad may show even when the click only closes a panel.
        if (activity.closeOpenPanel()) return;
        activity.saveDialog.show();
    }
}
