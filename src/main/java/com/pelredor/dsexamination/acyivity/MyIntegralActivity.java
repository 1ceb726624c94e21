/*
 * Runs the points top-up screen: the user picks a preset amount tile or a custom amount, picks a
 * payment method, then submits. Each tap in onViewClicked redraws the tile or icon group and
 * records the choice in jinestate or zhifustate. The recharge tap reads both to build the request
 * in paySetmeal. Depending on the chosen method, the server reply goes to the Alipay SDK on a
 * worker thread or to WxConstants.wxpay, or the payment is treated as done. myInfo refreshes
 * avatar, name and points on every resume and after a confirmed payment.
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

/**
 * 积分充值页
 */
public class MyIntegralActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in initView through the binder, whose field
     * names must match these.
     */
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
     * Tags the message the Alipay worker thread posts to mHandler, which checks msg.what against
     * it before reading the result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int MSG_SET_TAGS = 1001;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_integral);
        // Must follow setContentView, because binding looks views up in the layout that call
        // installs.
        ButterKnife.bind(this);
        tvTitle.setText("积分充值");
    }

    @Override
    protected void initData() {
        // Tapping the custom amount field selects the custom tile, the same as tapping llqitajine,
        // and sets jinestate to 0 so recharge reads the typed text.
        etjine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showjine();
                llqitajine.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate = 0;
            }
        });
        // A first tap on the field only focuses it, so gaining focus counts as that tap.
        etjine.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // performClick runs the click listener set just above, so focusing the field
                    // by keyboard or first touch also selects the custom amount.
                    view.performClick();
                }
            }
        });
    }

    /**
     * jinestate holds the chosen amount, or 0 when the custom field should be read instead.
     * zhifustate holds 1, 2 or 3 for the chosen payment method and is passed to paySetmeal as
     * paytype.
     */
    private int jinestate=1;
    private int zhifustate=1;
    @OnClick({R.id.iv_back, R.id.ll1, R.id.ll10, R.id.ll50, R.id.ll100, R.id.ll500, R.id.llqitajine,
            R.id.imgzhifubao, R.id.imgweixin, R.id.imgyue, R.id.tvmingxi,R.id.tvchongzhi})
    public void onViewClicked(View view) {
        // Amount taps always clear all six tiles first and payment taps clear all three icons
        // first, so only one choice in each group ever shows as selected.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll1:
                showjine();//取消所有的选中状态 改为未选中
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
                ll100.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=100;
                break;
            case R.id.ll500:
                showjine();
                ll500.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=500;
                break;
            case R.id.llqitajine:
                showjine();
                llqitajine.setBackgroundResource(R.mipmap.xuanzhongico);
                jinestate=0;
                break;
            case R.id.imgzhifubao:
                showjine2();//取消所有的选中状态 改为未选中
                imgzhifubao.setImageResource(R.mipmap.zhifubaoyesico);
                zhifustate=1;
                break;
            case R.id.imgweixin:
                showjine2();
                imgweixin.setImageResource(R.mipmap.weixinyesico);
                zhifustate=2;
                break;
            case R.id.imgyue:
                showjine2();
                imgyue.setImageResource(R.mipmap.yueyesico);
                zhifustate=3;
                break;
            case R.id.tvmingxi:
                Intent intent=new Intent(MyIntegralActivity.this,IntegralListActivity.class);
                startActivity(intent);
                break;
            case R.id.tvchongzhi:
                // A preset tile is used as is: after tapping ll50, jinestate is 50 and 50 is sent.
                // Only jinestate 0 goes through parsing of the typed text.
                int money=jinestate;
                if(jinestate==0){
                    String s=etjine.getText().toString();
                    if(TextUtils.isEmpty(s)){
                        showToast("请填写充值金额");
                        return;
                    }
                    // Only empty text, text that is not a whole number and values of zero or below
                    // are turned away here before the request is sent.
                    int num;
                    try {
                        // Integer.valueOf throws NumberFormatException for text such as "12a" or
                        // "3.5", and for "2147483648", which is past int range.
                        num= Integer.valueOf(s);
                    } catch (NumberFormatException e) {
                        showToast("请填写正确的充值金额");
                        return;
                    }
                    // Catches "0" and negative input such as "-5", which parse without error.
                    if(num<=0){
                        showToast("充值金额不能为0元");
                        return;
                    }
                    money=num;
                }
                // Sends the request with whatever method zhifustate currently holds, 1 unless
                // another icon was tapped.
                paySetmeal(money,zhifustate);
                break;
        }
    }

    /**
     * Resets all six amount tiles to the unselected background. Each caller then sets the selected
     * background on one tile.
     */
    private void showjine() {
        ll1.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll10.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll50.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll100.setBackgroundResource(R.mipmap.weixuanzhongico);
        ll500.setBackgroundResource(R.mipmap.weixuanzhongico);
        llqitajine.setBackgroundResource(R.mipmap.weixuanzhongico);
    }

    /**
     * Resets the three payment icons to their unselected images. Callers then swap in the selected
     * image for one icon.
     */
    private void showjine2() {
        imgzhifubao.setImageResource(R.mipmap.zhifubaonoico);
        imgweixin.setImageResource(R.mipmap.weixinnoico);
        imgyue.setImageResource(R.mipmap.yuenoico);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Calling myInfo here refreshes the points each time the screen returns to the front, for
        // example after leaving the points detail list.
        myInfo();
    }
    private MyInfoBean myInfoBean;
    /**
     * Sends the stored api_token plus device and storage details, and on code 200 fills avatar,
     * name and points from the reply. The call is asynchronous, so the views update only when the
     * response arrives.
     */
    public void myInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        map.put("DeviceBrand", EquipmentUtil.getDeviceBrand());//设备品牌
        map.put("SystemModel", EquipmentUtil.getSystemModel());//设备型号
        map.put("SystemVersion", EquipmentUtil.getSystemVersion());//设备版本号
        map.put("SystemDevice", EquipmentUtil.getSystemDevice());//设备参数
        map.put("DeviceUser", EquipmentUtil.getDeviceUser());//设备用户名
        map.put("DeviceProduct", EquipmentUtil.getDeviceProduct());//设备产品名
        map.put("StorageInfo", SDCardUtils.getStorageInfo(this, 0));//内置存储容量
        map.put("RAMInfo", SDCardUtils.getRAMInfo(this));//运行内存
        map.put("device", "android");
        BaseApplication.apiService.myInfo(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or text that is not JSON throws inside the try and falls to the
                    // catch, which shows the busy message.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        Gson gson = new Gson();
                        // The whole body is parsed a second time with Gson into MyInfoBean. The
                        // null checks keep the views untouched when data is absent.
                        myInfoBean = gson.fromJson(response.body().toString(), MyInfoBean.class);
                        if (myInfoBean != null && myInfoBean.getData() != null) {
                            Picasso.with(MyIntegralActivity.this).load(myInfoBean.getData().getThumbnail()).into(iv);
                            tvName.setText("账户："+myInfoBean.getData().getUsername());
                            tvnum.setText("积分："+myInfoBean.getData().getIntegral());
                        }

                    } else if (401 == code) {
                        // Code 401 goes to DownUtil.YanZhengToken rather than a toast.
                        DownUtil.YanZhengToken();
                    } else {
                        showToast("" + msg);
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

    // 调起支付
    public void paySetmeal(int money, int paytype) {
        // Builds the payment request for type "point": value carries the amount as a decimal
        // string, and choice carries "ali", "wx" or "yue" for paytype 1, 2 or 3.
        Map<String, String> map = new HashMap<>();
        map.put("type", "point");
        map.put("value", money + "");//充值的金额
        // A paytype outside 1 to 3 adds no choice entry, and the request is still sent.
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
                        // data is read as a string, which the Alipay branch uses directly as the
                        // order info.
                        String string = jsonObject.getString("data");
                        switch (paytype) {
                            case 1:
                                alipay(string);
                                break;
                            case 2:
                                Gson gson = new Gson();
                                // The WeChat branch ignores string and parses the whole body into
                                // WXBean instead.
                                WXBean wxBean = gson.fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean,1,1,10);
                                break;
                            case 3:
                                // Balance payment needs no further step on the device, so success
                                // is shown at once and myInfo reloads the new points total.
                                ToastUtils.showInfo(MyIntegralActivity.this, "支付成功");
                                myInfo();
                                break;
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        ToastUtils.showInfo(MyIntegralActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(MyIntegralActivity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(MyIntegralActivity.this, "服务器繁忙");
            }
        });
    }

    // 支付宝充值
    private void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result comes
        // back through mHandler rather than touching views from that thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyIntegralActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler was created with the activity on the main thread, so handleMessage runs
                // there and may show toasts and start myInfo.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showInfo(MyIntegralActivity.this, "支付成功");
                        // Only status "9000" reloads the points. "8000" and any other status leave
                        // the display as it was.
                        myInfo();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000"时提示支付结果确认中
                        ToastUtils.showInfo(MyIntegralActivity.this, "支付结果确认中");
                    } else {
                        // 其他值视为支付失败
                        ToastUtils.showInfo(MyIntegralActivity.this, "支付失败");
                    }
                    break;
                }
            }
        }
    };

}
