/*
 * Checks that agreeing to the consent dialog stores FIRSTLOGIN as true. It also checks that the
 * splash then finishes by starting MainActivity, with the rlUpDate view left hidden.
 */
package com.pelredor.dsexamination;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.pelredor.dsexamination.acyivity.SplashActivity;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void consentThenVersionCheckOpensMain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("private agreement dialog");
        dialog.getDialog().findViewById(R.id.btn_agreement).performClick();
        // The agreement click must have stored this flag before the splash moves on; the read goes
        // through the app's own preferences helper.
        assertTrue(SharedPreferencesUtils.getBooleanDate("FIRSTLOGIN"));
        waitUntil(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // getNextStartedActivity gives the intent the splash launched; the comparison is by class
        // name.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A hidden update panel shows the splash moved on without displaying the update layout.
        assertEquals(View.GONE, splash.findViewById(R.id.rlUpDate).getVisibility());
    }
}
