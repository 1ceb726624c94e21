/*
 * Shows one saved question taken from the launching intent, lets the user pick options and submit
 * them, and lets them remove the question from their saved list. initData fills the header, media,
 * option list and reference answer from the serialized bean. Taps on options record selections in
 * each Answer's Qd_id, and onViewClicked reads these on submit. A successful submit reveals the
 * analysis and reports a right/wrong count. A successful removal returns result code 10086 with
 * the incoming count and finishes. The network calls share the base class's wait dialog.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.pelredor.dsexamination.bean.WrongTiBean;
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

public class CollectInfoActivity extends BaseActivity {

    @Bind(R.id.tvTitel)
    TextView tvTitel;
    @Bind(R.id.rlright)
    RelativeLayout rlright;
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
     * Holds only the bean's non-empty options in option order; in each entry Qd_id is 0 when
     * unselected and the 1-based list position when selected.
     */
    private List<Answer> answerList;
    /**
     * Maps answer digits 1 to 6 to option letters; index 0 is "A".
     */
    private String[] data = {"A", "B", "C", "D", "E", "F"};
    private WrongTiBean.DataBean dataBean;
    /**
     * Taken from the "count" extra, -1 when the extra is absent.
     */
    private int count = 0;
    /**
     * 0 while the analysis panel is hidden and 1 while it is shown; the analysis toggle and a
     * successful submit both update it.
     */
    private int Jiexizhankai = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binder searches the
        // activity's content view for every required id.
        setContentView(R.layout.activity_wrong_info);
        ButterKnife.bind(this);
        tvTitel.setText("收藏题目");
        // The right-hand header view is made visible here because it acts as the remove-from-saved
        // control.
        rlright.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        count=getIntent().getIntExtra("count",-1);
        // getExtras() must be non-null and carry the "entity" key as a serialized
        // WrongTiBean.DataBean; every later step reads this bean.
        dataBean = (WrongTiBean.DataBean)getIntent().getExtras().getSerializable("entity");
        String s = "";
        // Type 1 is labelled single choice, 2 multiple choice, and every other value falls through
        // to the true/false label.
        if (1 == dataBean.getType()) {
            s = "【单选题】";
        } else if (2 == dataBean.getType()) {
            s = "【多选题】";
        } else {
            s = "【判断题】";
        }
        tvType.setText(s + "  " + dataBean.getQuestion_type() + "题型");
        tvid.setText("ID:" + dataBean.getId() + "");
        tvdatiNumber.setText("答题次数" + dataBean.getFinished_count() + "次");
        // A zero finished count takes this branch so the division below never runs with a zero
        // divisor.
        if (0 == dataBean.getFinished_count()) {
            tvzql.setText("综合正确率: 0%");
        } else {
            // Integer arithmetic truncates: 7 finished with 2 errors gives (7 - 2) * 100 / 7 = 500
            // / 7 = 71%.
            tvzql.setText("综合正确率: " + (dataBean.getFinished_count() - dataBean.getError_count()) * 100 / dataBean.getFinished_count() + "%");
        }
        if (TextUtils.isEmpty(dataBean.getVideo())) {
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(dataBean.getVideo(), "视频题",
                    0);
            // The video thumbnail comes from a fixed image address, not from the bean.
            Picasso.with(this)
                    .load("http://images.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg")
                    .into(videoplayer.thumbImageView);
        }
        if (TextUtils.isEmpty(dataBean.getPicture())) {
            ivimg.setVisibility(View.GONE);
        } else {
            ivimg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(dataBean.getPicture()).into(ivimg);
        }
        tvTi.setText(dataBean.getTitle());
        answerList = new ArrayList<Answer>();
        // Empty options are skipped, so the list only grows past options that exist; each Answer
        // gets the correct-answer string, the option text, 0 as its unselected mark and the
        // question id.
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
        TextListAdapter textListAdapter = new TextListAdapter(this, answerList, 0);
        mlist.setAdapter(textListAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Multiple choice toggles only the tapped row: an unselected row gets position +
                // 1, a selected row goes back to 0.
                if (2 == dataBean.getType()) {
                    if (answerList.get(position).getQd_id() == 0) {
                        answerList.get(position).setQd_id(position + 1);
                    } else {
                        answerList.get(position).setQd_id(0);
                    }
                    textListAdapter.notifyDataSetChanged();
                } else {
                    // Every other type allows one choice, so the tapped row is marked and every
                    // other row is cleared in the same pass.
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
        // Expects each character of the answer to be a digit from 1 to 6; for example "13" becomes
        // "A" then "AC".
        char[] chars = dataBean.getAnswer().toCharArray();
        String corrects = "";
        for (int i = 0; i < chars.length; i++) {
            String acAnswer = String.valueOf(chars[i]);
            corrects = corrects + data[Integer.valueOf(acAnswer) - 1];
        }
        tvcorrects.setText("参考答案: " + corrects);
        tvdaanjie.setText("【解析】" + dataBean.getAnalysis());
    }

    @OnClick({R.id.rlright, R.id.iv_back, R.id.tvjiexi, R.id.tvtijiao})
    public void onViewClicked(View view) {
        // All four bound clickable views arrive here and are told apart by id.
        switch (view.getId()) {
            case R.id.rlright:
                // Removal only starts from the dialog's confirm button; the other button just
                // closes the dialog.
                new AlertDialog.Builder(this).setTitle("提示").setIcon(
                        R.mipmap.logoicon).setMessage("确定要取消收藏吗？")
                        .setNegativeButton("再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unitExercisesCollect(dataBean.getId(), dataBean.getType());
                    }
                }).create().show();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tvjiexi:
                // Flips the analysis panel's visibility and records the new state so the next tap
                // does the opposite.
                if (Jiexizhankai == 0) {
                    lldaanjiexi.setVisibility(View.VISIBLE);
                    Jiexizhankai = 1;
                } else {
                    lldaanjiexi.setVisibility(View.GONE);
                    Jiexizhankai = 0;
                }
                break;
            case R.id.tvtijiao:
                // Builds two strings from the selected rows in list order; with rows 1 and 3
                // selected, answs is "13" and xuanxian is "1,3,".
                String answs = "";
                String xuanxian = "";
                for (int i = 0; i < answerList.size(); i++) {
                    if (answerList.get(i).getQd_id() != 0) {
                        answs = answs + answerList.get(i).getQd_id();
                        xuanxian = xuanxian + answerList.get(i).getQd_id() + ",";
                    }
                }
                // The comparison is an exact string match, so it succeeds only if the stored
                // answer lists the digits in ascending order, as answs does. 1 means right, 2
                // means wrong.
                if (dataBean.getAnswer().equals(answs)) {
                    dataBean.setDuicuo(1);
                } else {
                    dataBean.setDuicuo(2);
                }
                dataBean.setXuanxiang(xuanxian);
                List<DanYuanLianXiTiJiaoBean> danYuanLianXiTiJiaoBeanList = new ArrayList<>();
                // xuanxian is empty only when no row is selected, so nothing is sent until at
                // least one option is picked.
                if (TextUtils.isEmpty(dataBean.getXuanxiang())) {
                    showToast("请先选择答案");
                } else {
                    DanYuanLianXiTiJiaoBean tiJiaoBean = new DanYuanLianXiTiJiaoBean();
                    tiJiaoBean.setId(dataBean.getId());
                    // Removing the commas turns "1,3," back into "13" for the submitted option
                    // field.
                    tiJiaoBean.setOption(dataBean.getXuanxiang().replace(",", ""));
                    tiJiaoBean.setWrong(dataBean.getDuicuo());
                    danYuanLianXiTiJiaoBeanList.add(tiJiaoBean);
                    // Gson turns the one-item list into a JSON array, which is sent as the
                    // "record" parameter.
                    String MyDetailId = new Gson().toJson(danYuanLianXiTiJiaoBeanList);
                    subPastQuestions(MyDetailId);
                }
                break;
        }
    }

    /**
     * 取消收藏
     */
    public void unitExercisesCollect(int id, int type) {
        // Opens the wait dialog, then sends the question id, a type string and the stored api
        // token to the remove-from-saved endpoint.
        showWaitDialog("初始化中...");
        Map params = new HashMap();
        params.put("id",id + "");
        // Types 1, 2 and 3 map to fixed type strings; any other value sends no "type" parameter at
        // all.
        if (1 == type) {
            params.put("type","original");
        }
        if (2 == type) {
            params.put("type","simulation");
        }
        if (3 == type) {
            params.put("type","secret");
        }
        params.put("api_token",SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.unitExercisesCollect(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or a missing "code" or "msg" key throws here, and the catch
                    // shows the busy message instead.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int scoreCode = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 200 returns a result and closes the screen; the server's message
                    // is shown as a toast in every case.
                    if (200 == scoreCode) {
                        Intent intent = new Intent();
                        intent.putExtra("count",getIntent().getIntExtra("count",-1));
                        // Result code 10086 carries the same "count" extra the activity was
                        // started with, or -1 if it had none.
                        setResult(10086, intent);
                        CollectInfoActivity.this.finish();
                    }
                    showToast(msg + "");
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
        // The null checks keep these lifecycle calls from failing whenever the player field is not
        // set, and otherwise let playback follow the activity's pause and resume.
        if (videoplayer != null) {
            videoplayer.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            videoplayer.goOnPlayOnPause();
        }
    }

    /**
     * answer 答题记录(JSON)
     */
    public void subPastQuestions(String answer) {
        // Opens the wait dialog and posts the JSON answer record with type "unit" and the stored
        // api token.
        showWaitDialog("初始化中...");
        Map params = new HashMap();
        params.put("record", answer + "");
        params.put("type", "unit");
        params.put("api_token",SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.subPastQuestions(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int scoreCode = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // A non-200 code only shows the server message; the analysis stays as it was
                    // and no count is reported.
                    if (200 == scoreCode) {
                        // Both outcomes reveal the analysis and set its flag to 1, so the next
                        // analysis tap hides it; they differ only in the toast and the counts
                        // sent.
                        if (1 == dataBean.getDuicuo()) {
                            showToast("回答正确。");
                            lldaanjiexi.setVisibility(View.VISIBLE);
                            Jiexizhankai = 1;
                            // A right answer reports one right and zero wrong, and a wrong answer
                            // reports zero right and one wrong.
                            setStudentTestState(1, 0);
                        } else {
                            lldaanjiexi.setVisibility(View.VISIBLE);
                            Jiexizhankai = 1;
                            showToast("回答错误！请查看答案解析。");
                            setStudentTestState(0, 1);
                        }
                    } else {
                        showToast(msg + "");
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
     * Sends the given right and wrong counts with the api token; each callback only closes the
     * wait dialog and does not check the returned code.
     */
    public void setStudentTestState(int truenum, int falsenum) {
        /**
         * true_num 正确题目数量
         * false_num 错误题目数量
         *
         * */
        Map params = new HashMap();
        params.put("true_num", truenum + "");
        params.put("false_num", falsenum + "");
        params.put("api_token",SharedPreferencesUtils.getStringDate("apitoken"));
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
