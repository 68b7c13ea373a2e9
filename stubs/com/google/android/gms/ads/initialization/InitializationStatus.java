// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real interface's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
