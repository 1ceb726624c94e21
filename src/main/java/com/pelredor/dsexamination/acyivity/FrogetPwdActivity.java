/*
 * Forgot-password screen: the user enters a phone number, asks for a verification code, then
 * submits that code with a new password. Clicks arrive at onViewClicked, which checks the input
 * locally before calling SendCode or zhaohuipwd. Both calls post a form map through
 * BaseApplication.apiService, read the string body as JSON with code and msg, and show msg. A code
 * 200 on the code request starts VerifyCodeTimer, which locks the send button for 60 seconds. A
 * code 200 on the reset closes the screen, and onDestroy cancels any running timer.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/*
* 忘记密码
* */
public class FrogetPwdActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tvnumber)
    TextView tvnumber;
    @Bind(R.id.rlright)
    RelativeLayout rlright;
    @Bind(R.id.etzhanghao)
    EditText etzhanghao;
    @Bind(R.id.etyanzhengma)
    EditText etyanzhengma;
    @Bind(R.id.tvyanzhengma)
    TextView tvyanzhengma;//获取验证码
    @Bind(R.id.etmima)
    EditText etmima;
    @Bind(R.id.tvqueren)
    TextView tvqueren;//确认修改
    @Bind(R.id.activity_froget_pwd)
    LinearLayout activityFrogetPwd;
    /**
     * Stays null until the first successful code request; each later success replaces it with a
     * new timer.
     */
    private VerifyCodeTimer timer;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_froget_pwd);
        ButterKnife.bind(this);
        // The title comes from the launching intent's "name" extra.
        tvTitle.setText(getIntent().getStringExtra("name".trim()));
    }

    @OnClick({R.id.iv_back, R.id.tvqueren,R.id.tvyanzhengma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvyanzhengma://获取验证码
                // Trimming makes input made only of spaces count as empty.
                String phonezh = etzhanghao.getText().toString().trim();//手机号
                if (TextUtils.isEmpty(phonezh)){
                    showToast("请输入手机号");
                    return;
                }
                //验证手机号格式
                if (!CardUtils.isPhone(phonezh)){
                    ToastUtils.showInfo(FrogetPwdActivity.this,"输入手机号格式不正确");
                    return;
                }
                // Reached only when the number is non-empty and passes CardUtils.isPhone.
                SendCode(phonezh);
                break;
            case R.id.tvqueren://确认修改
                String phonenumber = etzhanghao.getText().toString().trim();//手机号
                String yzhengma = etyanzhengma.getText().toString().trim();//验证码
                String mima = etmima.getText().toString().trim();//密码
                // Checks run in the order phone, code, password, then phone format, and stop at
                // the first failure. With all three fields empty, only the phone prompt is shown.
                if (TextUtils.isEmpty(phonenumber)){
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzhengma)){
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mima)){
                    showToast("请输入新密码");
                    return;
                }
                //验证手机号格式
                if (!CardUtils.isPhone(phonenumber)){
                    ToastUtils.showInfo(FrogetPwdActivity.this,"输入手机号格式不正确");
                    return;
                }
                zhaohuipwd(phonenumber,mima,yzhengma);
                break;
        }
    }
    //发送验证码
    public  void  SendCode(final String phone){
        // The wait dialog opens before the request, and every branch of both callbacks below hides
        // it again.
        showWaitDialog("加载中...");
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views directly.
        BaseApplication.apiService.findCode(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // If body() is null, toString throws and the catch shows the server-busy
                    // toast. A JSON error or a missing code or msg key goes the same way.
                    JSONObject jsondat = new JSONObject(response.body().toString());
                    int code = jsondat.getInt("code");
                    String msg=jsondat.getString("msg");
                    if (200==code){
                        // 60000 ms in total with a tick every 1000 ms. The constructor disables
                        // the send button before start is called.
                        timer = new VerifyCodeTimer(60000, 1000);
                        timer.start();
                    }
                    // msg is shown whether or not code was 200.
                    showToast(msg+"");
                    hideWaitDialog();

                }catch (Exception e){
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
    //找回密码
    public void zhaohuipwd(String phone,String password,String yanzhengma){
        showWaitDialog("加载中...");
        Map<String,String> map=new HashMap<>();
        map.put("phone",phone);
        map.put("code",yanzhengma);
        map.put("password",password);
        // The map keys, not the order of this method's parameters, decide which value the server
        // reads as code and which as password.
        BaseApplication.apiService.findPassword(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    int code = jsonobject.getInt("code");
                    String msg=jsonobject.getString("msg");
                    if (200==code){
                        // The toast after finish still shows, because finish only schedules the
                        // activity to close.
                        finish();
                    }
                    showToast(msg+"");
                    hideWaitDialog();

                }catch (Exception e){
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
    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the button after the screen is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /*
* 验证码倒计时
* */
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
            // Disabling happens here rather than in start, so the button is locked as soon as the
            // timer object exists.
            tvyanzhengma.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so a new code can be
            // requested.
            tvyanzhengma.setText("获取验证码");
            tvyanzhengma.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: 42300 ms left shows as 42 seconds.
            tvyanzhengma.setText(String.format("%s秒后获取", millisUntilFinished / 1000));
        }
    }
}
