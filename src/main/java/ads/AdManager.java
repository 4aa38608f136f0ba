/*
 * Holds one process-wide static AdView reference that any class may set or read.
 */
package ads;

import com.google.android.gms.ads.AdView;

/** Holds the banner of the themes screen that was created last. */
public class AdManager {
    public static AdView adView;
}
