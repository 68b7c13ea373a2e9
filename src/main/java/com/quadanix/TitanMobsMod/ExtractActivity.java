package com.quadanix.TitanMobsMod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Copies a bundled asset into app-private storage while showing a simulated percentage, then,
 * after an interstitial, hands the same three extras on to LoadingActivity.
 */
public class ExtractActivity extends AppCompatActivity {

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
    String outputFileName, imageKey, displayText;
    private int progressCounter = 0;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView statusText;
    private Button startButton, continueButton;
    /**
     * Created with the activity on the main thread, so its posts run on the UI thread; the
     * progress thread touches views only through it.
     */
    private final Handler uiHandler = new Handler();



    // Called when the window gains/loses focus
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Window is in focus, show the banner ad
            bannerAdView.setVisibility(View.VISIBLE);
        } else {
            // Window is not in focus, hide the banner ad
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }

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
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            openNextScreen(); // If no ad loaded, continue anyway
        }
    }

    @Override
    public void onResume() { // Called when activity is resuming
        super.onResume();
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.uixs89jdifoe), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before openNextScreen because with launchNextOnClose
                                // false that calls finish(), which would otherwise show this ad
                                // again.
                                interstitialAd = null;
                                openNextScreen(); // Go to next screen *only after* ad is dismissed
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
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

    private boolean launchNextOnClose;

    /**
     * With an ad held this runs twice: first to show the ad, then from openNextScreen once the
     * field is cleared, to really close.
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
     * Same name and key as in PromoActivity, so both screens read one flag.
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
        // Every item returns true, so unknown ids never reach the superclass handler.
        switch (item.getItemId()) {
            case R.id.zlepwhabxzmixoo:
                webPage = Uri.parse(getString(R.string.H5njqdeh5bkxew9eq));
                try {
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
        // A missing key reads as false, leaving the privacy item visible.
        boolean privacyFeatureDisabled = prefs.getBoolean(DISABLED_KEY, false);
        if (privacyFeatureDisabled) {
            privacyMenuItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onCreate(Bundle icicle) { // Called when activity is created
        super.onCreate(icicle);
        setContentView(R.layout.g3lngiou);
        bannerAdView = findViewById(R.id.bannerAdView);

        outputFileName = getIntent().getStringExtra("atr6lsdwssvv");
        displayText = getIntent().getStringExtra("Gjo71mpqja6dlb3");
        imageKey = getIntent().getStringExtra("q3fr22gktf7ymu");
        ImageView packageImageView = findViewById(R.id.ny6kvifqj5z2t);
        // Suffix "one" here and "two" in PromoActivity; key "7" gives "r8xmrmzijb7one". A name
        // with no match gives resID 0.
        String imageName = "r8xmrmzijb" + imageKey + "one";
        int resID = getResources().getIdentifier(imageName, "drawable", getPackageName());
        packageImageView.setImageResource(resID);
        TextView displayTextView = findViewById(R.id.Qugwqg7i);
        displayTextView.setText(displayText);
        progressBar = findViewById(R.id.Cun3eccn3en6rsoq);
        percentText = findViewById(R.id.Pw5rhurudx);
        statusText = findViewById(R.id.im12cwymbh9);
        continueButton = findViewById(R.id.Gqdoo79vnjhf);
        // Hidden until the progress run posts its completed state, so the user can continue only
        // after 100%.
        continueButton.setVisibility(View.INVISIBLE);
        startButton = findViewById(R.id.ygk5wtjq1eu3gd);



        final Runnable runnableProgress = new Runnable() { // Runnable that animates the progress display
            // Timing: 1725 ms up front, then 100 steps of 9 to 571 ms each. A run takes at least
            // 1725 + 100×9 = 2625 ms, at most 1725 + 100×571 = 58825 ms, and about 1725 + 100×290
            // = 30725 ms on average.
            public void run() { // Method that advances the progress display

                int min = 9;
                int range = 563;

                SystemClock.sleep(1725); // Initial delay

                while (progressCounter < 100) { // Loop until 100% is reached

                    Random rand = new Random();
                    int randsleepvalue = rand.nextInt(range) + min; // random sleep between 9ms and 571ms

                    progressCounter++; // Increment the progress by 1
                    SystemClock.sleep(randsleepvalue); // Sleep for some time to slow down the progress bar animation
                    uiHandler.post(new Runnable()  // Post a UI update from the background thread
                    {
                        public void run() { // Update the UI with the current progress
                            // Reads the field when the post runs, not when it was queued, so the
                            // label can skip or repeat values. Only this text shows the count;
                            // progressBar is never given a value.
                            percentText.setText(String.valueOf(progressCounter) + "%");
                        } // end run
                    }); // end new Runnable
                } // end while
                uiHandler.post(new Runnable() // Show the completed state
                {
                    @SuppressLint("SetTextI18n")
                    public void run() { // Show the completed state
                        percentText.setText(100 + "%");
                        // Reset so a later Start counts from 0 again.
                        progressCounter = 0;
                        statusText.setText(getString(R.string.rlfpskwxxfrc06mk));
                        progressBar.setVisibility(View.INVISIBLE);
                        continueButton.setVisibility(View.VISIBLE);
                    } // end run
                }); // end new Runnable
            } // end run
        }; // end final Runnable runnableProgress



        continueButton.setOnClickListener(new View.OnClickListener() { // Continue to the next screen
            public void onClick(View event) { // Method to continue to the next screen
                // Returns the views to their pre-Start state, so returning to this screen allows
                // another run.
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                percentText.setText("");
                startButton.setEnabled(true);
                progressCounter = 0;
                percentText.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                // Set before the ad call so openNextScreen, now or after dismissal, opens
                // LoadingActivity.
                launchNextOnClose = true;
                showInterstitialThenContinue();
            } // end onClick
        }); // end call to setOnClickListener

        startButton.setOnClickListener(new View.OnClickListener() { // Start the extraction
            public void onClick(View view) { // Method to start the extraction
                // Disabled so a second progress thread cannot run alongside the first; only
                // Continue re-enables it.
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                percentText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.Ja1lqa9xt8szul));
                Thread prog = new Thread(runnableProgress);
                // The progress thread starts once the copy below, which happens on the main thread
                // inside this click, has written the whole file. The percentage does not reflect
                // bytes copied, and a failed copy never reaches 100.

                // Copy the file from the AssetManager to the file system
                try (InputStream inputStream = getAssets().open("packages/" + imageKey + getString(R.string.htlkvaoqd));
                     FileOutputStream outputStream = openFileOutput(outputFileName, Context.MODE_PRIVATE)) {

                    // Asset path is "packages/", the key, then a string resource suffix. Copies in
                    // 1 KB chunks until read reports end of stream. Both streams close even when a
                    // read or write fails, and MODE_PRIVATE replaces any earlier file of that
                    // name.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    prog.start();
                } catch (IOException e) {
                    // A missing asset or a failed write is logged and shown; Continue stays hidden
                    // and Start can be pressed again.
                    e.printStackTrace();
                    statusText.setText(getString(R.string.extract_failed));
                    progressBar.setVisibility(View.INVISIBLE);
                    startButton.setEnabled(true);
                }
            } // end onClick
        }); // end call to setOnClickListener

    } // end onCreate

    /**
     * Passes the three extras on under the keys they arrived with. Off the button path it closes
     * this screen instead.
     */
    private void openNextScreen() {
        if (launchNextOnClose) {
            Intent intent = new Intent(this, LoadingActivity.class);
            intent.putExtra("atr6lsdwssvv", outputFileName);
            intent.putExtra("Gjo71mpqja6dlb3", displayText);
            intent.putExtra("q3fr22gktf7ymu", imageKey);
            startActivity(intent);
        } else {
            finish();
        }
    }

} // end ExtractActivity
