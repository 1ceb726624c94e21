/*
 * Shows a live-course recommendation screen with a category strip (gridView), a course strip for
 * the selected category (gridView1) and a list of live sessions for the selected course. initData
 * reads a LiveBean from the intent extra "entity", selects the first category and its first
 * course, and fetches that course's sessions through getLiveHomeMore. Tapping either strip moves
 * the selection and fetches again. Tapping a session whose own value is 0 offers booking through
 * showbuypop and paySetmeal (free booking, Alipay or WeChat) and then opens LiveInfo2Activity.
 * Other sessions open LiveInfo2Activity directly. leibie carries the selected id into each fetch,
 * and data1BeanList is the list adapter's data, refilled in place on every response.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.pelredor.dsexamination.adapter.LiveJiRiTuiJianAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeBAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveBean;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.bean.LiveTodayBean;
import com.pelredor.dsexamination.dialog.CancelOrConfirmDialog;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.util.ToastUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.pelredor.dsexamination.wxapi.WXBean;
import com.pelredor.dsexamination.wxapi.WxConstants;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播--推荐
 */
public class LiveTodayActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in initView and cleared by the binder's
     * unbind, so they are null outside that window.
     */
    @Bind(R.id.gridv1)
    GridView gridView1;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvshow)
    TextView tvshow;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.mlistmingshi)
    ListView mlistmingshi;
    @Bind(R.id.rd_rb)
    RadioGroup rdrb;
    /**
     * Created in initData; getLiveHomeMore callbacks and strip clicks call notifyDataSetChanged on
     * it, so they rely on initData having run first.
     */
    private LiveJiRiTuiJianAdapter liveJiRiTuiJianAdapter;

    /**
     * Always cleared and refilled, never reassigned, because the list adapter was built over this
     * same reference.
     */
    private List<LiveListbean.Data1Bean> data1BeanList = new ArrayList<>();
    /**
     * Receives the Alipay result posted by alipay(); handleMessage only calls the superclass, and
     * the same handler is also passed into the list adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private LiveBean keChengTypeBean;
    /**
     * Courses of the selected category, refilled in place; paySetmeal and alipay read element 0 of
     * this list to refresh after a purchase.
     */
    private List<LiveBean.DataBean.CoursesBean> coursesBeans = new ArrayList<>();
    /**
     * initData first sets this to the first category's id and replaces it with the first course id
     * when courses exist; course taps overwrite it with the tapped course id.
     */
    private int leibie = 0;
    /**
     * Holds the last successfully parsed session response; only its data list is copied into
     * data1BeanList.
     */
    private LiveTodayBean liveListbean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding finds the views by id
        // in the inflated layout.
        setContentView(R.layout.activity_live_today);

        ButterKnife.bind(this);
        DownUtil.DiBuDaoHang(rdrb);
        tvTitle.setText("直播课程推荐");
    }


    @Override
    protected void initData() {
        // The list starts empty with tvshow set as its empty view, so tvshow stays visible until a
        // fetch returns sessions.
        data1BeanList.clear();
        liveJiRiTuiJianAdapter = new LiveJiRiTuiJianAdapter(handler, this, data1BeanList);
        mlistmingshi.setAdapter(liveJiRiTuiJianAdapter);
        mlistmingshi.setEmptyView(tvshow);
        // With a null bean or an empty category list, neither strip is set up and no request is
        // sent.
        keChengTypeBean = (LiveBean) getIntent().getExtras().getSerializable("entity");
        if (keChengTypeBean != null) {
            if (keChengTypeBean.getData() != null && keChengTypeBean.getData().size() > 0) {
                // All category states are reset to 0 and only the first is set to 1, so exactly
                // one category is marked selected.
                for (int i = 0; i < keChengTypeBean.getData().size(); i++) {
                    keChengTypeBean.getData().get(i).setState(0);
                }
                keChengTypeBean.getData().get(0).setState(1);
                leibie = keChengTypeBean.getData().get(0).getId();
                setGridView(keChengTypeBean.getData());
                coursesBeans.clear();
                // Example: the first category holds courses A (id 12) and B (id 15); A is marked,
                // leibie becomes 12 and sessions for course 12 are fetched. With no courses, the
                // list is emptied and no request is made.
                if (keChengTypeBean.getData().get(0).getCourses() != null && keChengTypeBean.getData().get(0).getCourses().size() > 0) {
                    coursesBeans.addAll(keChengTypeBean.getData().get(0).getCourses());
                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    coursesBeans.get(0).setState(1);
                    leibie = coursesBeans.get(0).getId();
                    getLiveHomeMore(leibie);
                } else {
                    data1BeanList.clear();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                }
                // Runs in both branches, so an empty course list still rebuilds the course strip,
                // with zero columns.
                setGridView1(coursesBeans);
            }
        }


        mlistmingshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Own value 0 opens a confirm dialog: confirming goes to showbuypop, cancelling
                // still opens the detail screen with the session id. Any other value opens the
                // detail screen at once.
                if (data1BeanList.get(i).getOwn() == 0) {
                    CancelOrConfirmDialog cancelOrConfirmDialog = CancelOrConfirmDialog.newInstance("提示", "是否立即预约", false);
                    cancelOrConfirmDialog.setPositiveText("立即预约");
                    cancelOrConfirmDialog.setPositiveTextColor(Color.parseColor("#8B8DFA"));
                    cancelOrConfirmDialog.setNegativeTextColor(getResources().getColor(R.color.black333333));
                    cancelOrConfirmDialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                        @Override
                        public void onConfirm() {
                            showbuypop(data1BeanList.get(i));
                        }
                    });
                    cancelOrConfirmDialog.setOnCancelListener(new CancelOrConfirmDialog.NegativeListener() {
                        @Override
                        public void onCancel() {
                            startActivity(new Intent(LiveTodayActivity.this, LiveInfo2Activity.class).putExtra("ID", data1BeanList.get(i).getId()));
                        }
                    });

                    cancelOrConfirmDialog.show(getSupportFragmentManager(), "");
                } else {
                    startActivity(new Intent(LiveTodayActivity.this, LiveInfo2Activity.class).putExtra("ID", data1BeanList.get(i).getId()));
                }

            }
        });
    }

    /**
     * Replaced on every paid showbuypop call; the buy and close handlers dismiss this instance.
     */
    private CenterPopWindow centerPopWindow;
    /**
     * Payment choice from the popup: 1 sends "ali", 2 "wx", 3 "yue", matching the switch in
     * paySetmeal.
     */
    private int ispay = 1;

    private void showbuypop(LiveListbean.Data1Bean bean) {
        // A charge of 0 skips the popup and calls paySetmeal with type 3, so the "yue" path, its
        // toast and the detail screen follow.
        if (bean.getCharge() == 0) {
            paySetmeal(bean.getId(), 3, bean.getId());
        } else {
            // Reset on each popup so a choice made in an earlier popup does not carry over.
            ispay = 1;
            centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_vippay2);
            LinearLayout ll_zfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
            LinearLayout payll = (LinearLayout) centerPopWindow.getView(R.id.payll);
            LinearLayout ll_wxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
            LinearLayout ll_yuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
            ImageView ivZfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
            ImageView ivWxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
            ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
            TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
            TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
            tvPricebo.setText("￥" + StringUtils.moneyDouble(bean.getUnivalence(), "#0.00"));
            // Each payment row stores its choice in ispay and moves the ok icon to its own image,
            // clearing the other two with resource 0.
            ll_zfpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 1;
                    ivWxpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                    ivZfpay.setImageResource(R.mipmap.ok);
                }
            });
            ll_wxpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 2;
                    ivWxpay.setImageResource(R.mipmap.ok);
                    ivZfpay.setImageResource(0);
                    iv_yuepay.setImageResource(0);
                }
            });

            ll_yuepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ispay = 3;
                    iv_yuepay.setImageResource(R.mipmap.ok);
                    ivWxpay.setImageResource(0);
                    ivZfpay.setImageResource(0);
                }
            });

            // All three branches make the same call; ispay alone picks the channel inside
            // paySetmeal. The popup is dismissed as soon as the request is queued, before any
            // response arrives.
            tvNowBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ispay == 1) {
                        paySetmeal(bean.getId(), ispay, bean.getId());
                    } else if (ispay == 3) {
                        paySetmeal(bean.getId(), ispay, bean.getId());
                    } else {
                        paySetmeal(bean.getId(), ispay, bean.getId());
                    }

                    centerPopWindow.dismissPopupWindow();
                }
            });
            // Tapping payll closes the popup without sending a request.
            payll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    centerPopWindow.dismissPopupWindow();
                }
            });
        }
    }

    /**
     * The session id goes out as "value" and liveid is used afterwards to open the detail screen;
     * a paytype outside 1–3 leaves "choice" unset in the request.
     */
    public void paySetmeal(int id, int paytype, int liveid) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "live");
        params.put("value", id + "");
        switch (paytype) {
            case 1:
                params.put("choice", "ali");
                break;
            case 2:
                params.put("choice", "wx");
                break;
            case 3:
                params.put("choice", "yue");
                break;
        }
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.payCourseware(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or a missing "code" or "msg" key throws here, and the catch
                    // shows the busy-server toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // For Alipay, "data" is handed to payV2 as the order string; for WeChat,
                        // the whole body is parsed into WXBean instead.
                        String data = jsonObject.getString("data");

                        switch (paytype) {
                            case 1:   //支付宝
                                alipay(data, liveid);
                                break;
                            case 2:  //微信
                                WXBean bean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                WxConstants.wxpay(bean, 1, 1, 9);
                                break;
                            case 3:  //预约成功后跳到直播详情页
                                ToastUtils.showInfo(LiveTodayActivity.this, "预约成功");
                                startActivity(new Intent(LiveTodayActivity.this, LiveInfo2Activity.class).putExtra("ID", liveid));
                                // The refresh uses the first course of the current category, which
                                // may differ from the course the user last tapped.
                                leibie = coursesBeans.get(0).getId();
                                getLiveHomeMore(leibie);
                                break;
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        ToastUtils.showInfo(LiveTodayActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showInfo(LiveTodayActivity.this, "服务器繁忙");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ToastUtils.showInfo(LiveTodayActivity.this, "服务器繁忙");
            }
        });
    }

    /**
     * Value placed in Message.what for the Alipay result sent to handler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Afterwards the
     * result map is posted to handler, and the UI thread opens the detail screen and refreshes
     * sessions whatever the result was.
     */
    private void alipay(final String orderInfo, int liveid) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LiveTodayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
                // Switching to the UI thread is needed because startActivity and getLiveHomeMore's
                // wait dialog touch the UI.
                runOnUiThread(() -> {
                    startActivity(new Intent(LiveTodayActivity.this, LiveInfo2Activity.class).putExtra("ID", liveid));
                    leibie = coursesBeans.get(0).getId();
                    getLiveHomeMore(leibie);
                });
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a one-row category strip with 68 dp columns; the grid is at least as wide as
     * DisplayUtil.screenWidthPx and grows with the category count.
     */
    private void setGridView(final List<LiveBean.DataBean> dataBeans) {
        int size = dataBeans.size();
        int itemWidth = getResources().getDisplayMetrics().widthPixels / 3; //每个默认显示的宽度
        int itemWidth1 = DisplayUtil.dip2px(this, 68f);
        int itemWidth_index = itemWidth1 * size;
        // Example: at 3x density 68 dp is 204 px. Five categories need 1020 px, less than a 1080
        // px screen width, so the grid is 1080 px and STRETCH_SPACING_UNIFORM spreads the spare
        // space. Six categories need 1224 px, and the grid takes that width.
        int gridViewWidth = itemWidth_index <= DisplayUtil.screenWidthPx ? DisplayUtil.screenWidthPx : itemWidth_index;
        //设置GridView控件的最小宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth1); //设置列的宽度
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        // One column per category keeps every item in a single row.
        gridView.setNumColumns(size); //设置列数为当前列数
        final LiveTypeAdapter newsTypeAdapter = new LiveTypeAdapter(this, dataBeans);
        gridView.setAdapter(newsTypeAdapter);

        //GridView设置点击监听器
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped category gets state 1, and the adapter is notified so the
                // highlight moves.
                for (int i = 0; i < dataBeans.size(); i++) { //一开始先都设置为不选中的状态
                    if (i == position) {
                        dataBeans.get(i).setState(1);
                    } else {
                        dataBeans.get(i).setState(0);
                    }
                }
                newsTypeAdapter.notifyDataSetChanged();
                // coursesBeans is refilled from the tapped category, then setGridView1 builds a
                // new adapter over the same list.
                coursesBeans.clear();
                // A category with no courses empties the session list without a request, and
                // leibie keeps its previous value.
                if (dataBeans.get(position).getCourses() != null && dataBeans.get(position).getCourses().size() > 0) {
                    coursesBeans.addAll(dataBeans.get(position).getCourses());
                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    coursesBeans.get(0).setState(1);
                    leibie = coursesBeans.get(0).getId();
                    getLiveHomeMore(leibie);
                } else {
                    data1BeanList.clear();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                }
                setGridView1(coursesBeans);
            }
        });
    }

    /**
     * Builds a one-row course strip whose columns are a third of the screen width minus 10 px,
     * without stretching. Example: a 1080 px screen gives 350 px columns, so 4 courses make the
     * grid 1400 px wide; 0 courses give width 0.
     */
    private void setGridView1(final List<LiveBean.DataBean.CoursesBean> courses) {
        int size = courses.size();
        int itemWidth_index = (getResources().getDisplayMetrics().widthPixels / 3) - 10; //每个默认显示的宽度
        //设置GridView控件的最小宽度
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size * itemWidth_index, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params);
        gridView1.setColumnWidth(itemWidth_index); //设置列的宽度
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size); //设置列数为当前列数
        final LiveTypeBAdapter keChengTypeBAdapter = new LiveTypeBAdapter(this, courses);
        gridView1.setAdapter(keChengTypeBAdapter);

        //GridView设置点击监听器
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped course gets state 1 and its id goes into leibie; sessions are
                // then fetched for that course.
                for (int i = 0; i < courses.size(); i++) { //一开始先都设置为不选中的状态
                    if (i == position) {
                        courses.get(i).setState(1);
                        leibie = courses.get(i).getId();
                    } else {
                        courses.get(i).setState(0);
                    }
                }
                keChengTypeBAdapter.notifyDataSetChanged();
                getLiveHomeMore(leibie);
            }
        });
    }


    /**
     * Fetches the sessions for a course id with type "2" and replaces data1BeanList with them. A
     * non-200 code, a parse error or a network failure leaves the list empty, so tvshow shows.
     * Every path hides the wait dialog.
     */
    public void getLiveHomeMore(int course) {
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<>();
        params.put("course", course + "");
        params.put("type", "2");
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getLiveHomeMore(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        data1BeanList.clear();
                        liveListbean = new Gson().fromJson(response.body().toString(), LiveTodayBean.class);
                        // A null response or an empty data list leaves the just-cleared list
                        // empty.
                        if (liveListbean != null && liveListbean.getData() != null && liveListbean.getData().size() > 0) {
                            data1BeanList.addAll(liveListbean.getData());
                        }
                        liveJiRiTuiJianAdapter.notifyDataSetChanged();
                    } else {
                        showToast("" + msg);
                        data1BeanList.clear();
                        liveJiRiTuiJianAdapter.notifyDataSetChanged();
                    }
                    // Reached only when nothing above threw; the catch hides the dialog on its own
                    // path.
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    data1BeanList.clear();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                }
            }

            // A network failure clears the sessions, so results from an earlier course are not
            // left on screen.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
                data1BeanList.clear();
                liveJiRiTuiJianAdapter.notifyDataSetChanged();
            }
        });
    }

}
