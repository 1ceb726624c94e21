/*
 * Drives SplashActivity through its first-run consent dialog, its update panel and a server
 * outage. Each test builds a fresh splash; the update cases publish a release on the test server
 * first and then read the result from view visibility, the next started activity and whether the
 * splash is finishing.
 */
package com.pelredor.dsexamination;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelredor.dsexamination.acyivity.SplashActivity;
import com.pelredor.dsexamination.acyivity.YinSiZhengCeActivity;
import com.pelredor.dsexamination.acyivity.ZhuCeXieYiActivity;
import com.pelredor.dsexamination.dialog.BaseDialog;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTest {

    /**
     * Asserts that the intent targets cls, then starts that screen and returns its title text,
     * which shows the link opens the right page.
     */
    private static String title(Intent intent, Class<? extends android.app.Activity> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return ((TextView) Robolectric.buildActivity(cls, intent).setup().get().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void consentPagesAndDeclineEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BaseDialog consent = (BaseDialog) splash.getSupportFragmentManager().findFragmentByTag("private agreement dialog");
        // showing the dialog again while it is up keeps it (one transaction, committed once)
        consent.show(splash.getSupportFragmentManager(), "private agreement dialog");
        waitUntil(() -> true);
        assertTrue(consent.isAdded() && consent.getDialog().isShowing());
        consent.getDialog().findViewById(R.id.tv2).performClick();
        assertEquals("用户协议", title(shadowOf(splash).getNextStartedActivity(), ZhuCeXieYiActivity.class));
        consent.getDialog().findViewById(R.id.tv4).performClick();
        assertEquals("隐私政策", title(shadowOf(splash).getNextStartedActivity(), YinSiZhengCeActivity.class));
        // This SecurityManager's checkExit throws, which turns System.exit into a
        // SecurityException that carries the status, so the test survives the app ending the
        // process; checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.getDialog().findViewById(R.id.tv_cancel).performClick();
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Setting it back to null in finally leaves later tests and the runner free to exit
            // normally.
            System.setSecurityManager(null);
        }
        assertTrue(splash.isFinishing());
        assertFalse(SharedPreferencesUtils.getBooleanDate("FIRSTLOGIN"));
    }

    @Test
    public void newerVersionShowsUpdatePanel() {
        // With FIRSTLOGIN set, the splash skips the consent dialog from the first test and goes on
        // to check the version.
        SharedPreferencesUtils.setBooleanDate("FIRSTLOGIN", true);
        // Publishes 1.0.1 on the test server; the second argument 0 makes the update optional, and
        // 1 below makes it forced.
        server.release("1.0.1", 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View panel = splash.findViewById(R.id.rlUpDate);
        waitUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) splash.findViewById(R.id.tvContext)).getText().toString().startsWith("1.0.0 正式版"));
        // Closing an optional update hides the panel and lets the splash go on to MainActivity.
        splash.findViewById(R.id.imgclose).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        waitUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // a forced update leaves only the upgrade, which opens the download address
        server.release("1.0.2", 1);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View close = splash.findViewById(R.id.imgclose);
        // For a forced release the close button is hidden, so this wait also shows that the
        // version check has finished.
        waitUntil(() -> close.getVisibility() == View.GONE);
        splash.findViewById(R.id.tvshengji).performClick();
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/files/handout.pdf"));
        assertTrue(splash.isFinishing());

        // newer, though its number is shorter than ours
        server.release("1.1", 0);
        // Compared part by part, 1.1 beats any 1.0.x at its second part (1 > 0), even though it
        // has one part fewer.
        View shorter = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.rlUpDate);
        waitUntil(() -> shorter.getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverDownShowsBusyAndEnds() throws Exception {
        SharedPreferencesUtils.setBooleanDate("FIRSTLOGIN", true);
        // Stopping the server makes the version request fail; startServer in finally brings it
        // back for later tests.
        server.stop();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitUntil(splash::isFinishing);
            assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
        } finally {
            startServer();
        }
    }
}
