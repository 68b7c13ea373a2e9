// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
// The interstitial is a plain dialog standing for the ad; closing it reports dismissal.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;

public class AdManagerInterstitialAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {};

    /** Delivers an ad on the main looper, never inside this call. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        // Ignores the unit id and request and always delivers an ad; the real load can call
        // onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(
                () -> loadCallback.onAdLoaded(new AdManagerInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // A plain dialog, not the real full-screen ad.
        AlertDialog ad = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Interstitial ad")
                .setPositiveButton("Close", null)
                .create();
        ad.setOnShowListener(dialog -> callback.onAdShowedFullScreenContent());
        ad.setOnDismissListener(dialog -> callback.onAdDismissedFullScreenContent());
        ad.show();
    }
}
