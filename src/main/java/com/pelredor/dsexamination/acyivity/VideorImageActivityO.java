/*
 * Loads one picture or video question, lets the user choose options, grades the choice on the
 * device and reports whether it was right or wrong. initData reads the intent extras and calls
 * getMediaQuestion. Its callback fills dataBean, builds answerList from the non-empty options,
 * restores any earlier choice from my_option, and sets a list handler that changes selections only
 * while tvtijiao reads "提交". Tapping tvtijiao in that state compares the selection with the answer
 * string, then subPastQuestions shows the analysis, relabels the button "返回" and sends counts
 * through setStudentTestState. tvjiexi requests a question again with the same subject and type,
 * and the response replaces dataBean and answerList.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.TextListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DanYuanLianXiTiJiaoBean;
import com.pelredor.dsexamination.bean.VideoOrImageBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.MyListView;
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

/**
 * 此页面为视频题&图片题
 */

public class VideorImageActivityO extends BaseActivity {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvjiexi)
    TextView tvjiexi;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvid)
    TextView tvid;
    @Bind(R.id.tvdatiNumber)
    TextView tvdatiNumber;
    @Bind(R.id.tvzql)
    TextView tvzql;
    @Bind(R.id.ivimg)
    ImageView ivimg;
    @Bind(R.id.videoplayer)
    JzvdStdSpeedSmall videoplayer;
    @Bind(R.id.tvTi)
    TextView tvTi;
    @Bind(R.id.mlist)
    MyListView mlist;
    @Bind(R.id.tvcorrects)
    TextView tvcorrects;
    @Bind(R.id.tvdaanjie)
    TextView tvdaanjie;
    @Bind(R.id.lldaanjiexi)
    LinearLayout lldaanjiexi;
    @Bind(R.id.tvtijiao)
    TextView tvtijiao;
    @Bind(R.id.tvshipinjiexi)
    TextView tvshipinjiexi;
    @Bind(R.id.videoplayer1)
    JzvdStdSpeedSmall videoplayer1;
    @Bind(R.id.imgnandu1)
    ImageView imgnandu1;
    @Bind(R.id.imgnandu2)
    ImageView imgnandu2;
    @Bind(R.id.imgnandu3)
    ImageView imgnandu3;
    @Bind(R.id.imgnandu4)
    ImageView imgnandu4;
    @Bind(R.id.imgnandu5)
    ImageView imgnandu5;
    @Bind(R.id.llshow)
    LinearLayout llshow;

    /**
     * Replaced by each successful getMediaQuestion response. The click handlers and
     * subPastQuestions all read and change this same object.
     */
    private VideoOrImageBean.DataBean dataBean;
    /**
     * Holds one entry per non-empty option, in the order option1 to option6. qd_id is the 1-based
     * position while an option is selected and 0 while it is not.
     */
    private List<Answer> answerList;
    /**
     * The index is the option number minus one. For example, answer digit 3 gives data[2], which
     * is "C". An answer digit above 6 would fall outside this array.
     */
    private String[] data = {"A", "B", "C", "D", "E", "F"};// 选项字母
    /**
     * Comes from the "subject_id" intent extra and defaults to 0. Every question request sends it.
     */
    private int subjectid = 0;
    private int type = 0;//1（图片）2（视频）
    /**
     * Only the share path uses this. initData overwrites it from type.
     */
    private String strtype = "tupian";//1（图片）2（视频）默认图片
    private int Jiexizhankai = 0;//0收起，1展开
    /**
     * Holds 0 until a question loads. After that it holds the loaded question's id, which the
     * share path sends.
     */
    private int shareid = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because the binder looks the ids up in
        // the layout that is now set.
        setContentView(R.layout.activity_adaily_topic_list);
        ButterKnife.bind(this);
        // The "next question" button stays hidden until the question has an answer.
        tvjiexi.setVisibility(View.INVISIBLE);
        // llshow is hidden here, and nothing else in this class shows it again.
        llshow.setVisibility(View.GONE);
        tvjiexi.setText("下一题");
    }

    /**
     * Called after initView, because it writes to views that bind set up.
     */
    @Override
    protected void initData() {
        subjectid = getIntent().getIntExtra("subjectid", 0);
        tvTitle.setText(getIntent().getStringExtra("name"));
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 1 gives "shipin", and that includes the default 0 when the extra is
        // missing.
        strtype = type == 1 ? "tupian" : "shipin";
        // The same type value is kept in the field so that tvjiexi can repeat the request later.
        getMediaQuestion(type);
    }
    /**
     * One handler serves all four wired views, and the branch is chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tvtijiao, R.id.tvjiexi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The activity finishes whatever the submit button's label is.
            case R.id.iv_back:
                if ("提交".equals(tvtijiao.getText().toString())) {
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.iv_share:
                //分享
                switch (SharedPreferencesUtils.getIntDate("tikushardid")){
                    case 1:
                        Tools.xiaochengxunfenxiang(VideorImageActivityO.this, "pages/sharePage/sharePage?type=" + strtype + "&id=" + shareid, "http://app.edu-portal.example/", "护考通-精选题库", "护考通，护理类考试、学习必备神器！", R.mipmap.tikuhushi);
                        break;
                    case 2:
                        Tools.xiaochengxunfenxiang(VideorImageActivityO.this, "pages/sharePage/sharePage?type=" + strtype + "&id=" + shareid, "http://app.edu-portal.example/", "护考通-精选题库", "护考通，护理类考试、学习必备神器！", R.mipmap.tikuhuli);
                        break;
                    case 3:
                        Tools.xiaochengxunfenxiang(VideorImageActivityO.this, "pages/sharePage/sharePage?type=" + strtype + "&id=" + shareid, "http://app.edu-portal.example/", "护考通-精选题库", "护考通，护理类考试、学习必备神器！", R.mipmap.tikujianguan);
                        break;
                }
                break;
            // The label is what holds the state. "提交" means the question is still unanswered, and
            // any other label closes the screen.
            case R.id.tvtijiao:
                if ("提交".equals(tvtijiao.getText().toString())) {
                    //提交 看是否登录，登录才能提交，未登录就提示去登录
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        AlertDialog alertDialog2 = new AlertDialog.Builder(VideorImageActivityO.this)
                                .setTitle("提示")
                                .setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // AppExit is called on the application before
                                        // LoginActivity starts, so the login screen is entered
                                        // through that call's effects rather than on top of this
                                        // screen.
                                        BaseApplication.getApplication().AppExit();
                                        Intent intent = new Intent(VideorImageActivityO.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                }).create();
                        alertDialog2.show();
                    } else {
                        String print2 = "";
                        String print3 = "";
                        // Selected numbers are joined in list order. print2 has no separator and
                        // print3 ends each number with a comma. For example, selecting options 1
                        // and 3 gives print2 "13" and print3 "1,3,".
                        for (int i = 0; i < answerList.size(); i++) {
                            if (answerList.get(i).getQd_id() != 0) {
                                print2 = print2 + answerList.get(i).getQd_id();
                                print3 = print3 + answerList.get(i).getQd_id() + ",";
                            }
                        }
                        // This is exact string equality. For example, "13" matches an answer of
                        // "13" but would not match "31", and a partial selection never matches.
                        // duicuo becomes 1 on a match and 2 otherwise.
                        if (dataBean.getAnswer().equals(print2)) {
                            dataBean.setDuicuo(1);
                        } else {
                            dataBean.setDuicuo(2);
                        }
                        dataBean.setXuanxiang(print3);
                        List<DanYuanLianXiTiJiaoBean> list = new ArrayList<>();
                        // With nothing selected, print3 is empty, so only a toast appears. The
                        // label stays "提交" and the user can try again.
                        if (TextUtils.isEmpty(dataBean.getXuanxiang())) {
                            showToast("请先选择答案");
                            return;
                        }
                        DanYuanLianXiTiJiaoBean po = new DanYuanLianXiTiJiaoBean();
                        po.setId(dataBean.getId());
                        // Removing the commas turns "1,3," back into "13". That is the same digit
                        // string as print2, and the same form that my_option is later restored
                        // from.
                        po.setOption(dataBean.getXuanxiang().replace(",", ""));
                        po.setWrong(dataBean.getDuicuo());
                        list.add(po);
                        subPastQuestions(new Gson().toJson(list), dataBean.getXuanxiang().replace(",", ""));
                    }
                } else {
                    finish();
                }
                break;
            // The button hides itself first. The reload then shows it again only if the new
            // question already has a stored answer.
            case R.id.tvjiexi:
                tvjiexi.setVisibility(View.INVISIBLE);
                getMediaQuestion(type);
                break;
        }
    }

    /**
     * 显示作答结果并上报对错统计
     *
     * @param mdata             提交内容（JSON）
     * @param selected_true_num 所选答案序号
     */
    public void subPastQuestions(String mdata, String selected_true_num) {
        // The result comes only from duicuo, which the submit branch set. A correct answer reports
        // true_num 1 and false_num 0, and any other value reports 0 and 1. The analysis is shown
        // either way.
        if (1 == dataBean.getDuicuo()) {
            showToast("回答正确。");
            lldaanjiexi.setVisibility(View.VISIBLE);
            Jiexizhankai = 1;
            setStudentTestState(1, 0);
        } else {
            lldaanjiexi.setVisibility(View.VISIBLE);
            Jiexizhankai = 1;
            showToast("回答错误！请查看答案解析。");
            setStudentTestState(0, 1);
        }
        // Once the label changes, the list handler stops changing selections, and the next tap on
        // tvtijiao finishes the screen.
        tvtijiao.setText("返回");
        // Storing the digits on the bean matches the my_option form that getMediaQuestion reads
        // when it restores an answered question.
        dataBean.setMy_option(selected_true_num);
        tvjiexi.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 统计 做题记录
     */
    public void setStudentTestState(int true_num, int false_num) {
        // Each count is sent as a string of 0 or 1, and the stored api token goes with it.
        Map<String, String> map = new HashMap<>();
        map.put("true_num", true_num + "");
        map.put("false_num", false_num + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        // Retrofit on Android delivers these callbacks on the main thread, so closing the wait
        // dialog from here is done on the UI thread.
        BaseApplication.apiService.setStudentTestState(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body, for example from an HTTP error, throws here. The catch still
                    // closes the dialog, and nothing else depends on the result.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    jsonObject.getInt("code");
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideWaitDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The two checks call the same static pause. It pauses the player's current playback when
        // the activity leaves the foreground.
        if (videoplayer != null) {
            JzvdStdSpeedSmall.goOnPlayOnPause();
        }
        if (videoplayer1 != null) {
            JzvdStdSpeedSmall.goOnPlayOnPause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen whatever the button label is. Returning true stops the
        // default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("提交".equals(tvtijiao.getText().toString())) {
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A wait dialog is shown before the request is queued. Every exit of the callbacks below calls
     * hideWaitDialog.
     */
    public void getMediaQuestion(int type) {
        showWaitDialog("获取数据中...");
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", subjectid + "");
        map.put("type", type + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getMediaQuestion(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or malformed JSON lands in the catch, which shows a server-busy
                    // toast instead of a question.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("msg");
                    // Only a 200 code builds the screen. Any other code shows a toast, and the
                    // current question stays as it was.
                    if (200 == code) {
                        String mdata = jsonObject.getString("data");
                        // An empty data string, or data that parses to null, closes the screen
                        // with a failure toast.
                        if (!TextUtils.isEmpty(mdata)) {
                            dataBean = new Gson().fromJson(mdata.toString(), VideoOrImageBean.DataBean.class);
                            if (dataBean != null) {
                                // Set before the views are filled, so the share path uses the id
                                // of the question being shown.
                                shareid = dataBean.getId();
                                //1单选题，2多选题，其余为判断题
                                String tp = 1 == Integer.valueOf(dataBean.getType()) ? "【单选题】" : (2 == Integer.valueOf(dataBean.getType()) ? "【多选题】" : "【判断题】");
                                tvType.setText(tp + "  " + dataBean.getQuestion_type() + "题型");
                                // Each media block is hidden when its source string is empty. A
                                // reload therefore clears media left from the previous question.
                                if (TextUtils.isEmpty(dataBean.getVideo())) {
                                    videoplayer.setVisibility(View.GONE);
                                } else {
                                    videoplayer.setVisibility(View.VISIBLE);
                                    videoplayer.setUp(dataBean.getVideo(), "视频题", 0);
                                    // Both players use the same fixed thumbnail image, not one
                                    // taken from the question.
                                    Picasso.with(VideorImageActivityO.this).load("http://media.edu-portal.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg")
                                            .into(videoplayer.thumbImageView);
                                }
                                if (TextUtils.isEmpty(dataBean.getVideo_analysis())) {
                                    videoplayer1.setVisibility(View.GONE);
                                    tvshipinjiexi.setVisibility(View.GONE);
                                } else {
                                    videoplayer1.setVisibility(View.VISIBLE);
                                    tvshipinjiexi.setVisibility(View.VISIBLE);
                                    videoplayer1.setUp(dataBean.getVideo_analysis(), "视频解析", 0);
                                    Picasso.with(VideorImageActivityO.this).load("http://media.edu-portal.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg")
                                            .into(videoplayer1.thumbImageView);
                                }
                                if (TextUtils.isEmpty(dataBean.getPicture())) {
                                    ivimg.setVisibility(View.GONE);
                                } else {
                                    ivimg.setVisibility(View.VISIBLE);
                                    Picasso.with(VideorImageActivityO.this)
                                            .load(dataBean.getPicture())
                                            .into(ivimg);
                                }
                                tvTi.setText(dataBean.getTitle());
                                // A fresh list is built on every load, which drops any selection
                                // from the previous question.
                                answerList = new ArrayList<>();
                                // Options are appended in order and empty ones are skipped. A list
                                // position therefore maps to option number position + 1 only if no
                                // earlier option is empty.
                                if (!TextUtils.isEmpty(dataBean.getOption1())) {
                                    Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption1(), 0, dataBean.getId());
                                    answerList.add(answer);
                                }
                                if (!TextUtils.isEmpty(dataBean.getOption2())) {
                                    Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption2(),0, dataBean.getId());
                                    answerList.add(answer);
                                }
                                if (!TextUtils.isEmpty(dataBean.getOption3())) {
                                    Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption3(),0, dataBean.getId());
                                    answerList.add(answer);
                                }
                                if (!TextUtils.isEmpty(dataBean.getOption4())) {
                                    Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption4(),0, dataBean.getId());
                                    answerList.add(answer);
                                }
                                if (!TextUtils.isEmpty(dataBean.getOption5())) {
                                    Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption5(),0, dataBean.getId());
                                    answerList.add(answer);
                                }
                                if (!TextUtils.isEmpty(dataBean.getOption6())) {
                                    Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption6(),0, dataBean.getId());
                                    answerList.add(answer);
                                }
                                // Each digit of the stored answer selects that numbered entry. For
                                // example, "24" sets qd_id 2 on index 1 and 4 on index 3. A digit
                                // larger than the list size throws into the catch.
                                if (!TextUtils.isEmpty(dataBean.getMy_option())) {
                                    char[] print = dataBean.getMy_option().toCharArray();
                                    for (int i = 0; i < print.length; i++) {
                                        String selected = String.valueOf(print[i]);
                                        if (!TextUtils.isEmpty(selected)) {
                                            answerList.get(Integer.valueOf(selected) - 1).setQd_id(Integer.valueOf(selected));
                                        }
                                    }
                                    // An answered question opens already graded, with the analysis
                                    // shown and the next button visible.
                                    tvtijiao.setText("返回");
                                    lldaanjiexi.setVisibility(View.VISIBLE);
                                    Jiexizhankai = 1;
                                    tvjiexi.setVisibility(View.VISIBLE);
                                } else {
                                    tvtijiao.setText("提交");
                                    lldaanjiexi.setVisibility(View.GONE);
                                    Jiexizhankai = 0;
                                }
                                TextListAdapter multipleChoiceAdapter = new TextListAdapter(VideorImageActivityO.this, answerList, 0);
                                mlist.setAdapter(multipleChoiceAdapter);
                                // The handler is installed on every load, but it changes
                                // selections only while the label is "提交".
                                mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                        if ("提交".equals(tvtijiao.getText().toString())) {
                                            // For a multiple-choice question, each tap toggles one
                                            // entry. For example, tapping position 2 sets qd_id to
                                            // 3, and tapping it again sets it back to 0.
                                            if (2 == Integer.valueOf(dataBean.getType())) {
                                                if (answerList.get(position).getQd_id() == 0) {
                                                    answerList.get(position).setQd_id(position + 1);
                                                } else {
                                                    answerList.get(position).setQd_id(0);
                                                }
                                                multipleChoiceAdapter.notifyDataSetChanged();
                                            } else {
                                                //单选只能保存一个
                                                for (int i = 0; i < answerList.size(); i++) {
                                                    if (position == i) {
                                                        answerList.get(i).setQd_id(i + 1);
                                                    } else {
                                                        answerList.get(i).setQd_id(0);
                                                    }
                                                }
                                                multipleChoiceAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                                String cc = "";
                                //答案值
                                char[] truePrint = dataBean.getAnswer().toCharArray();
                                for (int i = 0; i < truePrint.length; i++) {
                                    String print3 = String.valueOf(truePrint[i]);
                                    //序号从1开始，转为字母下标
                                    cc += data[Integer.valueOf(print3) - 1];
                                }
                                //难度
                                switch (dataBean.getDifficulty()) {
                                    case 1:
                                        imgnandu1.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu2.setImageResource(R.mipmap.nanduno2x);
                                        imgnandu3.setImageResource(R.mipmap.nanduno2x);
                                        imgnandu4.setImageResource(R.mipmap.nanduno2x);
                                        imgnandu5.setImageResource(R.mipmap.nanduno2x);
                                        break;
                                    case 2:
                                        imgnandu1.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu2.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu3.setImageResource(R.mipmap.nanduno2x);
                                        imgnandu4.setImageResource(R.mipmap.nanduno2x);
                                        imgnandu5.setImageResource(R.mipmap.nanduno2x);
                                        break;
                                    case 3:
                                        imgnandu1.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu2.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu3.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu4.setImageResource(R.mipmap.nanduno2x);
                                        imgnandu5.setImageResource(R.mipmap.nanduno2x);
                                        break;
                                    case 4:
                                        imgnandu1.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu2.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu3.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu4.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu5.setImageResource(R.mipmap.nanduno2x);
                                        break;
                                    case 5:
                                        imgnandu1.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu2.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu3.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu4.setImageResource(R.mipmap.nanduyes2x);
                                        imgnandu5.setImageResource(R.mipmap.nanduyes2x);
                                        break;
                                }
                                tvcorrects.setText("参考答案: " + cc);
                                tvdaanjie.setText("【解析】" + dataBean.getAnalysis());
                            } else {
                                finish();
                                showToast("获取题目失败，请重新尝试。");
                            }
                        } else {
                            finish();
                            showToast("获取题目失败，请重新尝试。");
                        }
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
}
