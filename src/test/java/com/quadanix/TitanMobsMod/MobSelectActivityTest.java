/*
 * Starts MobSelectActivity with the first mob's intent and checks that it shows the key-1 "one"
 * drawable and the title. Its button must start ExtractActivity with all three extras passed on
 * unchanged.
 */
package com.quadanix.TitanMobsMod;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobSelectActivityTest {

    @Test
    public void showsMobAndButtonOpensExtractWithSameExtras() {
        MobSelectActivity screen = Screens.start(MobSelectActivity.class);

        Screens.assertShowsMob(screen, R.drawable.r8xmrmzijb1one);

        screen.findViewById(R.id.f2su11ydq3).performClick();
        Screens.assertOpensWithExtras(ExtractActivity.class, shadowOf(screen).getNextStartedActivity());
    }
}
