/*
 * Starts AppMetrica analytics when the application process is created, before any activity runs,
 * using an API key read from a string resource.
 */
package com.quadanix.TitanMobsMod;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class AppMetricaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(getString(R.string.rjriyhi1ctvcgp)).build();
        AppMetrica.activate(getApplicationContext(), config);
    }
}
