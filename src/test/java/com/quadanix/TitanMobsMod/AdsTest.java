/*
 * Checks the ad behaviour shared by the screens listed here, each built with the first mob's
 * intent. The banner must have finished loading by the end of setup and must follow window focus.
 * A finish() while an interstitial is held must show the ad first, and the screen may only finish
 * once the ad is closed.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Interstitial and banner on screens 5, 6, 8 and 9; Continue through the ad is in each screen's test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final Class<?>[] AD_SCREENS = {ExtractActivity.class, LoadingActivity.class,
            RatingLoadingActivity.class, PromoActivity.class};

    @Test
    public void bannerLoadsAfterInterstitialAndHidesWithoutFocus() {
        for (Class<?> screenClass : AD_SCREENS) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screenClass.asSubclass(Activity.class), Screens.mobIntent()).setup();
            View banner = controller.get().findViewById(R.id.bannerAdView);
            // The stub banner paints a solid color only when its posted load runs, so a
            // ColorDrawable background shows the load ran during setup.
            assertTrue(screenClass.getSimpleName(), banner.getBackground() instanceof ColorDrawable);

            controller.windowFocusChanged(false);
            assertEquals(View.INVISIBLE, banner.getVisibility());
            controller.windowFocusChanged(true);
            assertEquals(View.VISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void finishWithAdHeldShowsItThenCloses() {
        for (Class<?> screenClass : new Class<?>[] {ExtractActivity.class, LoadingActivity.class, PromoActivity.class}) {
            Activity screen = Screens.start(screenClass.asSubclass(Activity.class));

            screen.finish();
            // finish() returned without finishing because the screen showed the held ad instead;
            // isFinishing turns true only after the ad's dialog is closed.
            assertFalse(screenClass.getSimpleName(), screen.isFinishing());
            Screens.closeLatestDialog();

            assertTrue(screenClass.getSimpleName(), screen.isFinishing());
        }
    }
}
