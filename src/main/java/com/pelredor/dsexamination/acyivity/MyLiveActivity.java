/*
 * Shows the user's courses: a row of categories fetched from the server, under it a row of courses
 * for the chosen category, and two lists filled from the record of the chosen course. Start-up
 * calls getCurricularTaxonomy, which builds the category row with setGridView and the course row
 * with setGridView1, then loads the first course through getMyCourse. Taps on either row repeat
 * that chain from their own level. getMyCourse refills the two list fields in place and notifies
 * both adapters. The lower list's adapter is given a Handler whose messages, keyed by what, open
 * detail or purchase screens after checking the stored login flag.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.pelredor.dsexamination.adapter.HomeCAdapter;
import com.pelredor.dsexamination.adapter.JingPinKeCheng3Adapter;
import com.pelredor.dsexamination.adapter.KeChengTypeAdapter;
import com.pelredor.dsexamination.adapter.KeChengTypeCAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.bean.KeChengTypeBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.MyListView;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLiveActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.mlistjingpinkechengtaocan)
    MyListView mlistjingpinkechengtaocan;
    /**
     * Package records taken from data1 of the course response, shown by homeCAdapter in the upper
     * list and read by position when one is tapped.
     */
    private ArrayList<JingPinKeCheng1Bean.Data1Bean> data1Beans = new ArrayList<>();
    private HomeCAdapter homeCAdapter;
    @Bind(R.id.mlist)
    ListView mlist;
    @Bind(R.id.tvbuy)
    TextView tvbuy;
    /**
     * Dispatches on msg.what, with msg.arg1 used as an index into jingpinkechenglist, so a sender
     * must pass a position that exists in that list. The three checks are separate ifs, but a
     * message matches at most one. Built with the no-argument constructor, it runs on the looper
     * of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (95 == msg.what) {
                // Login state is the stored boolean under "login". When it is false the dialog's
                // button dismisses it, calls AppExit and only then starts LoginActivity.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(MyLiveActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(MyLiveActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();

                } else {

                    Bundle bundle = new Bundle();
                    // The whole record is passed under "entity", so the bean type must be
                    // Serializable for this cast to succeed.
                    bundle.putSerializable("entity", (Serializable) jingpinkechenglist.get(msg.arg1));
                    startActivity(new Intent(MyLiveActivity.this, JingPinKeChengJieDuanBuyActivity.class).putExtras(bundle));


                }
            }

            if (96 == msg.what) {

                // Passes only the record's id, the same extra that tapping the row itself sends
                // from the mlist item listener.
                Intent intent = new Intent(MyLiveActivity.this, JingPinKeCheng2Activity.class);
                intent.putExtra("id", jingpinkechenglist.get(msg.arg1).getId());
                startActivity(intent);
            }              //查看更多
            if (97 == msg.what) {              //会员购买检测

                // Logged-out users get the same login dialog as code 95. Logged-in users get a
                // dialog whose only button dismisses it.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(MyLiveActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(MyLiveActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
                } else {
                    new AlertDialog.Builder(MyLiveActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("会员暂未开通，立即开通会员").setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();

                        }
                    }).create().show();
                }
            }
        }
    };
    /**
     * Course records taken from data of the course response and shown in mlist. Handler messages
     * and row taps index into it.
     */
    private ArrayList<JingPinKeCheng1Bean.DataBean> jingpinkechenglist = new ArrayList<>();
    /**
     * The course response last parsed under code 200, replaced on each such response.
     */
    private JingPinKeCheng1Bean keCheng1Bean;
    private JingPinKeCheng3Adapter jingPinKeCheng1Adapter;
    @Bind(R.id.tvzanwu)
    TextView tvzanwu;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    /**
     * Category response. Its DataBean and CoursesBean lists are handed directly to the two row
     * builders, so the selection state flags are set on these same objects.
     */
    private KeChengTypeBean keChengTypeBean;
    @Bind(R.id.gridv)
    GridView gridView;
    @Bind(R.id.gridv1)
    GridView gridView1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, which looks the @Bind ids up in the
        // layout just set.
        setContentView(R.layout.activity_my_live);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Uses the fields bound in initView. The two list fields are only cleared and refilled,
        // never reassigned, so the list objects given to the adapters here are the ones
        // getMyCourse later changes.
        tvTitle.setText("我的课程");
        // tvzanwu is shown in place of mlist whenever mlist's adapter reports no rows, for example
        // after a category without courses is chosen.
        mlist.setEmptyView(tvzanwu);
        homeCAdapter = new HomeCAdapter(MyLiveActivity.this, data1Beans);
        mlistjingpinkechengtaocan.setAdapter(homeCAdapter);
        mlistjingpinkechengtaocan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends the tapped package's name and id as the "NAME" and "ID" extras.
                startActivity(new Intent(MyLiveActivity.this, JingPinKeChengTaoCanActivity.class).putExtra("NAME",data1Beans.get(i).getName()).putExtra("ID",data1Beans.get(i).getId()));

            }
        });
        jingPinKeCheng1Adapter = new JingPinKeCheng3Adapter(handler, this, jingpinkechenglist);
        mlist.setAdapter(jingPinKeCheng1Adapter);

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyLiveActivity.this, JingPinKeCheng2Activity.class);
                intent.putExtra("id", jingpinkechenglist.get(i).getId());
                startActivity(intent);
            }
        });
        DownUtil.DiBuDaoHang(rdRb);

        // Only the category request starts here. The first course request follows from its
        // response.
        getCurricularTaxonomy();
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
     * Fetches the record for one course id, sent with the stored api token. On code 200 both lists
     * are cleared and refilled from data and data1, and a missing or empty array leaves that list
     * empty. On 401 DownUtil.YanZhengToken runs and both lists keep their contents. Any other code
     * clears only jingpinkechenglist. A null body or malformed JSON throws inside the try and ends
     * in the toast path.
     */
    public void getMyCourse(int id) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<String, String>();
        // The id is sent as text: id 12 becomes "12".
        map.put("course", "" + id);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getMyCourse(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (200 == code) {
                        jingpinkechenglist.clear();


                        keCheng1Bean = new Gson().fromJson(response.body().toString(), JingPinKeCheng1Bean.class);
                        if (keCheng1Bean != null) {
                            if (keCheng1Bean.getData() != null) {
                                if (keCheng1Bean.getData().size() > 0) {
                                    jingpinkechenglist.addAll(keCheng1Bean.getData());
                                }
                            }
                        }
                        data1Beans.clear();
                        if (keCheng1Bean != null) {
                            if (keCheng1Bean.getData1() != null) {
                                if (keCheng1Bean.getData1().size() > 0) {
                                    data1Beans.addAll(keCheng1Bean.getData1());
                                }
                            }
                        }


                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {

                        jingpinkechenglist.clear();
                    }

                    // Retrofit on Android delivers enqueue callbacks on the main thread, so the
                    // adapters are notified directly from here.
                    jingPinKeCheng1Adapter.notifyDataSetChanged();
                    homeCAdapter.notifyDataSetChanged();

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
     * Requests the category tree with an empty parameter map. On code 200 with at least one
     * category, the first is marked state 1 before setGridView builds the row, so it is drawn
     * highlighted from the start. A missing or empty category list leaves both rows as they were,
     * and other codes show the server's msg text as a toast.
     */
    public void getCurricularTaxonomy() {
        showWaitDialog("初始化中...");
        HashMap<String, String> map1 = new HashMap<String, String>();
        BaseApplication.apiService.getCurricularTaxonomy(map1).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {

                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("msg");
                    if (200 == code) {
                        keChengTypeBean = new Gson().fromJson(response.body().toString(), KeChengTypeBean.class);
                        if (keChengTypeBean != null) {
                            if (keChengTypeBean.getData() != null) {
                                if (keChengTypeBean.getData().size() > 0) {
                                    keChengTypeBean.getData().get(0).setState(1);

                                    setGridView(keChengTypeBean.getData());

                                    // setGridView1 also selects the first course, so the highlight
                                    // matches the course loaded next. A first category without
                                    // courses empties the strip, as tapping it does.
                                    List<KeChengTypeBean.DataBean.CoursesBean> courses = keChengTypeBean.getData().get(0).getCourses();
                                    if (courses != null && courses.size() > 0) {
                                        setGridView1(courses);

                                        // getMyCourse calls showWaitDialog before the
                                        // hideWaitDialog further down in this callback runs.
                                        getMyCourse(courses.get(0).getId());
                                    } else {
                                        setGridView1(new ArrayList<KeChengTypeBean.DataBean.CoursesBean>());
                                    }
                                }
                            }
                        }
                    } else {
                        showToast("" + message);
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
     * Lays the categories out as a single row: one column per entry, each a third of the screen
     * width minus 10 px, with the grid as wide as all columns together. On a 1080 px wide screen
     * with 4 categories, columns are 1080/3-10 = 350 px and the grid is 1400 px, wider than the
     * screen. The item listener closes over types, so its state changes act on the list passed
     * here.
     */
    private void setGridView(final List<KeChengTypeBean.DataBean> types) {
        int size = types.size();

        int columnWidth = (getResources().getDisplayMetrics().widthPixels / 3) - 10;
        // 设置column宽度用于填充
        int gridviewWidth = size * (columnWidth);

        LinearLayout.LayoutParams gvParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(gvParams); // 设置GirdView布局参数
        gridView.setColumnWidth(columnWidth);// 设置列表项宽
        // NO_STRETCH keeps each column at the set width instead of sharing out spare space, and
        // one column per entry keeps every entry on one row.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数
        final KeChengTypeAdapter newsTypeAdapter = new KeChengTypeAdapter(this, types);
        gridView.setAdapter(newsTypeAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a category with at least one course changes the selection: it becomes the
                // sole entry with state 1, the course row is rebuilt from its courses and the
                // first course is requested. A null list, null courses or no courses instead
                // empties the course row and mlist, leaving the category highlight and data1Beans
                // as they were.
                if (types != null) {
                    if (types.get(position).getCourses() != null) {
                        if (types.get(position).getCourses().size() > 0) {
                            for (int i = 0; i < types.size(); i++) {
                                if (i == position) {
                                    types.get(i).setState(1);
                                } else {
                                    types.get(i).setState(0);
                                }

                            }
                            newsTypeAdapter.notifyDataSetChanged();

                            setGridView1(types.get(position).getCourses());

                            // get(0) has an element here because of the size check above, and
                            // setGridView1 has just marked that same course selected.
                            getMyCourse(types.get(position).getCourses().get(0).getId());


                        } else {
                            List<KeChengTypeBean.DataBean.CoursesBean> newlist = new ArrayList();
                            newlist.clear();
                            setGridView1(newlist);
                            jingpinkechenglist.clear();

                            jingPinKeCheng1Adapter.notifyDataSetChanged();
                        }
                    } else {
                        List<KeChengTypeBean.DataBean.CoursesBean> newlist = new ArrayList();
                        newlist.clear();
                        setGridView1(newlist);

                        jingpinkechenglist.clear();
                        jingPinKeCheng1Adapter.notifyDataSetChanged();
                    }
                } else {
                    List<KeChengTypeBean.DataBean.CoursesBean> newlist = new ArrayList();
                    newlist.clear();
                    setGridView1(newlist);
                    jingpinkechenglist.clear();
                    jingPinKeCheng1Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Resets every course's state to 0 and marks the first as 1, then builds the course strip the
     * same way as setGridView, but with columns a third of the width minus 30 px. On a 1080 px
     * screen, 3 courses give 330 px columns and a 990 px grid. An empty list skips the state reset
     * and gives a grid of zero width and zero columns, which is how callers clear the strip.
     */
    private void setGridView1(final List<KeChengTypeBean.DataBean.CoursesBean> courses) {
        int size = courses.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                courses.get(i).setState(0);
            }
            courses.get(0).setState(1);
        }

        int columnWidth = (getResources().getDisplayMetrics().widthPixels / 3) - 30;
        // 设置column宽度用于填充
        int gridviewWidth = size * (columnWidth);

        LinearLayout.LayoutParams gvParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView1.setLayoutParams(gvParams); // 设置GirdView布局参数
        gridView1.setColumnWidth(columnWidth);// 设置列表项宽
        gridView1.setStretchMode(GridView.NO_STRETCH);
        gridView1.setNumColumns(size); // 设置列数
        final KeChengTypeCAdapter keChengTypeBAdapter = new KeChengTypeCAdapter(this, courses);
        gridView1.setAdapter(keChengTypeBAdapter);

        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the tapped course the only one with state 1, redraws the strip and loads
                // that course. Tapping the course already selected requests it again.
                for (int i = 0; i < courses.size(); i++) {
                    if (i == position) {
                        courses.get(i).setState(1);
                    } else {
                        courses.get(i).setState(0);
                    }

                }
                keChengTypeBAdapter.notifyDataSetChanged();
                getMyCourse(courses.get(position).getId());
            }
        });
    }
}
