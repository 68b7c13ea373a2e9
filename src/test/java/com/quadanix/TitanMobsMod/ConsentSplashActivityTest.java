/*
 * Covers the launch path. The application must be AppMetricaApplication, with AppMetrica activated
 * using the key from resources, and the launcher intent must name ConsentSplashActivity. Depending
 * on the consent answers, which are static fields on ConsentInformation, the splash stores a flag
 * in the Bhdec1u preferences. Every later screen reads that flag to show or hide its privacy menu
 * item, and the splash then starts MainActivity and finishes.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.ump.ConsentInformation;

import io.appmetrica.analytics.AppMetrica;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConsentSplashActivityTest {

    /**
     * The consent answers are static, so they outlive a test; resetting them after each test gives
     * the next one the required case with ads allowed.
     */
    @After
    public void restoreConsentAnswers() {
        ConsentInformation.privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        ConsentInformation.adsMayBeRequested = true;
    }

    @Test
    public void startActivatesAnalyticsAndLaunchesSplash() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppMetricaApplication);
        assertEquals(app.getString(R.string.rjriyhi1ctvcgp), AppMetrica.activatedConfig.apiKey);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ConsentSplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<ConsentSplashActivity> splash =
                Robolectric.buildActivity(ConsentSplashActivity.class, launch).create();
        // Only create() has run, so the splash must put its one content view in place during
        // onCreate.
        assertEquals(1, ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void consentRequiredStoresFalseOpensMainAndKeepsPrivacyItem() {
        ConsentSplashActivity splash = Robolectric.buildActivity(ConsentSplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The default of true means this passes only if false was actually written.
        assertFalse(splash.getSharedPreferences("Bhdec1u", 0).getBoolean("disabled_Bhdec1u", true));
        // The new screen runs in the same application, so its menu reads the flag the splash just
        // stored.
        assertTrue(Screens.privacyItem(Screens.start(MobSelectActivity.class)).isVisible());
    }

    @Test
    public void consentNotRequiredStoresTrueHidesPrivacyItemAndStillOpensMain() {
        ConsentInformation.privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        ConsentInformation.adsMayBeRequested = false;
        ConsentSplashActivity splash = Robolectric.buildActivity(ConsentSplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Here the default is false, so only a stored true passes.
        assertTrue(splash.getSharedPreferences("Bhdec1u", 0).getBoolean("disabled_Bhdec1u", false));
        assertFalse(Screens.privacyItem(Screens.start(MobSelectActivity.class)).isVisible());
    }
}
