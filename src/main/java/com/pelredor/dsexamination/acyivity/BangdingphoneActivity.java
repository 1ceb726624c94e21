/*
 * Screen that ties a phone number to an account identified by an openid passed in the starting
 * Intent. The user requests a verification code for the typed number through SendCode; on success,
 * VerifyCodeTimer locks the code button for about a minute. The confirm button then sends phone,
 * code and openid through bindWx. A successful bind stores the returned account details with
 * SharedPreferencesUtils, opens MainActivity and closes this screen. Both requests run
 * asynchronously through BaseApplication.apiService and show a wait dialog until their callback
 * hides it.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.MainActivity;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.CardUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BangdingphoneActivity extends BaseActivity {

    @Bind(R.id.rlback)
    RelativeLayout rlback;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.activity_bangdingphone)
    LinearLayout activityBangdingphone;
    @Bind(R.id.etyzm)
    EditText etyzm;
    @Bind(R.id.tv_yzm)
    TextView tvYzm;
    /**
     * Replaced in initView by the Intent extra, which is null when the caller did not supply one;
     * it is sent unchanged as the openid parameter.
     */
    private String openid = "";
    /**
     * Holds the latest countdown so onDestroy can cancel it; it stays null until a code request
     * succeeds.
     */
    private VerifyCodeTimer verifyCodeTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bangdingphone);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        openid = getIntent().getStringExtra("openid");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // tvYzm after the activity is destroyed.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rlback, R.id.btn_ok, R.id.tv_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlback:
                finish();
                break;
            // Code request: an empty number gets a prompt, a number rejected by CardUtils.isPhone
            // gets a format warning, and only a valid one reaches SendCode.
            case R.id.tv_yzm:
                String ph = etPhone.getText().toString().trim();
                // The two negations cancel, so this branch runs when the trimmed number is empty.
                if (!!TextUtils.isEmpty(ph)) {
                    showToast("请输入手机号");
                } else {
                    if (CardUtils.isPhone(ph)) {
                        SendCode(ph);
                    }else{
                        ToastUtils.showInfo(this, "输入手机号格式不正确");
                    }
                }
                break;
            // Confirm checks run in order (empty phone, bad phone format, empty code), and each
            // failure shows a toast and returns before any request is made.
            case R.id.btn_ok:
                String phone = etPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtils.showInfo(this, "手机号不能为空");
                    return;
                }
                if (!CardUtils.isPhone(phone)) {
                    ToastUtils.showInfo(this, "输入手机号格式不正确");
                    return;
                }
                String yzm = etyzm.getText().toString().trim();
                if ("".equals(yzm)) {
                    ToastUtils.showInfo(this, "请输入验证码");
                    return;
                }
                bindWx(phone, yzm, openid);
                break;
        }
    }

    /**
     * 微信绑定手机号
     */
    public void bindWx(String phone, String yzm, String openid) {
        // The dialog stays up until a callback hides it; every path through onResponse and
        // onFailure, including the catch, calls hideWaitDialog.
        showWaitDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", yzm);
        params.put("openid", openid);
        Call<String> mcallone = BaseApplication.apiService.bindWx(params);
        mcallone.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body or malformed JSON throws inside this try and ends in the busy toast.
                // So does a 200 reply whose data lacks api_token, username, phone, is_vip or
                // invite_code, and since all five are read before the first write, no preference
                // is stored in that case.
                try {
                    // 网络正常下的业务代码写在这里
                    String body = response.body().toString();
                    JSONObject ob = new JSONObject(body.toString());
                    int code = ob.getInt("code");
                    String msg = ob.getString("msg");
                    // Only code 200 counts as success; any other code shows the server's msg and
                    // leaves the user on this screen to retry.
                    if (200 == code) {
                        String data = ob.getString("data");
                        JSONObject dataOb = new JSONObject(data.toString());
                        String tokenapi = dataOb.getString("api_token");
                        String username = dataOb.getString("username");
                        String phonese = dataOb.getString("phone");
                        int isvip = dataOb.getInt("is_vip");
                        SharedPreferencesUtils.setStringDate("invitecode", dataOb.getString("invite_code"));
                        SharedPreferencesUtils.setIntDate("vip", isvip);
                        // These writes mark the user as logged in; the account saved under
                        // zhanghao is the phone number returned by the server, not the one typed.
                        SharedPreferencesUtils.setBooleanDate("login", true);
                        SharedPreferencesUtils.setStringDate("apitoken", tokenapi);
                        SharedPreferencesUtils.setStringDate("zhanghao", phonese);
                        SharedPreferencesUtils.setStringDate("mima", "000000");
                        SharedPreferencesUtils.setStringDate("username", username);
                        // Calling finish after starting MainActivity removes this screen from the
                        // back stack, so Back does not return to binding.
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    } else {
                        showToast("" + msg);
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void SendCode(final String pno) {
        // Only the phone number is sent here; the user then types the received code into etyzm,
        // and bindWx submits it.
        showWaitDialog("正在加载...");
        Map<String, String> params = new HashMap<>();
        params.put("phone", pno);

        final Call<String> mcallone = BaseApplication.apiService.bindWxFindCode(params);
        mcallone.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // 网络正常下的业务代码写在这里
                    String body = response.body().toString();
                    JSONObject ob = new JSONObject(body.toString());
                    int code = ob.getInt("code");
                    String msg = ob.getString("msg");
                    // The countdown starts only on code 200; on any other code tvYzm stays enabled
                    // so the user can ask again.
                    if (200 == code) {
                        // 60000 ms in 1000 ms steps gives about one tick per second for a minute;
                        // a later successful request replaces this reference with a new timer.
                        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
                        verifyCodeTimer.start();
                        showToast("" + msg);
                    } else {
                        showToast("" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙，请稍后再试！");
                }
                // Unlike bindWx, the dialog is hidden after the try/catch, so this one call covers
                // success, server error and parse failure.
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙，请稍后再试！");
                hideWaitDialog();
            }
        });
    }

    /**
     * Countdown bound to tvYzm: the constructor disables the view, onTick shows the seconds left,
     * and onFinish restores the label and re-enables it.
     */
    class VerifyCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Disabling happens at construction, so tvYzm is locked even before start is called.
            tvYzm.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvYzm.setText("获取验证码");
            tvYzm.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, e.g. 59500 ms / 1000 = 59, shown as
            // "59秒".
            tvYzm.setText(String.format("%s秒", String.valueOf(millisUntilFinished / 1000)));
        }
    }
}
