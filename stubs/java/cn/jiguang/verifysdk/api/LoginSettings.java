// Stand-in for JVerify's LoginSettings (cn.jiguang.verifysdk.api): options of a one-tap sign-in, which never runs here, so nothing is kept.
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
    }
}
