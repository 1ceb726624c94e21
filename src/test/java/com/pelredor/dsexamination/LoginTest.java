/*
 * Robolectric tests of LoginActivity's form checks and password login, and of MainActivity signing
 * out when the stored token is refused. Outcomes are read from toasts, SharedPreferencesUtils keys
 * and the next started activity. The login helper fills phone, password and agreement box, clicks
 * tvdenglu and returns the activity so tests can wait for it to finish.
 */
package com.pelredor.dsexamination;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Each call builds a fresh activity; form errors are asserted right after the click, while the
     * server's answer needs waitUntil.
     */
    private LoginActivity login(String phone, String password, boolean agreed) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etzhanghao)).setText(phone);
        ((EditText) activity.findViewById(R.id.etmima)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_login_remember)).setChecked(agreed);
        activity.findViewById(R.id.tvdenglu).performClick();
        return activity;
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMain() {
        LoginActivity activity = login("13800000001", "123456", true);
        // Finishing the activity marks a successful login.
        waitUntil(activity::isFinishing);
        assertTrue(SharedPreferencesUtils.getBooleanDate("login"));
        assertNotEquals("", SharedPreferencesUtils.getStringDate("apitoken"));
        assertEquals("13800000001", SharedPreferencesUtils.getStringDate("zhanghao"));
        // This account is stored as a VIP, with vip equal to 1.
        assertEquals(1, SharedPreferencesUtils.getIntDate("vip"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void formChecksAndWrongPassword() {
        login("", "123456", true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Ten digits starting with 2 fail the phone-format check.
        login("2380000000", "123456", true);
        assertEquals("输入手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login("13800000001", "123456", false);
        assertEquals("请先阅读同意用户协议和隐私政策！", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = login("13800000001", "wrong", true);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().contains("密码"));
        // A refused password keeps the screen open and leaves login false.
        assertFalse(activity.isFinishing());
        assertFalse(SharedPreferencesUtils.getBooleanDate("login"));
    }

    @Test
    public void expiredTokenSignsOut() {
        // Seeds a signed-in session whose token the server refuses.
        SharedPreferencesUtils.setBooleanDate("login", true);
        SharedPreferencesUtils.setStringDate("apitoken", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> !SharedPreferencesUtils.getBooleanDate("login"));
        // Signing out overwrites the token with "-1" rather than clearing it.
        assertEquals("-1", SharedPreferencesUtils.getStringDate("apitoken"));
        assertTrue(ShadowToast.showedToast("身份验证失效，请重新登录。"));
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
