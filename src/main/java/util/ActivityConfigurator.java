/*
 * Window setup shared by screens; configure touches only the window flags of the activity it is
 * given.
 */
package util;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityConfigurator {
    /** Lets the screen draw under a translucent status bar; layouts keep a spacer for it. */
    public static void configure(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
