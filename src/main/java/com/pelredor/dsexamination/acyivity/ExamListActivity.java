/*
 * Runs a timed exam made of sections. The launching Intent supplies the exam data, title, type and
 * time limit in minutes, and a one-second timer counts the remaining seconds down on screen.
 * Tapping a section opens ExamInfoActivity for it, but only after the section before it has a
 * nonzero state; the answers come back through onActivityResult into the shared section objects.
 * Submitting flattens every section's questions, counts unanswered and correct ones, uploads the
 * answered ones through subPastQuestions when there are any, and then opens ExamCommentActivity
 * with the tallies.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.KsmnlistAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.DanYuanLianXiTiJiaoBean;
import com.pelredor.dsexamination.bean.SimulationExamBean;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe:模拟考试、密卷列表
 */
public class ExamListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvzong)
    TextView tvzong;
    @Bind(R.id.tvdao)
    TextView tvdao;
    @Bind(R.id.list)
    ListView list;
    /**
     * Remaining time in seconds. initData replaces this value with the alltime extra times 60
     * before it schedules the timer, so the timer never counts from this initial value.
     */
    private long recLen = 6000;
    /**
     * Time limit in minutes, read from the same alltime extra. It is multiplied by 60 wherever a
     * total in seconds is reported.
     */
    private int allrecLen = 100;
    /**
     * The timer and its single task are created with the activity. A TimerTask can be scheduled
     * only once and a cancelled Timer cannot be reused, so initData must not schedule the task a
     * second time.
     */
    private Timer timer = new Timer();
    /*
    倒计时
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Timer runs its task on its own background thread, so each tick is posted to the UI
            // thread before it touches recLen and the TextView. This also keeps recLen changes on
            // the same thread as the click handlers that read it.
            runOnUiThread(new Runnable() {
                public void run() {
                    recLen--;
                    String time = DateUtils.timeParse(recLen);
                    tvdao.setText("时间:" + time);
                    // With alltime 1, recLen goes 60, 59 … 0; on the tick that reaches -1 the
                    // timer is cancelled and 00分00秒 replaces the text at once. Nothing else
                    // happens when time runs out, and the exam is not submitted automatically.
                    if (recLen < 0) {
                        timer.cancel();
                        tvdao.setText("时间:" + "00分00秒");
                    }
                }
            });
        }
    };
    private CenterPopWindow window;
    private SimulationExamBean dataBean;
    private KsmnlistAdapter ksmnlistAdapter;
    private int type = 0;//1历年真题、2模拟考试、3密卷
    /**
     * Holds the same section objects as dataBean.getData(), because addAll copies references.
     * Sections updated in onActivityResult are therefore the ones the submit tally reads through
     * dataBean.
     */
    private List<SimulationExamBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * These three counters are reset and recomputed on every submit, then passed to the result
     * screen and to the upload.
     */
    private int weidanum = 0;//未答题目
    private int zhequeshu = 0;//对的题目
    private int allshu = 0;//所有题目数量

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_list);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("name"));
        // type is forwarded to each section screen and later selects the upload's type parameter
        // in subPastQuestions.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        allrecLen = getIntent().getIntExtra("alltime", 100);
        // Example: an alltime extra of 90 gives allrecLen 90, recLen 5400 seconds and the label
        // 答题时间:90分钟. Without the extra, both fall back to 100 minutes.
        recLen = getIntent().getIntExtra("alltime", 100) * 60L;
        tvzong.setText("答题时间:" + allrecLen + "分钟");
        // The extra thread only registers the task. The first tick comes one second later, then
        // every second on the Timer's own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                timer.schedule(task, 1000, 1000);
            }
        }).start();
        // The entity extra must hold a SimulationExamBean with a data list. The adapter shows
        // dataBeanList, not dataBean.getData() directly.
        dataBean = (SimulationExamBean) getIntent().getExtras().getSerializable("entity");
        dataBeanList.clear();
        dataBeanList.addAll(dataBean.getData());
        ksmnlistAdapter = new KsmnlistAdapter(this, dataBeanList);
        list.setAdapter(ksmnlistAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sections unlock in order. The first is always open, and section n opens only
                // when section n-1 has a nonzero state, which onActivityResult sets to 1 when that
                // section returns.
                if (position == 0) {
                    Intent intent = new Intent(ExamListActivity.this, ExamInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", (Serializable) dataBeanList.get(position));
                    intent.putExtras(bundle);
                    intent.putExtra("pos", position);
                    // The current remaining seconds travel with the section, its position and the
                    // exam type. Request code 10086 is sent, but the result handler checks the
                    // result code instead.
                    intent.putExtra("time", recLen);
                    intent.putExtra("type", type);
                    intent.putExtra("name", getIntent().getStringExtra("name"));
                    startActivityForResult(intent, 10086);
                } else {
                    if (dataBeanList.get(position - 1).getState() == 0) {
                        showToast("请先完成上一部分题目");
                    } else {
                        Intent intent = new Intent(ExamListActivity.this, ExamInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", (Serializable) dataBeanList.get(position));
                        intent.putExtras(bundle);
                        intent.putExtra("time", recLen);
                        intent.putExtra("pos", position);
                        intent.putExtra("type", type);
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        startActivityForResult(intent, 10086);
                    }
                }
            }
        });
    }

    /**
     * The back arrow and the end button build the same confirmation as the back key. Cancel and a
     * tap on llt only dismiss it; confirm dismisses it and finishes without uploading anything.
     */
    @OnClick({R.id.iv_back, R.id.btnjieshu, R.id.btnqueren})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                window = new CenterPopWindow(ExamListActivity.this, R.layout.alertdialog_down);
                window.setBackgroundDrawable(new PaintDrawable());
                window.setText(R.id.tvTitle, "提示");
                window.setText(R.id.tvContext, "确定退出?退出后记录将不再保存");
                window.setOnClickListener(R.id.tvquxiao, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        window.dismissPopupWindow();
                    }
                });
                window.setOnClickListener(R.id.tvqueding, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismissPopupWindow();
                        finish();
                    }
                });
                window.setOnClickListener(R.id.llt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismissPopupWindow();
                    }
                });

                break;
            case R.id.btnjieshu:
                window = new CenterPopWindow(ExamListActivity.this, R.layout.alertdialog_down);
                window.setBackgroundDrawable(new PaintDrawable());
                window.setText(R.id.tvTitle, "提示");
                window.setText(R.id.tvContext, "确定退出?退出后记录将不再保存");
                window.setOnClickListener(R.id.tvquxiao, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        window.dismissPopupWindow();
                    }
                });
                window.setOnClickListener(R.id.tvqueding, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismissPopupWindow();
                        finish();
                    }
                });
                window.setOnClickListener(R.id.llt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismissPopupWindow();
                    }
                });
                break;
            case R.id.btnqueren:
                // Only the last section's state decides whether the not-finished warning appears.
                // After confirming, the tally below runs exactly like the direct path in the else
                // branch.
                if (dataBeanList.get(dataBeanList.size() - 1).getState() == 0) {
                    window = new CenterPopWindow(ExamListActivity.this, R.layout.alertdialog_down);
                    window.setBackgroundDrawable(new PaintDrawable());
                    window.setText(R.id.tvTitle, "提示");
                    window.setText(R.id.tvContext, "考题未答完,确认提交?");
                    window.setOnClickListener(R.id.tvquxiao, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            window.dismissPopupWindow();
                        }
                    });
                    window.setOnClickListener(R.id.tvqueding, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismissPopupWindow();
                            allshu = 0;
                            // All sections' questions are flattened into one list in section
                            // order, so allshu is the total question count across the whole exam.
                            List<SimulationExamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                            for (int i = 0; i < dataBean.getData().size(); i++) {
                                listBeans.addAll(dataBean.getData().get(i).getList());
                            }
                            allshu = listBeans.size();
                            weidanum = 0;
                            zhequeshu = 0;
                            List<DanYuanLianXiTiJiaoBean> timuList = new ArrayList<>();
                            for (int i = 0; i < allshu; i++) {
                                // A question counts as unanswered when its chosen option text is
                                // null or empty. Only answered questions go into the upload list,
                                // and a duicuo of 1 counts as correct. Example: options "", "A"
                                // with duicuo 1, and "B,D" with duicuo 0 give weidanum 1,
                                // zhequeshu 1, allshu 3 and two records, the last sent with option
                                // BD.
                                if (TextUtils.isEmpty(listBeans.get(i).getXuanxiang())) {
                                    weidanum = weidanum + 1;
                                } else {
                                    if (1 == listBeans.get(i).getDuicuo()) {
                                        zhequeshu = zhequeshu + 1;
                                    }
                                    DanYuanLianXiTiJiaoBean danYuanLianXiTijiaoBean = new DanYuanLianXiTiJiaoBean();
                                    danYuanLianXiTijiaoBean.setId(listBeans.get(i).getId());
                                    danYuanLianXiTijiaoBean.setOption(listBeans.get(i).getXuanxiang().replace(",", ""));
                                    danYuanLianXiTijiaoBean.setWrong(listBeans.get(i).getDuicuo());
                                    timuList.add(danYuanLianXiTijiaoBean);
                                }
                            }
                            // With nothing answered there is no upload. The result screen opens at
                            // once with the same extras that a successful upload uses.
                            if (timuList.size() > 0) {
                                String record = new Gson().toJson(timuList);
                                subPastQuestions(record);
                            } else {
                                Intent intent = new Intent(ExamListActivity.this, ExamCommentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("entity", dataBean);
                                intent.putExtras(bundle);
                                intent.putExtra("weidanum", weidanum);
                                intent.putExtra("zhequeshu", zhequeshu);
                                intent.putExtra("allshu", allshu);
                                // havetime is the remaining seconds and alltime is the limit in
                                // seconds, for example 5400 for a 90-minute exam.
                                intent.putExtra("havetime", recLen);
                                intent.putExtra("alltime", allrecLen * 60);
                                intent.putExtra("name", getIntent().getStringExtra("name"));
                                startActivity(intent);
                                finish();
                            }


                        }
                    });
                    window.setOnClickListener(R.id.llt, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismissPopupWindow();
                        }
                    });

                } else {
                    allshu = 0;
                    List<SimulationExamBean.DataBean.ListBean> listBeans = new ArrayList<>();
                    for (int i = 0; i < dataBean.getData().size(); i++) {
                        listBeans.addAll(dataBean.getData().get(i).getList());
                    }
                    allshu = listBeans.size();
                    weidanum = 0;
                    zhequeshu = 0;
                    List<DanYuanLianXiTiJiaoBean> timuList = new ArrayList<>();
                    for (int i = 0; i < allshu; i++) {
                        if (TextUtils.isEmpty(listBeans.get(i).getXuanxiang())) {
                            weidanum = weidanum + 1;
                        } else {
                            if (1 == listBeans.get(i).getDuicuo()) {
                                zhequeshu = zhequeshu + 1;
                            }
                            DanYuanLianXiTiJiaoBean danYuanLianXiTijiaoBean = new DanYuanLianXiTiJiaoBean();
                            danYuanLianXiTijiaoBean.setId(listBeans.get(i).getId());
                            danYuanLianXiTijiaoBean.setOption(listBeans.get(i).getXuanxiang().replace(",", ""));
                            danYuanLianXiTijiaoBean.setWrong(listBeans.get(i).getDuicuo());
                            timuList.add(danYuanLianXiTijiaoBean);
                        }
                    }
                    // The record is the JSON array of answered questions. subPastQuestions reads
                    // the counters set above again when it fills dataBean.
                    if (timuList.size() > 0) {
                        subPastQuestions(new Gson().toJson(timuList));
                    } else {
                        Intent intent = new Intent(ExamListActivity.this, ExamCommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", dataBean);
                        intent.putExtras(bundle);
                        intent.putExtra("weidanum", weidanum);
                        intent.putExtra("zhequeshu", zhequeshu);
                        intent.putExtra("allshu", allshu);
                        intent.putExtra("havetime", recLen);
                        intent.putExtra("alltime", allrecLen * 60);
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * The back key asks before leaving and is consumed; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after building the dialog consumes the back key, so the activity closes
        // only through the dialog's confirm action.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        window = new CenterPopWindow(ExamListActivity.this, R.layout.alertdialog_down);
        window.setBackgroundDrawable(new PaintDrawable());
        window.setText(R.id.tvTitle, "提示");
        window.setText(R.id.tvContext, "确定退出?退出后记录将不再保存");
        window.setOnClickListener(R.id.tvquxiao, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                window.dismissPopupWindow();
            }
        });
        window.setOnClickListener(R.id.tvqueding, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
                finish();
            }
        });
        window.setOnClickListener(R.id.llt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismissPopupWindow();
            }
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code, not the request code, identifies a returning section screen. A missing
        // data Intent or a count of -1 leaves the list unchanged.
        if (10086 == resultCode) {
            if (null != data) {
                int count = data.getIntExtra("count", -1);
                if (-1 != count) {
                    SimulationExamBean.DataBean listBean = (SimulationExamBean.DataBean) data.getSerializableExtra("entity");
                    // count indexes dataBeanList and must be a valid section position. The
                    // section's questions and name are replaced and its state set to 1; this
                    // unlocks the next section and, for the last one, skips the not-finished
                    // warning on submit.
                    dataBeanList.get(count).setList(listBean.getList());
                    dataBeanList.get(count).setState(1);
                    dataBeanList.get(count).setName(listBean.getName());
                    ksmnlistAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /*
   上传做过的题目
    */
    public void subPastQuestions(String record) {
        // The wait dialog stays up until the callback hides it on each path: success, server
        // error, exception or network failure.
        showWaitDialog("初始化中...");
        // dataBean is filled with the summary before it is serialized. On success the same fields
        // also reach ExamCommentActivity through its entity extra.
        dataBean.setTitle(tvTitle.getText().toString());//试题标题
        dataBean.setFrom("android");//来源
        dataBean.setSubject(getIntent().getStringExtra("subjectname"));//科目
        // use_time receives recLen, the seconds still left at submission, while all_time receives
        // the full limit in seconds.
        dataBean.setUse_time(recLen);//用时
        dataBean.setAll_time(allrecLen * 60);//总用时
        dataBean.setCorrect_num(zhequeshu);//正确数量
        dataBean.setAll_num(allshu);//总题数量
        dataBean.setNotdone_num(weidanum);//未完成数量
        String info = new Gson().toJson(dataBean);
        Map params = new HashMap();
        params.put("info", info + "");
        params.put("record", record + "");
        // Types 1, 2 and 3 map to original, simulation and secret. Any other value sends no type
        // parameter.
        if (1 == type) {
            params.put("type", "original");
        }
        if (2 == type) {
            params.put("type", "simulation");
        }
        if (3 == type) {
            params.put("type", "secret");
        }
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> call = BaseApplication.apiService.subPastQuestions(params);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, where the UI calls below belong.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The body is parsed as JSON with an integer code and a string msg. A null
                    // body or a missing key throws and lands in the catch below as a busy-server
                    // toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 200 counts as success: the result screen opens and this activity
                    // finishes. Any other code shows the server's msg and leaves the user on the
                    // list, free to submit again.
                    if (200 == code) {
                        Intent intent = new Intent(ExamListActivity.this, ExamCommentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", dataBean);
                        intent.putExtras(bundle);
                        intent.putExtra("weidanum", weidanum);
                        intent.putExtra("zhequeshu", zhequeshu);
                        intent.putExtra("allshu", allshu);
                        intent.putExtra("havetime", recLen);
                        intent.putExtra("alltime", allrecLen * 60);
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        startActivity(intent);
                        finish();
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

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops any more ticks from being posted to this activity after it is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
