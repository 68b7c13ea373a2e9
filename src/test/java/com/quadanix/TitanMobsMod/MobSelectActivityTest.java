package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MobSelectActivityTest {

    @Test
    public void showsMobAndButtonOpensExtractWithSameExtras() {
        MobSelectActivity screen = Screens.start(MobSelectActivity.class);

        ImageView image = screen.findViewById(R.id.ny6kvifqj5z2t);
        assertEquals(R.drawable.r8xmrmzijb1one, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Screens.TITLE, ((TextView) screen.findViewById(R.id.Qugwqg7i)).getText().toString());

        screen.findViewById(R.id.f2su11ydq3).performClick();
        Screens.assertOpensWithExtras(ExtractActivity.class, shadowOf(screen).getNextStartedActivity());
    }
}
