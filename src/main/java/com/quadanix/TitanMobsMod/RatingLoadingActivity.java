/*
 * Mirrors LoadingActivity with its own layout, image suffix, timings and status texts. It adds a
 * one-time rating dialog in onCreate, shown once the current time passes a threshold read from
 * resources. A rating of four or more opens this package's store listing, and lower ratings get a
 * toast. Continue shows a held interstitial or goes straight to PromoActivity. Closing the ad, or
 * its failure to show, also leads there, because finish is not overridden. The intent extras are
 * forwarded unchanged.
 */
package com.quadanix.TitanMobsMod;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.Random;

public class RatingLoadingActivity extends AppCompatActivity {

    /**
     * Separate preferences file that records whether the rating dialog has already been attempted.
     */
    public static final String RATING_PREFS_NAME = "vb4fizpejs65cqgd8";
    /**
     * Same literals as in LoadingActivity, so both screens read one shared flag for the privacy
     * item.
     */
    public static final String PREFS_NAME = "Bhdec1u";
    private static final String DISABLED_KEY = "disabled_Bhdec1u";
    /**
     * Set to true once the dialog has been attempted. An absent key reads as false, which means
     * the dialog has not been shown yet.
     */
    private static final String RATING_SHOWN_KEY = "Kcu1smmdv8qdj7sz";
    private ProgressBar progressBar;
    private TextView percentText, statusText;
    private Button loadButton, continueButton;
    private int progressValue = 0;
    private final Handler uiHandler = new Handler();
    private AdManagerInterstitialAd interstitialAd;
    private AdManagerAdView bannerAdView;
    private boolean proceedToNext;


    /**
     * Received from the intent and passed on to PromoActivity as extras under the same keys.
     */
    String outputFileName;
    String titleText;
    String imageKey;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.czyn3ajypeo1);

        bannerAdView = findViewById(R.id.bannerAdView);

        outputFileName = getIntent().getStringExtra("atr6lsdwssvv");
        titleText = getIntent().getStringExtra("Gjo71mpqja6dlb3");
        imageKey = getIntent().getStringExtra("q3fr22gktf7ymu");

        ImageView titleImage = findViewById(R.id.ny6kvifqj5z2t);

        // The drawable name differs from the previous screen's only by its suffix. getIdentifier
        // yields 0 when no drawable has that name, and a missing extra puts the text null into the
        // name.
        String imageName = "r8xmrmzijb" + imageKey + "one";
        int imageResId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        titleImage.setImageResource(imageResId);

        TextView titleGameText = findViewById(R.id.Qugwqg7i);
        titleGameText.setText(titleText);


        // Whole seconds since the Unix epoch. The threshold resource must use the same unit for
        // the comparison below to hold.
        long timeCurrentValue = System.currentTimeMillis() / 1000L;



        progressBar = findViewById(R.id.Cun3eccn3en6rsoq);
        percentText = findViewById(R.id.Pw5rhurudx);
        statusText = findViewById(R.id.im12cwymbh9);

        continueButton = findViewById(R.id.Gqdoo79vnjhf);
        continueButton.setVisibility(View.INVISIBLE);

        loadButton = findViewById(R.id.vmcmxpayur);

        // Long.parseLong throws NumberFormatException if the resource text is not a plain integer,
        // which ends onCreate with a crash.
        long timeRatingPopUp = Long.parseLong(getString(R.string.Gnf4reaargr));

        boolean isRatingDisplayed = getSharedPreferences(RATING_PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(RATING_SHOWN_KEY, false);

        // Both conditions must hold: the current time is strictly after the threshold, and no
        // earlier attempt is recorded. For example, with a threshold of 1000 and the flag false,
        // now = 1001 shows the dialog but now = 1000 does not.
        if(timeCurrentValue > timeRatingPopUp) {
            if (!isRatingDisplayed) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RatingLoadingActivity.this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    final View dialogView = inflater.inflate(R.layout.wfq2yoedyzjqorl, null);

                    final RatingBar ratingBar = dialogView.findViewById(R.id.Chi6shpov);

                    // The dialog cannot be cancelled, so back presses and outside taps do not
                    // close it. The positive button is the only way out.
                    builder.setCancelable(false);
                    builder.setTitle(getString(R.string.nabvzusc));
                    builder.setMessage(getString(R.string.ngxtdggvl0wakyxw));
                    builder.setPositiveButton(getString(R.string.Jlj3toslbpvrzedld), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // getRating returns a float. A rating of 3.5 is below 4 and gets the
                            // toast, while 4.0 or more opens the store.
                            if (ratingBar.getRating() < 4) {
                                Toast.makeText(RatingLoadingActivity.this, getString(R.string.Oqz5xl7ji), Toast.LENGTH_LONG).show();
                            } else {
                                try {
                                    // The market scheme opens an installed store app. If no
                                    // activity handles it, ActivityNotFoundException falls back to
                                    // the web listing for the same package name.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                                }
                            }
                        }
                    });


                    builder.setView(dialogView);
                    builder.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


                // Written after the attempt whether or not the dialog appeared or the user rated,
                // so the dialog is offered at most once until app data is cleared. commit writes
                // synchronously on the main thread.
                getSharedPreferences(RATING_PREFS_NAME, Context.MODE_PRIVATE)

                        .edit().putBoolean(RATING_SHOWN_KEY, true).commit();
            }
        }

        // Same worker-thread count as the first screen but with different timing. It waits 1524
        // ms, then takes 100 steps of 10 to 479 ms, roughly 26 seconds for a full run.
        Runnable simulateLoading = new Runnable() {
            public void run() {
                SystemClock.sleep(1524);
                while (progressValue < 100) {
                    Random loadtime = new Random();
                    progressValue++;
                    SystemClock.sleep(loadtime.nextInt(470) + 10);

                    // The percent text shows progressValue as read when this runnable runs on the
                    // main thread.
                    uiHandler.post(new Runnable() {
                        public void run() {
                            percentText.setText(String.valueOf(progressValue) + "%");
                        }

                    });

                }

                // Queued behind all percent updates, it leaves the final state at 100% with the
                // continue button shown, and resets the counter.
                uiHandler.post(new Runnable() {
                    public void run() {
                        percentText.setText("100%");
                        statusText.setText(getString(R.string.iqkdlnqthmyutcdny));
                        progressValue = 0;
                        progressBar.setVisibility(View.INVISIBLE);
                        continueButton.setVisibility(View.VISIBLE);

                    }
                });


            }
        };

        // Unlike the first screen, no flag gates the next step here. With or without an ad, the
        // flow ends in openNextScreen.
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
                showInterstitialOrProceed();
            }
        });

        // Disabled during a run, so only one counting thread starts per cycle until continue
        // re-enables it.
        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                percentText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.Hfp0f2d));
                Thread thread = new Thread(simulateLoading);
                thread.start();
            }
        });

    }

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(RatingLoadingActivity.this,
                formError -> {
                });
    }

    /**
     * Shows the banner only while this window has focus, whether or not a banner has loaded.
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
     * Each call issues a new banner request. Only a successful load changes visibility.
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
     * Goes straight to PromoActivity when no ad is held, for example after a failed or unfinished
     * load.
     */
    private void showInterstitialOrProceed() {
        if (interstitialAd != null) {
            interstitialAd.show(RatingLoadingActivity.this);
        } else {
            openNextScreen();
        }
    }

    /**
     * A fresh ad is requested whenever the field is null, including after a shown ad was cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd == null) {
            loadInterstitialAd();
        }

    }

    /**
     * The banner request follows whether or not the interstitial loads.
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
                                // Cleared before navigating, so the next onResume loads a
                                // replacement.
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
     * Always starts PromoActivity and leaves this activity on the back stack. It is reached after
     * continue, ad dismissal or ad show failure.
     */
    private void openNextScreen() {
        Intent intent = new Intent(RatingLoadingActivity.this, PromoActivity.class);
        intent.putExtra("atr6lsdwssvv", outputFileName);
        intent.putExtra("Gjo71mpqja6dlb3", titleText);
        intent.putExtra("q3fr22gktf7ymu", imageKey);
        startActivity(intent);
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uuhdk4tl, menu);
        return true;
    }

    /**
     * Every item returns true, whether handled or not, so the selection is consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.zlepwhabxzmixoo:
                Uri uri = Uri.parse(this.getString(R.string.H5njqdeh5bkxew9eq));
                // A missing viewer app or an unusable URI is caught and ignored.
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
     * Checked each time the menu is prepared. When the shared flag is true, the privacy options
     * item is hidden.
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
