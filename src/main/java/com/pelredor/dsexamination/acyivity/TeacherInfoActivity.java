/*
 * Shows one teacher's profile and course list, and lets a logged-in user send that teacher flowers
 * or a single praise. initView reads the teacher id from the launching intent. initData wires the
 * list adapter over jingpinkechenglist and starts showTeacherInfo, whose asynchronous reply fills
 * the header views and refills that same list. The Handler given to the adapter receives row
 * actions keyed by msg.what, with the row index in arg1. Each server reply is read by its JSON
 * code: 200 applies the result, 401 hands off to DownUtil.YanZhengToken, and a parse or network
 * failure shows a busy toast.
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
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.JingPinKeCheng2Adapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.bean.TeacherInfoBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.CircleImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherInfoActivity extends BaseActivity {

    @Bind(R.id.imgtouxiang)
    CircleImageView imgtouxiang;
    @Bind(R.id.tcname)
    TextView tcname;
    @Bind(R.id.tvflowernum)
    TextView tvflowernum;
    @Bind(R.id.tvPraiseNum)
    TextView tvPraiseNum;
    @Bind(R.id.tvteacherinfo)
    TextView tvteacherinfo;
    @Bind(R.id.mlist)
    ListView mlist;

    /**
     * Built in initData over jingpinkechenglist itself, so refilling that list in place and
     * calling notifyDataSetChanged is enough to redraw the rows.
     */
    private JingPinKeCheng2Adapter jingPinKeCheng2Adapter;

    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    /**
     * Last parsed teacher response; it stays null until showTeacherInfo gets a 200 reply, and the
     * praise and flower paths check it before touching counts.
     */
    private TeacherInfoBean keCheng1Bean;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity. Every branch treats msg.arg1 as an index into jingpinkechenglist, so a message
     * must name a row that still exists, or get throws IndexOutOfBoundsException.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (95 == msg.what) {
                //组装购买参数
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    // The row is a TeacherInfoBean.Data1Bean, but it is copied field by field into
                    // a JingPinKeCheng1Bean.DataBean, which is the type placed in the Bundle for
                    // the buy screen.
                    JingPinKeCheng1Bean.DataBean dataBean = new JingPinKeCheng1Bean.DataBean();
                    dataBean.setCharge(jingpinkechenglist.get(msg.arg1).getCharge());
                    dataBean.setClass_hour(jingpinkechenglist.get(msg.arg1).getClass_hour());
                    dataBean.setCourse(jingpinkechenglist.get(msg.arg1).getCourse());
                    dataBean.setDescribe(jingpinkechenglist.get(msg.arg1).getDescribe());
                    dataBean.setId(jingpinkechenglist.get(msg.arg1).getId());
                    dataBean.setKit(jingpinkechenglist.get(msg.arg1).getKit());
                    dataBean.setName(jingpinkechenglist.get(msg.arg1).getName());
                    dataBean.setOwn(jingpinkechenglist.get(msg.arg1).getOwn());
                    dataBean.setThumbnail(jingpinkechenglist.get(msg.arg1).getThumbnail());
                    dataBean.setUnivalence(jingpinkechenglist.get(msg.arg1).getUnivalence());
                    dataBean.setUpdated_at(jingpinkechenglist.get(msg.arg1).getUpdated_at());
                    dataBean.setVip(jingpinkechenglist.get(msg.arg1).getVip());
                    // A null or empty teacher list on the row still yields an empty, non-null list
                    // on the copy.
                    List<JingPinKeCheng1Bean.DataBean.TeachersBean> teacherlist = new ArrayList<JingPinKeCheng1Bean.DataBean.TeachersBean>();
                    if (jingpinkechenglist.get(msg.arg1).getTeachers() != null && jingpinkechenglist.get(msg.arg1).getTeachers().size() > 0) {
                        for (int i = 0; i < jingpinkechenglist.get(msg.arg1).getTeachers().size(); i++) {
                            JingPinKeCheng1Bean.DataBean.TeachersBean teachersBean = new JingPinKeCheng1Bean.DataBean.TeachersBean();
                            teachersBean.setId(jingpinkechenglist.get(msg.arg1).getTeachers().get(i).getId());
                            teachersBean.setName(jingpinkechenglist.get(msg.arg1).getTeachers().get(i).getName());
                            teachersBean.setThumbnail(jingpinkechenglist.get(msg.arg1).getTeachers().get(i).getThumbnail());
                            teacherlist.add(teachersBean);
                        }
                    }
                    dataBean.setTeachers(teacherlist);

                    //向购买页进行传递数据
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity",dataBean);
                    startActivity(new Intent(TeacherInfoActivity.this, JingPinKeChengJieDuanBuyActivity.class).putExtras(bundle));
                } else {
                    // Shown when not logged in; the same prompt appears at each login check in
                    // this class, and its button dismisses the dialog, calls AppExit, then starts
                    // LoginActivity, in that order.
                    new AlertDialog.Builder(TeacherInfoActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(TeacherInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
                }

            }
            if (96 == msg.what) {
                // Opens the course page for the row's id, the same action as tapping the row
                // itself, as wired in initData.
                Intent intent = new Intent(TeacherInfoActivity.this,JingPinKeCheng2Activity.class);
                intent.putExtra("id",jingpinkechenglist.get(msg.arg1).getId());
                startActivity(intent);
            }
            if(97 == msg.what){
                // For a logged-in user this branch only shows a notice whose button just dismisses
                // it; nothing else is started.
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(TeacherInfoActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("会员暂未开通，立即开通会员").setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

                } else {
                    new AlertDialog.Builder(TeacherInfoActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(TeacherInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();

                }
            }
        }
    };
    /**
     * Teacher id taken from the "tid" intent extra; it stays 0 when the extra is missing, and 0 is
     * then sent as teacher_id.
     */
    private int tid = 0;
    /**
     * Rows shown in mlist; showTeacherInfo clears and refills this instance rather than replacing
     * it, because the adapter keeps a reference to it.
     */
    private ArrayList<TeacherInfoBean.Data1Bean> jingpinkechenglist = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since binding looks up the required
        // views in it and fails on any missing id.
        setContentView(R.layout.activity_teacher_info);
        ButterKnife.bind(this);
        DownUtil.DiBuDaoHang(rdRb);
        Intent intent = getIntent();
        tid = intent.getIntExtra("tid", 0);
    }


    @Override
    protected void initData() {
        // Uses mlist, so this depends on initView having bound the views first; the network
        // request is started last, once the adapter and row listener are in place.
        jingPinKeCheng2Adapter = new JingPinKeCheng2Adapter(handler, this, jingpinkechenglist);
        mlist.setAdapter(jingPinKeCheng2Adapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TeacherInfoActivity.this,JingPinKeCheng2Activity.class);
                intent.putExtra("id",jingpinkechenglist.get(position).getId());
                startActivity(intent);
            }
        });
        showTeacherInfo();
    }

    @OnClick({R.id.iv_back, R.id.iv_share ,R.id.llPraise,R.id.llflower})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                Tools.xiaochengxunfenxiang(TeacherInfoActivity.this, "pages/excellentCourse/excellentCourse","http://app.example/", "护考通-精品课程", "护考通，护理类考试、学习必备神器！", R.mipmap.xiaochengxufenxiangjingpinkecheng);
                break;
            case R.id.llPraise:
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    // A praise is refused locally only when the loaded data says isPraised is
                    // non-zero; if the teacher data has not loaded yet, the request is sent and
                    // the server decides.
                    if(keCheng1Bean!=null && keCheng1Bean.getData()!=null && keCheng1Bean.getData().getIsPraised()!=0){
                        showToast("你已点赞，不可重复操作!");
                        return;
                    }
                    SendPraise();
                } else {
                    new AlertDialog.Builder(TeacherInfoActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(TeacherInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
                }
                break;
            case R.id.llflower:

                // Unlike praise, flowers have no local repeat check, so each tap while logged in
                // sends another request.
                if (SharedPreferencesUtils.getBooleanDate("login")) {
                    SendFlowers();
                } else {
                    new AlertDialog.Builder(TeacherInfoActivity.this).setTitle("提示").setIcon(R.mipmap.logoicon).setMessage("请先登录，登录后可以查看更多内容！").setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaseApplication.getApplication().AppExit();
                            Intent intent = new Intent(TeacherInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).create().show();
                }
                break;
        }
    }

    //讲师详情
    public void showTeacherInfo() {
        // The wait dialog opened here is closed on every callback path: a 200 reply, any other
        // code, an exception, and a network failure.
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<>();
        params.put("teacher_id", "" + tid);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // Retrofit on Android delivers these callbacks on the main thread, which lets them update
        // views directly.
        BaseApplication.apiService.showTeacherInfo(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body throws here and lands in the catch, which shows the busy toast;
                    // the body is parsed once as a JSONObject for the code and again by Gson into
                    // the full bean.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    // The value is discarded, but getString throws when msg is missing, so such a
                    // reply is handled as a failure.
                    jsonObject.getString("msg");
                    if (200 == code) {
                        // The list is cleared on 200 and on codes other than 401; a 401 reply
                        // keeps the old rows.
                        jingpinkechenglist.clear();
                        keCheng1Bean = new Gson().fromJson(response.body().toString(), TeacherInfoBean.class);
                        if(keCheng1Bean!=null && keCheng1Bean.getData1() !=null && keCheng1Bean.getData1().size()>0){
                            jingpinkechenglist.addAll(keCheng1Bean.getData1());
                        }
                        // The header views change only when data and its teacher are present;
                        // otherwise they keep their previous content while the list still
                        // refreshes.
                        if(keCheng1Bean!=null && keCheng1Bean.getData()!=null && keCheng1Bean.getData().getTeacher()!=null){
                            //显示
                            Picasso.with(TeacherInfoActivity.this).load(keCheng1Bean.getData().getTeacher().getThumbnail()).into(imgtouxiang);
                            tvflowernum.setText(""+keCheng1Bean.getData().getTeachersFlowerCount());
                            tvPraiseNum.setText(""+keCheng1Bean.getData().getTeachersPraiseCount());
                            tcname.setText(keCheng1Bean.getData().getTeacher().getName());
                            // String concatenation turns a null describe, style or field into the
                            // text "null".
                            tvteacherinfo.setText(keCheng1Bean.getData().getTeacher().getDescribe()+"\n授课风格："+keCheng1Bean.getData().getTeacher().getStyle()+"\n主讲课程："+keCheng1Bean.getData().getTeacher().getField());
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    } else {
                        jingpinkechenglist.clear();
                    }
                    // Runs for every code that parsed without an exception, so the list redraws
                    // after each such reply.
                    jingPinKeCheng2Adapter.notifyDataSetChanged();

                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure leaves both the list and the header unchanged.
                showToast("服务器繁忙");
                hideWaitDialog();
            }
        });
    }

    //赠送鲜花
    public void SendFlowers() {
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<>();
        params.put("teacher_id", "" + tid);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.SendFlowers(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        if (keCheng1Bean != null && keCheng1Bean.getData() != null) {
                            // The count is updated locally rather than fetched again: a shown
                            // count of 5 becomes 6 after a 200 reply.
                            keCheng1Bean.getData().setTeachersFlowerCount(keCheng1Bean.getData().getTeachersFlowerCount()+1);
                            tvflowernum.setText(""+keCheng1Bean.getData().getTeachersFlowerCount());
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    }
                    // The server's msg is shown for every parsed reply, including 401 and other
                    // non-200 codes.
                    showToast("" + msg);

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
     * Sends one praise for tid. On 200 the shown count goes up and isPraised is set to 1, which
     * makes the llPraise check refuse further taps.
     */
    public void SendPraise() {
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<>();
        params.put("teacher_id", "" + tid);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.SendPraise(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        if (keCheng1Bean != null && keCheng1Bean.getData() != null) {
                            // Only the label is incremented and the stored praise count is left as
                            // it is, so a stored 5 shows as 6 while getTeachersPraiseCount still
                            // returns 5.
                            tvPraiseNum.setText(""+(keCheng1Bean.getData().getTeachersPraiseCount()+1));
                            keCheng1Bean.getData().setIsPraised(1);
                        }
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();
                    }
                    showToast("" + msg);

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
}
