/*
 * Tests RatingLoadingActivity's one-time rating prompt and its load. Unless the clock is moved, no
 * prompt appears; rate() moves the clock, sets the stars and presses the positive button. Four or
 * more stars must open the store page through a market URI, or the web page when only a browser
 * handles that. Under four stars, only a toast appears.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's classes are instrumented here so that the time it reads is Robolectric's clock: it
 * starts near 0 (before the prompt's threshold) and the tests that want the prompt move it to now.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.quadanix.TitanMobsMod")
public class RatingLoadingActivityTest {
    private static final String PACKAGE = "com.quadanix.TitanMobsMod";

    /** Opens the screen after the threshold, rates and presses the dialog's button. */
    private static RatingLoadingActivity rate(float stars) {
        // Sets Robolectric's clock, which the app reads, to the current wall time so the screen
        // opens past the prompt's threshold.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        RatingLoadingActivity screen = Screens.start(RatingLoadingActivity.class);
        // The prompt must be the latest dialog and an AppCompat AlertDialog; otherwise the cast
        // fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.Chi6shpov)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the button posted to the main looper before the caller checks for the started
        // intent or the toast.
        Screens.idle();
        return screen;
    }

    @Test
    public void promptShownOnceAndFourStarsOpenStorePage() {
        RatingLoadingActivity screen = rate(4);

        assertEquals(Uri.parse("market://details?id=" + PACKAGE),
                shadowOf(screen).getNextStartedActivity().getData());
        // A second start in the same test must not prompt again, so the count of shown dialogs
        // stays at one.
        Screens.start(RatingLoadingActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noPromptBeforeThreshold() {
        Screens.start(RatingLoadingActivity.class);

        // The clock has not been moved and is still near 0, so the screen must show no dialog at
        // all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void underFourStarsOnlyToasts() {
        RatingLoadingActivity screen = rate(3);

        assertEquals(screen.getString(R.string.Oqz5xl7ji), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void webPageWhenNothingHandlesMarketLinks() {
        // Only this web intent gets a handler, so with activity checking on, starting the market
        // intent throws and the screen must fall back to this one.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        RatingLoadingActivity screen = rate(5);

        // Only the data is compared; the fake browser exists only so that this start resolves.
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void loadCountsToHundredAndContinueOpensPromo() throws Exception {
        Screens.assertProgressThenContinue(Screens.start(RatingLoadingActivity.class), R.id.vmcmxpayur,
                R.string.Hfp0f2d, R.string.iqkdlnqthmyutcdny, PromoActivity.class);
    }
}
