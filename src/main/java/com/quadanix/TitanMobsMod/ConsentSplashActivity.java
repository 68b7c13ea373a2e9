/*
 * Splash screen that gathers ad consent before the app proper opens. onCreate starts a
 * consent-info update. On success a consent form may be shown. On failure the form is skipped.
 * Both paths record whether privacy options are required. They then either initialize the ads SDK,
 * which opens MainActivity once it reports completion, or open MainActivity directly.
 * openMainActivity saves the flag for MobSelectActivity, starts the main screen and finishes this
 * one.
 */
package com.quadanix.TitanMobsMod;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentSplashActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "Bhdec1u";
    /**
     * Preference key also built by MobSelectActivity; both strings must stay equal or the flag
     * written here is never read there.
     */
    private static final String DISABLED_KEY = "disabled_" + PREFS_NAME;
    private ConsentInformation consentInfo;
    /**
     * getAndSet checks and sets in one atomic step, so SDK initialization can start at most once
     * per activity instance.
     */
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Starts true and is only ever switched to false, when the consent SDK reports privacy options
     * as required.
     */
    boolean privacyOptionsNotRequired = true;

    private void initializeAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The main screen opens only after initialization completes, not as soon as it
                // starts.
                openMainActivity();
            }
        });

    }

    private void requestConsent() {
        ConsentRequestParameters consentRequest =
                new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        // The first lambda runs after any needed form closes or fails to load or show; the second
        // runs if the update itself fails; both end in the same flag-then-navigate steps.
        consentInfo.requestConsentInfoUpdate(
                this,
                consentRequest,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        loadAndShowError -> {
                            // Consent has been gathered
                            if (loadAndShowError != null) {
                                Log.w("FadeMove", String.format("%s: %s",
                                        loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                            }
                            if (consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                                privacyOptionsNotRequired = false;
                            }
                            if (consentInfo.canRequestAds()) {
                                initializeAds();
                            } else {
                                // Without permission to request ads, the SDK is never initialized
                                // and navigation happens at once.
                                openMainActivity();
                            }
                        }
                ),
                requestConsentError -> {
                    Log.w("FadeMove", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                    if (consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                        privacyOptionsNotRequired = false;
                    }
                    if (consentInfo.canRequestAds()) {
                        initializeAds();
                    } else {
                        openMainActivity();
                    }
                });
    }


    private void openMainActivity() {
        // commit writes synchronously, so the flag is stored before the next screen can read it.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(DISABLED_KEY, privacyOptionsNotRequired).commit();
        startActivity(new Intent(ConsentSplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy2tf2x4bp);

        requestConsent();
    }
}
