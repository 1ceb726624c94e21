/*
 * Robolectric tests of the account flows against the backend that AppTest starts. They cover
 * sign-in from stored credentials, the one-tap fallback to the form, WeChat sign-in for bound and
 * unbound accounts followed by phone binding, a WeChat share answer, and registration with a
 * verification code followed by a password reset. Each screen is built from the intent the
 * previous screen fired, checked with next, and waitUntil runs the main looper until server
 * answers arrive. Preferences written by one step, such as the login flag, account, password and
 * vip, are what later steps read, so the order of steps inside each test matters.
 */
package com.pelredor.dsexamination;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.pelredor.dsexamination.acyivity.BangdingphoneActivity;
import com.pelredor.dsexamination.acyivity.FrogetPwdActivity;
import com.pelredor.dsexamination.acyivity.LoginActivity;
import com.pelredor.dsexamination.acyivity.RegisterActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.pelredor.dsexamination.MyTabTest.click;
import static com.pelredor.dsexamination.MyTabTest.next;
import static com.pelredor.dsexamination.MyTabTest.text;
import static com.pelredor.dsexamination.MyTabTest.type;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /**
     * Calls the password sign-in API directly, bypassing any screen, and returns only the answer's
     * code field. The reset test uses this to tell a rejected password (400) from an accepted one
     * (200).
     */
    private static int login(String phone, String password) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("phone", phone);
        m.put("password", password);
        return new JSONObject(BaseApplication.apiService.Login(m).execute().body()).getInt("code");
    }

    /** WeChat's answer as WeChat hands it to its callback screen. */
    private static WXEntryActivity fromWeChat(BaseResp resp, int command) {
        // The SDK writes the response into the bundle. The intent then adds the command type the
        // caller passes, 1 with an authorisation answer and 2 with a share answer, alongside
        // extras naming the WeChat package.
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Intent intent = new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_wxapi_command_type", command)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        // setup drives create, start and resume, so the test receives an activity that has already
        // processed the intent. That is why isFinishing can be asserted at once for answers that
        // need no server call.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    private static WXEntryActivity weChatLogin(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // Every sign-in answer carries the same transaction tag. Only the error code and the
        // authorisation code vary, and the code decides which backend openid, and so which
        // account, it maps to.
        resp.transaction = "webdenglu";
        resp.code = code;
        return fromWeChat(resp, 1);
    }

    @Test
    public void storedAccountSignsInAndOneTapFallsBackToForm() {
        // The login flag plus a stored phone and password make LoginActivity sign in by itself and
        // finish, handing over to MainActivity.
        SharedPreferencesUtils.setBooleanDate("login", true);
        SharedPreferencesUtils.setStringDate("zhanghao", "13800000002");
        SharedPreferencesUtils.setStringDate("mima", "123456");
        LoginActivity auto = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitUntil(auto::isFinishing);
        next(auto, MainActivity.class);

        // an account from one-tap sign-in keeps no phone: the form asks for it
        SharedPreferencesUtils.setStringDate("zhanghao", "");
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The prompt appears during setup, before any tap, because the stored account is now
        // empty.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Idling runs the posted work that brings the form into view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlshow).getVisibility());
        // one-tap again: the form hides while it is asked, and shows when it answers "not available"
        form.findViewById(R.id.imgshoujidenglu).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.rlshow).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlshow).getVisibility());
        // A failed one-tap only shows the form again and leaves the screen open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void weChatLoginBoundAndUnboundThenBindPhone() throws Exception {
        // This code maps to an account that is already bound, so it signs in directly and stores
        // that account's phone, a fixed six-zero password and its vip flag.
        WXEntryActivity bound = weChatLogin(BaseResp.ErrCode.ERR_OK, "wxcode-zhang");
        waitUntil(bound::isFinishing);
        next(bound, MainActivity.class);
        assertEquals("13800000001", SharedPreferencesUtils.getStringDate("zhanghao"));
        assertEquals("000000", SharedPreferencesUtils.getStringDate("mima"));
        assertEquals(1, SharedPreferencesUtils.getIntDate("vip"));

        // Clearing the login flag lets the check further down show that an unbound WeChat account
        // does not sign in.
        SharedPreferencesUtils.setBooleanDate("login", false);
        WXEntryActivity unbound = weChatLogin(BaseResp.ErrCode.ERR_OK, "wxcode-li");
        waitUntil(unbound::isFinishing);
        // An unbound code leads to the phone-binding screen, with the openid handed over as an
        // intent extra.
        Intent bind = next(unbound, BangdingphoneActivity.class);
        assertEquals("openid-wxcode-li", bind.getStringExtra("openid"));
        assertFalse(SharedPreferencesUtils.getBooleanDate("login"));

        BangdingphoneActivity phone = Robolectric.buildActivity(BangdingphoneActivity.class, bind).setup().get();
        // The binding checks run in order: an empty phone is refused first, then a missing code.
        click(phone, R.id.btn_ok);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.etPhone, "13800000002");
        click(phone, R.id.btn_ok);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Requesting a code disables the button while its countdown runs. Waiting for that ensures
        // the server has sent a code before lastCode reads it.
        click(phone, R.id.tv_yzm);
        waitUntil(() -> !phone.findViewById(R.id.tv_yzm).isEnabled());
        type(phone, R.id.etyzm, server.lastCode("13800000002"));
        click(phone, R.id.btn_ok);
        waitUntil(phone::isFinishing);
        next(phone, MainActivity.class);
        assertTrue(SharedPreferencesUtils.getBooleanDate("login"));
        assertEquals("13800000002", SharedPreferencesUtils.getStringDate("zhanghao"));

        // now bound: the same WeChat account signs in; a cancelled or failed authorisation only says so
        SharedPreferencesUtils.setStringDate("zhanghao", "");
        waitUntil(weChatLogin(BaseResp.ErrCode.ERR_OK, "wxcode-li")::isFinishing);
        assertEquals("13800000002", SharedPreferencesUtils.getStringDate("zhanghao"));
        // Cancel and denial finish the screen already during setup, each with its own toast.
        assertTrue(weChatLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        assertTrue(weChatLogin(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAnswerIsHandledOnce() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.transaction = "webpage";
        // Command type 2 with a share answer finishes at once. A toast count of exactly one shows
        // the answer is handled a single time, not once per lifecycle step.
        assertTrue(fromWeChat(shared, 2).isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithCodeThenResetPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register screen is built from the very intent the login screen fired.
        click(login, R.id.tvzhuce);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();
        click(reg, R.id.tvyanzhengma);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check before any request is made.
        type(reg, R.id.etzhanghao, "1390000000");
        click(reg, R.id.tvyanzhengma);
        assertEquals("输入手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.etzhanghao, "13900000009");
        click(reg, R.id.tvyanzhengma);
        // The label becomes a seconds countdown once the code request has gone out.
        waitUntil(() -> text(reg, R.id.tvyanzhengma).endsWith("秒后获取"));
        assertFalse(reg.findViewById(R.id.tvyanzhengma).isEnabled());
        // Advancing the looper clock by 61 s runs the whole countdown, which restores the label
        // and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(reg, R.id.tvyanzhengma));
        assertTrue(reg.findViewById(R.id.tvyanzhengma).isEnabled());
        type(reg, R.id.etmima, "abcdef");
        // A password without a code is refused before submitting.
        click(reg, R.id.tvdenglu);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.etyanzhengma, server.lastCode("13900000009"));
        click(reg, R.id.tvdenglu);
        waitUntil(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Signing in through the API proves the account really exists, not just that the toast
        // appeared.
        assertEquals(200, login("13900000009", "abcdef"));

        // The login screen is still alive, so its forgot-password link can be tapped directly.
        click(login, R.id.tvwangjimima);
        FrogetPwdActivity reset = Robolectric.buildActivity(FrogetPwdActivity.class, next(login, FrogetPwdActivity.class)).setup().get();
        assertEquals("忘记密码", text(reset, R.id.tv_title));
        type(reset, R.id.etzhanghao, "13900000009");
        click(reset, R.id.tvyanzhengma);
        waitUntil(() -> !reset.findViewById(R.id.tvyanzhengma).isEnabled());
        type(reset, R.id.etyanzhengma, server.lastCode("13900000009"));
        // With a code but no new password, the reset is refused first.
        click(reset, R.id.tvqueren);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.etmima, "654321");
        click(reset, R.id.tvqueren);
        waitUntil(reset::isFinishing);
        // After the reset the old password gets 400 and the new one 200.
        assertEquals(400, login("13900000009", "abcdef"));
        assertEquals(200, login("13900000009", "654321"));
    }
}
