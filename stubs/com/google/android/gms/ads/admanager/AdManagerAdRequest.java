// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
package com.google.android.gms.ads.admanager;

/**
 * Builds an empty request; the real builder also takes keywords and a content URL.
 */
public class AdManagerAdRequest {
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
