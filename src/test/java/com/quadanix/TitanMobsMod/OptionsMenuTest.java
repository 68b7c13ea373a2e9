/*
 * Runs the same menu checks on each of the five screens. With no stored flag, the privacy item is
 * visible, the link item starts an ACTION_VIEW on the H5njqdeh5bkxew9eq URL, and the privacy item
 * opens a dialog closed by its positive button. A stored disabled_Bhdec1u of true hides the item.
 * When no activity resolves the link, clicking it must start nothing and throw nothing.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The options menu of screens 4 to 9. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private static final Class<?>[] MENU_SCREENS = {MobSelectActivity.class, ExtractActivity.class,
            LoadingActivity.class, RatingLoadingActivity.class, PromoActivity.class};

    @Test
    public void linkOpensBrowserAndPrivacyOpensForm() {
        for (Class<?> screenClass : MENU_SCREENS) {
            Activity screen = Screens.start(screenClass.asSubclass(Activity.class));
            assertTrue(screenClass.getSimpleName(), Screens.privacyItem(screen).isVisible());

            // Robolectric delivers this to the activity's menu handling as if the item had been
            // tapped.
            shadowOf(screen).clickMenuItem(R.id.zlepwhabxzmixoo);
            Intent browser = shadowOf(screen).getNextStartedActivity();
            assertEquals(screenClass.getSimpleName(), Intent.ACTION_VIEW, browser.getAction());
            assertEquals(Uri.parse(screen.getString(R.string.H5njqdeh5bkxew9eq)), browser.getData());

            shadowOf(screen).clickMenuItem(R.id.zidwppvrddrc3);
            // The form must be a showing dialog with a positive button; closeLatestDialog asserts
            // it is showing and closes it.
            Screens.closeLatestDialog();
        }
    }

    @Test
    public void privacyItemHiddenWhenFlagStored() {
        // commit() writes synchronously, so the screens built next already read true; Robolectric
        // gives each test fresh preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("Bhdec1u", 0).edit()
                .putBoolean("disabled_Bhdec1u", true).commit();
        for (Class<?> screenClass : MENU_SCREENS) {
            Activity screen = Screens.start(screenClass.asSubclass(Activity.class));

            assertFalse(screenClass.getSimpleName(), Screens.privacyItem(screen).isVisible());
        }
    }

    @Test
    public void linkWithNoBrowserThrowsNothing() {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the screen must catch it for the test to pass.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<?> screenClass : MENU_SCREENS) {
            Activity screen = Screens.start(screenClass.asSubclass(Activity.class));

            shadowOf(screen).clickMenuItem(R.id.zlepwhabxzmixoo);

            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
