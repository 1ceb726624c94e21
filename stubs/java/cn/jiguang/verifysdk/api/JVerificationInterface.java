// Stand-in for JVerify's JVerificationInterface (cn.jiguang.verifysdk.api): one-tap sign-in is a carrier service not had here; it answers "not available".
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final int PRE_LOGIN_FAILED = 7001;
    private static final int LOGIN_FAILED = 6001;
    private static final String NOT_AVAILABLE = "not available";

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    /**
     * Answers failure on the main thread, as the service answers when it is not available.
     */
    public static void preLogin(Context context, int timeout, final PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(PRE_LOGIN_FAILED, NOT_AVAILABLE));
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(LOGIN_FAILED, NOT_AVAILABLE, null));
    }
}
