/*
 * Lets a user top up an account balance. The user picks an amount (a preset tile or a typed value)
 * and a pay channel, then the code asks the server for an order and hands it to the matching
 * payment path. Two int fields, jinestate for the amount and zhifustate for the channel, hold the
 * current selection. onViewClicked writes them and reads them back when the recharge button is
 * tapped. After an onResume, a successful Alipay result or a "yue" payment, myInfo refetches the
 * profile to refresh the avatar, name and balance. Alipay runs on a worker thread and reports back
 * through mHandler, which runs its code on the main thread.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.MyInfoBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.EquipmentUtil;
import com.pelredor.dsexamination.util.SDCardUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.imgchongzhizhengce)
    ImageView imgchongzhizhengce;
    @Bind(R.id.iv)
    CircleImageView iv;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvnum)
    TextView tvnum;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll10)
    LinearLayout ll10;
    @Bind(R.id.ll50)
    LinearLayout ll50;
    @Bind(R.id.ll100)
    LinearLayout ll100;
    @Bind(R.id.ll500)
    LinearLayout ll500;
    @Bind(R.id.etjine)
    EditText etjine;
    @Bind(R.id.llqitajine)
    LinearLayout llqitajine;
    @Bind(R.id.imgzhifubao)
    ImageView imgzhifubao;
    @Bind(R.id.imgweixin)
    ImageView imgweixin;
    @Bind(R.id.imgyue)
    ImageView imgyue;
    /**
     * Holds the selected amount: 1, 10, 50, 100 or 500 for a preset tile, or 0 meaning the typed
     * value in etjine is used. It starts at 1 until a tile is tapped.
     */
    private int jinestate = 1;
    /**
     * Holds the pay channel code, which paySetmeal maps to a "choice" value: 1 to "ali", 2 to
     * "wx", 3 to "yue". It starts at 1.
     */
    private int zhifustate = 1;
    private MyInfoBean myInfoBean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // just inflated.
        ButterKnife.bind(this);
        tvTitle.setText("余额充值");

    }

    @Override
    protected void initData() {
        // Tapping the amount field counts as choosing a custom amount. It clears every tile,
        // highlights llqitajine and sets jinestate to 0, just as tapping llqitajine does.
        etjine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showjine();
               llqitajine. setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=0;
            }
        });
        // A first tap on the field only focuses it, so gaining focus counts as that tap.
        etjine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // performClick sends the event to the click listener set just above, so
                    // focusing the field also switches to the custom amount.
                    view.performClick();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tvmingxi, R.id.tvchongzhi, R.id.imgzhifubao, R.id.imgweixin, R.id.ll1, R.id.ll10, R.id.ll50, R.id.ll100, R.id.ll500, R.id.llqitajine, R.id.imgyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvmingxi:
                startActivity(new Intent(this, MyWalletListActivity.class));
                break;
            case R.id.tvchongzhi: {
                // the custom amount is read fresh each time so a later edit of the field is not ignored
                int amount = this.jinestate;
                // Worked cases: with the 50 tile chosen, amount stays 50. With custom chosen and
                // "25" typed, amount becomes 25. "abc", or a number outside the int range, makes
                // Integer.valueOf throw and shows the fill-in toast. "0" or "-5" fails the <=0
                // check. Each rejection returns before any request is sent.
                if (jinestate==0){
                    String etjineStr = etjine.getText().toString();
                    if (TextUtils.isEmpty(etjineStr)){
                        showToast("请填写充值金额");
                        return;
                    }
                    int etjineStrInt;
                    try {
                        etjineStrInt = Integer.valueOf(etjineStr);
                    } catch (NumberFormatException e) {
                        showToast("请填写充值金额");
                        return;
                    }
                    if (etjineStrInt<=0){
                        showToast("充值金额不能为0元");
                        return;
                    }
                    amount=etjineStrInt;

                }
                paySetmeal(amount, zhifustate);
            }
            break;
            // showjine2 resets all three channel icons first, so after this only the tapped icon
            // shows its selected image.
            case R.id.imgzhifubao:
                showjine2();
                imgzhifubao.setImageResource(R.mipmap.zhifubaoyesico);
                zhifustate = 1;
                break;
            case R.id.imgweixin:
                showjine2();
                imgweixin.setImageResource(R.mipmap.weixinyesico);
                zhifustate = 2;
                break;
            // Each tile case follows the same order: showjine clears all six backgrounds, then the
            // tapped tile is highlighted. Reversing the order would wipe out the new highlight.
            case R.id.ll1:
                showjine();
                ll1.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=1;
                break;
            case R.id.ll10:
                showjine();
                ll10.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=10;
                break;
            case R.id.ll50:
                showjine();
                ll50.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=50;
                break;
            case R.id.ll100:
                showjine();
               ll100. setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=100;
                break;
            case R.id.ll500:
                showjine();
                ll500.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=500;
                break;
            case R.id.llqitajine:
                showjine();
               llqitajine. setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=0;
                break;
        }
    }

    /**
     * Puts the unselected background on all six amount tiles, llqitajine included. Every amount
     * selection path calls it before highlighting the chosen tile.
     */
    private void showjine() {
        ll1.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll10.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll50.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll100.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll500.setBackgroundResource(R.mipmap.weixuanzhongico);
        llqitajine.setBackgroundResource(R.mipmap.weixuanzhongico);
    }

    private void showjine2() {
        imgzhifubao.setImageResource(R.mipmap.zhifubaonoico);
        imgweixin.setImageResource(R.mipmap.weixinnoico);
        imgyue.setImageResource(R.mipmap.yuenoico);
    }

    @Override
    protected void onResume() {
        super.onResume();
        myInfo();
    }
    /**
     * Sends the stored api_token along with device and storage details. On code 200 the body is
     * parsed a second time with Gson into MyInfoBean, and the avatar, name and balance are filled
     * only when its data is present. Code 401 goes to DownUtil.YanZhengToken, and any other code
     * shows the server's msg.
     */
    public void myInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("DeviceBrand", EquipmentUtil.getDeviceBrand());
        map.put("SystemModel", EquipmentUtil.getSystemModel());
        map.put("SystemVersion", EquipmentUtil.getSystemVersion());
        map.put("SystemDevice", EquipmentUtil.getSystemDevice());
        map.put("DeviceUser", EquipmentUtil.getDeviceUser());
        map.put("DeviceProduct", EquipmentUtil.getDeviceProduct());
        String storage = SDCardUtils.getStorageInfo(this, 0);
        map.put("StorageInfo", storage);
        String ram = SDCardUtils.getRAMInfo(this);
        map.put("RAMInfo", ram);
        map.put("device", "android");
        BaseApplication.apiService.myInfo(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body makes toString throw a NullPointerException, and a body that is
                    // not JSON makes the parse throw. Both land in the catch below and show a busy
                    // toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        myInfoBean = new Gson().fromJson(response.body().toString(), MyInfoBean.class);
                        if (myInfoBean!=null&&myInfoBean.getData()!=null){
                            Picasso.with(MyWalletActivity.this).load(myInfoBean.getData().getThumbnail()).into(iv);
                            tvName.setText("账户："+myInfoBean.getData().getUsername());
                            tvnum.setText("余额："+myInfoBean.getData().getBalance());

                        }
                    } else {
                        if (401 == code) {
                            DownUtil.YanZhengToken();
                        } else {
                            showToast("" + msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙,请求失败");

            }
        });
    }

    /**
     * Builds a recharge request: the amount is sent as its decimal string (for example 50 becomes
     * "50"), with "choice" taken from paytype. A paytype other than 1 to 3 leaves "choice" out.
     * What happens on success depends on the same paytype, captured by the callback.
     */
    public void paySetmeal(int number,int paytype) {

        Map<String, String> map = new HashMap<>();
        map.put("type", "recharge");
        map.put("value", number+"");
        switch (paytype) {
            case 1:
                map.put("choice", "ali");
                break;
            case 2:
                map.put("choice", "wx");
                break;
            case 3:
                map.put("choice", "yue");
                break;
        }
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.payCourseware(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // getString throws when "data" is missing. That sends every pay type to
                        // the catch, even though only the Alipay branch uses the value.
                        String data = jsonObject.getString("data");
                        switch (paytype) {
                            case 1:
                                alipay(data);
                                break;
                            case 2:
                                // Here the whole response body, not only "data", is parsed into
                                // WXBean before being handed to WxConstants.wxpay.
                                WXBean shouyeBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(shouyeBean, 1, 1, 11);
                                break;
                            case 3:
                                // Payment from the "yue" channel needs no external step, so
                                // success is shown at once and the balance is refetched.
                                ToastUtils.showInfo(MyWalletActivity.this,"支付成功");
                                myInfo();
                                break;
                        }


                    } else {
                        if (401 == code) {
                            DownUtil.YanZhengToken();
                        } else {
                            ToastUtils.showInfo(MyWalletActivity.this, msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(MyWalletActivity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(MyWalletActivity.this, "服务器繁忙");
            }
        });
    }

    /**
     * Tags the message that alipay's worker thread sends to mHandler; handleMessage acts only on
     * this value.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int MSG_SET_TAGS = 1001;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showInfo(MyWalletActivity.this, "支付成功");
                        myInfo();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showInfo(MyWalletActivity.this, "支付结果确认中");
                    } else {
                        ToastUtils.showInfo(MyWalletActivity.this, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * payV2 blocks until the payment flow ends, so it runs on a new thread. Its result goes back
     * to the main thread as an SDK_PAY_FLAG message for mHandler.
     */
    private void alipay(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyWalletActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
