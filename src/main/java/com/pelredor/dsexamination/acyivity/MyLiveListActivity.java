/*
 * Shows live-course listings in three lists, filtered by a category row and a course row. initView
 * makes the status bar translucent and shifts the title and top image below it. initData attaches
 * three adapters to three long-lived lists and then calls getLiveHome. getLiveHome fills the
 * category grid, selects the first category and its first course, and requests that course's lists
 * through getMyLiveList; clicks in either grid repeat this path. The backing lists are always
 * cleared and refilled in place, never reassigned, so the adapters created in initData keep seeing
 * the current contents after notifyDataSetChanged.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.LiveJiRiTuiJianAdapter;
import com.pelredor.dsexamination.adapter.LiveMingShiAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeBAdapter;
import com.pelredor.dsexamination.adapter.LiveYuGaoAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveBean;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.MyListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLiveListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    RelativeLayout tvTitle;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;

    @Bind(R.id.mlistmingshi)
    MyListView mlistmingshi;
    @Bind(R.id.mylistjinri)
    MyListView mylistjinri;
    @Bind(R.id.mylistyugao)
    MyListView mylistyugao;
    /**
     * Holds the most recent parsed home response. Its category list is the one the category grid's
     * click handler changes.
     */
    private LiveBean keChengTypeBean;
    private LiveJiRiTuiJianAdapter liveJiRiTuiJianAdapter;
    private LiveMingShiAdapter liveMingShiAdapter;
    private LiveYuGaoAdapter liveYuGaoAdapter;
    /**
     * Holds the most recent parsed course-list response. The three lists below copy its sections.
     */
    private LiveListbean liveListbean;
    @Bind(R.id.imgjinri)
    ImageView imgjinri;
    @Bind(R.id.imgmingshi)
    ImageView imgmingshi;
    @Bind(R.id.imgyugao)
    ImageView imgyugao;private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };
    /**
     * These three lists are shared with the adapters created in initData. They are only cleared
     * and refilled, so the adapters keep their references.
     */
    private List<LiveListbean.DataBean> dataBeanList = new ArrayList<>();
    private List<LiveListbean.Data1Bean> data1BeanList = new ArrayList<>();
    private List<LiveListbean.Data2Bean> data2BeanList = new ArrayList<>();
    @Bind(R.id.imgtop)
    ImageView imgtop;private List<LiveBean.DataBean.CoursesBean> coursesBeans = new ArrayList<>();
    /**
     * Id of the selected course, sent as the "course" parameter in getMyLiveList.
     */
    private int leibie = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets the content draw under it, so the title bar below
            // needs a matching top margin.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_my_live_list);
        ButterKnife.bind(this);
        int statusBarHeight = DensityUtil.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        tvTitle.setLayoutParams(layoutParams);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Stretches the top image to screen width and makes it 50dp plus the status bar height
        // tall, so it fills the area behind the status bar and the title. For example, 50dp at
        // density 3 is 150px, plus a 24px bar, giving 174px.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) imgtop.getLayoutParams();
        layoutParams1.width = dm.widthPixels;
        layoutParams1.height = DensityUtil.dip2px(this, 50) + statusBarHeight;
        imgtop.setLayoutParams(layoutParams1);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // iv_back is the only view bound to this handler, so this single case closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // The lists are emptied before the adapters are built, so the first layout shows the
        // empty-view placeholders until data arrives.
        dataBeanList.clear();
        data1BeanList.clear();
        data2BeanList.clear();
        // Each list uses one of these rounded placeholders as its empty view.
        Picasso.with(this).load(R.mipmap.zanwuzhibo).transform(new RoundTransform(10)).into(imgjinri);
        Picasso.with(this).load(R.mipmap.zanwuzhibo).transform(new RoundTransform(10)).into(imgmingshi);
        Picasso.with(this).load(R.mipmap.zanwuzhibo).transform(new RoundTransform(10)).into(imgyugao);
//          名师
        liveMingShiAdapter = new LiveMingShiAdapter(handler, this, dataBeanList);
        mlistmingshi.setAdapter(liveMingShiAdapter);
        mlistmingshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes dataBeanList directly, so the list must hold exactly what the
                // adapter shows at the moment of the click.
                startActivity(new Intent(MyLiveListActivity.this, LiveInfo2Activity.class).putExtra("ID", dataBeanList.get(position).getId()));
            }
        });
        // While the adapter's count is zero, this placeholder image is shown in place of the list.
        mlistmingshi.setEmptyView(imgmingshi);
//          今日推荐
        liveJiRiTuiJianAdapter = new LiveJiRiTuiJianAdapter(handler, this, data1BeanList);
        mylistjinri.setAdapter(liveJiRiTuiJianAdapter);
        mylistjinri.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyLiveListActivity.this, LiveInfo2Activity.class).putExtra("ID", data1BeanList.get(position).getId()));
            }
        });
        mylistjinri.setEmptyView(imgjinri);
//          直播预告
        liveYuGaoAdapter = new LiveYuGaoAdapter(handler, this, data2BeanList);
        mylistyugao.setAdapter(liveYuGaoAdapter);
        mylistyugao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyLiveListActivity.this, LiveInfo2Activity.class).putExtra("ID", data2BeanList.get(position).getId()));
            }
        });
        mylistyugao.setEmptyView(imgyugao);
        // This runs after all three adapters exist, because the response callbacks call
        // notifyDataSetChanged on them.
        getLiveHome();
    }

    //    获取直播 首页
    public void getLiveHome() {
        // Every path of the callback below hides this dialog again.
        showWaitDialog("初始化中...");
        HashMap<String, String> map = new HashMap<>();
        Call<String> call = BaseApplication.apiService.getLiveHome(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The response is read first for code and msg. Only a code of 200 is parsed
                    // into LiveBean, and any other code just shows msg.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        keChengTypeBean = new Gson().fromJson(response.body().toString(), LiveBean.class);
                        if (keChengTypeBean != null && keChengTypeBean.getData() != null && keChengTypeBean.getData().size() > 0) {
                            // State 1 marks the selected category, in the same way as the grid
                            // click handler. The first category is preselected before the grid is
                            // built.
                            keChengTypeBean.getData().get(0).setState(1);
                            setGridView(keChengTypeBean.getData());
                            // Courses from the first category replace the row's contents. Every
                            // state is reset to 0, then the first course gets 1, and its id is
                            // requested.
                            coursesBeans.clear();
                            if (keChengTypeBean.getData().get(0).getCourses() != null && keChengTypeBean.getData().get(0).getCourses().size() > 0) {
                                coursesBeans.addAll(keChengTypeBean.getData().get(0).getCourses());
                                for (int i = 0; i < coursesBeans.size(); i++) {
                                    coursesBeans.get(i).setState(0);
                                }
                                coursesBeans.get(0).setState(1);
                                leibie = coursesBeans.get(0).getId();
                                //                 获取直播
                                getMyLiveList(leibie);
                            } else {
                                // With no courses, the three lists are emptied locally without a
                                // second request, and the placeholders appear.
                                dataBeanList.clear();
                                data1BeanList.clear();
                                data2BeanList.clear();
                                liveMingShiAdapter.notifyDataSetChanged();
                                liveJiRiTuiJianAdapter.notifyDataSetChanged();
                                liveYuGaoAdapter.notifyDataSetChanged();
                            }

                            // This runs in both branches, so an empty course list rebuilds
                            // gridView1 with zero columns and zero width.
                            setGridView1(coursesBeans);
                        }
                    } else {
                        showToast("" + msg);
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
     * Lays the categories out in one row with one 68dp column each. The total width is at least
     * the library's screen width. For example, at density 3 each column is 204px: 4 categories sum
     * to 816px, which is below a 1080px screen, so the grid is 1080px and uniform spacing spreads
     * them. 10 categories give 2040px.
     */
    private void setGridView(final List<LiveBean.DataBean> data) {
        int size = data.size();
        int columnWidth = this.getResources().getDisplayMetrics().widthPixels / 3;
        int subW = DisplayUtil.dip2px(this, 68);  //68dp
        int columnWidthSum = subW * size;  //gridView的宽=item宽的总和
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((columnWidthSum <= DisplayUtil.screenWidthPx) ? DisplayUtil.screenWidthPx : columnWidthSum, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(subW);
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setNumColumns(size);
        final LiveTypeAdapter newsTypeAdapter = new LiveTypeAdapter(MyLiveListActivity.this, data);
        gridView.setAdapter(newsTypeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps single selection: only the clicked category gets state 1, and every other
                // category gets 0.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setState(1);
                    } else {
                        data.get(i).setState(0);
                    }
                }
                newsTypeAdapter.notifyDataSetChanged();

                // Repeats the getLiveHome selection logic for the clicked category. The first
                // course is selected and loaded, or the lists are cleared when the category has no
                // courses.
                coursesBeans.clear();
                if (data.get(position).getCourses() != null && data.get(position).getCourses().size() > 0) {
                    coursesBeans.addAll(data.get(position).getCourses());
                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    coursesBeans.get(0).setState(1);
                    leibie = coursesBeans.get(0).getId();
                    //                 获取直播
                    getMyLiveList(leibie);
                } else {
                    dataBeanList.clear();
                    data1BeanList.clear();
                    data2BeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                    liveYuGaoAdapter.notifyDataSetChanged();
                }
                setGridView1(coursesBeans);
            }
        });
    }

    /**
     * Lays the courses out in one row. Each column is a third of the screen width minus 10px, with
     * no stretching. For example, on a 1080px screen each column is 350px, so 5 courses make a
     * 1750px grid.
     */
    private void setGridView1(final List<LiveBean.DataBean.CoursesBean> data) {
        int size1 = data.size();
        int columnWidth1 = this.getResources().getDisplayMetrics().widthPixels / 3 - 10;   //gridView 中每一项的宽度
        int columnWidthSum1 = columnWidth1 * size1;  //gridView的宽=item宽的总和
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(columnWidthSum1, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(params1);
        gridView1.setColumnWidth(columnWidth1);
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size1);
        final LiveTypeBAdapter keChengTypeBAdapter = new LiveTypeBAdapter(MyLiveListActivity.this, data);
        gridView1.setAdapter(keChengTypeBAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the clicked course selected and records its id in leibie for the request
                // below.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setState(1);
                        leibie = data.get(i).getId();
                    } else {
                        data.get(i).setState(0);
                    }
                }
                keChengTypeBAdapter.notifyDataSetChanged();
                //            加载数据
                getMyLiveList(leibie);
            }
        });
    }
    //    获取我的直播列表

    public void getMyLiveList(int course) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        // The request carries the course id and the token stored under "apitoken" in shared
        // preferences.
        map.put("course", course + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));

        Call<String> call = BaseApplication.apiService.getMyLiveList(map);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // The lists are cleared before parsing, so a successful response replaces
                        // all three sections. It never merges with the previous course's sections.
                        dataBeanList.clear();
                        data1BeanList.clear();
                        data2BeanList.clear();
                        liveListbean = new Gson().fromJson(response.body().toString(), LiveListbean.class);

                        // Each section is copied only when it is present and non-empty. A missing
                        // section stays empty and shows its placeholder.
                        if (liveListbean != null && liveListbean.getData() != null && liveListbean.getData().size() > 0) {
                            dataBeanList.addAll(liveListbean.getData());
                        }
                        if (liveListbean != null && liveListbean.getData1() != null && liveListbean.getData1().size() > 0) {
                            data1BeanList.addAll(liveListbean.getData1());
                        }
                        if (liveListbean != null && liveListbean.getData2() != null && liveListbean.getData2().size() > 0) {
                            data2BeanList.addAll(liveListbean.getData2());
                        }
                        liveMingShiAdapter.notifyDataSetChanged();
                        liveJiRiTuiJianAdapter.notifyDataSetChanged();
                        liveYuGaoAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-200 code, msg is shown and the lists are cleared, so items from
                        // the previously selected course do not remain on screen.
                        showToast("" + msg);
                        dataBeanList.clear();
                        data1BeanList.clear();
                        data2BeanList.clear();
                        liveMingShiAdapter.notifyDataSetChanged();
                        liveJiRiTuiJianAdapter.notifyDataSetChanged();
                        liveYuGaoAdapter.notifyDataSetChanged();

                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    // A parse failure resets the screen the same way as a non-200 code, but with
                    // the generic toast.
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    dataBeanList.clear();
                    data1BeanList.clear();
                    data2BeanList.clear();
                    liveMingShiAdapter.notifyDataSetChanged();
                    liveJiRiTuiJianAdapter.notifyDataSetChanged();
                    liveYuGaoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure also clears all three lists and hides the dialog.
                showToast("服务器繁忙");
                hideWaitDialog();
                dataBeanList.clear();
                data1BeanList.clear();
                data2BeanList.clear();
                liveMingShiAdapter.notifyDataSetChanged();
                liveJiRiTuiJianAdapter.notifyDataSetChanged();
                liveYuGaoAdapter.notifyDataSetChanged();
            }
        });
    }
}
