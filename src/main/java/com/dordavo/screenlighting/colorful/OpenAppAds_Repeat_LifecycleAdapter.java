package com.dordavo.screenlighting.colorful;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import methodcalls.MethodCallTracker;

import java.util.Map;

/**
 * Forwards process lifecycle events to OpenAppAds_Repeat. Only ON_START reaches it.
 */
public class OpenAppAds_Repeat_LifecycleAdapter implements GeneratedAdapter {
    public final OpenAppAds_Repeat receiver;

    public OpenAppAds_Repeat_LifecycleAdapter(OpenAppAds_Repeat openAppAds_Repeat) {
        this.receiver = openAppAds_Repeat;
    }

    @Override
    public void a(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallTracker methodCallTracker) {
        boolean hasTracker = methodCallTracker != null;
        // The receiver has no ON_ANY handler, so those dispatch passes return at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasTracker) {
                // Record the call and skip it if onStart was already dispatched
                Integer previous = (Integer) ((Map) methodCallTracker.calledMethods).get("onStart");
                // Bit 1 marks onStart as called in this dispatch round. Flags 0 become 1, and a
                // second lookup in the same round sees 1 and returns.
                int flags = previous != null ? previous : 0;
                boolean alreadyCalled = (flags & 1) != 0;
                ((Map) methodCallTracker.calledMethods).put("onStart", flags | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            this.receiver.onStart();
        }
    }
}
