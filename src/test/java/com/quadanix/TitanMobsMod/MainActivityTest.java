/*
 * Starts MainActivity with no extras and checks its list against resources. The list needs at
 * least three mobs, and every image key needs the two drawables and the asset that later screens
 * load for it. Tapping position 1 must start MobSelectActivity with that row's title and with the
 * file name and key at the same index of their arrays.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsMobsAndPickingOneOpensMobSelectWithItsExtras() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.mob_list);
        Resources res = main.getResources();
        String[] keys = res.getStringArray(R.array.mob_image_keys);
        // A lower bound rather than an exact count, so adding mobs keeps this passing.
        assertTrue(list.getCount() >= 3);
        for (String key : keys) {
            // Each listed mob has what the later screens load for it.
            assertNotEquals(0, res.getIdentifier("r8xmrmzijb" + key + "one", "drawable", main.getPackageName()));
            assertNotEquals(0, res.getIdentifier("r8xmrmzijb" + key + "two", "drawable", main.getPackageName()));
            // open throws IOException when the asset is missing, which fails the test; close only
            // releases the stream.
            main.getAssets().open("packages/" + key + main.getString(R.string.htlkvaoqd)).close();
        }

        // The view is null; MainActivity's listener uses only the position, so the null view does
        // not affect the extras.
        list.performItemClick(null, 1, 1);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MobSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(list.getItemAtPosition(1), next.getStringExtra("Gjo71mpqja6dlb3"));
        assertEquals(res.getStringArray(R.array.mob_files)[1], next.getStringExtra("atr6lsdwssvv"));
        assertEquals(keys[1], next.getStringExtra("q3fr22gktf7ymu"));
    }
}
