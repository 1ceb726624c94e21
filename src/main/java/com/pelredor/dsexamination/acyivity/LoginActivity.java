/*
 * Runs the login screen: password login against the app's API, one-tap login through the
 * JVerification SDK, and a hand-off to the WeChat app for authorization. When a saved login flag
 * is set, initData first validates and resubmits the saved credentials; unless a check fails, it
 * then configures the one-tap page and pre-fetches, and the SDK result codes decide between
 * opening the auth page and showing the rlshow form. Both login requests parse the same JSON reply
 * and, on code 200, save the token and user data to SharedPreferences, start MainActivity and
 * finish. The flag and credentials saved there are what initData reads on the next start.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.pelredor.dsexamination.MainActivity;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.CardUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    /**
     * All these fields are assigned by LoginActivity$$ViewBinder during ButterKnife.bind and set
     * back to null by its unbind.
     */
    @Bind(R.id.etzhanghao)
    EditText etzhanghao;
    @Bind(R.id.etmima)
    EditText etmima;
    @Bind(R.id.tvdenglu)
    TextView tvdenglu;
    @Bind(R.id.tvzhuce)
    TextView tvzhuce;
    @Bind(R.id.tvwangjimima)
    TextView tvwangjimima;

    @Bind(R.id.imgweixindenglu)
    ImageView imgweixindenglu;
    @Bind(R.id.activity_login)
    LinearLayout activityLogin;
    @Bind(R.id.imgFanHui)
    ImageView imgFanHui;
    @Bind(R.id.rlshow)
    RelativeLayout rlshow;
    @Bind(R.id.tv_privacy_statement)
    TextView tvPrivacy;
    @Bind(R.id.tv_clause_agreement)
    TextView tvAgreement;
    @Bind(R.id.cb_login_remember)
    CheckBox cbLogin;
    /**
     * Assigned only inside isWXAppInstalledAndSupported, so it stays null until that method has
     * run once.
     */
    private IWXAPI msgApi;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because the binder looks up every
        // bound id in this layout and throws if one is absent.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        JVerificationInterface.isInitSuccess();
        JVerificationInterface.checkVerifyEnable(LoginActivity.this);


        //读取自动密码
        if (SharedPreferencesUtils.getBooleanDate("login")) {
            // The saved values pass through the EditTexts and are then trimmed, so auto-login
            // validates the same text the user would see in the form.
            etzhanghao.setText(SharedPreferencesUtils.getStringDate("zhanghao", ""));
            etmima.setText(SharedPreferencesUtils.getStringDate("mima", ""));

            String account = etzhanghao.getText().toString().trim();
            String password = etmima.getText().toString().trim();

            //手机号不能为空
            if (TextUtils.isEmpty(account)) {
                showToast("请输入手机号");
                return;
            }

            //密码不能为空
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码");
                return;
            }

            //手机格式
            if (!CardUtils.isPhone(account)) {
                ToastUtils.showInfo(this, "输入手机号格式不正确");
                return;
            }

            // Login only enqueues the request, so showyijiandenglu below still runs right away
            // while the request is pending.
            Login(account, password);
        }

        //一键登录需要的布局
        showyijiandenglu();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 一键登录的页面布局,需要先把rlShow显示出去，在执行该方法
     */
    private void showyijiandenglu() {
        //页面的微信登录控件
        ImageView imageViewWeiXin = new ImageView(this);
        // The three views built here are placed on the SDK's auth page through addCustomView, not
        // in this activity's layout.
        imageViewWeiXin.setImageResource(R.drawable.weixin);
        // A 40 dp square: at density 3.0, dp2Pix gives (int)(40 * 3.0 + 0.5) = 120 px per side.
        RelativeLayout.LayoutParams layoutParamsWeiXin = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40f), dp2Pix(getApplicationContext(), 40f));
        layoutParamsWeiXin.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // Left-aligned with 100 dp left and 500 dp top margins; the phone icon below mirrors this
        // on the right.
        layoutParamsWeiXin.setMargins(dp2Pix(this, 100f), dp2Pix(this, 500f), 0, 0);
        imageViewWeiXin.setLayoutParams(layoutParamsWeiXin);

        //页面的手机登录控件
        ImageView imageViewshouji = new ImageView(this);
        imageViewshouji.setImageResource(R.drawable.shoujihaodenglu);
        RelativeLayout.LayoutParams layoutParamsshouji = new RelativeLayout.LayoutParams(dp2Pix(getApplicationContext(), 40f), dp2Pix(getApplicationContext(), 40f));
        layoutParamsshouji.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParamsshouji.setMargins(0, dp2Pix(this, 500f), dp2Pix(this, 100f), 0);
        imageViewshouji.setLayoutParams(layoutParamsshouji);


        //页面的其他方式登录
        ImageView imageViewqita = new ImageView(this);
        imageViewqita.setImageResource(R.drawable.qitafangshidenglu);
        // Unlike the two icons, this view is sized in raw pixels, 1080 by 100, without dp
        // conversion, so its on-screen size changes with screen density.
        RelativeLayout.LayoutParams layoutParamsqita = new RelativeLayout.LayoutParams(1080, 100);
        layoutParamsqita.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParamsqita.setMargins(0, dp2Pix(this, 480f), 0, 0);
        imageViewqita.setLayoutParams(layoutParamsqita);


        // Installed before preLogin and loginAuth below so the auth page opened by loginAuth uses
        // it; the whole configuration is rebuilt on every call, including each imgshoujidenglu
        // click.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setStatusBarColorWithNav(true)
                .setAuthBGImgPath("main_bg")  //设置背景图片
                .setNavColor(0xff7ca4ff)        //导航栏颜色
                .setNavText("登录")            //导航栏标题
                .setNavTextColor(0xffffffff)    //导航栏标题颜色
                .setNavReturnImgPath("umcsdk_return_bg")   //返回按钮图标

                .setLogoWidth(70)                           //设置登录图标宽
                .setLogoHeight(70)                          //设置登录图标高
                .setLogoHidden(false)

                .setNumberColor(0xff7ca4ff)                     //设置号码栏字体颜色
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)                //设置登录按钮文字颜色
                .setLogBtnImgPath("umcsdk_login_btn_bg")    //设置登录按钮图片
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)                          //设置slogan文字颜色
                .setSloganTextSize(13)          //设置slogan文字大小


                .setLogoOffsetY(50)
                .setPrivacyState(true)
                .setLogoImgPath("logo_cm")//设置logo图片
                .setNumFieldOffsetY(170)                    //设置号码栏相对于屏幕顶部的偏移
                .setSloganOffsetY(230)                      //设置slogan相对于屏幕顶部的偏移
                .setLogBtnOffsetY(254)                      //设置登录按钮相对于屏幕顶部的偏移

                .setNumberSize(18)
                .setNavTransparent(false)
                .addCustomView(imageViewWeiXin, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Same WeChat hand-off as the imgweixindenglu case in onViewClicked, but
                        // without the agreement-checkbox check.
                        if (isWXAppInstalledAndSupported()) {
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.transaction = "webdenglu";
                            req.state = "wechat_sdk_demo_test";
                            // msgApi was assigned inside isWXAppInstalledAndSupported just above,
                            // which is why that call has to come first.
                            msgApi.sendReq(req);
                        } else {
                            showToast("用户没有安装微信");
                        }
                    }
                })
                .addCustomView(imageViewshouji, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Added with true as its second argument, unlike the other two views; the
                        // click reveals the rlshow form.
                        rlshow.setVisibility(View.VISIBLE);
                    }
                })
                .addCustomView(imageViewqita, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .setPrivacyOffsetY(30)

                .build());

        //预取号，超时时间5s
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                // Only code 7000 leads on to loginAuth; every other pre-login result shows the
                // rlshow form instead.
                if (7000 == code) {
                    // Hidden before the auth page opens, so the failure branch below can tell
                    // whether anything has shown the form since.
                    rlshow.setVisibility(View.GONE);

                    LoginSettings settings = new LoginSettings();
                    settings.setAutoFinish(true); //设置登录完成后是否自动关闭授权页
                    settings.setTimeout(15 * 1000); // 设置超时时间，单位毫秒。 15s
                    //设置loginAuth 的监听
                    settings.setAuthPageEventListener(new AuthPageEventListener() {
                        @Override
                        public void onEvent(int cmd, String msg) {
                        }
                    });

                    // Opens the SDK auth page; the result arrives later through VerifyListener.
                    JVerificationInterface.loginAuth(LoginActivity.this, settings, new VerifyListener() {
                        @Override
                        public void onResult(int code, String loginToken, String operator) {
                            // Only code 6000 passes loginToken on to phoneLogin for the server
                            // exchange.
                            if (code == 6000) {
                                phoneLogin(loginToken);

                            } else {
                                // If rlshow is still hidden, nothing has shown the form since
                                // preLogin hid it, so the activity finishes; otherwise the form is
                                // kept visible. The setVisibility call after finish still runs.
                                if (rlshow.getVisibility() == View.GONE) {
                                    finish();
                                }
                                rlshow.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } else {
                    rlshow.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 根据不同分辨率将dp格式的尺寸转换为px格式
     *
     * @param context .
     * @param dipValue .
     * @return pix.
     */
    private int dp2Pix(Context context, float dipValue) {
        float scale;
        try {
            // Density is the dp-to-pixel factor, for example 2.75 on some phones.
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If density cannot be read, the dp value is used as pixels unchanged, with any
            // fraction dropped.
            return (int) dipValue;
        }
        // Adding 0.5 before the cast rounds to the nearest pixel for positive sizes: 40 dp at
        // density 2.75 gives 110.5, which is cast to 110.
        return (int) (dipValue * scale + 0.5f);
    }


    /*----------------------------------------------http请求--------------------------------*/

    /**
     * 登录
     *
     * @param mobile 手机号
     * @param password 用户密码
     */
    public void Login(String mobile, String password) {
        // The wait dialog is hidden in every branch of both callbacks below, so any new path must
        // also call hideWaitDialog.
        showWaitDialog("登录中...");
        // Request parameters keyed phone and password; callers pass both already trimmed.
        Map<String, String> m = new HashMap<>();
        m.put("phone", mobile);
        m.put("password", password);
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, which lets them show toasts and start activities.
        BaseApplication.apiService.Login(m).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            // For an HTTP error status Retrofit gives a null body, so this line
                            // throws and the catch below shows the busy toast.
                            JSONObject jsonObject = new JSONObject(response.body()
                                    .toString());
                            // A reply without code or msg throws JSONException, which is handled
                            // by the same catch.
                            int code = jsonObject.getInt("code");
                            String string = jsonObject.getString("msg");
                            if (200 == code) {
                                //保存用户信息和token令牌--------------------关键操作
                                String msg = jsonObject.getString("data");
                                // data is read as text and parsed again; getString on a nested
                                // object returns its JSON text, so this yields the same object.
                                JSONObject jsonObject1 = new JSONObject(msg.toString());
                                String api_token = jsonObject1.getString("api_token");
                                String username = jsonObject1.getString("username");
                                // A missing api_token, username, is_vip or invite_code key throws
                                // before the login flag is saved, leaving the previous preferences
                                // unchanged.
                                int vip = jsonObject1.getInt("is_vip");

                                //保存用户的邀请码
                                SharedPreferencesUtils.setStringDate("invitecode", jsonObject1.getString("invite_code"));
                                SharedPreferencesUtils.setIntDate("vip", vip);

                                //保存登录状态
                                SharedPreferencesUtils.setBooleanDate("login", true);
                                //保存令牌和账号信息
                                SharedPreferencesUtils.setStringDate("apitoken", api_token);
                                // The phone and password saved here are exactly what initData
                                // reads back for auto-login on the next start.
                                SharedPreferencesUtils.setStringDate("zhanghao", mobile);
                                SharedPreferencesUtils.setStringDate("mima", password);
                                SharedPreferencesUtils.setStringDate("username", username);


                                // 结束掉之前的所有页面
                                BaseApplication.getApplication().AppAllExit();

                                //跳转到主页面
                                startActivity(new Intent(getApplicationContext(),
                                        MainActivity.class));

                                //销毁登录界面
                                finish();

                            }
                            // Runs for every parsed reply, success or not, so the server's msg is
                            // also shown after finish() on success.
                            showToast(string + "");
                            //隐藏等待框
                            hideWaitDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器繁忙");
                            //隐藏等待框
                            hideWaitDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failure: same message and cleanup as a parse
                        // error.
                        showToast("服务器繁忙");
                        //隐藏等待框
                        hideWaitDialog();
                    }
                });
    }

    /*----------------------------------------------点击事件--------------------------------*/


    @OnClick({R.id.tvdenglu, R.id.tvzhuce, R.id.tvwangjimima, R.id.imgweixindenglu, R.id.imgFanHui, R.id.imgshoujidenglu, R.id.tv_privacy_statement, R.id.tv_clause_agreement, R.id.cb_login_remember})
    public void onViewClicked(View view) {
        // All nine ids wired by the binder arrive here; the view id selects the action.
        switch (view.getId()) {
            case R.id.tvdenglu://登录
                // Trimming drops spaces around the number and password before they are validated
                // and sent.
                String username = etzhanghao.getText().toString().trim();
                String password = etmima.getText().toString().trim();
                //手机号不能为空
                if (TextUtils.isEmpty(username)) {
                    showToast("请输入手机号");
                    return;
                }
                //密码不能为空
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }

                //手机格式
                if (!CardUtils.isPhone(username)) {
                    ToastUtils.showInfo(this, "输入手机号格式不正确");
                    return;
                }
                // The agreement check comes after the field checks, so an empty or malformed field
                // is reported first.
                if (!cbLogin.isChecked()) {
                    ToastUtils.showInfo(this, "请先阅读同意用户协议和隐私政策！");
                    return;
                }

                Login(username, password);
                break;
            case R.id.tvzhuce://去注册
                startActivity(new Intent(getApplicationContext(),
                        RegisterActivity.class));
                break;
            case R.id.tvwangjimima://忘记密码
                startActivity(new Intent(getApplicationContext(), FrogetPwdActivity.class).putExtra("name", "忘记密码"));
                break;

            case R.id.imgweixindenglu:
                // The agreement checkbox gates this WeChat button as it gates the login button.
                if (!cbLogin.isChecked()) {
                    ToastUtils.showInfo(this, "请先阅读且同意用户协议和隐私政策！");
                    return;
                }
                if (isWXAppInstalledAndSupported()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.transaction = "webdenglu";
                    req.state = "wechat_sdk_demo_test";
                    // sendReq only hands the request to the WeChat app; nothing in this method
                    // waits for its answer.
                    msgApi.sendReq(req);
                } else {
                    showToast("用户没有安装微信");
                }

                break;

            case R.id.imgFanHui:
                finish();
                break;

            case R.id.imgshoujidenglu:
                // Hides the form and rebuilds the one-tap page, which runs preLogin again; that
                // result decides whether rlshow reappears.
                rlshow.setVisibility(View.GONE);
                showyijiandenglu();
                break;

            case R.id.tv_privacy_statement://隐私政策
                startActivity(new Intent(this, YinSiZhengCeActivity.class));
                break;
            case R.id.tv_clause_agreement://用户协议
                startActivity(new Intent(this, ZhuCeXieYiActivity.class));
                break;
            // No action: the CheckBox toggles itself, and only the tvdenglu and imgweixindenglu
            // cases read its state.
            case R.id.cb_login_remember:
                break;
        }
    }

    private boolean isWXAppInstalledAndSupported() {
        boolean isPaySupported;
        // Creates a new IWXAPI on each call and overwrites msgApi; both click handlers call
        // sendReq on msgApi right after this returns.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(WxConstants.APP_ID);

        isPaySupported = msgApi.isWXAppInstalled();
        return isPaySupported;
    }


    /*----------------------------------------------一键登录http请求--------------------------------*/


    /**
     * 登录
     *
     * @param loginToken 登录鉴权的凭证（用于客户服务器请求鉴权数据）
     */
    public void phoneLogin(String loginToken) {
        // Same reply handling as Login; the request carries only the token returned by loginAuth.
        showWaitDialog("登录中...");
        Map<String, String> m = new HashMap<>();
        // The token is sent under the key loginToken.
        m.put("loginToken", loginToken);
        BaseApplication.apiService.phoneLogin(m).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body()
                                    .toString());
                            int code = jsonObject.getInt("code");
                            String string = jsonObject.getString("msg");
                            if (200 == code) {
                                //保存用户信息和token令牌--------------------关键操作
                                String msg = jsonObject.getString("data");
                                JSONObject jsonObject1 = new JSONObject(msg.toString());
                                String api_token = jsonObject1.getString("api_token");
                                String username = jsonObject1.getString("username");
                                int vip = jsonObject1.getInt("is_vip");

                                //保存用户的邀请码
                                SharedPreferencesUtils.setStringDate("invitecode", jsonObject1.getString("invite_code"));
                                SharedPreferencesUtils.setIntDate("vip", vip);


                                SharedPreferencesUtils.setBooleanDate("login", true);
                                //保存令牌和账号信息
                                SharedPreferencesUtils.setStringDate("apitoken", api_token);
                                // Account and password are saved as empty strings, so on the next
                                // start the auto-login in initData stops at the empty-phone check.
                                SharedPreferencesUtils.setStringDate("zhanghao", "");
                                SharedPreferencesUtils.setStringDate("mima", "");
                                SharedPreferencesUtils.setStringDate("username", username);


                                // 结束掉之前的所有页面
                                BaseApplication.getApplication().AppAllExit();

                                //跳转到主页面
                                startActivity(new Intent(getApplicationContext(),
                                        MainActivity.class));

                                //销毁登录界面
                                finish();

                            }
                            // As in Login, the server's msg is shown for every parsed reply,
                            // including a successful one.
                            showToast(string + "");
                            //隐藏等待框
                            hideWaitDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器繁忙");
                            //隐藏等待框
                            hideWaitDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure or a failure to convert the reply ends here and leaves
                        // the one-tap result unused.
                        showToast("服务器繁忙");
                        //隐藏等待框
                        hideWaitDialog();
                    }
                });
    }

}
