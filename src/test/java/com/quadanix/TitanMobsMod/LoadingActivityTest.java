/*
 * Runs LoadingActivity's button through Screens.assertProgressThenContinue, covering its status
 * texts, the count to 100%, the ad and then RatingLoadingActivity.
 */
package com.quadanix.TitanMobsMod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void loadCountsToHundredAndContinueOpensRatingLoading() throws Exception {
        Screens.assertProgressThenContinue(Screens.start(LoadingActivity.class), R.id.sepuydm7mjknfunh2,
                R.string.Ascvjjgjqevmk, R.string.Yobwrwkmsygsa, RatingLoadingActivity.class);
    }
}
