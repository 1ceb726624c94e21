/*
 * Receives WeChat SDK callbacks for share and sign-in requests and turns them into what the user
 * sees. onCreate and onNewIntent both pass the launching intent to IWXAPI.handleIntent, which
 * calls back onReq or onResp on this activity. onResp branches first on the error code and then on
 * the transaction tag the request carried: "webpage" results show a share toast and close, while a
 * successful "webdenglu" result passes its authorization code to wxLogin. wxLogin posts the code
 * to the backend. Depending on the returned bind flag, it either caches the session in
 * SharedPreferences and opens MainActivity, or opens phone binding with the openid.
 */
package com.pelredor.dsexamination.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.pelredor.dsexamination.MainActivity;
import com.pelredor.dsexamination.acyivity.BangdingphoneActivity;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Holds the last authorization code handed to wxLogin, so a repeated delivery of the same code
     * triggers no second backend call.
     */
    private String strcode = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument is the SDK's checkSignature option.
        api = WXAPIFactory.createWXAPI(this, WxConstants.APP_ID, false);
        try {
            // handleIntent calls onReq or onResp on this activity. Any exception it throws is only
            // printed.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest delivery before that delivery is
        // dispatched.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // No request type is handled, so every incoming request falls through to the default
        // branch.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The transaction tag is set by whoever sent the request. "webpage" selects share handling
        // and "webdenglu" selects sign-in handling.
        String mTransaction = baseResp.transaction;
        int code = baseResp.errCode;
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                if ("webpage".equals(mTransaction)) {
                    ToastUtils.showInfo(getApplicationContext(), "分享成功");
                    finish();
                } else if ("webdenglu".equals(mTransaction)) {//微信登录成功
                    // A sign-in response is a SendAuth.Resp. Its code is the value posted to the
                    // backend in wxLogin.
                    String code2 = ((SendAuth.Resp) baseResp).code;
                    // This branch does not call finish, so the activity stays open until the
                    // wxLogin callback closes it.
                    if (!strcode.equals(code2)) {
                        strcode = code2;
                        wxLogin(code2);
                    }
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if ("webpage".equals(mTransaction)) {
                    ToastUtils.showInfo(getApplicationContext(), "分享取消");
                    finish();
                } else if ("webdenglu".equals(mTransaction)) {
                    ToastUtils.showInfo(getApplicationContext(), "登录取消");
                    finish();
                } else {
                    finish();
                }
                break;
            // Any error code other than OK or user cancel is treated as a failure.
            default:
                if ("webpage".equals(mTransaction)) {
                    ToastUtils.showInfo(getApplicationContext(), "分享失败");
                    finish();
                } else if ("webdenglu".equals(mTransaction)) {
                    ToastUtils.showInfo(getApplicationContext(), "登录失败");
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Shows a wait dialog, then enqueues the request. Both callbacks, which Retrofit delivers on
     * the main thread on Android, hide the dialog and finish the activity.
     */
    public void wxLogin(String str) {

        showWaitDialog("登录中...");
        Map<String, String> params = new HashMap<>();
        // Appending "" turns a null code into the text "null" rather than a null map value.
        params.put("code", str + "");
        Call<String> call = BaseApplication.apiService.wxLogin(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is a JSON envelope with code, msg and data. A null body throws here
                    // and lands in the catch block, which shows a busy toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int state = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only 200 in the envelope counts as success. Any other value just shows msg.
                    if (200 == state) {
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject2 = new JSONObject(data.toString());
                        // When is_band is 1, the session fields are cached locally and
                        // MainActivity opens. Any other value sends the openid to the
                        // phone-binding screen instead.
                        int is_band = jsonObject2.getInt("is_band");
                        if (1 == is_band) {
                            String api_token = jsonObject2.getString("api_token");
                            String username = jsonObject2.getString("username");
                            String phone = jsonObject2.getString("phone");
                            // getInt and getString throw if a key is missing. In that case the
                            // catch block runs and nothing after the failing key is stored.
                            SharedPreferencesUtils.setIntDate("vip", (jsonObject2.getInt("is_vip")));
                            SharedPreferencesUtils.setStringDate("invitecode", "" + jsonObject2.getString("invite_code"));
                            SharedPreferencesUtils.setBooleanDate("login", true);
                            SharedPreferencesUtils.setStringDate("apitoken", api_token);
                            SharedPreferencesUtils.setStringDate("zhanghao", phone);
                            SharedPreferencesUtils.setStringDate("mima", "000000");
                            SharedPreferencesUtils.setStringDate("username", username);
                            Intent intentqy = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intentqy);
                            finish();


                        } else {
                            String openid = jsonObject2.getString("openid");
                            Intent intent = new Intent(getApplicationContext(), BangdingphoneActivity.class);
                            intent.putExtra("openid", openid);
                            startActivity(intent);
                            finish();
                        }


                    } else {
                        showToast(msg + "");


                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
                // Runs after the try and after the catch alike, so a response of any kind ends
                // with finish().
                finish();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the same busy toast as a parse failure.
                showToast("服务器繁忙");
                hideWaitDialog();
                finish();
            }
        });
    }

}
