/*
 * Shared helpers for the Robolectric tests. mobIntent holds the first mob's extras, and start
 * builds any screen with them through full setup. The screen tests use idle to run the paused main
 * looper and awaitContinue to wait for the background progress. continueThroughAd and
 * closeLatestDialog get past the interstitial, which starts nothing until its positive button is
 * pressed. assertProgressThenContinue strings these together for the three progress screens.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: the intent the previous screen sends, the main looper, the ad dialog. */
final class Screens {
    static final String FILE = "titan_zombie.mcaddon";
    static final String TITLE = "Titan Zombie";
    /**
     * The tests expect this key to select drawables r8xmrmzijb1one and r8xmrmzijb1two and the
     * asset under packages/1.
     */
    static final String KEY = "1";

    private Screens() {
    }

    /** The first mob's three extras, as MainActivity sends them and every screen passes them on. */
    static Intent mobIntent() {
        return new Intent()
                .putExtra("atr6lsdwssvv", FILE)
                .putExtra("Gjo71mpqja6dlb3", TITLE)
                .putExtra("q3fr22gktf7ymu", KEY);
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the views and menu exist on
        // return.
        return Robolectric.buildActivity(screen, mobIntent()).setup().get();
    }

    /** The options menu's privacy item, from the menu AppCompat put on the action bar. */
    static MenuItem privacyItem(Activity screen) {
        // AppCompat fills the action bar menu from a posted task, so without idling first the item
        // could be missing.
        idle();
        return ((Toolbar) screen.findViewById(androidx.appcompat.R.id.action_bar)).getMenu()
                .findItem(R.id.zidwppvrddrc3);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the progress thread, started by Start or Load, shows Continue. */
    static void awaitContinue(Activity activity) throws InterruptedException {
        View continueButton = activity.findViewById(R.id.Gqdoo79vnjhf);
        // At most 1000 rounds of 5 ms, about 5 seconds. Each round gives the background thread
        // time and then runs what it posted; if Continue never shows, the assertion below fails.
        for (int i = 0; i < 1000 && continueButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            idle();
        }
        assertEquals(View.VISIBLE, continueButton.getVisibility());
    }

    /**
     * Start or Load: its status, the count to 100% and the done status, then Continue through the
     * held interstitial to the next screen with the same extras.
     */
    static void assertProgressThenContinue(Activity screen, int buttonId, int runningStatus,
                                           int doneStatus, Class<?> nextScreen) throws InterruptedException {
        TextView status = screen.findViewById(R.id.im12cwymbh9);
        screen.findViewById(buttonId).performClick();
        // Checked before any idling, so the running status must be set synchronously inside the
        // click.
        assertEquals(screen.getString(runningStatus), status.getText().toString());
        awaitContinue(screen);
        // After the loop Continue is visible, and by then the percent text must read exactly 100%.
        assertEquals("100%", ((TextView) screen.findViewById(R.id.Pw5rhurudx)).getText().toString());
        assertEquals(screen.getString(doneStatus), status.getText().toString());
        assertOpensWithExtras(nextScreen, continueThroughAd(screen, R.id.Gqdoo79vnjhf));
    }

    /** Closes the dialog shown last (the interstitial or a form) with its button. */
    static void closeLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog is already gone, for example when it is closed twice.
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog delivers its dismiss listener through a message, so the stub's
        // onAdDismissedFullScreenContent and the screen's reaction to it run only during this
        // idle.
        idle();
    }

    /** Continue with the interstitial held: nothing opens until the ad is closed. */
    static Intent continueThroughAd(Activity activity, int continueId) {
        activity.findViewById(continueId).performClick();
        idle();
        // The click showed the ad instead of starting the next screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        closeLatestDialog();
        // Null here means the screen did not move on after the ad closed.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The mob's image (by drawable id) and its title. */
    static void assertShowsMob(Activity screen, int drawable) {
        ImageView image = screen.findViewById(R.id.ny6kvifqj5z2t);
        // getCreatedFromResId is Robolectric's record of the resource the drawable was loaded
        // from.
        assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(TITLE, ((TextView) screen.findViewById(R.id.Qugwqg7i)).getText().toString());
    }

    static void assertOpensWithExtras(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(FILE, next.getStringExtra("atr6lsdwssvv"));
        assertEquals(TITLE, next.getStringExtra("Gjo71mpqja6dlb3"));
        assertEquals(KEY, next.getStringExtra("q3fr22gktf7ymu"));
    }
}
