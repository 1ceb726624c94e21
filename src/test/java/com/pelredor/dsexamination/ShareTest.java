/*
 * Checks WeChat and QQ sharing from the my tab's invite button and a course screen's share button.
 * A Robolectric shadow replaces WXAPIFactory, so each API the app creates is the SDK's real one
 * inside a proxy that records every sendReq request along with the SDK's reply. Tests wait for the
 * n-th recorded request and check its scene, title and media object. The lists are cleared before
 * each test, so request indexes count from that test's first share.
 */
package com.pelredor.dsexamination;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.RadioButton;

import com.pelredor.dsexamination.acyivity.JingPinKeCheng2Activity;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.pelredor.dsexamination.PaymentTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Sharing: the requests the screens build from their data reach the WeChat SDK, which answers as without WeChat; QQ is not installed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShareTest.ShadowWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXAPIFactory")
public class ShareTest extends AppTest {

    /** Hands out the SDK's own API and notes each request given to it, with the SDK's answer. */
    @Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
    public static class ShadowWXAPIFactory {
        /**
         * These are parallel lists: the reply at index i belongs to the request at index i.
         */
        static final List<BaseReq> handed = new ArrayList<>();
        static final List<Object> answers = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // The Factory reflector's @Direct call runs the real factory method and bypasses this
            // shadow, so the call does not recurse into itself.
            IWXAPI api = reflector(Factory.class).createWXAPI(context, appId, checkSignature);
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                // Every call is passed on unchanged; a sendReq call is also recorded, after the
                // SDK has answered it.
                Object answer = method.invoke(api, args);
                if (method.getName().equals("sendReq")) {
                    handed.add((BaseReq) args[0]);
                    answers.add(answer);
                }
                return answer;
            });
        }

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // The two-argument form delegates with checkSignature true, so requests from either
            // overload are recorded.
            return createWXAPI(context, appId, true);
        }
    }

    @ForType(WXAPIFactory.class)
    interface Factory {
        @Static
        @Direct
        IWXAPI createWXAPI(Context context, String appId, boolean checkSignature);
    }

    @Before
    public void noRequestsYet() {
        ShadowWXAPIFactory.handed.clear();
        ShadowWXAPIFactory.answers.clear();
    }

    /** The n-th request (from 0) the test's screens handed to WeChat: complete as the SDK checks it, refused as WeChat is absent. */
    private static SendMessageToWX.Req shared(int n) {
        waitUntil(() -> ShadowWXAPIFactory.handed.size() > n);
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.handed.get(n);
        // checkArgs runs the SDK's own field checks on the request.
        assertTrue(req.checkArgs());
        assertEquals(false, ShadowWXAPIFactory.answers.get(n));
        return req;
    }

    /**
     * Clicks a row in the latest alert's list, which is how the share target is chosen.
     */
    private static void pick(int item) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void inviteShareFromMy() throws Exception {
        login("13800000004");
        SharedPreferencesUtils.setBooleanDate("FIRST_MAIN_ACTIVITY", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_wode)).setChecked(true);
        waitUntil(() -> true);
        // Dialog items 0 and 1 match these scenes; each pick sends one request and the lists start
        // empty, so request n belongs to item n.
        int[] scenes = {SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline};
        for (int item = 0; item < scenes.length; item++) {
            click(main.findViewById(R.id.tvyaoqing));
            pick(item);
            SendMessageToWX.Req req = shared(item);
            assertEquals(scenes[item], req.scene);
            assertEquals("http://exam.example/shareApp?invite_code=ZH0004", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("护考通，护理类考试、学习必备神器！", req.message.title);
        }
        click(main.findViewById(R.id.tvyaoqing));
        // Item 2 goes to QQ and sends no WeChat request, so the only outcome to check is the
        // toast.
        pick(2);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void miniProgramShareFromCourse() {
        SharedPreferencesUtils.setIntDate("videoshardid", 2);
        JingPinKeCheng2Activity course = Robolectric.buildActivity(JingPinKeCheng2Activity.class,
                new Intent().putExtra("id", 1)).setup().get();
        ExpandableListView lessons = course.findViewById(R.id.expend_list);
        // The title checked below is the first lesson's, so the share is tapped only once the
        // lesson list has rows.
        waitUntil(() -> lessons.getCount() > 0);
        click(course.findViewById(R.id.rlright));
        SendMessageToWX.Req req = shared(0);
        WXMiniProgramObject program = (WXMiniProgramObject) req.message.mediaObject;
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("1.1 护理学概述", req.message.title);
        // The local server's port varies, so the test checks only the prefix and the title and
        // shareimg parameters; program.path serves as the failure message.
        assertTrue(program.path, program.path.startsWith("pages/sharePage1/sharePage1?url=http://127.0.0.1:"));
        assertTrue(program.path, program.path.contains("&title=1.1 护理学概述&shareimg="));
    }
}
