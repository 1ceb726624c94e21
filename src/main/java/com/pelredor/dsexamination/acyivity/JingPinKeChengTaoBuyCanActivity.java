/*
 * Shows a course package's price and stage list, lets the user pick one of three payment choices,
 * and requests an order from the server. initView inflates and binds the layout, reads the package
 * bean from the launching Intent and registers a receiver for "WXPAY" broadcasts; initData then
 * fills the views. The pay button calls paySetmeal with the current ispay. On code 200, choice 1
 * hands the returned order string to the Alipay PayTask on a background thread, and the result
 * comes back to the main thread through mHandler. Choice 2 passes the parsed body to
 * WxConstants.wxpay, with completion arriving as a broadcast, and choice 3 counts as paid at once.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.JingPinKeChengTanCanAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.KeChengTaoCanBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JingPinKeChengTaoBuyCanActivity extends BaseActivity {
    @Bind(R.id.tvzhanghao)
    TextView tvzhanghao;
    @Bind(R.id.listitem)
    ListView listitem;
    @Bind(R.id.tvyouhuiquan)
    TextView tvyouhuiquan;
    @Bind(R.id.tvZhiFujiage)
    TextView tvZhiFujiage;

    @Bind(R.id.iv_wxpay)
    ImageView iv_wxpay;
    @Bind(R.id.iv_zfpay)
    ImageView iv_zfpay;
    @Bind(R.id.iv_yuepay)
    ImageView iv_yuepay;

    private JingPinKeChengTanCanAdapter jingPinKeChengTanCanAdapter;
    private KeChengTaoCanBean keChengTaoCanBean;
    private List<KeChengTaoCanBean.DataBean.StageBean> stageBeans = new ArrayList<>();

    /**
     * Values 1, 2 and 3 become the "ali", "wx" and "yue" choice strings in paySetmeal; starting at
     * 1 means paying without tapping a row uses the first choice.
     */
    private int ispay = 1; //1支付宝支付2微信支付3余额支付
    /**
     * Tag matched in mHandler to recognise the message posted by the Alipay thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jing_pin_ke_cheng_tao_buy_can);
        ButterKnife.bind(this);
        // The launching Intent must carry extras; the bean stored under "entity" is read once here
        // and used by initData and the pay button.
        keChengTaoCanBean = (KeChengTaoCanBean) getIntent().getExtras().getSerializable("entity");
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPAY");
        // Registered here and unregistered in onDestroy, so the pair must stay matched for the
        // activity's lifetime.
        mbcr = new MyBroadcastReceiver();
        registerReceiver(mbcr, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mbcr);
        super.onDestroy();
    }


    @Override
    protected void initData() {
        tvzhanghao.setText(SharedPreferencesUtils.getStringDate("zhanghao", ""));
        tvZhiFujiage.setText("￥" + StringUtils.moneyDouble(keChengTaoCanBean.getData().getUnivalence(), "#0.00") + "元");
        // The adapter holds the same stageBeans list, so clearing and refilling that list and then
        // calling notifyDataSetChanged refreshes the ListView without a new adapter.
        jingPinKeChengTanCanAdapter = new JingPinKeChengTanCanAdapter(this, stageBeans);
        listitem.setAdapter(jingPinKeChengTanCanAdapter);
        stageBeans.clear();
        // If the bean, its data or its stage list is missing or empty, the list stays cleared and
        // the ListView shows no rows.
        if (keChengTaoCanBean != null) {
            if (keChengTaoCanBean.getData() != null) {
                if (keChengTaoCanBean.getData().getStage() != null) {
                    if (keChengTaoCanBean.getData().getStage().size() > 0) {
                        stageBeans.addAll(keChengTaoCanBean.getData().getStage());
                    }
                }
            }
        }
        jingPinKeChengTanCanAdapter.notifyDataSetChanged();

    }


    @OnClick({R.id.iv_back, R.id.rlright, R.id.tvyouhuiquan, R.id.tvzaixianzhifu, R.id.ll_zfpay, R.id.ll_wxpay, R.id.ll_yuepay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlright:
                DownUtil.kefu(this, "user");
                break;
            case R.id.tvzaixianzhifu:
                if (keChengTaoCanBean == null) {
                    return;
                }
                // The three branches make the same call; only the paytype argument, taken from
                // ispay, selects the payment path.
                if (ispay == 1) { //支付宝

                    paySetmeal(keChengTaoCanBean.getData().getId(), ispay);

                } else if (ispay == 2) { //微信
                    paySetmeal(keChengTaoCanBean.getData().getId(), ispay);
                } else { //余额
                    paySetmeal(keChengTaoCanBean.getData().getId(), ispay);
                }

                break;

            // Each selection row clears the other two marks by setting resource 0, then marks its
            // own, so at most one row shows the check and ispay matches it.
            case R.id.ll_zfpay:
                ispay = 1;
                iv_wxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                iv_zfpay.setImageResource(R.mipmap.ok);
                break;

            case R.id.ll_wxpay:
                ispay = 2;
                iv_zfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                iv_wxpay.setImageResource(R.mipmap.ok);
                break;

            case R.id.ll_yuepay:
                ispay = 3;
                iv_wxpay.setImageResource(0);
                iv_zfpay.setImageResource(0);
                iv_yuepay.setImageResource(R.mipmap.ok);
                break;
        }
    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on a new thread and posts its result
     * map to mHandler instead of touching views itself.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JingPinKeChengTaoBuyCanActivity.this);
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");

                        BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                        BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoBuyCanActivity.class);


                    } else {
                        // Status "8000" only shows a pending message; any other status, including
                        // a null one, falls through to the failure toast.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");

                        } else {
                            showToast("支付失败");
                        }

                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Posts a form map, e.g. id 42 with paytype 2 gives type=setmeal, value=42, choice=wx plus the
     * stored api_token; a paytype outside 1 to 3 leaves choice out.
     */
    public void paySetmeal(int id, final int paytype) {
        // The wait dialog opened here is hidden on every exit from both callbacks below.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        map.put("type", "setmeal");
        map.put("value", id + "");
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

        Call<String> call = BaseApplication.apiService.payCourseware(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or malformed JSON throws here and lands in the catch, which
                    // shows the busy toast and hides the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        String data = jsonObject.getString("data");
                        switch (paytype) {
                            case 1: //支付宝
                                alipay(data);
                                break;
                            case 2: //微信
                                Gson gsonp = new Gson();
                                // This path parses the whole response body into WXBean rather than
                                // the data string used for Alipay.
                                WXBean wxBean = gsonp.fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1, 2);
                                break;
                            case 3: //余额
                                showToast("支付成功");
                                BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                                BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoBuyCanActivity.class);
                                break;


                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg);
                    }

                    // Reached right after alipay starts its thread, so the dialog closes before
                    // the Alipay result arrives in mHandler.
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


    private MyBroadcastReceiver mbcr;

    /**
     * Non-static so it can show toasts through the enclosing activity; its lifetime is bounded by
     * the register and unregister calls above.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("WXPAY".equals(action)) {
                // The toast appears for every WXPAY broadcast, before INTWHAT is checked.
                ToastUtils.showInfo(JingPinKeChengTaoBuyCanActivity.this, "支付成功");

                // Only INTWHAT equal to 2 runs the two finishOneActivityExcept calls; a broadcast
                // without that extra reads 0 and closes nothing.
                int intwhat = intent.getIntExtra("INTWHAT", 0);
                int gid = intent.getIntExtra("GID", 1);
                int cid = intent.getIntExtra("CID", 1);
                if (2 == intwhat) {
                    BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                    BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoBuyCanActivity.class);
                }

            }
        }
    }
}
