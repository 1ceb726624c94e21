/*
 * Runs a timed quiz over the question list of a SimulationExamBean.DataBean taken from the intent,
 * showing one question at a time and ending by handing the updated bean back to the caller.
 * nextorup is the single path that renders a question: it sets number, rebuilds answerList from
 * that question's options and installs the option click logic. Grading, by llnext or the delayed
 * handler message, joins the selected qd_id values into a string, compares it with the question's
 * answer and records duicuo and xuanxiang on the bean. Those fields later drive restored
 * selections and the submit list. A Timer counts recLen down each second and closes the activity
 * at zero.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.DaTiKa3Adapter;
import com.pelredor.dsexamination.adapter.TextListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DanYuanLianXiTiJiaoBean;
import com.pelredor.dsexamination.bean.SimulationExamBean;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.util.Tools;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.MyListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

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

public class ExamInfoActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvname)
    TextView tvname;
    @Bind(R.id.progressBarLarge)
    ProgressBar progressBarLarge;
    @Bind(R.id.tvnum)
    TextView tvnum;
    @Bind(R.id.tvtime)
    TextView tvtime;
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
    @Bind(R.id.ivdat)
    ImageView ivdat;
    @Bind(R.id.tvdat)
    TextView tvdat;
    @Bind(R.id.ivsc)
    ImageView ivsc;
    @Bind(R.id.rlright)
    RelativeLayout rlright;
    @Bind(R.id.tvTigan)
    TextView tvTigan;
    /**
     * Remaining count, overwritten in initView by the "time" extra (default 6000). It is
     * decremented once per timer tick, and the activity ends on the tick that takes it below zero.
     */
    private long recLen = 10;
    private Timer timer = new Timer();
    /**
     * Timer runs this task on its own background thread, so the decrement, every view update and
     * finish are posted to the UI thread.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    // Example: with recLen 2 the ticks at 1 s, 2 s and 3 s leave 1, 0 and -1. Only
                    // the third tick, with recLen at -1, cancels the timer and ends the activity.
                    recLen--;
                    String time = DateUtils.timeParse(recLen);
                    tvtime.setText("时间:" + time);
                    if (recLen < 0) {
                        timer.cancel();
                        tvtime.setText("时间:00分00秒");

                        Bundle bundle = new Bundle();//创建Bundle对象
                        // Ends the same way as a submit: the caller receives the bean, with every
                        // question's duicuo and xuanxiang as recorded so far, under "entity", and
                        // its own pos back under "count".
                        bundle.putSerializable("entity", dataBean);//装入数据
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.putExtra("count", pos);
                        setResult(10086, intent);
                        finish();

                    }
                }
            });
        }
    };
    private CenterPopWindow window;

    /**
     * Set from the "type" extra. Values 1 to 3 choose strtype for share paths and the "type" field
     * of the collect request. Any other value leaves strtype at "zhenti" and sends no type when
     * collecting.
     */
    private int type = 0;
    private String strtype = "zhenti";

    private DaTiKa3Adapter daTiKa1Adapter;
    private GridView gridView;
    private CenterPopWindow centerPopWindow;
    private SimulationExamBean.DataBean dataBean;
    /**
     * pos is the caller's index, only echoed back in the result. number is the index of the
     * question on screen, and nextorup is what changes it.
     */
    private int pos = 0;
    private int number = 0;//取值
    /**
     * One Answer per non-empty option of the current question, rebuilt by every nextorup call.
     * qd_id holds the option's 1-based number while it is selected and 0 otherwise.
     */
    private List<Answer> answerList;


    /**
     * Receives the index of a single-choice question 200 ms after it is tapped, then grades it and
     * moves on just as llnext does, unless another question is on screen by then. Grading must
     * come before nextorup, which replaces answerList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == number && msg.what < dataBean.getList().size()) {
                if (answerList != null && answerList.size() > 0) {
                    String text = "";
                    String textid = "";

                    for (int i = 0; i < answerList.size(); i++) {
                        if (answerList.get(i).getQd_id() != 0) {
                            text += answerList.get(i).getQd_id();
                            textid = textid + answerList.get(i).getQd_id() + ",";
                        }

                    }
                    if (dataBean.getList().get(msg.what).getAnswer().equals(text)) {
                        dataBean.getList().get(msg.what).setDuicuo(1);
                    } else {
                        dataBean.getList().get(msg.what).setDuicuo(2);
                    }
                    dataBean.getList().get(msg.what).setXuanxiang(textid);
                } else {
                    showToast("题目有问题，抱歉！");
                }
                if (msg.what + 1 < dataBean.getList().size()) {
                    nextorup(msg.what + 1);
                } else {
                    showToast("这已经是最后一题了");
                }

            }
        }
    };


    /**
     * Maps answer digits 1 to 6 onto option letters. A digit outside that range, or a non-digit,
     * makes the lookup in nextorup throw.
     */
    private String[] data = {"A", "B", "C", "D", "E", "F"};
    private int shareid = 0;
    private String sharename = "护考通，护理类考试、学习必备神器！";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_info);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("name"));
        // Must be read before the timer is scheduled, since the first tick already decrements it.
        recLen = getIntent().getLongExtra("time", 6000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // First run 1000 ms after scheduling, then every 1000 ms.
                timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
            }
        }).start();
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                strtype = "zhenti";
                break;
            case 2:
                strtype = "meoni";
                break;
            case 3:
                strtype = "miti";
                break;
        }
    }

    @Override
    protected void initData() {
        pos = getIntent().getIntExtra("pos", 0);
        // There is no null check, so the caller must always pass "entity" in the extras; nothing
        // renders if it is missing.
        dataBean = (SimulationExamBean.DataBean) getIntent().getExtras().getSerializable("entity");
        tvname.setText(dataBean.getName());
        // Renders the first question. This needs the views bound in initView.
        getUnitTopics(dataBean);

    }

    /**
     * All six clickable ids from the binder land here and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.llnext, R.id.llshare, R.id.lllast, R.id.lldtcard, R.id.llsc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Confirming this popup calls finish without setResult, so the caller gets no bean
                // back. Only the timer, the submit paths and subPastQuestions return it.
                window = new CenterPopWindow(this, R.layout.alertdialog_down);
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
                    public void onClick(View view) {
                        window.dismissPopupWindow();
                        finish();
                    }
                });
                window.setOnClickListener(R.id.llt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        window.dismissPopupWindow();
                    }
                });
                break;
            case R.id.llnext:
                // Guards against grading when number is out of range. The question list itself is
                // assumed non-null here.
                if (number < dataBean.getList().size()) {
                    if (answerList != null && answerList.size() > 0) {
                        String text = "";
                        String textid = "";

                        // Selected options are joined in list order. Example: options 1 and 3
                        // chosen gives text "13" and textid "1,3,"; unselected entries (qd_id 0)
                        // are skipped. With nothing selected both stay empty, so the question is
                        // graded wrong and stored with an empty xuanxiang, which the submit step
                        // then treats as unanswered.
                        for (int i = 0; i < answerList.size(); i++) {
                            if (answerList.get(i).getQd_id() != 0) {
                                text += answerList.get(i).getQd_id();
                                textid = textid + answerList.get(i).getQd_id() + ",";
                            }

                        }
                        // The comparison is an exact string match, so the stored answer must list
                        // option numbers in ascending order without separators. duicuo becomes 1
                        // for right and 2 for wrong; any non-zero value makes nextorup restore the
                        // selection from xuanxiang.
                        if (dataBean.getList().get(number).getAnswer().equals(text)) {
                            dataBean.getList().get(number).setDuicuo(1);
                        } else {
                            dataBean.getList().get(number).setDuicuo(2);
                        }
                        dataBean.getList().get(number).setXuanxiang(textid);


                    } else {
                        // Shown when the question has no options at all. The code still moves on
                        // to the next question below.
                        showToast("题目有问题，抱歉！");
                    }
                    // On the last question the grade is still recorded, but the view stays where
                    // it is.
                    if (number + 1 < dataBean.getList().size()) {
                        nextorup(number + 1);
                    } else {
                        showToast("这已经是最后一题了");
                    }

                }


                break;
            case R.id.lllast:
                // Going back does not grade the current question, so a selection made without
                // llnext or the single-choice delay is lost once nextorup rebuilds answerList.
                if (number == 0) {
                    showToast("这已经是第一题了");
                } else {
                    nextorup(number - 1);
                }
                break;
            case R.id.llshare:
                // The stored "tikushardid" only picks the icon. The path carries strtype and the
                // current question's id, and the title is its text. Stored values other than 1 to
                // 3 share nothing.
                switch (SharedPreferencesUtils.getIntDate("tikushardid")) {
                    case 1:
                        Tools.xiaochengxunfenxiang(this, "pages/sharePage/sharePage?type=" + strtype + "&id=" + shareid, "http://app.example/", sharename + "", "护考通，护理类考试、学习必备神器！", R.mipmap.tikuhushi
                        );
                        break;
                    case 2:
                        Tools.xiaochengxunfenxiang(this, "pages/sharePage/sharePage?type=" + strtype + "&id=" + shareid, "http://app.example/", sharename + "", "护考通，护理类考试、学习必备神器！", R.mipmap.tikuhuli
                        );
                        break;
                    case 3:
                        Tools.xiaochengxunfenxiang(this, "pages/sharePage/sharePage?type=" + strtype + "&id=" + shareid, "http://app.example/", sharename + "", "护考通，护理类考试、学习必备神器！", R.mipmap.tikujianguan
                        );
                        break;
                }
                break;
            case R.id.lldtcard:
                // The answer card is only offered when there is at least one question.
                if (dataBean != null && dataBean.getList() != null && dataBean.getList().size() > 0) {
                    centerPopWindow = new CenterPopWindow(this, R.layout.datika_popwind_layout);
                    daTiKa1Adapter = new DaTiKa3Adapter(dataBean.getList(), this);
                    gridView = (GridView) centerPopWindow.getView(R.id.gridview);
                    gridView.setAdapter(daTiKa1Adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            nextorup(i);
                            centerPopWindow.dismissPopupWindow();
                        }
                    });
                    centerPopWindow.setOnClickListener(R.id.rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            centerPopWindow.dismissPopupWindow();
                        }
                    });
                    centerPopWindow.setOnClickListener(R.id.tvtijiaodaan, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            centerPopWindow.dismissPopupWindow();
                            List<DanYuanLianXiTiJiaoBean> danYuanLianXiTiJiaoBeanList = new ArrayList<>();
                            int m = 0;
                            // m counts questions with an empty xuanxiang. Every other question is
                            // added to the submit list, so one that was graded with nothing
                            // selected also counts as unanswered.
                            for (int i = 0; i < dataBean.getList().size(); i++) {
                                if (TextUtils.isEmpty(dataBean.getList().get(i).getXuanxiang())) {
                                    m++;
                                } else {
                                    DanYuanLianXiTiJiaoBean danYuanLianXiTiJiaoBean = new DanYuanLianXiTiJiaoBean();

                                    danYuanLianXiTiJiaoBean.setId(dataBean.getList().get(i).getId());
                                    // Stored "1,3," is sent as "13". wrong carries duicuo, 1 for
                                    // right and 2 for wrong.
                                    danYuanLianXiTiJiaoBean.setOption(dataBean.getList().get(i).getXuanxiang().replace(",", ""));
                                    danYuanLianXiTiJiaoBean.setWrong(dataBean.getList().get(i).getDuicuo());

                                    danYuanLianXiTiJiaoBeanList.add(danYuanLianXiTiJiaoBean);

                                }
                            }
                            // With at least one answered question, the dialog text depends on
                            // whether m is zero. Either confirm button serializes the list and
                            // goes through subPastQuestions.
                            if (danYuanLianXiTiJiaoBeanList.size() > 0) {
                                if (m == 0) {
                                    new AlertDialog.Builder(ExamInfoActivity.this)
                                            .setTitle("提示")
                                            .setMessage("你已完成全部题目，确定要提交吗")
                                            .setNegativeButton("检查一下",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setPositiveButton("提交",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {

                                                    dialog.dismiss();
                                                    String text = new Gson().toJson(danYuanLianXiTiJiaoBeanList);
                                                    subPastQuestions(text);

                                                }
                                            }).create().show();

                                } else {
                                    new AlertDialog.Builder(ExamInfoActivity.this)
                                            .setTitle("提示")
                                            .setMessage("你还有" + m + "道题未作答，确定要提交吗")
                                            .setNegativeButton("继续答题",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setPositiveButton("提交",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();

                                                    String text = new Gson().toJson(danYuanLianXiTiJiaoBeanList);
                                                    subPastQuestions(text);

                                                }
                                            }).create().show();


                                }


                            } else {
                                // With nothing answered, the result is returned at once with no
                                // confirmation dialog.
                                Bundle bundle = new Bundle();//创建Bundle对象
                                bundle.putSerializable("entity", dataBean);//装入数据
                                Intent intent = new Intent();
                                intent.putExtras(bundle);
                                intent.putExtra("count", pos);
                                setResult(10086, intent);
                                finish();

                            }
                        }
                    });


                }
                break;
            case R.id.llsc:

                // Toggles the collected state of the question on screen.
                unitExercisesCollect(dataBean.getList().get(number).getId());
                break;
        }
    }


    /**
     * Shows the question at the current number, which is 0 on the call from initData.
     */
    public void getUnitTopics(SimulationExamBean.DataBean dataBean) {
        nextorup(number);
    }


    /**
     * Renders question postion and makes it current. postion must be a valid index, and the
     * question's type and answer must parse as digits, or Integer.valueOf and the letter lookup
     * throw.
     */
    private void nextorup(int postion) {
        number = postion;
        // The max is set after the progress. On the first call the progress is therefore applied
        // against the ProgressBar's initial max.
        progressBarLarge.setProgress(postion + 1);
        tvnum.setText(postion + 1 + "/" + dataBean.getList().size());
        progressBarLarge.setMax(dataBean.getList().size());
        String select = "【判断题】";
        // Type 1 is labelled single choice, 2 multiple choice and anything else true/false. Only
        // type 2 uses toggle selection in the click logic below.
        if (1 == Integer.valueOf(dataBean.getList().get(postion).getType())) {
            select = "【单选题】";
        }
        if (2 == Integer.valueOf(dataBean.getList().get(postion).getType())) {
            select = "【多选题】";
        }

        // A year of 0 means no exam year, so that suffix is left out.
        if (dataBean.getList().get(postion).getYear() != 0) {
            tvType.setText(select + "  " + dataBean.getList().get(postion).getQuestion_type() + "题型          (" + dataBean.getList().get(postion).getYear() + "真题)");
        } else {
            tvType.setText(select + "  " + dataBean.getList().get(postion).getQuestion_type() + "题型");

        }
        tvid.setText("ID:" + dataBean.getList().get(postion).getId());

        shareid = dataBean.getList().get(postion).getId();

        tvdatiNumber.setText("答题次数" + dataBean.getList().get(postion).getFinished_count() + "次");

        if (dataBean.getList().get(postion).getFinished_count() == 0) {
            tvzql.setText("综合正确率: " + 0 + "%");
        } else {
            // Share of answers that were not errors, truncated by integer division. Example:
            // finished 8 and error 3 give (8 - 3) * 100 / 8 = 62%. The zero case above avoids
            // dividing by zero.
            tvzql.setText("综合正确率: " + (dataBean.getList().get(postion).getFinished_count() - dataBean.getList().get(postion).getError_count()) * 100 / dataBean.getList().get(postion).getFinished_count() + "%");

        }

        // publicX 1 shows the shared stem text above the question. Otherwise the view is emptied
        // and hidden so a previous stem does not linger.
        if (1 == dataBean.getList().get(postion).getPublicX()) {
            tvTigan.setText(dataBean.getList().get(postion).getStem());
            tvTigan.setVisibility(View.VISIBLE);

        } else {
            tvTigan.setText("");
            tvTigan.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(dataBean.getList().get(postion).getVideo())) {
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            // The player gets this question's video, and its thumbnail is loaded from a fixed
            // image address regardless of question.
            videoplayer.setUp(dataBean.getList().get(postion).getVideo(), "视频题", 0);
            Picasso.with(this)
                    .load("http://img.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg")
                    .into(videoplayer.thumbImageView);
        }


        if (TextUtils.isEmpty(dataBean.getList().get(postion).getPicture())) {
            ivimg.setVisibility(View.GONE);
        } else {
            ivimg.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(dataBean.getList().get(postion).getPicture())
                    .into(ivimg);
        }

        tvTi.setText(dataBean.getList().get(postion).getTitle());

        sharename = dataBean.getList().get(postion).getTitle();


        // A fresh list per question, so selections on the previous question are kept only through
        // what grading stored on the bean.
        answerList = new ArrayList<>();


        // Options are added in order 1 to 6, skipping empty ones, so list position i stands for
        // option i + 1 only while the non-empty options are contiguous from option1.
        if (!TextUtils.isEmpty(dataBean.getList().get(postion).getOption1())) {
            Answer answer = new Answer(dataBean.getList().get(postion).getAnswer(), dataBean.getList().get(postion).getOption1(), 0, dataBean.getList().get(postion).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getList().get(postion).getOption2())) {
            Answer answer = new Answer(dataBean.getList().get(postion).getAnswer(), dataBean.getList().get(postion).getOption2(), 0, dataBean.getList().get(postion).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getList().get(postion).getOption3())) {
            Answer answer = new Answer(dataBean.getList().get(postion).getAnswer(), dataBean.getList().get(postion).getOption3(), 0, dataBean.getList().get(postion).getId());
            answerList.add(answer);
        }

        if (!TextUtils.isEmpty(dataBean.getList().get(postion).getOption4())) {
            Answer answer = new Answer(dataBean.getList().get(postion).getAnswer(), dataBean.getList().get(postion).getOption4(), 0, dataBean.getList().get(postion).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getList().get(postion).getOption5())) {
            Answer answer = new Answer(dataBean.getList().get(postion).getAnswer(), dataBean.getList().get(postion).getOption5(), 0, dataBean.getList().get(postion).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(dataBean.getList().get(postion).getOption6())) {
            Answer answer = new Answer(dataBean.getList().get(postion).getAnswer(), dataBean.getList().get(postion).getOption6(), 0, dataBean.getList().get(postion).getId());
            answerList.add(answer);
        }


        if (dataBean.getList().get(postion).getDuicuo() != 0) {
            // Rebuilds selections from stored xuanxiang. Example: "1,3," splits into "1" and "3",
            // since Java drops the trailing empty string, so entries 0 and 2 get qd_id 1 and 3.
            // This relies on the position rule above and throws if a stored number exceeds the
            // option count.
            String[] xuanxiang = dataBean.getList().get(postion).getXuanxiang().split(",");
            for (int i = 0; i < xuanxiang.length; i++) {
                if (!TextUtils.isEmpty(xuanxiang[i])) {
                    answerList.get(Integer.valueOf(xuanxiang[i]) - 1).setQd_id(Integer.valueOf(xuanxiang[i]));
                }
            }
        }
        TextListAdapter textListAdapter = new TextListAdapter(this, answerList, dataBean.getList().get(postion).getChongci());
        mlist.setAdapter(textListAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Multiple choice toggles the tapped option and waits for llnext to grade.
                if (2 == Integer.valueOf(dataBean.getList().get(postion).getType())) {
                    if (answerList.get(position).getQd_id() == 0) {
                        answerList.get(position).setQd_id(position + 1);
                    } else {
                        answerList.get(position).setQd_id(0);
                    }
                    textListAdapter.notifyDataSetChanged();
                } else {
                    // Single choice and true/false keep just the tapped option selected, then
                    // grade and advance after 200 ms through the handler.
                    for (int i = 0; i < answerList.size(); i++) {
                        if (position == i) {
                            answerList.get(i).setQd_id(i + 1);
                        } else {
                            answerList.get(i).setQd_id(0);
                        }
                    }
                    textListAdapter.notifyDataSetChanged();
                    // Dropping a still-pending message for this question first means several quick
                    // taps produce one grading, based on the last tap.
                    handler.removeMessages(postion);
                    handler.sendEmptyMessageDelayed(postion, 200);
                }
            }
        });

        //正确选项
        char[] datai = dataBean.getList().get(postion).getAnswer().toCharArray();
        String shuivalue = "";
        for (int j = 0; j < datai.length; j++) {
            String value = String.valueOf(datai[j]);
            shuivalue = shuivalue + data[(Integer.valueOf(value) - 1)];
        }

        // On the last question the answer-card button is relabelled as submit, but it still opens
        // the same answer card.
        if (postion + 1 == dataBean.getList().size()) {
            ivdat.setBackgroundResource(R.mipmap.tijiao);
            tvdat.setText("提交");
        } else {
            ivdat.setBackgroundResource(R.mipmap.daticade);
            tvdat.setText("答题卡");
        }

        // collected 0 shows the not-collected icon. The icon is flipped again only after a
        // successful collect request.
        if (dataBean.getList().get(postion).getCollected() == 0) {
            ivsc.setBackgroundResource(R.mipmap.scangr);
        } else {
            ivsc.setBackgroundResource(R.mipmap.scang);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            // Stops video playback while the activity is not in the foreground.
            videoplayer.goOnPlayOnPause();
        }
    }

    /**
     * 收藏
     */
    public void unitExercisesCollect(int exercises_id) {
        showWaitDialog("初始化中...");
        Map<String, String> requestBody = new HashMap<>();
        requestBody.put("id", exercises_id + "");
        // Mirrors the strtype mapping; types outside 1 to 3 send no "type" key.
        if (1 == type) {
            requestBody.put("type", "original");
        }
        if (2 == type) {
            requestBody.put("type", "simulation");
        }
        if (3 == type) {
            requestBody.put("type", "secret");
        }
        requestBody.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));


        Call<String> call = BaseApplication.apiService.unitExercisesCollect(requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or missing keys throw inside the try, and the catch reports the
                    // server as busy.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // Flips the flag and icon of the question at number when the response
                        // arrives, so the state is applied to whatever question is on screen at
                        // that moment.
                        if (1 == dataBean.getList().get(number).getCollected()) {
                            dataBean.getList().get(number).setCollected(0);
                            ivsc.setBackgroundResource(R.mipmap.scangr);
                        } else {
                            dataBean.getList().get(number).setCollected(1);
                            ivsc.setBackgroundResource(R.mipmap.scang);

                        }
                    }
                    // The server's msg is shown for every code, success or not.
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

    public void subPastQuestions(String option) {

        // Returns the same result as timer expiry: the whole bean under "entity" and pos under
        // "count".
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putSerializable("entity", dataBean);//装入数据
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.putExtra("count", pos);
        setResult(10086, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key keeps its default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The same confirmation as the on-screen back button. Confirming finishes without a
        // result.
        window = new CenterPopWindow(this, R.layout.alertdialog_down);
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
            public void onClick(View view) {
                window.dismissPopupWindow();
                finish();
            }
        });
        window.setOnClickListener(R.id.llt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismissPopupWindow();
            }
        });
        // Returning true consumes the back press, so the activity closes only through the popup's
        // confirm button.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so the task no longer touches views or calls finish on a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
    }
}
