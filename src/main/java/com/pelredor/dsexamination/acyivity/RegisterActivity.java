/*
 * Runs a phone-number registration screen: initView inflates the layout and binds its views, and
 * onViewClicked routes taps on three views by id. The tvyanzhengma path checks the phone text and
 * requests a code through SendCode, which starts a 60-second VerifyCodeTimer on success. The
 * tvdenglu path checks all three inputs and posts them through register, while tvzhuce just closes
 * the screen. Both network calls show a wait dialog, run asynchronously through
 * BaseApplication.apiService, parse a JSON reply holding code and msg, and hide the dialog on
 * every path.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.CardUtils;
import com.pelredor.dsexamination.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.etzhanghao)
    EditText etzhanghao;
    @Bind(R.id.etyanzhengma)
    EditText etyanzhengma;
    @Bind(R.id.tvyanzhengma)
    TextView tvyanzhengma;
    @Bind(R.id.etmima)
    EditText etmima;
    @Bind(R.id.tvdenglu)
    TextView tvdenglu;
    @Bind(R.id.tvzhuce)
    TextView tvzhuce;

    /**
     * Null until the first successful SendCode reply, which is why onDestroy checks for null
     * before cancelling.
     */
    private VerifyCodeTimer verifyCodeTimer;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks up the views by
        // id in the inflated layout.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks that would otherwise update
        // tvyanzhengma after the activity is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvyanzhengma, R.id.tvdenglu, R.id.tvzhuce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvyanzhengma:
                // Only the phone is needed to request a code. Empty input is caught before the
                // format check, so each case gets its own message.
                String phone = etzhanghao.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!CardUtils.isPhone(phone)) {
                    ToastUtils.showInfo(RegisterActivity.this, "输入手机号格式不正确");
                    return;
                }
                SendCode(phone);
                break;
            case R.id.tvdenglu:
                String phones = etzhanghao.getText().toString().trim();
                String code = etyanzhengma.getText().toString().trim();
                String password = etmima.getText().toString().trim();
                // Checks run in the order phone, code, password, then phone format. The first
                // failure shows a message and returns, so nothing is sent until all of them pass.
                if(TextUtils.isEmpty(phones)){
                    showToast("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    showToast("请输入验证码");
                    return;
                }if(TextUtils.isEmpty(password)){
                    showToast("请输入密码");
                    return;
                }
                if (!CardUtils.isPhone(phones)) {
                    ToastUtils.showInfo(RegisterActivity.this, "输入手机号格式不正确");
                    return;
                }
                register(phones,password,code);
                break;
            case R.id.tvzhuce:
                finish();
                break;
        }
    }

    /**
     * Sends the three values as a map keyed phone, code and password. A reply whose code is 200
     * closes the screen, and msg is shown either way. A body that is missing, or not JSON with
     * those keys, throws inside the try and gets the generic busy message.
     */
    public void register(String phone, String password, String code) {
        showWaitDialog("提交数据中。。。");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        BaseApplication.apiService.register(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    // This local code holds the reply's status and shadows the method parameter of
                    // the same name.
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        finish();
                    }
                    showToast("" + msg);
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙，请稍后再试！");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙，请稍后再试！");
                hideWaitDialog();
            }
        });
    }

    /**
     * On a reply with code 200, starts a 60000 ms timer ticking every 1000 ms and shows msg; any
     * other code only shows msg. A parse error is just printed, yet the dialog is still hidden
     * after the try.
     */
    public void SendCode(String phone) {
        showWaitDialog("正在加载...");
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        BaseApplication.apiService.SendCode(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        verifyCodeTimer = new VerifyCodeTimer(1000 * 60, 1000);
                        verifyCodeTimer.start();
                        showToast("" + msg);
                    } else {
                        showToast("" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * Countdown that keeps tvyanzhengma disabled until it finishes. The view is disabled in the
     * constructor, so it is locked as soon as the timer is created, before start is called.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvyanzhengma.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables tvyanzhengma so a new code can be requested.
            tvyanzhengma.setText("获取验证码");
            tvyanzhengma.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 45300 ms left shows 45.
            tvyanzhengma.setText(String.format("%s秒后获取", millisUntilFinished / 1000));
        }
    }
}
