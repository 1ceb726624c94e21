/*
 * Drives the app's start end to end under Robolectric and saves a PNG of each screen under
 * target/screens. It takes the consent dialog off the splash screen by its tag and clicks agree.
 * It then waits for the splash to finish and starts MainActivity from the intent the splash
 * launched. Each of the five tab buttons is checked in turn, with a picture taken after each.
 */
package com.pelredor.dsexamination;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.pelredor.dsexamination.acyivity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (the host's part): the backend stand-in, then the app as Android starts it, from the
 * launcher through the consent and the version check to MainActivity and its five tabs. A picture of each
 * screen goes to target/screens/. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws IOException {
        // The folder must exist before the first save, because FileOutputStream fails on a missing
        // parent; a false return when it already exists is ignored.
        SCREENS.mkdirs();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog is looked up by its tag, so a null here makes the next line throw a
        // NullPointerException.
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("private agreement dialog");
        save(consent.getDialog().getWindow().getDecorView(), "1-consent");
        consent.getDialog().findViewById(R.id.btn_agreement).performClick();
        save(splash, "2-splash");
        waitUntil(splash::isFinishing);
        // The intent the splash really started is reused, so MainActivity receives the same
        // extras.
        Intent main = shadowOf(splash).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        int[] tabs = {R.id.rb_home, R.id.rb_shop, R.id.rb_wode, R.id.rb_dd, R.id.rb_me};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) activity.findViewById(tabs[i])).setChecked(true);
            waitUntil(() -> true);
            for (int n = 0; n < 10; n++) {
                waitUntil(() -> true);
            }
            // Tab index 0 gives "3-tab0", so these files sort after 1-consent and 2-splash.
            save(activity, (3 + i) + "-tab" + i);
        }
        System.out.println("Screens saved in " + SCREENS.getAbsolutePath());
    }

    private static void save(Activity activity, String name) throws IOException {
        save(activity.getWindow().getDecorView(), name);
    }

    private static void save(View view, String name) throws IOException {
        // createBitmap throws on a zero width or height, which a view that has not been laid out
        // reports, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
