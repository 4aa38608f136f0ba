/*
 * Passes process lifecycle events to an OpenAppAds_Repeat in the form of the lifecycle library's
 * generated adapters. Only ON_START reaches the receiver, as a call to onStart; calls flagged
 * onAny return at once, and any other event is ignored.
 */
package com.dordavo.screenlighting.colorful;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;



public class OpenAppAds_Repeat_LifecycleAdapter implements GeneratedAdapter {
    public final OpenAppAds_Repeat receiver;

    public OpenAppAds_Repeat_LifecycleAdapter(OpenAppAds_Repeat openAppAds_Repeat) {
        this.receiver = openAppAds_Repeat;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The receiver has no handler for every event, so the onAny pass has nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Skip the call if onStart was already dispatched in this round
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            this.receiver.onStart();
        }
    }
}
