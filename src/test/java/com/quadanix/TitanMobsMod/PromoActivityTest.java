/*
 * Starts PromoActivity with the first mob's intent. The first test checks the key-1 "two"
 * drawable, the title and the three buttons. With the game not installed, the game button shows an
 * AlertDialog and starts nothing; the privacy button opens a form; Continue goes through the
 * interstitial to MainActivity. The second test registers the package named by Wws8rkyc6di with a
 * MAIN/LAUNCHER activity and expects the game button to start it in a new task.
 */
package com.quadanix.TitanMobsMod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest {

    @Test
    public void showsMobAndItsButtonsOpenDialogMainAndPrivacyForm() {
        PromoActivity screen = Screens.start(PromoActivity.class);
        Screens.assertShowsMob(screen, R.drawable.r8xmrmzijb1two);

        // The host game is not installed: a dialog says so.
        screen.findViewById(R.id.ejqfjdp1o2qt).performClick();
        Dialog notInstalled = ShadowDialog.getLatestDialog();
        assertTrue(notInstalled instanceof AlertDialog && notInstalled.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Dismissed so that the form is the only dialog showing when closeLatestDialog checks the
        // latest one.
        notInstalled.dismiss();

        screen.findViewById(R.id.boreqqdj).performClick();
        Screens.closeLatestDialog();

        Intent next = Screens.continueThroughAd(screen, R.id.cr29d1xc5lgxti0d);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void installedGameIsLaunchedInNewTask() {
        PromoActivity screen = Screens.start(PromoActivity.class);
        String game = screen.getString(R.string.Wws8rkyc6di);
        PackageManager pm = screen.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        shadowOf(pm).installPackage(info);
        // Robolectric's package manager resolves a launch intent for the game only once it knows
        // both the package and an activity with a MAIN/LAUNCHER filter.
        ComponentName launcher = new ComponentName(game, game + ".MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addActivityIfNotPresent(launcher);
        shadowOf(pm).addIntentFilterForActivity(launcher, filter);

        screen.findViewById(R.id.ejqfjdp1o2qt).performClick();

        Intent launched = shadowOf(screen).getNextStartedActivity();
        assertEquals(game, launched.getComponent().getPackageName());
        // NEW_TASK starts the game in its own task rather than on this app's back stack.
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
