/*
 * Shows one course's stages and its packages, both fetched in one request, and decides whether a
 * tapped stage can be opened based on login and membership, offering a membership purchase when
 * needed. initData reads NAME and ID from the starting Intent and connects two list adapters to
 * the shared lists jingpinkechenglist and data1Beans. It then calls getStage, whose callback
 * refills both lists and notifies the adapters. Taps on stage rows, and row-button messages that
 * arrive through handler, either open a stage screen, ask the user to log in, or show a membership
 * pop-up whose confirm button leads to showbuypop and then paySetmeal. An Alipay result comes back
 * through mHandler, which stores vip 1 on success.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.HomeCAdapter;
import com.pelredor.dsexamination.adapter.JingPinKeCheng1Adapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.view.MyListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JingPinKeCheng1Activity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mlistjingpinkechengtaocan)
    MyListView mlistjingpinkechengtaocan;
    @Bind(R.id.mlist)
    MyListView mlist;
    @Bind(R.id.tvbuy)
    TextView tvbuy;
    @Bind(R.id.tvzanwu)
    TextView tvzanwu;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    private JingPinKeCheng1Adapter jingPinKeCheng1Adapter;
    /**
     * Purchase pop-up built by showbuypop; its buy and close listeners dismiss it through this
     * field.
     */
    private CenterPopWindow centerPopWindow;
    /**
     * Package entries taken from data1 of the getStage reply and shown by homeCAdapter. The
     * adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<JingPinKeCheng1Bean.Data1Bean> data1Beans = new ArrayList<>();
    private HomeCAdapter homeCAdapter;
    // Receives item button events (95, 96, 97) sent by JingPinKeCheng1Adapter
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Message 95: a logged-out user gets a dialog whose button calls AppExit and then
            // starts LoginActivity. A logged-in user goes to JingPinKeChengJieDuanBuyActivity,
            // with the stage at arg1 passed as the Serializable extra "entity". arg1 must be a
            // valid index into jingpinkechenglist, otherwise get throws.
            if (95 == msg.what) {
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog dialog = new AlertDialog.Builder(JingPinKeCheng1Activity.this)
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", (dialog1, which) -> {
                                dialog1.dismiss();
                                BaseApplication.getApplication().AppExit();
                                Intent intent2 = new Intent(JingPinKeCheng1Activity.this, LoginActivity.class);
                                startActivity(intent2);
                            }).create();
                    dialog.show();
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("entity", jingpinkechenglist.get(msg.arg1));
                    JingPinKeCheng1Activity.this.startActivity(new Intent(JingPinKeCheng1Activity.this, JingPinKeChengJieDuanBuyActivity.class).putExtras(mBundle));
                }
            }

            // Message 96 opens the stage screen for the stage at arg1 without any login or
            // membership check.
            if (96 == msg.what) {
                Intent intent = new Intent(JingPinKeCheng1Activity.this, JingPinKeCheng2Activity.class);
                intent.putExtra("id", jingpinkechenglist.get(msg.arg1).getId());
                startActivity(intent);
            }

            // Message 97 checks login first, then the stored vip int: a nonzero value opens the
            // stage at once, while 0 shows the membership pop-up built below.
            if (97 == msg.what) {
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    AlertDialog dialog = new AlertDialog.Builder(JingPinKeCheng1Activity.this)
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", (dialog1, which) -> {
                                dialog1.dismiss();
                                BaseApplication.getApplication().AppExit();
                                Intent intent2 = new Intent(JingPinKeCheng1Activity.this, LoginActivity.class);
                                startActivity(intent2);
                            }).create();
                    dialog.show();
                } else {
                    if (SharedPreferencesUtils.getIntDate("vip") != 0) {//购买了会员卡
                        Intent intent = new Intent(JingPinKeCheng1Activity.this, JingPinKeCheng2Activity.class);
                        intent.putExtra("id", jingpinkechenglist.get(msg.arg1).getId());
                        startActivity(intent);
                    } else {//未购买会员卡
                        // The pop-up is kept in the window field so the listeners below can
                        // dismiss it; a later pop-up from either click path overwrites the field.
                        window = new CenterPopWindow(JingPinKeCheng1Activity.this, R.layout.alertdialog_vipjs);
                        window.setBackgroundDrawable(new PaintDrawable());
                        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                                // Purchase is offered only if the user is still logged in and
                                // still has no membership at the moment of the tap.
                                if (SharedPreferencesUtils.getIntDate("vip") == 0 && SharedPreferencesUtils.getBooleanDate("login")) {
                                    showbuypop();
                                }
                            }
                        });
                        // Cancel checks login again; when logged in, it opens
                        // KeChengJiHuoKaActivity and then closes the pop-up.
                        window.getView(R.id.tvquxiao).setOnClickListener(view -> {
                            if (!SharedPreferencesUtils.getBooleanDate("login")) {
                                AlertDialog dialog = new AlertDialog.Builder(JingPinKeCheng1Activity.this)
                                        .setTitle("提示")
                                        .setIcon(R.mipmap.logoicon)
                                        .setMessage("请先登录，登录后可以查看更多内容！")
                                        .setPositiveButton("立即登陆", (dialog1, which) -> {
                                            dialog1.dismiss();
                                            BaseApplication.getApplication().AppExit();
                                            Intent intent2 = new Intent(JingPinKeCheng1Activity.this, LoginActivity.class);
                                            startActivity(intent2);
                                        }).create();
                                dialog.show();
                            } else {
                                Intent intent = new Intent(JingPinKeCheng1Activity.this, KeChengJiHuoKaActivity.class);
                                startActivity(intent);
                                window.dismissPopupWindow();
                            }
                        });
                        // Both llt and ll only close the pop-up.
                        window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                        window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                window.dismissPopupWindow();
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, or the required view lookups find
        // nothing and throw.
        setContentView(R.layout.activity_jing_pin_ke_cheng1);
        ButterKnife.bind(this);

    }

    /**
     * Course name and id from the Intent extras NAME and ID. id falls back to 0 when the extra is
     * absent, and getStage sends it as the course parameter.
     */
    private String name = "";
    private int id = 0;

    /**
     * Stage list shared with JingPinKeCheng1Adapter. The click handlers and the message handler
     * index it by row position.
     */
    private ArrayList<JingPinKeCheng1Bean.DataBean> jingpinkechenglist = new ArrayList<>();

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("NAME");
        id = getIntent().getIntExtra("ID", 0);
        tvTitle.setText(name);
        // tvzanwu replaces mlist whenever the stage list is empty, for example after a reply with
        // a code other than 200 or 401 clears it.
        mlist.setEmptyView(tvzanwu);
        homeCAdapter = new HomeCAdapter(JingPinKeCheng1Activity.this, data1Beans);
        mlistjingpinkechengtaocan.setAdapter(homeCAdapter);
        mlistjingpinkechengtaocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the package screen, passing the tapped package's name and id as NAME and
                // ID, the same keys this screen reads.
                JingPinKeCheng1Activity.this.startActivity(new Intent(JingPinKeCheng1Activity.this, JingPinKeChengTaoCanActivity.class).putExtra("NAME", data1Beans.get(i).getName()).putExtra("ID", data1Beans.get(i).getId()));
            }
        });
        // The adapter receives handler, and messages reaching it select a stage through arg1.
        jingPinKeCheng1Adapter = new JingPinKeCheng1Adapter(handler, this, jingpinkechenglist);
        mlist.setAdapter(jingPinKeCheng1Adapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A stage with vip 0 opens directly; otherwise login and then the stored vip int
                // decide. Example: for a stage with vip 1 and a logged-in user, a stored vip of 0
                // shows the pop-up and a stored vip of 1 opens the stage.
                if (jingpinkechenglist.get(i).getVip() == 0) {
                    Intent intent = new Intent(JingPinKeCheng1Activity.this, JingPinKeCheng2Activity.class);
                    intent.putExtra("id", jingpinkechenglist.get(i).getId());
                    startActivity(intent);
                } else {
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        AlertDialog dialog = new AlertDialog.Builder(JingPinKeCheng1Activity.this)
                                .setTitle("提示")
                                .setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", (dialog1, which) -> {
                                    dialog1.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent2 = new Intent(JingPinKeCheng1Activity.this, LoginActivity.class);
                                    startActivity(intent2);
                                }).create();
                        dialog.show();
                    } else {
                        if (SharedPreferencesUtils.getIntDate("vip") == 0) {
                            window = new CenterPopWindow(JingPinKeCheng1Activity.this, R.layout.alertdialog_vipjs);
                            window.setBackgroundDrawable(new PaintDrawable());
                            window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    window.dismissPopupWindow();
                                    if (SharedPreferencesUtils.getIntDate("vip") == 0 && SharedPreferencesUtils.getBooleanDate("login")) {
                                        showbuypop();
                                    }

                                }
                            });
                            // This path makes cancel visible. Its cancel opens
                            // KeChengJiHuoKaActivity without another login check, because this
                            // branch is reached only when logged in.
                            window.getView(R.id.tvquxiao).setVisibility(View.VISIBLE);
                            window.getView(R.id.tvquxiao).setOnClickListener(v -> {
                                Intent intent = new Intent(JingPinKeCheng1Activity.this, KeChengJiHuoKaActivity.class);
                                startActivity(intent);
                                window.dismissPopupWindow();
                            });
                            window.getView(R.id.llt).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    window.dismissPopupWindow();
                                }
                            });
                            window.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    window.dismissPopupWindow();
                                }
                            });
                        } else {
                            Intent intent = new Intent(JingPinKeCheng1Activity.this, JingPinKeCheng2Activity.class);
                            intent.putExtra("id", jingpinkechenglist.get(i).getId());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        DownUtil.DiBuDaoHang(rdRb);
        // getStage runs last because its callback calls notifyDataSetChanged on both adapters,
        // which must exist by then.
        getStage();
    }


    @OnClick({R.id.iv_back, R.id.rlright, R.id.tvbuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlright:
                DownUtil.kefu(this, "user");
                break;
        }
    }

    /**
     * Parsed getStage reply, replaced on each reply with code 200.
     */
    private JingPinKeCheng1Bean keCheng1Bean;

    public void getStage() {
        // The wait dialog opened here is hidden on every exit of the callback: a parsed reply, a
        // thrown exception, or a network failure.
        JingPinKeCheng1Activity.this.showWaitDialog("初始化中...");
        Map<String, String> prames = new HashMap<>();
        // course is the Intent id turned into a string, so an ID of 12 is sent as "12". api_token
        // is the stored apitoken.
        prames.put("course", "" + id);
        prames.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getStage(prames).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // With a null body, calling toString throws, so the catch shows the busy toast
                    // and hides the dialog.
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    // Code 200 replaces both lists with data and data1, and a missing or empty
                    // part leaves its list empty. Code 401 calls DownUtil.YanZhengToken and keeps
                    // both lists as they were. Any other code empties only the stage list, which
                    // leaves the packages shown.
                    if (200 == code) {
                        jingpinkechenglist.clear();
                        Gson gson = new Gson();
                        keCheng1Bean = gson.fromJson(response.body().toString(), JingPinKeCheng1Bean.class);
                        if (keCheng1Bean != null && keCheng1Bean.getData() != null && keCheng1Bean.getData().size() > 0) {
                            jingpinkechenglist.addAll(keCheng1Bean.getData());
                        }
                        data1Beans.clear();
                        if (keCheng1Bean != null && keCheng1Bean.getData1() != null && keCheng1Bean.getData1().size() > 0) {
                            data1Beans.addAll(keCheng1Bean.getData1());
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        jingpinkechenglist.clear();
                    }

                    // Both adapters are notified after every reply that parses, including 401,
                    // where no list changed.
                    jingPinKeCheng1Adapter.notifyDataSetChanged();
                    homeCAdapter.notifyDataSetChanged();
                    JingPinKeCheng1Activity.this.hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    JingPinKeCheng1Activity.this.hideWaitDialog();

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                JingPinKeCheng1Activity.this.hideWaitDialog();
            }
        });
    }

    /**
     * Membership pop-up last built by either click path; its listeners dismiss it through this
     * field.
     */
    private CenterPopWindow window;

    /**
     * 会员卡购买
     */
    private int ispay = 1;


    /**
     * Builds the purchase pop-up. The three pay rows set ispay to 1, 2 or 3 and move the check
     * mark, and the buy button calls paySetmeal with the current ispay. The price shows the stored
     * vipprice, or, when none is stored, 9.9 formatted by StringUtils.moneyDouble with pattern
     * #0.00.
     */
    private void showbuypop() {
        // Resets the choice so each new pop-up starts at 1, whatever was picked in the last one.
        ispay = 1;
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_vippay);
        LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView iv_zfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView iv_wxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));
        ll_zfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                // setImageResource(0) clears an image, so after any row tap only the chosen row
                // shows R.mipmap.ok.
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
                iv_yuepay.setImageResource(R.mipmap.ok);
                iv_wxpay.setImageResource(0);
                iv_zfpay.setImageResource(0);

            }
        });
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ispay == 1) {
                    paySetmeal(ispay);

                } else if (ispay == 3) {
                    paySetmeal(ispay);
                } else {
                    paySetmeal(ispay);
                }
                // The pop-up closes right after the request is sent; the wait dialog and later
                // toasts report the outcome.
                centerPopWindow.dismissPopupWindow();
            }
        });
        // Tapping payll closes the pop-up without paying.
        payll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerPopWindow.dismissPopupWindow();
            }
        });

    }

    /**
     * what value that marks Alipay result messages for mHandler's only handled case.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the activity's thread, so it runs there when the Alipay worker thread posts the
     * result map. Status 9000 shows success and stores vip 1; 8000 shows "confirming"; anything
     * else shows failure. In the last two cases nothing is stored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Only this local flag changes, so later clicks read vip 1 and open vip
                        // stages directly.
                        SharedPreferencesUtils.setIntDate("vip", 1);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        showToast("支付结果确认中");
                    } else {

                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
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
     * payV2 blocks until the payment ends, so it runs on a new thread, and the result map goes
     * back to the UI through mHandler. The second argument true asks the SDK to show its own
     * loading indicator.
     */
    private void alipay(String orderstr) {
        final String orderInfo = orderstr;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(JingPinKeCheng1Activity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);  //调用支付接口，获取支付结果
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
     * 支付接口
     */
    public void paySetmeal(final int type) {
        // type 1, 2 and 3 map to ali, wx and yue; any other value sends no type parameter at all.
        JingPinKeCheng1Activity.this.showWaitDialog("初始化中...");
        Map<String, String> prames = new HashMap<>();
        switch (type) {
            case 1:
                prames.put("type", "ali");
                break;
            case 2:
                prames.put("type", "wx");
                break;
            case 3:
                prames.put("type", "yue");
                break;
        }
        prames.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.buyMember(prames).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String message = object.getString("msg");
                    if (200 == code) {
                        // On 200 the same type decides the next step. Type 1 hands the data string
                        // to alipay as the order. Type 2 parses the whole reply as WXBean for
                        // WxConstants.wxpay. Type 3 is settled by this reply, so vip is stored at
                        // once.
                        switch (type) {
                            case 1:
                                String str = object.getString("data");
                                alipay(str);
                                break;
                            case 2:
                                Gson gson = new Gson();
                                WXBean wxBean = gson.fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(wxBean, 1, 1,6);
                                break;
                            case 3:
                                showToast(message);
                                SharedPreferencesUtils.setIntDate("vip", 1);
                                break;
                        }

                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(message);
                    }
                    // Hidden once the reply is handled; an Alipay result arrives later through
                    // mHandler.
                    JingPinKeCheng1Activity.this.hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    JingPinKeCheng1Activity.this.hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                JingPinKeCheng1Activity.this.hideWaitDialog();
            }
        });
    }
}
