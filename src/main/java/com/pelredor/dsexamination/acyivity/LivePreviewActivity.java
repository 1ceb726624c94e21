/*
 * Shows a list of live-stream previews filtered by a two-level picker of categories and their
 * courses. initData reads a LiveBean from the intent extra "entity" and selects the first category
 * and its first course. It then builds two single-row grids, one for categories and one for the
 * chosen category's courses, and requests previews for the chosen course id through
 * getLiveHomeMore. A click in either grid marks one item as selected, updates leibie and
 * refetches. Every response path refills data2BeanList in place, because the list adapter shares
 * that list.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.LiveTypeAdapter;
import com.pelredor.dsexamination.adapter.LiveTypeBAdapter;
import com.pelredor.dsexamination.adapter.LiveYuGaoAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.LiveBean;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.bean.LivePreviewBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 直播预告
 */
public class LivePreviewActivity extends BaseActivity {
    @Bind(R.id.tvshow)
    TextView tvshow;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;
    @Bind(R.id.mlistmingshi)
    ListView mlistmingshi;
    /**
     * The list adapter holds this same list, so it is only cleared and refilled, never reassigned;
     * a new list object would leave the adapter showing stale rows.
     */
    private List<LiveListbean.Data2Bean> data2BeanList = new ArrayList<>();

    private LiveYuGaoAdapter liveYuGaoAdapter;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    @Bind(R.id.rd_rb)
    RadioGroup rdrb;
    private LiveBean keChengTypeBean;
    /**
     * Holds the most recently parsed preview response.
     */
    private LivePreviewBean liveListbean;
    /**
     * Courses of the selected category. setGridView1 receives this same list each time, so it is
     * also refilled in place.
     */
    private List<LiveBean.DataBean.CoursesBean> coursesBeans = new ArrayList<>();

    /**
     * Id sent as "course" in the request. It first takes the category id and is overwritten by a
     * course id whenever the category has courses.
     */
    private int leibie = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, because bind looks up the annotated
        // views in it.
        setContentView(R.layout.activity_masters_course);
        ButterKnife.bind(this);
        DownUtil.DiBuDaoHang(rdrb);
        tvTitle.setText("直播预告");
    }

    @Override
    protected void initData() {

        data2BeanList.clear();
        liveYuGaoAdapter = new LiveYuGaoAdapter(handler, LivePreviewActivity.this, data2BeanList);
        mlistmingshi.setAdapter(liveYuGaoAdapter);
        // tvshow becomes visible whenever the adapter has no rows, which is the result of every
        // failure path below.
        mlistmingshi.setEmptyView(tvshow);
        keChengTypeBean = (LiveBean) getIntent().getExtras().getSerializable("entity");
        // With no categories, neither grid is set up and no request is made.
        if (keChengTypeBean != null && keChengTypeBean.getData() != null && keChengTypeBean.getData().size() > 0) {
            // State 1 marks the selected item and 0 the rest, as the grid click handlers also
            // assume.
            for (int i = 0; i < keChengTypeBean.getData().size(); i++) {
                keChengTypeBean.getData().get(i).setState(0);
            }
            keChengTypeBean.getData().get(0).setState(1);
            leibie = keChengTypeBean.getData().get(0).getId();
            setGridView(keChengTypeBean.getData());
            coursesBeans.clear();
            // Example: if the first category has courses with ids 7 and 9, course 7 is marked and
            // previews are fetched with course=7. With no courses, the list is emptied and nothing
            // is requested.
            if (keChengTypeBean.getData().get(0).getCourses() != null && keChengTypeBean.getData().get(0).getCourses().size() > 0) {
                coursesBeans.addAll(keChengTypeBean.getData().get(0).getCourses());
                for (int i = 0; i < coursesBeans.size(); i++) {
                    coursesBeans.get(i).setState(0);
                }
                coursesBeans.get(0).setState(1);
                leibie = coursesBeans.get(0).getId();
                getLiveHomeMore(leibie);
            } else {
                data2BeanList.clear();
                liveYuGaoAdapter.notifyDataSetChanged();
            }
            // This runs even when coursesBeans is empty, which gives the course grid zero columns
            // and zero width.
            setGridView1(coursesBeans);
        }
        mlistmingshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes data2BeanList directly, so it matches only while the
                // list has no header views.
                startActivity(new Intent(LivePreviewActivity.this, LiveInfo2Activity.class).putExtra("ID", data2BeanList.get(i).getId()));
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Example: on a 1080 px wide screen, itemW = 1080 / 3 - 10 = 350; five categories give a 1750
     * px wide grid, so each item keeps its width on one row, about three per screen width.
     */
    private void setGridView(final List<LiveBean.DataBean> dataBeans) {
        int size = dataBeans.size();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int itemW = screenW / 3 - 10;
        int gridviewW = size * itemW;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewW, ViewGroup.LayoutParams.MATCH_PARENT); // 整体宽度
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemW);
        gridView.setStretchMode(GridView.NO_STRETCH);// 不拉伸
        // Using one column per item puts every item in a single row.
        gridView.setNumColumns(size);// 每页显示的个数
        final LiveTypeAdapter newsTypeAdapter = new LiveTypeAdapter(LivePreviewActivity.this, dataBeans);
        gridView.setAdapter(newsTypeAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Exactly one category, the clicked one, ends up with state 1.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == position) {
                        dataBeans.get(i).setState(1);
                    } else {
                        dataBeans.get(i).setState(0);
                    }
                }
                newsTypeAdapter.notifyDataSetChanged();
                // The course list is refilled with the clicked category's courses, and the course
                // grid is then rebuilt with a new adapter.
                coursesBeans.clear();
                if (dataBeans.get(position).getCourses() != null && dataBeans.get(position).getCourses().size() > 0) {
                    coursesBeans.addAll(dataBeans.get(position).getCourses());
                    for (int i = 0; i < coursesBeans.size(); i++) {
                        coursesBeans.get(i).setState(0);
                    }
                    coursesBeans.get(0).setState(1);
                    leibie = coursesBeans.get(0).getId();
                    getLiveHomeMore(leibie);
                } else {
                    data2BeanList.clear();
                    liveYuGaoAdapter.notifyDataSetChanged();
                }
                setGridView1(coursesBeans);
            }
        });
    }

    private void setGridView1(final List<LiveBean.DataBean.CoursesBean> courses) {
        int size = courses.size();
        int screenW = getResources().getDisplayMetrics().widthPixels;
        // Same sizing as the category grid, using the number of courses.
        int itemW = screenW / 3 - 10;
        int gridviewW = size * itemW;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewW, ViewGroup.LayoutParams.MATCH_PARENT); // 整体宽度
        gridView1.setLayoutParams(params);
        gridView1.setColumnWidth(itemW);
        gridView1.setStretchMode(GridView.NO_STRETCH);// 不拉伸
        gridView1.setNumColumns(size);// 每页显示的个数
        final LiveTypeBAdapter keChengTypeBAdapter = new LiveTypeBAdapter(LivePreviewActivity.this, courses);
        gridView1.setAdapter(keChengTypeBAdapter);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                for (int i = 0; i < courses.size(); i++) {
                    if (i == position) {
                        courses.get(i).setState(1);
                        // leibie takes the clicked course's id inside the loop, so the fetch below
                        // uses that course.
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

    /***
     *获取直播预告
     * @param course 课程ID
     */
    public void getLiveHomeMore(final int course) {
        // The wait dialog opened here is hidden on every success, error and failure path.
        showWaitDialog("初始化中...");

        Map<String, String> map = new HashMap<>();
        // The course id is sent as a string, with type fixed at "3" and the token read from shared
        // preferences.
        map.put("course", course + "");
        map.put("type", "3");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));

        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread, so the adapter is updated there.
        BaseApplication.apiService.getLiveHomeMore(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is parsed twice: once as a JSONObject to read "code" and "msg", and
                    // then by Gson into LivePreviewBean.
                    JSONObject json = new JSONObject(response.body().toString());
                    int responseCode = json.getInt("code");
                    String msg = json.getString("msg");
                    // The "code" field inside the body decides the outcome, not the HTTP status.
                    // Any code other than 200 shows the server message and empties the list.
                    if (200 == responseCode) {
                        data2BeanList.clear();

                        Gson gson = new Gson();
                        liveListbean = gson.fromJson(response.body().toString(), LivePreviewBean.class);
                        // Null or empty data leaves the list empty, so the empty view appears.
                        if (liveListbean != null && liveListbean.getData() != null && liveListbean.getData().size() > 0) {
                            data2BeanList.addAll(liveListbean.getData());
                        }
                        liveYuGaoAdapter.notifyDataSetChanged();
                    } else {
                        showToast("" + msg);
                        data2BeanList.clear();
                        liveYuGaoAdapter.notifyDataSetChanged();
                    }
                    hideWaitDialog();

                } catch (Exception e) {
                    // A null body, malformed JSON or a missing "code" or "msg" ends up here, with
                    // the same result as a network failure.
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    data2BeanList.clear();
                    liveYuGaoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network or transport errors end with a toast, a hidden dialog and an empty list.
                showToast("服务器繁忙");
                hideWaitDialog();
                data2BeanList.clear();
                liveYuGaoAdapter.notifyDataSetChanged();
            }
        });
    }
}
