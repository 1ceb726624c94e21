/*
 * Drives an exam-start screen. initData reads the subject, mode and labels from the launching
 * intent, the subject row fetches exam categories into a popup, and the submit view fetches
 * questions for the chosen category and opens ExamListActivity with them. The mode in type decides
 * which question endpoint is called and whether a category can be picked at all. In the mock-exam
 * mode, a user whose stored "vip" flag is 0 first sees a trial dialog that can lead to a
 * membership purchase popup with three payment methods. A purchase sets "vip" to 1 through the
 * main-thread handler, the broadcast receiver or the balance reply. Every network call is a
 * Retrofit enqueue whose callback parses a JSON code field and branches on 200, 401 and other
 * values.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ShiTiFenLeiAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.SimulationExamBean;
import com.pelredor.dsexamination.bean.shitifenleibean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.PayResult;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimulationExamActivity extends BaseActivity {

    /**
     * Receives the clicks that the view binder forwards for the back, subject-row and submit
     * views, and branches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.tvkemu, R.id.tvtijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvtijiao:
                // subjecttype stays 0 until a category is picked from the popup, or until initData
                // sets it to 3 for mode 3, so this guard blocks submitting before a choice is
                // made.
                if (subjecttype == 0) {
                    showToast("请选择考试科目类型");
                } else {
                    // type comes from the intent: 1 fetches original questions, 2 mock questions
                    // and 3 secret questions by the intent's id. Any other value, including the
                    // default 0, makes submit do nothing even once a category is set.
                    switch (type) {
                        case 1:
                            getOriginalQuestion(subjecttype);
                            break;
                        case 2:
                            getSimulationQuestion(subjecttype);
                            break;
                        case 3:
                            getSecretQuestion(id);
                            break;
                    }

                }
                break;
            case R.id.tvkemu:
                // In mode 3 the category label is fixed from the intent in initData, so the
                // subject row ignores clicks instead of loading categories.
                if (3 == type) {
                    return;
                } else {
                    getKaoShiKeMu(subjectid);
                }
                break;
        }
    }

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvtypename)
    TextView tvtypename;
    @Bind(R.id.tvzhunkaozhenghao)
    TextView tvzhunkaozhenghao;
    @Bind(R.id.tvkaoshengname)
    TextView tvkaoshengname;
    @Bind(R.id.tvtime)
    TextView tvtime;
    @Bind(R.id.tvkemu)
    TextView tvkemu;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;


    /**
     * Subject id from the intent, sent as subject_id by the category and question requests; it
     * stays 0 when the extra is absent.
     */
    private int subjectid;
    /**
     * type is the exam mode read in initData; id is read from the intent only in mode 3 and stays
     * -1 otherwise.
     */
    private int type = 0, id = -1;
    /**
     * Chosen category id, sent as the category parameter; 0 means nothing has been chosen yet.
     */
    private int subjecttype = 0;
    /**
     * The last question reply is kept in a field so the trial dialog's button, which runs after
     * the callback has returned, can read getData1 and pass the same bean on.
     */
    private SimulationExamBean dataBean;
    /**
     * Shared by the category popup and the membership info popup; their listeners read the field
     * at click time, so they act on whichever popup was assigned last.
     */
    private CenterPopWindow window;
    private ListView fenleilv;
    private shitifenleibean fenleibean;
    private ShiTiFenLeiAdapter shiTiFenLeiAdapter;
    /**
     * Selected payment method: 1 sends ali, 2 wx and 3 yue in paySetmeal.
     */
    private int ispay = 1;
    private CenterPopWindow centerPopWindow;
    /**
     * Tags the message that alipay posts so handleMessage can recognise the pay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in alipay; PayResult reads the status
                    // code from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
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
        };
    };
    private MyBroadcastReceiver mbcr;
    /**
     * The layout is set before binding so the binder can find its ids. The receiver registered
     * here for "WXPAYHUIYUAN5" is what sets vip after a broadcast, and this registration is paired
     * with the unregister in onDestroy.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_simulation_exam);
        ButterKnife.bind(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXPAYHUIYUAN5");
        mbcr = new MyBroadcastReceiver();
        registerReceiver(mbcr, intentFilter);
    }

    /**
     * Removes the receiver registered in initView; the platform throws if a receiver that was
     * never registered is removed, so the two calls must stay paired.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mbcr);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0, giving subjectid 0 and type 0, a mode that submit does
        // not handle.
        subjectid = getIntent().getIntExtra("subjectid", 0);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(getIntent().getStringExtra("name"));
        tvtypename.setText(getIntent().getStringExtra("subjectname") + "模拟考试");
        DownUtil.DiBuDaoHang(rdRb);
        // The name falls back to a new-user label and the admission number to an empty string when
        // nothing is stored.
        tvkaoshengname.setText("考生姓名：" + SharedPreferencesUtils.getStringDate("username", "新用户"));
        tvzhunkaozhenghao.setText("准考证号：" + SharedPreferencesUtils.getStringDate("zhanghao", ""));
        // Mode 3 takes the label and id from the intent and sets subjecttype to 3, so submit
        // passes its guard without the category popup.
        if (3 == type) {
            id = getIntent().getIntExtra("id", -1);
            tvkemu.setText(getIntent().getStringExtra("statetype"));
            subjecttype = 3;
        }
    }

    /**
     * Exam length passed on as "alltime". It starts at 100 and is replaced by times when
     * categories load, and in modes 1 and 2 that load must happen before a category can be chosen.
     */
    private int allrecLen = 100;

    /**
     * 模拟考试
     */
    public void getSimulationQuestion(int category) {
        // Mock-exam fetch: the wait dialog shown here is hidden on each exit from the callback,
        // including onFailure.
        showWaitDialog("获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", "" + subjectid);
        map.put("category", "" + category);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // Retrofit on Android delivers this callback on the main thread, so it can show dialogs
        // and start activities directly.
        BaseApplication.apiService.getSimulationQuestion(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    // A null body throws here and lands in the catch, which shows the busy toast.
                    final JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        // Hidden early because the non-member branch below returns from inside the
                        // try and so skips the later hide calls.
                        hideWaitDialog();
                        dataBean = new Gson().fromJson(response.body().toString(), SimulationExamBean.class);
                        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
                            // Only a stored vip of 0 gets the trial dialog; any other value,
                            // including the 1 written after payment, goes straight to the question
                            // list.
                            if (SharedPreferencesUtils.getIntDate("vip") == 0) {
                                // getData1 is compared with a limit of 6. With 4, the message
                                // reports 4 uses and the button reads as starting the trial; with
                                // 6 or more, the button only goes back.
                                int datatime = dataBean.getData1();
                                String previewstr;
                                String vipstr;
                                if (6 <= datatime) {
                                    previewstr = "非会员用户可体验6次，你使用完次数，开通会员无限制畅快学习！";
                                    vipstr = "返回上级";
                                } else {
                                    previewstr = "非会员用户可体验6次，你已使用" + datatime + "次，开通会员无限制畅快学习！";
                                    vipstr = "开始体验";
                                }
                                // The negative button's label depends on that count, and the
                                // positive button always swaps this dialog for the membership info
                                // popup.
                                AlertDialog dialog = new AlertDialog.Builder(SimulationExamActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage(previewstr).setNegativeButton(vipstr, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Re-reads getData1 from the field at click time. At 6 or
                                        // more the button only dismisses; below that it opens the
                                        // question list with the same extras as the member path.
                                        if (6 <= dataBean.getData1()) {
                                            dialog.dismiss();

                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("entity", dataBean);
                                            // The list title is the intent's name, then ">" and
                                            // the current category label; alltime carries
                                            // allrecLen.
                                            startActivity(new Intent(SimulationExamActivity.this, ExamListActivity.class).putExtras(bundle).putExtra("name", getIntent().getStringExtra("name") + ">" + tvkemu.getText().toString()).putExtra("type", type).
                                                    putExtra("subjectname", getIntent().getStringExtra("subjectname")).putExtra("alltime", allrecLen));

                                        }
                                    }
                                }).setPositiveButton("开通会员", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        window = new CenterPopWindow(SimulationExamActivity.this, R.layout.alertdialog_vipjs);
                                        window.setBackgroundDrawable(new PaintDrawable());
                                        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                window.dismissPopupWindow();
                                                // Re-checks the flag so a user who became a member
                                                // meanwhile is not offered the purchase popup.
                                                if (SharedPreferencesUtils.getIntDate("vip") == 0) {
                                                    showbuypop();
                                                }
                                            }
                                        });
                                        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The other button opens KeChengJiHuoKaActivity
                                                // instead of starting a payment.
                                                Intent intent = new Intent(SimulationExamActivity.this, KeChengJiHuoKaActivity.class);
                                                startActivity(intent);
                                                window.dismissPopupWindow();
                                            }
                                        });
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
                                    }
                                }).create();
                                dialog.show();
                                return;
                            }
                            // Members skip the dialog and open the list directly.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", dataBean);
                            startActivity(new Intent(SimulationExamActivity.this, ExamListActivity.class).putExtras(bundle).putExtra("name", getIntent().getStringExtra("name") + ">" + tvkemu.getText().toString()).putExtra("type", type)
                                    .putExtra("subjectname", getIntent().getStringExtra("subjectname")).putExtra("alltime", allrecLen));
                        } else {
                            showToast("获取数据失败，请重新再试！");
                        }
                    } else if (401 == code) {
                        // A 401 code is handed to DownUtil.YanZhengToken, and no toast is shown on
                        // this path.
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
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }


    /**
     * 真题
     */
    public void getOriginalQuestion(int category) {
        // Same request and reply handling as the mock exam but with no trial check: any non-empty
        // reply opens the list.
        showWaitDialog("获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", "" + subjectid);
        map.put("category", "" + category);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getOriginalQuestion(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        dataBean = new Gson().fromJson(response.body().toString(), SimulationExamBean.class);
                        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", dataBean);
                            startActivity(new Intent(SimulationExamActivity.this, ExamListActivity.class).putExtras(bundle).putExtra("name", getIntent().getStringExtra("name") + ">" + tvkemu.getText().toString()).putExtra("type", type)
                                    .putExtra("subjectname", getIntent().getStringExtra("subjectname")).putExtra("alltime", allrecLen));

                        } else {
                            showToast("获取数据失败，请重新再试！");
                        }
                    } else if (401 == code) {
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
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }


    /**
     * 获取秘题
     */
    public void getSecretQuestion(int subject_id) {
        // Mode 3 sends the intent's id as volume and sends no subject_id or category.
        showWaitDialog("获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("volume", "" + subject_id);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getSecretQuestion(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        dataBean = new Gson().fromJson(response.body().toString(), SimulationExamBean.class);
                        if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", dataBean);
                            startActivity(new Intent(SimulationExamActivity.this, ExamListActivity.class).putExtras(bundle).putExtra("name", getIntent().getStringExtra("name") + ">" + tvkemu.getText().toString()).putExtra("type", type)
                                    .putExtra("subjectname", getIntent().getStringExtra("subjectname")).putExtra("alltime", dataBean.getData2()));
                        } else {
                            showToast("获取数据失败，请重新再试！");
                        }
                    } else if (401 == code) {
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
                hideWaitDialog();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }


    /**
     * Builds the purchase popup with three method rows. Tapping a row records its number in ispay
     * and moves the check image to that row, clearing the other two.
     */
    private void showbuypop() {
        // Reset to 1 so a reopened popup starts from the first method, whatever was picked last
        // time.
        ispay=1;
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_vippay);
        LinearLayout zflay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout pay = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout wxlay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        final LinearLayout yuelay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        final ImageView ivzf = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        final ImageView ivwx = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        final ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        final TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        final TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        // Shows the stored vipprice, or 9.9 formatted to two decimals when none is stored.
        tvPricebo.setText("￥" + SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00")));
        zflay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                ivwx.setImageResource(0);
                iv_yuepay.setImageResource(0);
                ivzf.setImageResource(R.mipmap.ok);
            }
        });
        wxlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 2;
                ivwx.setImageResource(R.mipmap.ok);
                ivzf.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        yuelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                ivwx.setImageResource(0);
                ivzf.setImageResource(0);
            }
        });
        // Starts payment with the last method picked and closes the popup at once; the server
        // reply arrives later in paySetmeal's callback.
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ispay == 1) {
                    paySetmeal(ispay);
                } else if (ispay == 3) {
                    paySetmeal(ispay);
                } else {
                    paySetmeal(ispay);
                }
                centerPopWindow.dismissPopupWindow();
            }
        });
        // Tapping the payll container only closes the popup.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }

    /**
     * payV2 blocks until the pay flow finishes, so it runs on a new thread, and the result map is
     * posted to mHandler to be handled on the main thread.
     */
    private void alipay(final String obj) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SimulationExamActivity.this);
                Map<String, String> result = alipay.payV2(obj, true);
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
     * Asks the server to open a membership order. Method 1 sends type ali, 2 sends wx and 3 sends
     * yue; any other number sends no type. The reply then drives that method: ali hands the data
     * string to alipay, wx parses the whole body as WXBean for WxConstants.wxpay, and yue sets vip
     * at once.
     */
    public void paySetmeal(final int type) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        // The parameter type shadows the field type, so this switch and the one in the callback
        // read the payment method, not the exam mode.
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
        BaseApplication.apiService.buyMember(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        switch (type) {
                            case 1:
                                String obj = object.getString("data");
                                alipay(obj);
                                break;
                            case 2:
                                WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                // This branch does not set vip itself; MyBroadcastReceiver's case
                                // 8, the same number as the last argument here, does.
                                WxConstants.wxpay(wxBean, 1, 1, 8);
                                break;
                            case 3:
                                // A balance payment completes in this reply, so the server's
                                // message is shown and vip is set directly.
                                showToast(msg);
                                SharedPreferencesUtils.setIntDate("vip", 1);
                                break;
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        // Other codes show the server's own msg instead of the generic busy text.
                        showToast(msg);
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
     * Loads the categories for a subject into a popup list. Picking one sets subjecttype, the
     * category label and the time label, which submit then uses.
     */
    public void getKaoShiKeMu(int subjectid) {
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", "" + subjectid);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getKaoShiKeMu(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body().toString());
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (200 == code) {
                        fenleibean = new Gson().fromJson(response.body().toString(), shitifenleibean.class);
                        // A reply with no categories returns quietly, with no popup and no toast.
                        if (fenleibean == null || fenleibean.getData() == null || fenleibean.getData().getKemu() == null || fenleibean.getData().getKemu().size() == 0) {
                            return;
                        }
                        // Stored before any choice is made, so the alltime later sent by modes 1
                        // and 2 matches the minutes shown in tvtime.
                        allrecLen = fenleibean.getData().getTimes();
                        window = new CenterPopWindow(SimulationExamActivity.this, R.layout.alertdialog_kemu);
                        fenleilv = (ListView) window.getView(R.id.fenleilv);
                        window.setOnClickListener(R.id.llt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                window.dismissPopupWindow();
                            }
                        });
                        shiTiFenLeiAdapter = new ShiTiFenLeiAdapter(SimulationExamActivity.this, fenleibean.getData().getKemu());
                        fenleilv.setAdapter(shiTiFenLeiAdapter);
                        fenleilv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes the same kemu list the adapter shows. Picking
                                // an item whose id is 5 makes submit send category 5.
                                subjecttype = fenleibean.getData().getKemu().get(position).getId();
                                tvkemu.setText("" + fenleibean.getData().getKemu().get(position).getName());
                                tvtime.setText(fenleibean.getData().getTimes() + "分钟");
                                window.dismissPopupWindow();
                            }
                        });
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        showToast(msg);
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
     * Handles the broadcast registered in initView. It shows a success toast for every matching
     * broadcast but sets vip only when INTWHAT is 8.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WXPAYHUIYUAN5".equals(intent.getAction())) {
                ToastUtils.showInfo(SimulationExamActivity.this, "支付成功");
                // INTWHAT defaults to 0, which matches no case, so a broadcast without it only
                // shows the toast.
                int intwhat = intent.getIntExtra("INTWHAT", 0);
                int gid = intent.getIntExtra("GID", 1);
                int cid = intent.getIntExtra("CID", 1);
                switch (intwhat) {
                    case 8:
                        SharedPreferencesUtils.setIntDate("vip", 1);
                        break;
                }
            }
        }

    }
}
