/*
 * Start screen click handler that opens the policy screen. It starts PolicyJalneTorActivity
 * through an explicit intent, using the start activity as the context.
 */
package app.jalnetor.listener;

import android.content.Intent;
import android.view.View;

import com.dordavo.screenlighting.colorful.activities.PolicyJalneTorActivity;
import com.dordavo.screenlighting.colorful.activities.StartJalneTorActivity;

public class PolicyClickListener implements View.OnClickListener {
    public final StartJalneTorActivity activity;

    public PolicyClickListener(StartJalneTorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PolicyJalneTorActivity.class));
    }
}
