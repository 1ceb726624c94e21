// Stand-in for JVerify's PreLoginListener (cn.jiguang.verifysdk.api): the pre-login answer.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
