// Stand-in for JVerify's JVerifyUIClickCallback (cn.jiguang.verifysdk.api): taps on custom views of the sign-in page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
