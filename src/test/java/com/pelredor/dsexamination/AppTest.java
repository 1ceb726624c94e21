package com.pelredor.dsexamination;

import android.os.Looper;

import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh backend stand-in on a loopback port for each test class, the app
 * pointed at it through the dse.api setting before the application starts.
 */
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0, "stubs/data/backend.json");
        System.setProperty("dse.api", server.apiBase());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in with the password as LoginActivity does and stores what it stores; returns the token. */
    static String login(String phone) throws Exception {
        Map<String, String> m = new HashMap<>();
        m.put("phone", phone);
        m.put("password", "123456");
        JSONObject data = new JSONObject(BaseApplication.apiService.Login(m).execute().body()).getJSONObject("data");
        SharedPreferencesUtils.setStringDate("invitecode", data.getString("invite_code"));
        SharedPreferencesUtils.setIntDate("vip", data.getInt("is_vip"));
        SharedPreferencesUtils.setBooleanDate("login", true);
        SharedPreferencesUtils.setStringDate("apitoken", data.getString("api_token"));
        SharedPreferencesUtils.setStringDate("zhanghao", phone);
        SharedPreferencesUtils.setStringDate("mima", "123456");
        SharedPreferencesUtils.setStringDate("username", data.getString("username"));
        return data.getString("api_token");
    }

    /** Runs what a test left posted, such as ButterKnife's re-enabling of clicks, which is shared across tests. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on, until the condition holds (answers from the server arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
