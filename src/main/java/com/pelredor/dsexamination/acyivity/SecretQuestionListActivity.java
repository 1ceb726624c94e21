/*
 * Screen that lists a subject's pre-exam secret question papers in a grid and gates them by login
 * and membership. initView sets the layout and registers a receiver for the wx payment broadcast.
 * initData reads subjectid, attaches the adapter over the shared dataBeanList and starts the
 * fetch, whose reply fills that list in place before the adapter is notified. Tapping a paper
 * sends logged-out users to login, non-members to a membership popup that leads to showbuypop and
 * paySetmeal, and members to SimulationExamActivity. Each payment route sets the stored vip flag
 * to 1: balance on a 200 reply, Alipay on a 9000 status, wx through the receiver.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.SecretQuestionAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.SecretQuestionBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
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

/**
 * 考前密题
 */
public class SecretQuestionListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gridview)
    GridView gridview;
    /**
     * The adapter is built over dataBeanList, so the list is filled in place and never reassigned;
     * assigning a new list would leave the grid showing the old one.
     */
    private SecretQuestionAdapter secretQuestionAdapter;
    private SecretQuestionBean dataBean;
    private CenterPopWindow window;
    private CenterPopWindow centerPopWindow;
    /**
     * Stays 0 when the launching intent has no subjectid extra; the same value goes into the
     * request and on to the exam screen.
     */
    private int subjectid = 0;
    private List<SecretQuestionBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret_question_list);
        ButterKnife.bind(this);
        // Title comes from the launching intent's "name" extra, so a missing extra leaves the text
        // null.
        tvTitle.setText(getIntent().getStringExtra("name"));

        //java - 动态注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPAYHUIYUAN4");
        mbcr = new MyBroadcastReceiver();
        // Paired with unregisterReceiver in onDestroy; Android throws IllegalArgumentException
        // when unregistering a receiver that was never registered, so the two calls must stay
        // balanced.
        registerReceiver(mbcr, filter);
    }

    //微信支付结果广播
    private MyBroadcastReceiver mbcr;

    @Override
    protected void onDestroy() {
        unregisterReceiver(mbcr);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Uses gridview, so this must run after initView has called ButterKnife.bind.
        subjectid = getIntent().getIntExtra("subjectid", 0);
        dataBeanList.clear();
        secretQuestionAdapter = new SecretQuestionAdapter(SecretQuestionListActivity.this, dataBeanList);
        gridview.setAdapter(secretQuestionAdapter);
        //点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Login is checked before membership, so a logged-out user never sees the
                // membership popup, whatever vip value is stored.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {//判断是否登录

                    new AlertDialog.Builder(SecretQuestionListActivity.this)
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog has no negative button; leaving it without going
                                    // to login means dismissing it with back or an outside tap.
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(SecretQuestionListActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .create()
                            .show();
                    return;
                }
                // Only a stored vip of 0 counts as a non-member; any other value opens the exam
                // screen.
                if (SharedPreferencesUtils.getIntDate("vip") == 0) {
                    // A new popup is built on each tap and kept in window so the listeners below
                    // can dismiss it.
                    window = new CenterPopWindow(SecretQuestionListActivity.this, R.layout.alertdialog_vipjs);
                    window.setBackgroundDrawable(new PaintDrawable());
                    //确定
                    window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            window.dismissPopupWindow();
                            showbuypop();//打开购买框
                        }
                    });
                    //取消
                    window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The cancel button does not just close the popup; it opens
                            // KeChengJiHuoKaActivity.
                            Intent intent = new Intent(SecretQuestionListActivity.this, KeChengJiHuoKaActivity.class);
                            startActivity(intent);
                            window.dismissPopupWindow();
                        }
                    });
                    // Both llt and ll only close the popup without buying.
                    window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismissPopupWindow();
                        }
                    });
                    window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismissPopupWindow();
                        }
                    });

                } else {
                    Intent intent = new Intent(SecretQuestionListActivity.this, SimulationExamActivity.class);
                    intent.putExtra("name", "考前密题");
                    intent.putExtra("subjectid", subjectid);
                    intent.putExtra("type", 3);
                    // position indexes dataBeanList directly, which matches the grid because the
                    // adapter reads that same list; type 3 and the tapped paper's id and category
                    // tell the exam screen what to load.
                    intent.putExtra("id", dataBeanList.get(position).getId());
                    intent.putExtra("statetype",dataBeanList.get(position).getCategory());
                    intent.putExtra("subjectname", getIntent().getStringExtra("subjectname"));
                    startActivity(intent);
                }

            }
        });

        // The request is asynchronous, so the grid stays empty until the callback adds rows and
        // notifies the adapter.
        getSecretVolume(subjectid);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取套卷考前密题
     */
    public void getSecretVolume(int subjectId) {
        // Clearing first means a repeat call replaces the rows instead of appending a second copy.
        dataBeanList.clear();
        showWaitDialog("获取数据中...");
        Map<String, String> map = new HashMap<>();
        // The id is sent as text, so 12 becomes "12".
        map.put("subject_id", "" + subjectId);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getSecretVolume(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Retrofit gives a null body for a non-2xx HTTP reply; the resulting exception
                    // lands in the catch, which shows the busy toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    // A 200 code parses the whole body with Gson, 401 calls
                    // DownUtil.YanZhengToken, and any other code shows a busy toast.
                    if (200 == code) {//成功
                        //Gson解析
                        dataBean = new Gson().fromJson(response.body().toString(), SecretQuestionBean.class);
                        // A 200 reply with a null or empty data array is shown as a failure and
                        // leaves the list empty.
                        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
                            dataBeanList.addAll(dataBean.getData());
                        } else {
                            showToast("获取数据失败，请重新再试！");
                        }
                    } else if (401 == code) {//认证token过期
                        DownUtil.YanZhengToken();
                    } else {
                        showToast("服务器繁忙");
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
                // Runs after both the success and the exception paths, so the grid matches the
                // list either way.
                secretQuestionAdapter.notifyDataSetChanged();
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
                secretQuestionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Selected payment method: 1 Alipay, 2 wx, 3 balance, the same numbers paySetmeal maps to its
     * type values.
     */
    private int ispay = 1;

    /**
     * 打开购买会员的对话框
     */
    private void showbuypop() {
        // Reset on each opening so Alipay is the default choice, even if an earlier popup left
        // another method selected.
        ispay = 1;
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_vippay);
        LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payllLinearLayout = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        //会员单价
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));

        // Each option row sets ispay and shows the check image on its own row only;
        // setImageResource(0) clears the image on the other two.
        ll_zfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                iv_wxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                iv_zfpay.setImageResource(R.mipmap.ok);
            }
        });

        ll_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 2;
                iv_wxpay.setImageResource(R.mipmap.ok);
                iv_zfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });

        ll_yuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 3;
                iv_wxpay.setImageResource(0);
                iv_yuepay.setImageResource(R.mipmap.ok);
                iv_zfpay.setImageResource(0);

            }
        });
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paySetmeal receives whichever method is selected at tap time, and the popup
                // closes at once without waiting for the server reply.
                if (ispay == 1) {
                    paySetmeal(ispay);//1:支付宝支付,2:微信支付,3:余额支付
                } else if (ispay == 3) {
                    paySetmeal(ispay);//1:支付宝支付,2:微信支付,3:余额支付
                } else {
                    paySetmeal(ispay);//1:支付宝支付,2:微信支付,3:余额支付
                }

                centerPopWindow.dismissPopupWindow();
            }
        });


        // Tapping the payll area closes the popup without starting a payment.
        payllLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });


    }

    /**
     * what value that marks an Alipay result message, so handleMessage can tell it apart from
     * other messages.
     */
    private static final int SDK_PAY_FLAG = 1;//支付宝
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that alipay's thread got from payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        showToast("支付成功");
                        SharedPreferencesUtils.setIntDate("vip", 1);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }


                default:
                    break;
            }
        }
    };

    /**
     * java动态跳转支付宝支付
     *
     * @param orderInfo
     */
    private void alipay(final String orderInfo) {
        // payV2 blocks until the payment flow ends, so it runs on its own thread and posts the
        // result map to mHandler instead of touching the UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SecretQuestionListActivity.this);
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


    /**
     * 调用接口购买会员
     */
    public void paySetmeal(final int type) {
        // type 1, 2 and 3 become "ali", "wx" and "yue"; any other number sends the request with no
        // type key.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        //传入支付类型
        switch (type) {
            case 1:
                map.put("type", "ali");
                break;
            case 2:
                map.put("type", "wx");
                break;
            case 3:
                map.put("type", "yue");
                break;
        }
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        //调接口
        BaseApplication.apiService.buyMember(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (200 == code) {//成功

                        // Switches on the type given to this call, not on ispay, so a later change
                        // in the popup cannot alter how this reply is handled.
                        switch (type) {
                            case 1://支付宝支付
                                // For Alipay, the reply's data field is the order string handed to
                                // the SDK, whose result returns through mHandler.
                                String orderInfo = jsonObject.getString("data");
                                alipay(orderInfo);
                                break;
                            case 2:
                                //微信支付
                                WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1, 7);
                                break;
                            case 3:
                                showToast(message);
                                // A balance payment needs no further step, so a 200 reply grants
                                // vip at once and shows the server's message.
                                SharedPreferencesUtils.setIntDate("vip", 1);
                                break;
                        }

                    } else if (401 == code) {//认证token过期
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(message);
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
     * 自定义广播
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only this action is handled; the toast shows for any such broadcast, but vip is set
            // only when INTWHAT is 7, the same number passed last to WxConstants.wxpay above.
            if ("WXPAYHUIYUAN4".equals(action)) {
                ToastUtils.showInfo(SecretQuestionListActivity.this, "支付成功");//支付成功
                int INTWHAT = intent.getIntExtra("INTWHAT", 0);
                intent.getIntExtra("GID", 1);
                intent.getIntExtra("CID", 1);
                if (7 == INTWHAT) {
                    SharedPreferencesUtils.setIntDate("vip", 1);
                }
            }
        }

    }
}
