// Stand-in for the ad SDK (not served): only the members this app calls; every load ends in "no fill".
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
