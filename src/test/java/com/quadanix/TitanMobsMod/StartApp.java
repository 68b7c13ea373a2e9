/*
 * Walks the app's start-up as a test, with native graphics so that drawing yields real pixels.
 * From the launcher intent it builds each activity, idles the looper and draws the decor view into
 * a PNG. It then follows the intent that activity started, and stops once MainActivity is shown.
 */
package com.quadanix.TitanMobsMod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (see README): Robolectric creates the manifest's Application, then this starts the
 * manifest's launcher activity and follows the activities it starts until MainActivity shows,
 * writing a PNG of each screen to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // There is no upper bound: if a screen starts nothing, the intent becomes null and the
        // next round's getComponent throws, ending the test.
        for (int screen = 1; ; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).setup().get();
            // Runs posted work before drawing, so the picture includes its effects.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            // The size comes from the laid-out decor; createBitmap throws on a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and target/ must already exist or
            // FileOutputStream throws.
            String png = "target/screen" + screen + "-" + activity.getClass().getSimpleName() + ".png";
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Shown: " + activity.getClass().getSimpleName() + " -> " + png);
            if (activity instanceof MainActivity) {
                return;
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
