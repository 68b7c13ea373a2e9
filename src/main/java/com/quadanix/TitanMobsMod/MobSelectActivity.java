/*
 * Shows one mob entry chosen elsewhere. onCreate reads three string extras and shows the title and
 * a drawable whose name is built from the image key. The next button forwards the extras to
 * ExtractActivity. The options menu offers a web page link and a privacy options form.
 * onPrepareOptionsMenu hides the privacy item when ConsentSplashActivity stored that privacy
 * options were not required.
 */
package com.quadanix.TitanMobsMod;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class MobSelectActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "Bhdec1u";
    /**
     * Must match the key ConsentSplashActivity writes; before that write happens, the default
     * false below keeps the privacy item visible.
     */
    private static final String DISABLED_KEY = "disabled_" + PREFS_NAME;
    private Button nextButton;
    String outputFileName;
    String titleText;
    String imageKey;

    private void showPrivacyOptions() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uuhdk4tl, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch ends in returning true, even for items not matched here, so no selection
        // reaches the superclass.
        switch (item.getItemId()) {
            case R.id.zlepwhabxzmixoo:
                // Any exception, such as no installed app able to handle the VIEW intent, is
                // swallowed and the tap does nothing.
                try {
                    Uri webPage = Uri.parse(getString(R.string.H5njqdeh5bkxew9eq));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);
                    startActivity(webIntent);
                } catch (Exception e) {
                    // Ignored
                }
                break;
            case R.id.zidwppvrddrc3:

                try {
                    showPrivacyOptions();
                } catch (Exception e) {
                    // Ignored
                }
                break;
            default:
        }


        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu options) {
        MenuItem privacyItem = options.findItem(R.id.zidwppvrddrc3);
        // Only ever hides; when the flag is false the item keeps whatever visibility the menu
        // resource gives it.
        if (getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(DISABLED_KEY, false)) {
            privacyItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m0cot7od0c);

        // getStringExtra returns null for an absent extra, so any of these three fields may be
        // null.
        outputFileName = getIntent().getStringExtra("atr6lsdwssvv");
        titleText = getIntent().getStringExtra("Gjo71mpqja6dlb3");
        imageKey = getIntent().getStringExtra("q3fr22gktf7ymu");

        nextButton = findViewById(R.id.f2su11ydq3);
        ImageView myImg1 = findViewById(R.id.ny6kvifqj5z2t);
        // Resolved by name at runtime: an image key of abc looks up drawable r8xmrmzijbabcone, and
        // a null key concatenates as the text null.
        String moduleImageOne = "r8xmrmzijb" + imageKey + "one";
        myImg1.setImageResource(getResources().getIdentifier(moduleImageOne, "drawable", getPackageName()));



        TextView headerTitleTextView = findViewById(R.id.Qugwqg7i);
        headerTitleTextView.setText(titleText);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the three extras on unchanged, so ExtractActivity reads the same keys.
                Intent nextActivity = new Intent(MobSelectActivity.this, ExtractActivity.class);
                nextActivity.putExtra("atr6lsdwssvv", outputFileName);
                nextActivity.putExtra("Gjo71mpqja6dlb3", titleText);
                nextActivity.putExtra("q3fr22gktf7ymu", imageKey);
                startActivity(nextActivity);

            }
        });
    }
}
