package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ExtractActivityTest {

    @Test
    public void startCopiesAssetCountsToHundredAndContinueOpensLoading() throws Exception {
        ExtractActivity screen = Screens.start(ExtractActivity.class);
        TextView status = screen.findViewById(R.id.im12cwymbh9);

        screen.findViewById(R.id.ygk5wtjq1eu3gd).performClick();
        assertEquals(screen.getString(R.string.Ja1lqa9xt8szul), status.getText().toString());
        Screens.awaitContinue(screen);
        assertEquals("100%", ((TextView) screen.findViewById(R.id.Pw5rhurudx)).getText().toString());
        assertEquals(screen.getString(R.string.rlfpskwxxfrc06mk), status.getText().toString());

        byte[] asset;
        try (InputStream in = screen.getAssets().open("packages/" + Screens.KEY + screen.getString(R.string.htlkvaoqd))) {
            asset = in.readAllBytes();
        }
        try (InputStream copied = screen.openFileInput(Screens.FILE)) {
            assertArrayEquals(asset, copied.readAllBytes());
        }

        Screens.assertOpensWithExtras(LoadingActivity.class, Screens.continueThroughAd(screen, R.id.Gqdoo79vnjhf));
    }

    @Test
    public void missingAssetStillReachesHundredAndOffersContinue() throws Exception {
        ExtractActivity screen = Robolectric.buildActivity(ExtractActivity.class,
                Screens.mobIntent().putExtra("q3fr22gktf7ymu", "404")).setup().get();

        screen.findViewById(R.id.ygk5wtjq1eu3gd).performClick();
        Screens.awaitContinue(screen);

        assertEquals("100%", ((TextView) screen.findViewById(R.id.Pw5rhurudx)).getText().toString());
        assertFalse(screen.getFileStreamPath(Screens.FILE).exists());
    }
}
