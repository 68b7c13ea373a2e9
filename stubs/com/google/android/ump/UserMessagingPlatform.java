// Stand-in for Google's consent SDK, the User Messaging Platform (not served here): only the members this app calls.
// No consent form is needed; the privacy options form is a plain dialog that reports dismissal.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /** No form is required, so the listener hears "dismissed, no error" on the main looper. */
    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // The real SDK first loads and shows its consent form when one is required.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        AlertDialog form = new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("Consent for personalised ads")
                .setPositiveButton("Close", null)
                .create();
        form.setOnDismissListener(dialog -> listener.onConsentFormDismissed(null));
        form.show();
    }
}
