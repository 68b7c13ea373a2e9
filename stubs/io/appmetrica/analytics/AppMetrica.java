// Stand-in for the AppMetrica analytics SDK (not served here): only the members this app calls.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public class AppMetrica {
    /** The config of the last activation; null before it. */
    public static AppMetricaConfig activatedConfig;

    public static void activate(Context context, AppMetricaConfig config) {
        // Only stores and logs; real activation starts event reporting.
        activatedConfig = config;
        Log.i("AppMetrica", "activated with API key " + config.apiKey);
    }
}
