package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void loadCountsToHundredAndContinueOpensRatingLoading() throws Exception {
        LoadingActivity screen = Screens.start(LoadingActivity.class);
        TextView status = screen.findViewById(R.id.im12cwymbh9);

        screen.findViewById(R.id.sepuydm7mjknfunh2).performClick();
        assertEquals(screen.getString(R.string.Ascvjjgjqevmk), status.getText().toString());
        Screens.awaitContinue(screen);
        assertEquals("100%", ((TextView) screen.findViewById(R.id.Pw5rhurudx)).getText().toString());
        assertEquals(screen.getString(R.string.Yobwrwkmsygsa), status.getText().toString());

        Screens.assertOpensWithExtras(RatingLoadingActivity.class, Screens.continueThroughAd(screen, R.id.Gqdoo79vnjhf));
    }
}
