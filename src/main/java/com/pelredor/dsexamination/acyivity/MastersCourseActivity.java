/*
 * Shows a two-level picker over a list of live lessons and offers a VIP purchase flow. initData
 * reads a LiveBean from the intent, marks its first category and that category's first course as
 * selected through their state flags, and fetches lessons for that course. Taps on either
 * horizontal row update the flags and leibie, then refetch through getLiveHomeMore, which refills
 * dataBeanList, the list shared with the lesson adapter. Tapping a VIP-only lesson without the
 * stored VIP flag leads through two popups to paySetmeal, which branches to Alipay, WeChat or
 * balance payment from the server's reply.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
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
import com.pelredor.dsexamination.adapter.LiveMingShiAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeBAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveBean;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.bean.LiveMastersCourseBean;
import com.pelredor.dsexamination.dialog.CancelOrConfirmDialog;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.StringUtils;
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
 * 名师专场
 */
public class MastersCourseActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvshow)
    TextView tvshow;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;
    @Bind(R.id.mlistmingshi)
    ListView mlistmingshi;
    @Bind(R.id.rd_rb)
    RadioGroup rdrb;
    /**
     * Last parsed lesson response; written only in the success branch of getLiveHomeMore.
     */
    private LiveMastersCourseBean liveListbean;
    /**
     * Shared with liveMingShiAdapter by reference, so every update clears or fills this same list
     * in place and then notifies the adapter.
     */
    private List<LiveListbean.DataBean> dataBeanList = new ArrayList<>();
    private LiveMingShiAdapter liveMingShiAdapter;
    /**
     * Category tree read from the "entity" extra; the state fields of its categories and courses
     * are changed in place to mark the selection.
     */
    private LiveBean keChengTypeBean;
    /**
     * Created on the main thread, so it is tied to the main looper; it receives the Alipay result
     * message posted by alipay() and is also handed to the lesson adapter, and here it only
     * delegates to super.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the selected category's course beans and is passed to setGridView1 as the course row's
     * list, so clearing and refilling it changes what that row's adapter sees.
     */
    private List<LiveBean.DataBean.CoursesBean> coursesBeans = new ArrayList<>();
    /**
     * Id sent as the "course" parameter of getLiveHomeMore; after a fetch it holds the selected
     * course id.
     */
    private int leibie = 0;
    /**
     * Kept as a field so the popup's own click listeners can dismiss it.
     */
    private CenterPopWindow window;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_masters_course);
        // Binding must follow setContentView, since the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        DownUtil.DiBuDaoHang(rdrb);
        tvTitle.setText("名师专场");
    }

    @Override
    protected void initData() {
        // Emptied before the adapter is built so the lesson list starts empty until a fetch
        // succeeds.
        dataBeanList.clear();
        liveMingShiAdapter =new LiveMingShiAdapter(handler,this,dataBeanList);
        mlistmingshi.setAdapter(liveMingShiAdapter);
        // The ListView shows tvshow whenever the adapter is empty, so every path that clears
        // dataBeanList and notifies ends up showing it.
        mlistmingshi.setEmptyView(tvshow);
        // The launching intent must carry extras; the "entity" entry is read as a serialized
        // LiveBean.
        keChengTypeBean = (LiveBean)getIntent().getExtras().getSerializable("entity");
        if (keChengTypeBean != null) {
            if(keChengTypeBean.getData() != null&&keChengTypeBean.getData().size()>0){
                // State 1 marks the selected item and 0 the rest; the category tap handler keeps
                // the same rule, so exactly one category is flagged.
                for (int i = 0; i < keChengTypeBean.getData().size(); i++) {
                    keChengTypeBean.getData().get(i).setState(0);
                }
                keChengTypeBean.getData().get(0).setState(1);
                // This category id is replaced by the first course's id below when the category
                // has courses; with no courses no fetch is made.
                leibie =  keChengTypeBean.getData().get(0).getId();
                setGridView(keChengTypeBean.getData());
                // Refilled with the same bean objects held by the category, so setState on these
                // also changes the beans inside keChengTypeBean.
                coursesBeans.clear();
                if(keChengTypeBean.getData().get(0).getCourses()!= null&&keChengTypeBean.getData().get(0).getCourses().size()>0){
                    coursesBeans.addAll(keChengTypeBean.getData().get(0).getCourses());
                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    coursesBeans.get(0).setState(1);
                    leibie =  coursesBeans.get(0).getId();
                    getLiveHomeMore(leibie);
                }else {
                    dataBeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                }
                // Called on both branches so the course row is rebuilt even when it has no
                // columns.
                setGridView1(coursesBeans);
            }
        }
        mlistmingshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "vip" preference is 0 for non-members; a successful balance payment in
                // paySetmeal sets it to 1.
                int vipstatus = SharedPreferencesUtils.getIntDate("vip");
                // 判断是否为vip专有课程
                if (dataBeanList.get(position).getVip() == 1
                            && vipstatus == 0) {
                    // 弹出开通VIP对话框
                    CancelOrConfirmDialog confirmDialog = CancelOrConfirmDialog.newInstance("提示", getString(R.string.vip_tips_content), false);
                    // The positive button opens the VIP intro popup rather than paying directly.
                    confirmDialog.setPositiveText("开通");
                    confirmDialog.setOnConfirmListener(new CancelOrConfirmDialog.PositiveListener() {
                        @Override
                        public void onConfirm() {
                            showVipByPop();
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(), "vipOpenDialog");
                    // Returning here keeps the VIP-only lesson from opening while the dialog is
                    // shown.
                    return;
                }
                    // Reached for lessons that are not VIP-only, or for any lesson once the stored
                    // flag is non-zero; the lesson id travels as "ID".
                    startActivity(new Intent(MastersCourseActivity.this, LiveInfo2Activity.class).putExtra("ID", dataBeanList.get(position).getId()));
            }
        });
    }
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Lays the categories out as one horizontal row, each column tmp pixels wide (68dp converted).
     * For example, with tmp = 204 px and 5 categories, gridviewWidth is 1020 px, which is used
     * when it exceeds screenWidthPx.
     */
    private void setGridView(final List<LiveBean.DataBean> dataBeans) {
        // One column per category; the row's width and column count both scale with this size.
        int size = dataBeans.size();
        int width = getResources().getDisplayMetrics().widthPixels / 3;
        int tmp = DisplayUtil.dip2px(this,68);
        int gridviewWidth = tmp * size;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth<= DisplayUtil.screenWidthPx?DisplayUtil.screenWidthPx:gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gridView.setColumnWidth(tmp); // 设置列表项宽
        // Stretching lets columns widen when the row is narrower than the screen: with 3
        // categories at 204 px the row is 612 px, so it takes the screen width, for example 1080
        // px, and each column grows to about 360 px.
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH); // 设置列表项展开的方式
        gridView.setNumColumns(size); // 设置列数量=列表集合数
        //内容适配器
        final LiveTypeAdapter liveTypeAdapter = new LiveTypeAdapter(this,dataBeans);
        gridView.setAdapter(liveTypeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After this loop only the tapped category has state 1.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if(i == position){
                        dataBeans.get(i).setState(1);
                    }else {
                        dataBeans.get(i).setState(0);
                    }
                }
                liveTypeAdapter.notifyDataSetChanged();
                // The list is refilled in place, and setGridView1 below then attaches a new course
                // adapter to it.
                coursesBeans.clear();
                if(dataBeans.get(position).getCourses()!= null&&dataBeans.get(position).getCourses().size()>0){
                    coursesBeans.addAll(dataBeans.get(position).getCourses());
                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    // The first course becomes the selection and its lessons are fetched at once,
                    // so a category tap always shows lessons for a course.
                    coursesBeans.get(0).setState(1);
                    leibie =  coursesBeans.get(0).getId();
                    getLiveHomeMore(leibie);
                }else {
                    // A category without courses empties the lesson list instead of fetching.
                    dataBeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                }
                setGridView1(coursesBeans);
            }
        });
    }
    private void setGridView1(final List<LiveBean.DataBean.CoursesBean> courses) {
        int size = courses.size();
        // Columns are a third of the screen minus 10 px; with a 1080 px screen each is 350 px, so
        // 4 courses give a 1400 px row wider than the screen, and with no courses the row is 0 px
        // wide.
        int width = (getResources().getDisplayMetrics().widthPixels / 3)-10;// 每一个Item的宽度
        int gridviewWidth = width * size;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gridView1.setColumnWidth(width); // 设置列表项宽
        // NO_STRETCH keeps every course column at exactly width, unlike the category row.
        gridView1.setStretchMode(GridView.NO_STRETCH); // 设置列表项展开的方式
        gridView1.setNumColumns(size); // 设置列数量=列表集合数
        //内容适配器
        final LiveTypeBAdapter keChengTypeBAdapter = new LiveTypeBAdapter(this,courses);
        gridView1.setAdapter(keChengTypeBAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loop flags the tapped course and copies its id into leibie, which the fetch
                // below sends.
                for (int i = 0; i < courses.size(); i++) {
                    if(i == position){
                        courses.get(i).setState(1);
                        leibie = courses.get(i).getId();
                    }else {
                        courses.get(i).setState(0);
                    }
                }
                keChengTypeBAdapter.notifyDataSetChanged();
                // A fetch is made on every tap, including a tap on the course already selected.
                getLiveHomeMore(leibie);
            }
        });
    }

    /**
     * 直播课程类型子列表查询
     * @param type
     */
    public void getLiveHomeMore(int type) {
        // Every path through both callbacks below hides this dialog again.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        // The course id goes in "course", while "type" is always "1".
        map.put("course",type+"");
        map.put("type","1");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // Retrofit runs the request off the main thread and, on Android, calls these callbacks on
        // the main thread, so the adapter can be updated directly.
        BaseApplication.apiService.getLiveHomeMore(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body makes this throw, which lands in the catch below like any JSON
                    // error.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message=jsonObject.getString("msg");
                    // Branching uses the code field inside the JSON, and msg must also be present
                    // or getString throws.
                    switch (code){
                        case 200:
                            // Cleared before parsing, so a reply without data leaves the list
                            // empty.
                            dataBeanList.clear();
                            // The whole body is parsed a second time into the typed bean with
                            // Gson.
                            liveListbean = new Gson().fromJson(response.body().toString(), LiveMastersCourseBean.class);
                            if(liveListbean!=null&&liveListbean.getData()!=null&&liveListbean.getData().size()>0){
                                dataBeanList.addAll(liveListbean.getData());
                            }
                            // Notified even when nothing was added, so an empty reply shows the
                            // empty view.
                            liveMingShiAdapter.notifyDataSetChanged();
                            break;
                        default:
                            // Other codes show the server's msg and empty the list.
                            showToast(""+message);
                            dataBeanList.clear();
                            liveMingShiAdapter.notifyDataSetChanged();
                            break;
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    dataBeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is handled the same way as a parse error.
                showToast("服务器繁忙");
                hideWaitDialog();
                dataBeanList.clear();
                liveMingShiAdapter.notifyDataSetChanged();
            }
        });
    }

    // 开通vip弹窗
    private void showVipByPop() {
        // The layout is inflated fresh on each call, and the field points at the newest popup.
        window = new CenterPopWindow(this, R.layout.alertdialog_vipjs);
        window.setBackgroundDrawable(new PaintDrawable());
        // Confirming closes this popup before opening the payment popup.
        window.getView(R.id.tvqueding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
                showbuypop();
            }
        });
        // The second button is made visible and opens KeChengJiHuoKaActivity before the popup is
        // dismissed.
        window.getView(R.id.tvquxiao).setVisibility(View.VISIBLE);
        window.getView(R.id.tvquxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MastersCourseActivity.this, KeChengJiHuoKaActivity.class);
                startActivity(intent);
                window.dismissPopupWindow();
            }
        });
        // Taps on llt and ll only dismiss the popup.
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
    // 支付弹窗
    private CenterPopWindow centerPopWindow;
    /**
     * Selected payment method: 1 Alipay, 2 WeChat, 3 balance, the same codes paySetmeal maps to
     * request types.
     */
    private int ispay = 1;
    private void showbuypop() {
        // Reset so each new popup starts from method 1, whatever was chosen last time.
        ispay = 1;
        centerPopWindow = new CenterPopWindow(this, R.layout.alertdialog_vippay);
        LinearLayout llZfpay = (LinearLayout) centerPopWindow.getView(R.id.ll_zfpay);
        LinearLayout llPayll = (LinearLayout) centerPopWindow.getView(R.id.payll);
        LinearLayout llWxpay = (LinearLayout) centerPopWindow.getView(R.id.ll_wxpay);
        LinearLayout llYuepay = (LinearLayout) centerPopWindow.getView(R.id.ll_yuepay);
        ImageView ivZfpay = (ImageView) centerPopWindow.getView(R.id.iv_zfpay);
        ImageView ivWxpay = (ImageView) centerPopWindow.getView(R.id.iv_wxpay);
        ImageView iv_yuepay = (ImageView) centerPopWindow.getView(R.id.iv_yuepay);
        TextView tvPricebo = (TextView) centerPopWindow.getView(R.id.tvPricebo);
        TextView tvNowBuy = (TextView) centerPopWindow.getView(R.id.tvNowBuy);
        // Price from the "vipprice" preference, falling back to 9.9 formatted with "#0.00", which
        // gives "9.90" and a label of "￥9.90".
        String s = SharedPreferencesUtils.getStringDate("vipprice", StringUtils.moneyDouble(9.9, "#0.00"));
        tvPricebo.setText("￥" + s);
        // Each option records its code in ispay and moves the check icon; setImageResource(0)
        // clears the other two icons.
        llZfpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 1;
                ivWxpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
                ivZfpay.setImageResource(R.mipmap.ok);
            }
        });
        llWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 2;
                ivWxpay.setImageResource(R.mipmap.ok);
                ivZfpay.setImageResource(0);
                iv_yuepay.setImageResource(0);
            }
        });
        llYuepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ispay = 3;
                iv_yuepay.setImageResource(R.mipmap.ok);
                ivWxpay.setImageResource(0);
                ivZfpay.setImageResource(0);
            }
        });
        tvNowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every case passes the current ispay unchanged, and the popup closes right after
                // the request starts.
                switch (ispay){
                    case 1:
                        paySetmeal(ispay);
                        break;
                    case 3:
                        paySetmeal(ispay);
                        break;
                    default:
                        paySetmeal(ispay);
                        break;
                }
                centerPopWindow.dismissPopupWindow();
            }
        });
        // Tapping payll closes the popup without paying.
        llPayll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerPopWindow.dismissPopupWindow();
            }
        });
    }
    /**
     * 购买vip
     * @param type
     */
    public void paySetmeal(final int type) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        // Codes 1 to 3 map to "ali", "wx" and "yue"; any other code sends no type parameter.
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
        // The reply's code decides the path, and on 200 the payment type decides how the order is
        // completed.
        BaseApplication.apiService.buyMember(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message=jsonObject.getString("msg");
                    switch (code) {
                        case 200:
                            switch (type) {
                                case 1:
                                    // For Alipay the order string comes from the data field and is
                                    // passed to the SDK.
                                    String data = jsonObject.getString("data");
                                    alipay(data);
                                    break;
                                case 2:
                                    // For WeChat the full body is parsed into WXBean and passed to
                                    // WxConstants.wxpay.
                                    WXBean wxBean = new Gson().fromJson(response.body().toString(), WXBean.class);
                                    WxConstants.wxpay(wxBean, 1,1,4);
                                    break;
                                case 3:
                                    showToast(message);
                                    // Balance payment completes on the server, so the local flag
                                    // is set at once and lesson taps stop prompting for VIP.
                                    SharedPreferencesUtils.setIntDate("vip", 1);
                                    break;
                            }
                            break;
                        case 401:
                            // Code 401 is handed to DownUtil.YanZhengToken.
                            DownUtil.YanZhengToken();
                            break;
                        default:
                            showToast(message);
                            break;
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The wait dialog is hidden on this path too, so a parse error never leaves it
                    // showing.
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
     * The what value that marks Alipay result messages sent to handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * PayTask.payV2 blocks until payment ends, so it runs on a new worker thread and the result
     * map is posted back to handler as a message.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MastersCourseActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage hands the result from the worker thread to the main-thread handler.
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
