package com.quadanix.TitanMobsMod;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Screen showing an image and text picked by intent extras. Leaving it always passes through a
 * held interstitial first: the button opens MainActivity, while back or finish() closes the
 * screen, both after the ad is dismissed or fails to show.
 */
public class PromoActivity extends AppCompatActivity {

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {
                    // You can handle any errors here if needed
                }
        );
    }

    private AdManagerAdView bannerAdView;
    private AdManagerInterstitialAd interstitialAd;
    String outputFileName;
    String imageKey;
    String displayText;
    private int progressCounter = 0;


    // Called when the window gains/loses focus
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus is lost, for example, while the interstitial, a dialog or the privacy form covers
        // the window; INVISIBLE keeps the banner's layout space so the screen does not shift.
        if (hasFocus) {
            // Window is in focus, show the banner ad
            bannerAdView.setVisibility(View.VISIBLE);
        } else {
            // Window is not in focus, hide the banner ad
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called only from the interstitial load callbacks, whichever way the load ends, so the banner
     * request always follows the interstitial request.
     */
    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Handle failure (optional)
            }
        });
    }

    // When user tries to leave, show interstitial then open next screen
    private void showInterstitialThenContinue() {
        // Null before the first load finishes and after an ad has been used once, because the
        // callbacks clear it.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            openNextScreen(); // If no ad loaded, continue anyway
        }
    }

    @Override
    public void onResume() { // Called when activity is resuming
        super.onResume();
        // Each resume without a held ad starts a new load, and every finished load also requests a
        // new banner.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.uixs89jdifoe), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Must be cleared before openNextScreen: with launchNextOnClose
                                // false that calls finish(), which would otherwise show this same
                                // ad again instead of closing.
                                interstitialAd = null;
                                openNextScreen(); // Go to next screen *only after* ad is dismissed
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Cleared first for the same reason as on dismissal.
                                interstitialAd = null;
                                openNextScreen(); // If ad fails to display, still continue
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        loadBannerAd();
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        // You may want to log or show a toast here
                        loadBannerAd();
                    }
                });
    }

    /**
     * True only on the button path; finish() resets it so back or a system finish closes the
     * screen rather than opening MainActivity.
     */
    private boolean launchNextOnClose;

    /**
     * Any call to finish(), including from the back key, lands here. With an ad held this runs
     * twice: first to show the ad, then from openNextScreen once the field is cleared, to really
     * close.
     */
    @Override
    public void finish() { // Called when activity is finishing
        launchNextOnClose = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish(); // If no interstitial, do the normal finish
        }
    }

    /**
     * Same name and key as in ExtractActivity, so both screens read one flag.
     */
    public static final String SHARED_PREFS_NAME = "Bhdec1u";
    private static final String DISABLED_KEY = "disabled_Bhdec1u";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { // Called when menu is created
        getMenuInflater().inflate(R.menu.uuhdk4tl, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Called when menu item is selected

        Uri webPage;
        // Every item, handled or not, returns true, so unknown ids never reach the superclass
        // handler.
        switch (item.getItemId()) {
            case R.id.zlepwhabxzmixoo:
                webPage = Uri.parse(getString(R.string.H5njqdeh5bkxew9eq));
                try {
                    // Exceptions are swallowed, for example when no app can open the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, webPage));
                } catch (Exception e) {
                }
                return true;

            case R.id.zidwppvrddrc3:
                try {
                    showPrivacyOptions();
                } catch (Exception e) {
                }
                return true;

        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) { // Called before menu is shown

        MenuItem privacyMenuItem = menu.findItem(R.id.zidwppvrddrc3);
        SharedPreferences prefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // A missing key reads as false, so the privacy item stays visible until the flag is stored
        // as true.
        boolean privacyFeatureDisabled = prefs.getBoolean(DISABLED_KEY, false);
        if (privacyFeatureDisabled) {
            privacyMenuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    // Called when the activity is first created
    // This is where most initialization should go
    // The parameter is the activity's previously frozen state, if any
    @Override
    protected void onCreate(Bundle icicle) { // Called when activity is created
        super.onCreate(icicle);
        setContentView(R.layout.tsybi6tsxcig5ho3c);
        bannerAdView = findViewById(R.id.bannerAdView);

        outputFileName = getIntent().getStringExtra("atr6lsdwssvv");
        displayText = getIntent().getStringExtra("Gjo71mpqja6dlb3");
        imageKey = getIntent().getStringExtra("q3fr22gktf7ymu"); // imageKey
        ImageView packageImageView = findViewById(R.id.ny6kvifqj5z2t);
        // Name is the fixed prefix, the key and "two"; key "7" looks up "r8xmrmzijb7two". A null
        // key becomes the text "null", and a name with no match gives resID 0.
        String imageName = "r8xmrmzijb" + imageKey + "two";
        int resID = getResources().getIdentifier(imageName, "drawable", getPackageName());
        packageImageView.setImageResource(resID);
        TextView displayTextView = findViewById(R.id.Qugwqg7i);
        displayTextView.setText(displayText);
        Button playButton = findViewById(R.id.ejqfjdp1o2qt);
        Button mainMenuButton = findViewById(R.id.cr29d1xc5lgxti0d);
        Button privacySettings = findViewById(R.id.boreqqdj);


        mainMenuButton.setOnClickListener(new View.OnClickListener() { // Called when the button is clicked
            public void onClick(View event) { // Called when the button is clicked
                // Set before the ad call so openNextScreen, run now or after dismissal, opens
                // MainActivity instead of finishing.
                launchNextOnClose = true;
                showInterstitialThenContinue();
            } // end onClick
        }); // end call to setOnClickListener

        playButton.setOnClickListener(new View.OnClickListener() { // Called when the button is clicked
            public void onClick(View event) { // Called when the button is clicked

                try {
                    Intent minecraft = getPackageManager().getLaunchIntentForPackage(getString(R.string.Wws8rkyc6di));
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launcher entry; the dialog is shown instead.
                    if (minecraft != null) {
                        // Needed because the other app does not belong to this app's task.
                        minecraft.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(minecraft);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PromoActivity.this);
                        builder.setTitle(getString(R.string.fido4c30ykdm16tmo))
                                .setMessage(getString(R.string.Ldhqnucuqu8))
                                .setPositiveButton(getString(R.string.cluxjly0azqyzh9ln), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create();
                        builder.show();
                    }
                } catch (Exception e) {
                }
            } // end onClick
        });

        privacySettings.setOnClickListener(new View.OnClickListener() { // Called when the button is clicked
            public void onClick(View event) { // Called when the button is clicked
                try {
                    showPrivacyOptions();
                } catch (Exception e) {
                }
            } // end onClick
        });

    } // end onCreate
    /**
     * Runs once the interstitial is gone or was never loaded. On the button path it starts
     * MainActivity and leaves this screen in the back stack; otherwise it closes this screen.
     */
    private void openNextScreen() {
        if (launchNextOnClose) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }
} // end PromoActivity
