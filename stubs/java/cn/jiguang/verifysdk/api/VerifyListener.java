// Stand-in for JVerify's VerifyListener (cn.jiguang.verifysdk.api): the one-tap sign-in answer.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
