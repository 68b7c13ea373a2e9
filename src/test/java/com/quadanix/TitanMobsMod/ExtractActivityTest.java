/*
 * Exercises ExtractActivity's start button. With the first mob's intent, it runs the shared
 * progress check through to LoadingActivity, then compares the file named by the mob file extra,
 * byte for byte, with its asset. With an image key that has no asset, the screen must show the
 * failure status, keep the button enabled, keep Continue hidden and write no file.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

        Screens.assertProgressThenContinue(screen, R.id.ygk5wtjq1eu3gd,
                R.string.Ja1lqa9xt8szul, R.string.rlfpskwxxfrc06mk, LoadingActivity.class);

        // The asset path is packages/ plus the image key plus the htlkvaoqd string; the copy is
        // read from app-private storage under the mod file name.
        try (InputStream asset = screen.getAssets().open("packages/" + Screens.KEY + screen.getString(R.string.htlkvaoqd));
             InputStream copied = screen.openFileInput(Screens.FILE)) {
            assertArrayEquals(asset.readAllBytes(), copied.readAllBytes());
        }
    }

    @Test
    public void missingAssetShowsFailureWithoutContinue() {
        ExtractActivity screen = Robolectric.buildActivity(ExtractActivity.class,
                Screens.mobIntent().putExtra("q3fr22gktf7ymu", "404")).setup().get();
        View start = screen.findViewById(R.id.ygk5wtjq1eu3gd);

        start.performClick();
        // Runs the work the click posted to the main looper before the checks.
        Screens.idle();

        assertEquals(screen.getString(R.string.extract_failed),
                ((TextView) screen.findViewById(R.id.im12cwymbh9)).getText().toString());
        assertTrue(start.isEnabled());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.Gqdoo79vnjhf).getVisibility());
        assertFalse(screen.getFileStreamPath(Screens.FILE).exists());
    }
}
