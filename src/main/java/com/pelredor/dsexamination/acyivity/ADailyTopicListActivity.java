/*
 * Shows one daily past-exam question taken from the launching Intent, lets the user pick options,
 * and submits the choice to the server. initData fills the header, media, option rows, reference
 * answer and difficulty stars from the entity, and restores an earlier choice if the entity
 * already holds one. The text of tvtijiao acts as shared state: while it reads "提交", the options
 * can be selected and the button submits. Once subPastQuestions succeeds, the text changes, and
 * the back icon, the button and the back key all return count and the chosen option to the caller
 * with result code 10086.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.pelredor.dsexamination.bean.AdailyListInfoBean;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DanYuanLianXiTiJiaoBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.MyListView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：每日真题
 */
public class ADailyTopicListActivity extends BaseActivity {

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
    JzvdStdSpeedSmall videoplayer;//视频题
    @Bind(R.id.tvTi)
    TextView tvTi;
    /**
     * Each row shows one Answer from answerList, and tapping a row edits that list.
     */
    @Bind(R.id.mlist)
    MyListView mlist;
    @Bind(R.id.tvcorrects)
    TextView tvcorrects;
    @Bind(R.id.tvdaanjie)
    TextView tvdaanjie;
    @Bind(R.id.lldaanjiexi)
    LinearLayout lldaanjiexi;
    /**
     * Its text doubles as the question state: "提交" means not yet answered, and any other text
     * means answered. Several methods compare against that exact string.
     */
    @Bind(R.id.tvtijiao)
    TextView tvtijiao;

    @Bind(R.id.tvshipinjiexi)
    TextView tvshipinjiexi;
    @Bind(R.id.videoplayer1)
    JzvdStdSpeedSmall videoplayer1;//视频解析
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
    /**
     * Created anew on every share click and stays null until the first click.
     */
    private Tencent mTencent;

    /**
     * Holds one Answer per non-empty option, in option order. An entry's Qd_id is 0 when
     * unselected and its 1-based position when selected, so a selected row at position 2 holds 3.
     */
    private List<Answer> answerList;

    /**
     * Maps a 1-based option digit to its letter: digit 1 reads data[0], "A". The six letters match
     * the six option slots.
     */
    private String[] data = {"A", "B", "C", "D", "E", "F"};

    /**
     * The question entity from the Intent. Submission writes its duicuo, xuanxiang and my_option,
     * and my_option is what goes back to the caller.
     */
    private AdailyListInfoBean.DataBean dataBean;

    /**
     * Supplied by the caller and returned unchanged in the result Intent; it is -1 when the extra
     * is absent.
     */
    private int count = 0;

    /**
     * ButterKnife.bind must come after setContentView so the generated binder can find the views
     * in the inflated layout.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_adaily_topic_list);
        ButterKnife.bind(this);
    }

    /**
     * Reads the bound fields, so it must run after initView. The Intent must carry extras with a
     * serializable "entity", and getType() must parse as an integer.
     */
    @Override
    protected void initData() {
        count = getIntent().getIntExtra("count", -1);
        dataBean = (AdailyListInfoBean.DataBean) getIntent().getExtras().getSerializable("entity");

        String type;
        // Type 1 gives the single-choice label and type 2 the multiple-choice label; any other
        // number falls through to the judgment label.
        if (1 == Integer.valueOf(dataBean.getType())) {
            type = "【单选题】";
        } else if (2 == Integer.valueOf(dataBean.getType())) {
            type = "【多选题】";
        } else {
            type = "【判断题】";
        }

        tvType.setText(type + "  " + dataBean.getQuestion_type() + "题型");

        tvid.setText("" + dataBean.getQs_time());
        tvzql.setText("（" + dataBean.getSubject_name() + "）" + "每日真题");
        //题级变量
        if (TextUtils.isEmpty(dataBean.getVideo())) {
            // An empty or null video URL hides the player. Otherwise the player is set up with the
            // URL and a fixed thumbnail image.
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(dataBean.getVideo(), "视频题", 0);
            Picasso.with(this).load("http://static.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(videoplayer.thumbImageView);
        }

        //解析变量
        if (TextUtils.isEmpty(dataBean.getVideo_analysis())) {
            // The analysis video and its heading are shown or hidden together, using the same
            // empty check as the question video.
            videoplayer1.setVisibility(View.GONE);
            tvshipinjiexi.setVisibility(View.GONE);
        } else {
            videoplayer1.setVisibility(View.VISIBLE);
            tvshipinjiexi.setVisibility(View.VISIBLE);
            videoplayer1.setUp(dataBean.getVideo_analysis(), "视频解析", 0);
            Picasso.with(this).load("http://static.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(videoplayer1.thumbImageView);
        }

        //图片题
        if (TextUtils.isEmpty(dataBean.getPicture())) {
            ivimg.setVisibility(View.GONE);
        } else {
            ivimg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(dataBean.getPicture()).into(ivimg);
        }

        tvTi.setText(dataBean.getTitle() + "(" + dataBean.getYear() + ")");

        //答案选项
        answerList = new ArrayList<Answer>();
        // Only non-empty option slots become rows, so list position i stands for option i+1 as
        // long as the filled slots run unbroken from option1.
        if (!TextUtils.isEmpty(dataBean.getOption1())) {
            Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption1(), 0, dataBean.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getOption2())) {
            Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption2(), 0, dataBean.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getOption3())) {
            Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption3(), 0, dataBean.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getOption4())) {
            Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption4(), 0, dataBean.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getOption5())) {
            Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption5(), 0, dataBean.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getOption6())) {
            Answer answer = new Answer(dataBean.getAnswer(), dataBean.getOption6(), 0, dataBean.getId());
            answerList.add(answer);
        }

        // A non-empty my_option means the question was answered before. Each digit d marks row d-1
        // with Qd_id d; for example, "24" gives row 1 the value 2 and row 3 the value 4. Every
        // character must be a digit from 1 up to the row count.
        if (!TextUtils.isEmpty(dataBean.getMy_option())) {
            char[] myOption = dataBean.getMy_option().toCharArray();
            for (int i = 0; i < myOption.length; i++) {
                String str2 = String.valueOf(myOption[i]);
                if (!TextUtils.isEmpty(str2)) {
                    answerList.get(Integer.valueOf(str2) - 1).setQd_id(Integer.valueOf(str2));
                }
            }
            // Changing the text away from "提交" locks the options and makes back return a result.
            // The analysis panel opens and the flag is set to match.
            tvtijiao.setText("返回");
            lldaanjiexi.setVisibility(View.VISIBLE);
            Jiexizhankai = 1;//1解析展开
        }
        final TextListAdapter textListAdapter = new TextListAdapter(ADailyTopicListActivity.this, answerList, 0);
        mlist.setAdapter(textListAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps change the selection only while the question is unanswered.
                if ("提交".equals(tvtijiao.getText().toString())) {
                    if (2 == Integer.valueOf(dataBean.getType())) {
                        //多选
                        if (answerList.get(position).getQd_id() == 0) {
                            // For multiple choice, only the tapped row toggles between 0 and
                            // position+1; the other rows keep their state.
                            answerList.get(position).setQd_id(position + 1);
                        } else {
                            answerList.get(position).setQd_id(0);
                        }
                        textListAdapter.notifyDataSetChanged();
                    } else {
                        //单选
                        for (int i = 0; i < answerList.size(); i++) {
                            // For single choice and judgment, every row except the tapped one is
                            // cleared, so at most one Qd_id is non-zero.
                            if (position == i) {
                                answerList.get(i).setQd_id(i + 1);
                            } else {
                                answerList.get(i).setQd_id(0);
                            }
                        }
                        textListAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //正确答案
        char[] answer = dataBean.getAnswer().toCharArray();
        // Turns the stored digit answer into letters: "24" gives data[1] + data[3] = "BD".
        // getAnswer() must be non-null and contain only digits from 1 to 6.
        String daan = "";
        for (int i = 0; i < answer.length; i++) {
            String str2 = String.valueOf(answer[i]);
            daan = daan + data[Integer.valueOf(str2) - 1];
        }

        //试题难度
        switch (dataBean.getDifficulty()) {
            // Difficulty n lights the first n star images and dims the rest. A value outside 1 to
            // 5 matches no case and leaves the images as the layout sets them.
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

        tvcorrects.setText("参考答案: " + daan);
        tvdaanjie.setText("【解析】" + dataBean.getAnalysis());
    }

    /**
     * One handler for all four clickable views, chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.tvjiexi, R.id.tvtijiao, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://取消：返回
                // Before submission, back just closes with no result. After submission, the caller
                // receives count and my_option under code 10086, the same as the submit button and
                // the back key.
                if ("提交".equals(tvtijiao.getText().toString())) {
                    finish();
                } else {
                    setResult(10086, new Intent().putExtra("count", count).putExtra("option", dataBean.getMy_option()));
                    finish();
                }
                break;
            case R.id.tvjiexi:
                // Viewing the analysis requires login. Without it, a dialog appears whose button
                // calls AppExit on the application and then opens LoginActivity.
                if (!SharedPreferencesUtils.getBooleanDate("login")) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setIcon(R.mipmap.logoicon)
                            .setMessage("请先登录，登录后可以查看更多内容！")
                            .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    BaseApplication.getApplication().AppExit();
                                    Intent intent = new Intent(ADailyTopicListActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .create()
                            .show();
                    return;
                }

                // Toggles the panel and keeps Jiexizhankai at 1 exactly while the panel is shown.
                if (Jiexizhankai == 0) {
                    lldaanjiexi.setVisibility(View.VISIBLE);
                    Jiexizhankai = 1;
                } else {
                    lldaanjiexi.setVisibility(View.GONE);
                    Jiexizhankai = 0;
                }
                break;
            case R.id.tvtijiao:
                if ("提交".equals(tvtijiao.getText().toString())) {
                    if (!SharedPreferencesUtils.getBooleanDate("login")) {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setIcon(R.mipmap.logoicon)
                                .setMessage("请先登录，登录后可以查看更多内容！")
                                .setPositiveButton("立即登陆", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        BaseApplication.getApplication().AppExit();
                                        Intent intent = new Intent(ADailyTopicListActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .create()
                                .show();
                        return;
                    }

                    // Rows are read in list order, so picking options 1 and 3 gives userAnswer
                    // "13" and userAnswer1 "1,3,"; the digits always come out ascending.
                    String userAnswer = "";
                    String userAnswer1 = "";
                    for (int i = 0; i < answerList.size(); i++) {
                        if (answerList.get(i).getQd_id() != 0) {
                            userAnswer = userAnswer + answerList.get(i).getQd_id();
                            userAnswer1 = userAnswer1 + answerList.get(i).getQd_id() + ",";
                        }
                    }

                    // The check is exact string equality, so an answer counts as correct only when
                    // getAnswer() lists the same digits in the same ascending order. duicuo
                    // becomes 1 when correct and 2 otherwise.
                    if (dataBean.getAnswer().equals(userAnswer)) {
                        dataBean.setDuicuo(1);
                    } else {
                        dataBean.setDuicuo(2);
                    }
                    dataBean.setXuanxiang(userAnswer1);

                    List<DanYuanLianXiTiJiaoBean> list = new ArrayList<>();
                    //选项的ID组成字符串，左起依次是“1，2”
                    if (TextUtils.isEmpty(dataBean.getXuanxiang())) {
                        // With nothing selected, xuanxiang is empty and submission stops here
                        // without a request.
                        showToast("请先选择答案");
                        return;
                    }

                    // Sends one record with the question id, the digits without commas ("13") and
                    // the duicuo value, serialised by Gson as a one-element JSON array. The same
                    // digits are passed on so they can be saved as my_option on success.
                    DanYuanLianXiTiJiaoBean danYuanLianXiTiJiaoBean = new DanYuanLianXiTiJiaoBean();
                    danYuanLianXiTiJiaoBean.setId(dataBean.getId());
                    danYuanLianXiTiJiaoBean.setOption(dataBean.getXuanxiang().replace(",", ""));
                    danYuanLianXiTiJiaoBean.setWrong(dataBean.getDuicuo());
                    list.add(danYuanLianXiTiJiaoBean);
                    subPastQuestions(new Gson().toJson(list), dataBean.getXuanxiang().replace(",", ""));
                } else {
                    // Once the question is answered, the button works as a return, the same as
                    // back.
                    setResult(10086, new Intent().putExtra("count", count).putExtra("option", dataBean.getMy_option()));
                    finish();
                }
                break;
            case R.id.iv_share:
                // Builds a QQ share bundle with fixed texts, links and cflag 1 and passes it to
                // shareToQQ. It then shares a mini-program page whose path carries this question's
                // id and finished=0, separately from the QQ share.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext(), "Authorities");
                Bundle params = new Bundle();

                params.putInt("req_type", 1);
                params.putString("title", "要分享的标题");
                params.putString("summary", "要分享的摘要");
                params.putString("targetUrl", "http://www.qq.com/news/1.html");
                params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
                params.putString("appName", "护考通");
                params.putInt("cflag", 1);
                mTencent.shareToQQ(this, params, new ADailyTopicListActivity.BaseUiListener());

                /**小程序分享*/
                Tools.xiaochengxunfenxiang(this,
                        "pages/questionDetails/questionDetails?" + "id=" + dataBean.getId() + "&finished=" + 0,
                        "http://miniprogram.example/",
                        dataBean.getSubject_name() + "每日真题",
                        dataBean.getTitle() + "(" + dataBean.getYear() + ")",
                        R.mipmap.xiaochengxufenxiangmeiriyitiico);
                break;
        }
    }

    /**
     * Posts the record with type "daily_topic" and the stored api_token, and shows a wait dialog
     * until a reply or failure arrives. daan is the comma-free choice, and it is saved into
     * my_option only when the reply code is 200.
     */
    public void subPastQuestions(String record, final String daan) {
        showWaitDialog("初始化中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("record", "" + record);
        params.put("type", "daily_topic");
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.subPastQuestions(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body, or a reply missing code or msg, throws here and lands in the
                    // catch, which shows the busy toast and hides the dialog.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    final int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // On code 200 the analysis panel opens whether the answer was right or wrong.
                    // The result is reported through setStudentTestState as (1, 0) when correct or
                    // (0, 1) when wrong. Changing the button text then locks the options.
                    if (200 == code) {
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

                        tvtijiao.setText("返回");
                        dataBean.setMy_option(daan);

                    } else if (401 == code) {
                        // For 401, control passes to DownUtil.YanZhengToken and no toast is shown
                        // here.
                        DownUtil.YanZhengToken();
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
     * Receives the QQ share result. It logs errors and cancellations; onComplete and onWarning do
     * nothing.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {

        }

        protected void doComplete(JSONObject values) {
            Log.e("onCancel", values.toString());
        }

        @Override
        public void onError(UiError e) {
            Log.e("onError:", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.e("onCancel", "");
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Holds 0 while lldaanjiexi is hidden and 1 while it is shown. initData, the analysis toggle
     * and a successful submit keep the two in step.
     */
    private int Jiexizhankai = 0;//1解析展开

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Pauses playback through the player class's static call. The null checks only confirm that
     * the views were bound.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            JzvdStdSpeedSmall.goOnPlayOnPause();
        }
        if (videoplayer1 != null) {
            JzvdStdSpeedSmall.goOnPlayOnPause();
        }
    }

    /**
     * Handles the back key the same way as iv_back and returns true, so the default back handling
     * does not also run. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("提交".equals(tvtijiao.getText().toString())) {
                finish();
            } else {
                setResult(10086, new Intent().putExtra("count", count).putExtra("option", dataBean.getMy_option()));
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 修改学生题目测试状态
     *
     * @param true_num
     * @param false_num
     */
    public void setStudentTestState(int true_num, int false_num) {
        // Sends the correct and wrong counts with the api_token. The reply's code is read but
        // nothing depends on it, and every outcome, including parse errors and failures, ends by
        // hiding the wait dialog.
        Map<String, String> params = new HashMap<String, String>();
        params.put("true_num", "" + true_num);
        params.put("false_num", "" + false_num);
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.setStudentTestState(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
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
}
