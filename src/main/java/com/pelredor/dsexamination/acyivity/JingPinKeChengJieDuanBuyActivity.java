/*
 * Lets the user buy one course stage, passed in as the "entity" extra, and pay for it by one of
 * three methods. initView reads the extra and registers a receiver for "WXPAY" broadcasts;
 * initData shows the account, the price and a one-row list built from that extra. Tapping the pay
 * button sends a payCourseware request. On success the reply goes to the Alipay SDK on a
 * background thread, to the WeChat helper, or straight to a balance success. The Alipay result
 * returns through mHandler and the WeChat result through MyBroadcastReceiver, and every success
 * path makes the same two finishOneActivityExcept calls. ispay holds the chosen method between the
 * selection clicks and the pay click.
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
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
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

public class JingPinKeChengJieDuanBuyActivity extends BaseActivity {

    /**
     * These view fields stay null until ButterKnife.bind in initView fills them through the
     * binder.
     */
    @Bind(R.id.tvzhanghao)
    TextView tvzhanghao;
    @Bind(R.id.listitem)
    ListView listitem;
    @Bind(R.id.tvyouhuiquan)
    TextView tvyouhuiquan;
    @Bind(R.id.tvZhiFujiage)
    TextView tvZhiFujiage;
    @Bind(R.id.iv_zfpay)
    ImageView iv_zfpay;
    @Bind(R.id.iv_wxpay)
    ImageView iv_wxpay;
    @Bind(R.id.iv_yuepay)
    ImageView iv_yuepay;

    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired, or the
     * receiver leaks or unregistering throws.
     */
    private MyBroadcastReceiver mbcr;
    private JingPinKeChengTanCanAdapter jingPinKeChengTanCanAdapter;
    /**
     * The adapter keeps this same list instance, so initData fills it in place and then notifies,
     * rather than replacing it.
     */
    private List<KeChengTaoCanBean.DataBean.StageBean> stageBeans=new ArrayList<>();
    //   1-阿里   2-微信   3-余额
    private int ispay = 1;
    /**
     * Tags the Message that the Alipay thread sends, so handleMessage can tell it apart from other
     * messages.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The item being bought, taken from the intent; the pay click does nothing while it is null.
     */
    private JingPinKeCheng1Bean.DataBean keChengTaoCanBean;

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs on
     * the UI thread and can show toasts that the pay thread cannot.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status decides the outcome: "9000" means success, "8000" means
                    // pending, and anything else is treated as failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Same pair of calls as the balance path in paySetmeal and the receiver,
                        // so all success routes close screens the same way.
                        BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                        BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengJieDuanBuyActivity.class);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // A pending result leaves this screen open; only "9000" runs the
                            // finishing calls.
                            showToast("支付结果确认中");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, or the required views cannot be found.
        setContentView(R.layout.activity_jing_pin_ke_cheng_tao_buy_can);
        ButterKnife.bind(this);
        // Precondition: the launching intent carries extras with a serializable "entity" of this
        // DataBean type, otherwise this line throws.
        keChengTaoCanBean = (JingPinKeCheng1Bean.DataBean) getIntent().getExtras().getSerializable("entity");
        //        广播监听是否支付微信成功
        IntentFilter mFilter = new IntentFilter();
        // Must match the action string tested in MyBroadcastReceiver.onReceive.
        mFilter.addAction("WXPAY");
        mbcr = new MyBroadcastReceiver();
        registerReceiver(mbcr, mFilter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in initView.
        unregisterReceiver(mbcr);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Shows the stored account, or an empty string if none was saved.
        tvzhanghao.setText(SharedPreferencesUtils.getStringDate("zhanghao",""));
        // The price comes from univalence, formatted with the two-decimal pattern "#0.00" and
        // wrapped in the currency sign and unit.
        tvZhiFujiage.setText("￥"+ StringUtils.moneyDouble(keChengTaoCanBean.getUnivalence(),"#0.00")+"元");
        // The adapter is attached while the list is still empty; the row is added below and then
        // announced.
        jingPinKeChengTanCanAdapter = new JingPinKeChengTanCanAdapter(JingPinKeChengJieDuanBuyActivity.this,stageBeans);
        listitem.setAdapter(jingPinKeChengTanCanAdapter);
        stageBeans.clear();
        // The adapter shows stage beans, so the one item is copied field by field into a new
        // StageBean. This gives the list exactly one row.
        KeChengTaoCanBean.DataBean.StageBean stageBean = new KeChengTaoCanBean.DataBean.StageBean();
        stageBean.setCharge(keChengTaoCanBean.getCharge());
        stageBean.setClass_hour(keChengTaoCanBean.getClass_hour());
        stageBean.setCourse(keChengTaoCanBean.getCourse());
        stageBean.setDescribe(keChengTaoCanBean.getDescribe());
        stageBean.setId(keChengTaoCanBean.getId());
        stageBean.setKit(keChengTaoCanBean.getKit());
        stageBean.setName(keChengTaoCanBean.getName());
        List<KeChengTaoCanBean.DataBean.StageBean.TeachersBean> teachersBeans = new ArrayList<>();
        // Each teacher is copied into the stage's own teacher type. getTeachers must not be null;
        // an empty list yields a row with no teachers.
        for (int i = 0; i < keChengTaoCanBean.getTeachers().size(); i++) {
            KeChengTaoCanBean.DataBean.StageBean.TeachersBean teachersBean = new KeChengTaoCanBean.DataBean.StageBean.TeachersBean();
            teachersBean.setId(keChengTaoCanBean.getTeachers().get(i).getId());
            teachersBean.setName(keChengTaoCanBean.getTeachers().get(i).getName());
            teachersBean.setThumbnail(keChengTaoCanBean.getTeachers().get(i).getThumbnail());
            teachersBeans.add(teachersBean);
        }
        stageBean.setTeachers(teachersBeans);
        stageBean.setThumbnail(keChengTaoCanBean.getThumbnail());
        stageBean.setUnivalence(keChengTaoCanBean.getUnivalence());
        stageBean.setUpdated_at(keChengTaoCanBean.getUpdated_at());
        stageBeans.add(stageBean);
        // Needed because the row was added after setAdapter; without it the ListView would keep
        // showing the empty list.
        jingPinKeChengTanCanAdapter.notifyDataSetChanged();
    }

    /**
     * One handler serves all seven ids that the binder wires to it, switching on the clicked
     * view's id.
     */
    @OnClick({R.id.iv_back, R.id.tvzaixianzhifu, R.id.rlright, R.id.ll_zfpay, R.id.ll_yuepay, R.id.ll_wxpay, R.id.tvyouhuiquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlright:
                DownUtil.kefu(JingPinKeChengJieDuanBuyActivity.this,"user");
                break;
            case R.id.tvzaixianzhifu://支付
                // Guards the pay button when no item is loaded, so no request is sent.
                if (keChengTaoCanBean == null) {
                    return;
                }
                // Every branch passes the item id and the current ispay to paySetmeal, which turns
                // ispay into the "choice" value.
                if (ispay == 1) {
                    paySetmeal(keChengTaoCanBean.getId(), ispay);
                } else if (ispay==2) {
                    paySetmeal(keChengTaoCanBean.getId(), ispay);
                } else {
                    paySetmeal(keChengTaoCanBean.getId(), ispay);
                }
                break;
            case R.id.ll_zfpay:
                // Selecting a method sets ispay, clears the other two check icons (resource 0
                // removes the image) and shows the ok mark on the chosen one.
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
     * 支付宝
     *
     * @param orderInfo
     */
    private void alipay(final String orderInfo) {
        // payV2 blocks until the payment UI finishes, so it runs on its own thread and hands the
        // result map to mHandler.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(JingPinKeChengJieDuanBuyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // what is set to SDK_PAY_FLAG so handleMessage takes the payment case.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Posts a form with type "stage", value as the id, choice ali, wx or yue for paytype 1, 2 or
     * 3, and the saved api_token. Any other paytype sends no choice. The wait dialog shown here is
     * hidden on every reply path.
     */
    public void paySetmeal(int id, final int paytype) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        map.put("type", "stage");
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
        // enqueue sends the request asynchronously; Retrofit delivers onResponse and onFailure on
        // the Android main thread, so they can touch the UI directly.
        BaseApplication.apiService.payCourseware(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or malformed JSON throws and is handled by the catch, which
                    // reports the server as busy.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // For Alipay this data string is the order info handed to payV2.
                        String data = jsonObject.getString("data");
                        switch (paytype) {
                            case 1:
                                alipay(data);
                                break;
                            case 2://微信支付
                                Gson gson = new Gson();
                                // WeChat parses the whole response body into WXBean, not just the
                                // data field.
                                WXBean wxBean = gson.fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1,3);
                                break;
                            case 3://余额支付
                                // A balance payment needs no SDK step, so success is reported and
                                // screens are closed right away.
                                showToast("支付成功");
                                BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                                BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengJieDuanBuyActivity.class);
                                break;
                        }
                    }else if(401==code){
                        // A 401 code hands off to the shared token check rather than showing msg.
                        DownUtil.YanZhengToken();
                    }else {
                        showToast(msg);
                    }
                    // The dialog is hidden after any code; the catch and onFailure hide it as
                    // well.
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
     * Any "WXPAY" broadcast shows a success toast, but screens are closed only when INTWHAT is 3.
     * A missing INTWHAT defaults to 0, so nothing is closed in that case.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WXPAY".equals(intent.getAction())) {
                ToastUtils.showInfo(JingPinKeChengJieDuanBuyActivity.this, "支付成功");
                int intWhat = intent.getIntExtra("INTWHAT",0);
                final int GID = intent.getIntExtra("GID",1);
                final int CID = intent.getIntExtra("CID",1);
                if (3==intWhat){
                    BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengTaoCanActivity.class);
                    BaseApplication.getApplication().finishOneActivityExcept(JingPinKeChengJieDuanBuyActivity.class);
                }
            }
        }
    }

}
