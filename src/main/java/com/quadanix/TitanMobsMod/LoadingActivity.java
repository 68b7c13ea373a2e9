/*
 * Shows a title image and title text taken from three intent extras. Pressing the load button runs
 * a timed progress count, and a continue button appears at 100%. Continue shows an interstitial ad
 * if one is already held; otherwise it opens RatingLoadingActivity with the same extras. An
 * interstitial is requested on each resume while none is held, and a banner request follows every
 * interstitial load attempt. The proceedToNext flag decides whether closing the ad moves forward
 * or finishes this activity, and finish itself shows a held ad first.
 */
package com.quadanix.TitanMobsMod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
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

import java.util.Random;

public class LoadingActivity extends AppCompatActivity  {

    /**
     * Public so the file name can be shared. RatingLoadingActivity declares the same file and key
     * literals, so both screens read one flag.
     */
    public static final String PREFS_NAME = "Bhdec1u";
    /**
     * Boolean key read in onPrepareOptionsMenu. True hides the privacy options item, and a missing
     * key counts as false.
     */
    private static final String DISABLED_KEY = "disabled_Bhdec1u";

    private ProgressBar progressBar;
    private TextView percentText, statusText;
    private Button loadButton, continueButton;
    /**
     * Written by the background loading thread and by click handlers on the main thread, and read
     * by posted UI runnables, with no synchronization between them.
     */
    private int progressValue = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Runnables posted from the loading thread therefore run where views
     * may be touched.
     */
    private final Handler uiHandler = new Handler();
    /**
     * Holds a loaded ad until it is shown. It is reset to null when the ad is dismissed or fails
     * to show, so onResume requests a new one.
     */
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAdView;
    /**
     * Set to true only when the continue button is pressed. finish resets it to false, so an ad
     * closed while finishing leads to finish rather than to the next screen.
     */
    private boolean proceedToNext;

    /**
     * These three are copied from the launching intent and forwarded unchanged to the next screen.
     * Each is null if its extra was absent.
     */
    String outputFileName;
    String titleText;
    String imageKey;

    @SuppressLint({"SetTextI18n", "WrongViewCast", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kjyb67h4c3puglkn);

        bannerAdView = findViewById(R.id.bannerAdView);


        outputFileName = getIntent().getStringExtra("atr6lsdwssvv");
        titleText = getIntent().getStringExtra("Gjo71mpqja6dlb3");
        imageKey = getIntent().getStringExtra("q3fr22gktf7ymu");

        ImageView titleImage = findViewById(R.id.ny6kvifqj5z2t);

        // The drawable name is built from the image key extra. A missing extra becomes the text
        // "null" in the name, and getIdentifier returns 0 when no drawable has that name.
        String imageName = "r8xmrmzijb" + imageKey + "two";
        int imageResId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        titleImage.setImageResource(imageResId);

        TextView titleGameText = findViewById(R.id.Qugwqg7i);
        titleGameText.setText(titleText);


        progressBar = findViewById(R.id.Cun3eccn3en6rsoq);
        percentText = findViewById(R.id.Pw5rhurudx);
        statusText = findViewById(R.id.im12cwymbh9);

        continueButton = findViewById(R.id.Gqdoo79vnjhf);
        continueButton.setVisibility(View.INVISIBLE);

        // Set up the loadButton
        loadButton = findViewById(R.id.sepuydm7mjknfunh2);



        // Runs on a worker thread because it blocks with sleeps. It waits 1631 ms first, then
        // takes 100 steps of 9 to 529 ms each, since nextInt(521) returns 0 to 520. At about 269
        // ms per step, a full run takes roughly 28 seconds.
        Runnable simulateLoading = new Runnable() {
            public void run() {
                SystemClock.sleep(1631);
                // Counts up from the current progressValue, so a start at 0 gives exactly 100
                // increments. The continue handler and the final step reset it to 0 for the next
                // run.
                while (progressValue < 100) {
                    Random loadtime = new Random();
                    progressValue++;
                    SystemClock.sleep(loadtime.nextInt(521) + 9);

                    // The posted runnable reads progressValue when it runs, not when it was
                    // posted. The shown percent can therefore be ahead of the value at posting
                    // time.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            percentText.setText(String.valueOf(progressValue) + "%");

                        }

                    });

                }

                // Posted after the loop, so it runs after every percent update already queued. It
                // fixes the text at 100% and swaps the progress bar for the continue button.
                uiHandler.post(new Runnable() {
                    public void run() {
                        percentText.setText("100%");
                        progressValue = 0;
                        statusText.setText(getString(R.string.Yobwrwkmsygsa));
                        progressBar.setVisibility(View.INVISIBLE);
                        continueButton.setVisibility(View.VISIBLE);

                    }
                });


            }
        };

        // Resets the loading UI and re-enables the load button before moving on. proceedToNext
        // must be set before showInterstitialOrProceed so that both the direct path and the ad
        // dismissal path reach RatingLoadingActivity.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                percentText.setText("");
                loadButton.setEnabled(true);
                progressValue = 0;
                percentText.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
                proceedToNext = true;
                showInterstitialOrProceed();
            }
        });

        // Disabling the button stops a second press from starting another thread while one is
        // counting. Only the continue button enables it again.
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                percentText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.Ascvjjgjqevmk));
                Thread thread = new Thread(simulateLoading);
                thread.start();
            }
        });

    }

    /**
     * Errors passed to the consent form callback are dropped, so a failed form simply does not
     * appear.
     */
    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(LoadingActivity.this,
                formError -> {
                });
    }

    /**
     * Ties banner visibility to window focus, hiding the banner while another window has focus.
     * This can make the view visible before any banner has loaded.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (hasFocus) {
            bannerAdView.setVisibility(View.VISIBLE);
        } else {
            bannerAdView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Issues a new banner request on each call. The listener makes the view visible on success and
     * leaves it unchanged on failure.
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
            }
        });
    }

    /**
     * With no ad held, for example when loading failed or is still in progress, this goes straight
     * to openNextScreen. Otherwise the ad's callbacks call openNextScreen once the ad closes or
     * fails to show.
     */
    private void showInterstitialOrProceed() {
        if (interstitialAd != null) {
            interstitialAd.show(LoadingActivity.this);
        } else {
            openNextScreen();
        }
    }

    /**
     * Requests an ad only when none is held. Returning from the next screen after a shown ad was
     * cleared triggers a new load, while an unused ad is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd == null) {
            loadInterstitialAd();
        }

    }

    /**
     * Both load outcomes end in loadBannerAd, so the banner request always follows the
     * interstitial attempt. The ad unit id comes from a string resource.
     */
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
                                // The field must be cleared before openNextScreen. When finish
                                // shows the ad, the follow-up finish call then sees null and
                                // really closes the activity.
                                interstitialAd = null;
                                openNextScreen();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                openNextScreen();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });

                        loadBannerAd();

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        loadBannerAd();
                    }
                });
    }

    /**
     * Shows a held ad instead of closing, so closing happens in two steps. With an ad held, finish
     * sets proceedToNext to false and shows the ad. On dismissal the field becomes null and
     * openNextScreen calls finish again, and this time super.finish runs.
     */
    @Override
    public void finish() {
        proceedToNext = false;
        if (interstitialAd != null) {
            interstitialAd.show(LoadingActivity.this); // Show the ad before closing
        } else {
            super.finish();
        }
    }

    /**
     * Starts RatingLoadingActivity without finishing this one, so this activity stays on the back
     * stack. When proceedToNext is false, it closes this activity instead.
     */
    private void openNextScreen() {
        if (proceedToNext) {
            Intent intent = new Intent(LoadingActivity.this, RatingLoadingActivity.class);
            intent.putExtra("atr6lsdwssvv", outputFileName);
            intent.putExtra("Gjo71mpqja6dlb3", titleText);
            intent.putExtra("q3fr22gktf7ymu", imageKey);
            startActivity(intent);
        } else {
            finish();
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uuhdk4tl, menu);
        return true;
    }

    /**
     * Returns true for every item, including ids not handled here, so no other handler receives
     * the selection.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.zlepwhabxzmixoo:
                Uri uri = Uri.parse(this.getString(R.string.H5njqdeh5bkxew9eq));
                // Exceptions, such as having no app that can view the URI, are swallowed, and the
                // tap has no effect.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    this.startActivity(intent);
                } catch (Exception e) {
                    // ignored
                }
                break;

            case R.id.zidwppvrddrc3:
                try {
                    showPrivacyOptions();
                } catch (Exception e) {
                    // ignored
                }
                break;
        }
        return true;
    }


    /**
     * Runs each time the menu is about to show, so a change to the stored flag takes effect the
     * next time the menu opens.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem privacyItem = menu.findItem(R.id.zidwppvrddrc3);

        boolean isDisabled = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(DISABLED_KEY, false);
        if (isDisabled) {
            privacyItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
