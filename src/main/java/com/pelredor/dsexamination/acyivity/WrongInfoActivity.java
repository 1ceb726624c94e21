/*
 * Shows one previously missed question in detail and lets the user answer it again. initData reads
 * the question bean and its list index from the launching intent, then fills the header, media,
 * option list and reference answer. The option list's click handler records each selection in that
 * row's Answer qd_id. Submitting builds a one-item JSON record and posts it through
 * subPastQuestions; when that succeeds, setStudentTestState tallies the result. A correct answer
 * returns the index with result code 10086 and closes the screen, while a wrong one opens the
 * analysis panel.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pelredor.dsexamination.bean.WrongListBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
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

public class WrongInfoActivity extends BaseActivity {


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
    /**
     * The question being retried, read from the launching intent; its duicuo and xuanxiang fields
     * are overwritten on each submit.
     */
    private WrongListBean.DataBean dataBean;
    private List<Answer> answerList;
    /**
     * Maps a 1-based option digit to its letter: answer digit 2 gives data[1], which is "B".
     */
    private String[] data = {"A", "B", "C", "D", "E", "F"};
    /**
     * Row index of this question in the calling list. It is returned on a correct answer so that
     * row can be removed, and it is -1 when the extra is absent.
     */
    private int count = 0;
    /**
     * 1 while the analysis panel is shown and 0 while it is hidden; the analysis button toggles
     * it, and a wrong submission forces it to 1.
     */
    private int Jiexizhankai = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wrong_info);
        // Binding must follow setContentView so the views exist when the fields are filled.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        count = getIntent().getIntExtra("count", -1);
        // The caller must supply the entity extra, because every later step reads dataBean.
        dataBean = (WrongListBean.DataBean) getIntent().getExtras().getSerializable("entity");
        String type = "";
        // Type 1 is labelled single choice and 2 multiple choice; every other value falls through
        // to true/false.
        if (1 == dataBean.getType()) {
            type = "【单选题】";
        } else if (2 == dataBean.getType()) {
            type = "【多选题】";
        } else {
            type = "【判断题】";
        }
        tvType.setText(type + "  " + dataBean.getQuestion_type() + "题型");
        tvid.setText("ID:" + dataBean.getId());
        tvdatiNumber.setText("答题次数"+dataBean.getFinished_count()+"次");
        // Guards the division below, so a question that was never answered shows 0% rather than
        // dividing by zero.
        if (0 == dataBean.getFinished_count()){
            tvzql.setText("综合正确率: " + 0 + "%");
        }else {
            // Integer arithmetic truncates: 5 attempts with 2 errors give (5-2)*100/5 = 60, and 3
            // attempts with 1 error give 200/3 = 66.
            tvzql.setText("综合正确率: " + ((dataBean.getFinished_count() - dataBean.getError_count()) * 100 / dataBean.getFinished_count()) + "%");

        }
        // The video and the picture are each hidden when their URL is empty, so a text-only
        // question shows neither.
        if (TextUtils.isEmpty(dataBean.getVideo())) {
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(dataBean.getVideo(), "视频题", 0);
            // The thumbnail comes from one fixed image address rather than from the question data.
            Picasso.with(this).load("http://media.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(videoplayer.thumbImageView);
        }
        if (TextUtils.isEmpty(dataBean.getPicture())) {
            ivimg.setVisibility(View.GONE);
        } else {
            ivimg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(dataBean.getPicture()).into(ivimg);
        }


        tvTi.setText(dataBean.getTitle());
        answerList = new ArrayList<>();
        // Only options that have text are added, in order from option1 to option6, so answerList
        // holds at most six entries.
        if (!TextUtils.isEmpty(dataBean.getOption1())) {
            Answer answer1 = new Answer(dataBean.getAnswer(), dataBean.getOption1(), 0, dataBean.getId());
            answerList.add(answer1);
        }
        if (!TextUtils.isEmpty(dataBean.getOption2())) {
            Answer answer1 = new Answer(dataBean.getAnswer(), dataBean.getOption2(), 0, dataBean.getId());
            answerList.add(answer1);
        }
        if (!TextUtils.isEmpty(dataBean.getOption3())) {
            Answer answer1 = new Answer(dataBean.getAnswer(), dataBean.getOption3(), 0, dataBean.getId());
            answerList.add(answer1);
        }
        if (!TextUtils.isEmpty(dataBean.getOption4())) {
            Answer answer1 = new Answer(dataBean.getAnswer(), dataBean.getOption4(), 0, dataBean.getId());
            answerList.add(answer1);
        }
        if (!TextUtils.isEmpty(dataBean.getOption5())) {
            Answer answer1 = new Answer(dataBean.getAnswer(), dataBean.getOption5(), 0, dataBean.getId());
            answerList.add(answer1);
        }
        if (!TextUtils.isEmpty(dataBean.getOption6())) {

            Answer answer1 = new Answer(dataBean.getAnswer(), dataBean.getOption6(), 0, dataBean.getId());
            answerList.add(answer1);
        }
        TextListAdapter textListAdapter = new TextListAdapter(WrongInfoActivity.this, answerList, 0);
        mlist.setAdapter(textListAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Multiple choice toggles the tapped row. Its qd_id goes from 0 to position+1
                // (tapping the third row sets 3) or back to 0, and a nonzero qd_id means the row
                // is selected.
                if (2 == dataBean.getType()) {
                    if (answerList.get(position).getQd_id() == 0) {
                        answerList.get(position).setQd_id(position + 1);
                    } else {
                        answerList.get(position).setQd_id(0);
                    }
                    textListAdapter.notifyDataSetChanged();
                } else {
                    // Single choice and true/false keep exactly one selection: the tapped row gets
                    // position+1 and every other row is reset to 0.
                    for (int i = 0; i < answerList.size(); i++) {
                        if (position == i) {
                            answerList.get(i).setQd_id(i + 1);
                        } else {
                            answerList.get(i).setQd_id(0);
                        }
                    }
                    textListAdapter.notifyDataSetChanged();
                }

            }
        });
        // Turns the stored answer digits into letters for display, so answer "13" becomes "AC".
        // Each character must be a digit from 1 to 6 to index data.
        char[] num = dataBean.getAnswer().toCharArray();
        String daan = "";
        for (int i = 0; i < num.length; i++) {
            String a = String.valueOf(num[i]);
            daan += data[Integer.valueOf(a) - 1];
        }
        tvcorrects.setText("参考答案: " + daan);
        tvdaanjie.setText("【解析】" + dataBean.getAnalysis());
    }


    @OnClick({R.id.iv_back, R.id.tvjiexi, R.id.tvtijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvjiexi:
                if (Jiexizhankai == 0) {
                    lldaanjiexi.setVisibility(View.VISIBLE);
                    Jiexizhankai = 1;
                } else {
                    lldaanjiexi.setVisibility(View.GONE);
                    Jiexizhankai = 0;
                }
                break;
            case R.id.tvtijiao:
                String duiciun = "";
                String xuanxiangid = "";
                // Joins the selected qd_ids in list order: with rows 1 and 3 selected, duiciun is
                // "13" and xuanxiangid is "1,3,".
                for (int j = 0; j < answerList.size(); j++) {
                    if (answerList.get(j).getQd_id() != 0) {
                        duiciun += answerList.get(j).getQd_id();
                        xuanxiangid += answerList.get(j).getQd_id() + ",";
                    }
                }
                // Correctness is an exact string match against the stored answer, so answer "13"
                // matches only that selection. duicuo becomes 1 for a right answer and 2 for a
                // wrong one.
                if (dataBean.getAnswer().equals(duiciun)) {
                    dataBean.setDuicuo(1);
                } else {
                    dataBean.setDuicuo(2);
                }
                dataBean.setXuanxiang(xuanxiangid);
                List<DanYuanLianXiTiJiaoBean> list = new ArrayList();
                // With nothing selected xuanxiang is empty, so the user is prompted and no request
                // is sent.
                if (TextUtils.isEmpty(dataBean.getXuanxiang())) {
                    showToast("请先选择答案");
                    return;
                }
                DanYuanLianXiTiJiaoBean bean = new DanYuanLianXiTiJiaoBean();
                bean.setId(dataBean.getId());
                // The selection is sent with its commas removed; for example, "1,3," becomes "13".
                bean.setOption(dataBean.getXuanxiang().replace(",", ""));
                bean.setWrong(dataBean.getDuicuo());
                list.add(bean);

                // The record is a JSON array that holds only this one question.
                subPastQuestions(new Gson().toJson(list));
                break;
        }
    }


    public void subPastQuestions(String record) {
        // The wait dialog opened here is closed on every response and failure path below.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        map.put("record", "" + record);
        map.put("type", "unit");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.subPastQuestions(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is parsed as JSON with code and msg fields. A null body or
                    // malformed JSON lands in the catch, which shows the busy message.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 200 counts as accepted; the tally call then records one correct or
                    // one wrong answer, depending on duicuo.
                    if (200 == code) {
                        if (1 == dataBean.getDuicuo()) {
                            setStudentTestState(1, 0);
                        } else {
                            // A wrong answer opens the analysis panel and sets the flag to match,
                            // so the next tap on the analysis button hides the panel.
                            lldaanjiexi.setVisibility(View.VISIBLE);
                            Jiexizhankai = 1;
                            showToast("回答错误！请查看答案解析。");
                            setStudentTestState(0, 1);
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reports one correct or one wrong answer. A correct report closes the screen; when the tally
     * fails, a message is shown first. true_num is final because the callback reads it.
     */
    public void setStudentTestState(final int true_num, int false_num) {
        Map<String, String> map = new HashMap<>();
        map.put("true_num", true_num + "");
        map.put("false_num", false_num + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.setStudentTestState(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        // Only a correct answer closes the screen; after a wrong answer the user
                        // stays to read the analysis and may submit again.
                        if (true_num > 0) {
                            showToast("回答正确。");
                            // Result code 10086 with the row index tells WrongTopicActivity to
                            // drop that row.
                            setResult(10086, new Intent().putExtra("count", count));
                            finish();
                        }
                    } else {
                        reportTallyFailed(true_num);
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    reportTallyFailed(true_num);
                    hideWaitDialog();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                reportTallyFailed(true_num);
                hideWaitDialog();
            }
        });
    }

    /**
     * Shared by the non-200, exception and network-failure paths. After the busy message, a
     * correct answer still returns its index and closes the screen, so its row is removed even
     * when the tally did not go through.
     */
    private void reportTallyFailed(int true_num) {
        showToast("服务器繁忙");
        if (true_num > 0) {
            setResult(10086, new Intent().putExtra("count", count));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //暂停播放器
        if (videoplayer != null) {
            JzvdStdSpeedSmall.goOnPlayOnPause();
        }
    }
}
