/*
 * Shows a unit practice set one question at a time, grades the learner's choices locally and
 * submits the record. initData reads the unit id, type and name from the intent and calls
 * getUnitTopics. Its response fills danYuanLianXiInfoBean, and nextorup then renders the current
 * question. nextorup rebuilds answerList from that question's options. Option taps set each
 * entry's Qd_id, and either the next button or a delayed handler message turns that selection into
 * a right/wrong flag and a stored option string on the question. The answer-card popup jumps to
 * any question or submits answered ones, then TiKuCommentActivity receives the whole set.
 */
package com.pelredor.dsexamination.acyivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.DaTiKa1Adapter;
import com.pelredor.dsexamination.adapter.GroupAdapter;
import com.pelredor.dsexamination.adapter.TextListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.DanYuanLianXiInfoBean;
import com.pelredor.dsexamination.bean.DanYuanLianXiTiJiaoBean;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 单元练习TiKuInfo
 */

public class TiKuInfoActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvname)
    TextView tvname;
    @Bind(R.id.progressBarLarge)
    ProgressBar progressBarLarge;
    @Bind(R.id.tvnum)
    TextView tvnum;
    @Bind(R.id.tvType)
    TextView tvType;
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
    @Bind(R.id.tvid)
    TextView tvid;
    @Bind(R.id.tvdatiNumber)
    TextView tvdatiNumber;
    @Bind(R.id.tvzql)
    TextView tvzql;
    @Bind(R.id.mlisttl)
    MyListView mlisttl;
    @Bind(R.id.tv_search)
    EditText etSearch;
    @Bind(R.id.rldi)
    RelativeLayout rldi;
    @Bind(R.id.lllast)
    LinearLayout lllast;
    @Bind(R.id.ivdat)
    ImageView ivdat;
    @Bind(R.id.tvdat)
    TextView tvdat;
    @Bind(R.id.lldtcard)
    LinearLayout lldtcard;
    @Bind(R.id.ivsc)
    ImageView ivsc;
    @Bind(R.id.llsc)
    LinearLayout llsc;
    @Bind(R.id.llnext)
    LinearLayout llnext;
    @Bind(R.id.llshare)
    LinearLayout llshare;
    @Bind(R.id.all)
    LinearLayout all;
    @Bind(R.id.ivimg)
    ImageView ivimg;
    @Bind(R.id.rll)
    RelativeLayout rll;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.rlright)
    RelativeLayout rlright;
    /**
     * Player for a question's video. nextorup shows it only when the question has a video, and
     * onPause pauses it.
     */
    @Bind(R.id.videoplayer)
    JzvdStdSpeedSmall videoplayer;
    /**
     * id and type are the unit and the kind sent with every topic request. number is the index of
     * the question on screen; only nextorup assigns it, and its callers pass indexes inside the
     * list.
     */
    private int id = 0, type = 0, number = 0;
    /**
     * Parsed response of getUnitTopics. Its question objects are changed in place to remember each
     * question's selection, grade and panel states, and this same object is handed to
     * TiKuCommentActivity.
     */
    private DanYuanLianXiInfoBean danYuanLianXiInfoBean;
    /**
     * Created with the activity, so messages are handled on the thread that built it. Each message
     * uses the question index as what, which lets a newer option tap replace a pending message for
     * the same question through removeMessages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs the same grading and advance as the next button, for the question index in
            // msg.what. A question no longer on screen, or past the end of the list, is ignored.
            if (msg.what == number && msg.what < danYuanLianXiInfoBean.getData().size()) {
                // An empty list means the question had no non-empty option. Such a question is not
                // graded, but the screen still moves on.
                if (answerList != null && answerList.size() > 0) {
                    String aswer = "";
                    String aswerss = "";
                    // Only single-choice taps post this message, and they leave at most one entry
                    // with a non-zero Qd_id. aswer is therefore a single option number, such as
                    // "3".
                    for (int i = 0; i < answerList.size(); i++) {
                        if (answerList.get(i).getQd_id() != 0) {
                            aswer = aswer + answerList.get(i).getQd_id();
                            aswerss = aswerss + answerList.get(i).getQd_id() + ",";
                        }
                    }
                    // The grade is 1 when aswer equals the answer string exactly, otherwise 2.
                    // aswerss is kept so nextorup can tick the choice again later.
                    if (danYuanLianXiInfoBean.getData().get(msg.what).getAnswer().equals(aswer)) {
                        danYuanLianXiInfoBean.getData().get(msg.what).setDuicuo(1);
                    } else {
                        danYuanLianXiInfoBean.getData().get(msg.what).setDuicuo(2);
                    }
                    danYuanLianXiInfoBean.getData().get(msg.what).setXuanxiang(aswerss);

                } else {
                    showToast("题目有问题，抱歉！");
                }
                // On the last question the grade is stored but the screen stays where it is.
                if ((msg.what + 1) < danYuanLianXiInfoBean.getData().size()) {
                    nextorup(msg.what + 1);
                } else {
                    showToast("这已经是最后一题了");
                }

            }
        }
    };
    /**
     * Adapter and grid for the answer-card popup. Both are rebuilt each time the card is opened.
     */
    private DaTiKa1Adapter daTiKa1Adapter;
    private GridView gridView;
    /**
     * Options of the question on screen, rebuilt by nextorup. Qd_id holds the 1-based option
     * number when the option is selected and 0 otherwise, and grading reads the selection from
     * here.
     */
    private List<Answer> answerList;
    private CenterPopWindow centerPopWindow;
    /**
     * Letters for option numbers 1 to 6, used to print the reference answer. The six entries match
     * the six option slots.
     */
    private String[] data = {"A", "B", "C", "D", "E", "F"};
    /**
     * Id and title of the current question, set by nextorup and read by the share button.
     * sharename holds a fixed slogan until the first question is shown.
     */
    private int shareid=0;
    private String sharename="护考通，护理类考试、学习必备神器！";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before binding, because every bound view is required and is
        // looked up in it.
        setContentView(R.layout.activity_ti_ku_info);
        ButterKnife.bind(this);
        tvTitle.setText("单元练习");
        rlright.setVisibility(View.VISIBLE);
        iv_right.setBackgroundResource(R.mipmap.toutitle);
    }

    @Override
    protected void initData() {
        // Missing extras fall back to 0 for id and type. No question appears until getUnitTopics
        // gets a response.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        tvname.setText(getIntent().getStringExtra("name"));
        getUnitTopics(id,type);

    }

    /**
     * Every bound click target lands here. Branches that index the question list first return
     * through hasNoData when nothing has loaded.
     */
    @OnClick({R.id.iv_back, R.id.tvdaanjiexi, R.id.tvqiuzhu, R.id.tvtiwen, R.id.lllast, R.id.llnext
            , R.id.lldtcard, R.id.llsc, R.id.llshare, R.id.rlright})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvdaanjiexi:
                if (hasNoData()) {
                    return;
                }
                // The open/closed state of the analysis panel is stored per question, so nextorup
                // can restore it when the learner comes back to that question.
                if (danYuanLianXiInfoBean.getData().get(number).getJiexizhankai() == 0) {
                    lldaanjiexi.setVisibility(View.VISIBLE);
                    danYuanLianXiInfoBean.getData().get(number).setJiexizhankai(1);
                } else {
                    lldaanjiexi.setVisibility(View.GONE);
                    danYuanLianXiInfoBean.getData().get(number).setJiexizhankai(0);
                }
                break;
            case R.id.tvqiuzhu:
                if (hasNoData()) {
                    return;
                }
                // The help row and its list are shown and hidden together, with their state stored
                // per question like the analysis panel.
                if (danYuanLianXiInfoBean.getData().get(number).getQiuzhuzhankai() == 0) {
                    rldi.setVisibility(View.VISIBLE);
                    mlisttl.setVisibility(View.VISIBLE);
                    danYuanLianXiInfoBean.getData().get(number).setQiuzhuzhankai(1);
                } else {
                    rldi.setVisibility(View.GONE);
                    mlisttl.setVisibility(View.GONE);
                    danYuanLianXiInfoBean.getData().get(number).setQiuzhuzhankai(0);
                }
                break;
            case R.id.tvtiwen:
                showAlertDialog();
                break;
            case R.id.lllast:
                // No data check is needed here: number starts at 0 and changes only after data has
                // loaded, so before loading this always takes the first branch.
                if (number == 0) {
                    showToast("这已经是第一题了");
                } else {
                    nextorup(number - 1);
                }
                break;
            case R.id.llnext:
                if (hasNoData()) {
                    return;
                }
                if (number < danYuanLianXiInfoBean.getData().size()) {

                    if (answerList != null && answerList.size() > 0) {
                        String aswer = "";
                        String aswerss = "";
                        // Selected option numbers are joined in list order. For example, options 2
                        // and 4 selected give aswer "24" and aswerss "2,4,". The question is right
                        // (duicuo 1) only if its answer string is exactly "24"; otherwise it is
                        // wrong (duicuo 2).
                        for (int i = 0; i < answerList.size(); i++) {
                            if (answerList.get(i).getQd_id() != 0) {
                                aswer = aswer + answerList.get(i).getQd_id();
                                aswerss = aswerss + answerList.get(i).getQd_id() + ",";
                            }
                        }
                        if (danYuanLianXiInfoBean.getData().get(number).getAnswer().equals(aswer)) {
                            danYuanLianXiInfoBean.getData().get(number).setDuicuo(1);
                        } else {
                            danYuanLianXiInfoBean.getData().get(number).setDuicuo(2);
                        }
                        danYuanLianXiInfoBean.getData().get(number).setXuanxiang(aswerss);

                    } else {
                        showToast("题目有问题，抱歉！");
                    }
                    // Advancing happens after grading, so the grade is stored on the question
                    // being left.
                    if ((number + 1) < danYuanLianXiInfoBean.getData().size()) {
                        nextorup(number + 1);
                    } else {
                        showToast("这已经是最后一题了");
                    }
                }
                break;
            case R.id.lldtcard:
                if (danYuanLianXiInfoBean == null || danYuanLianXiInfoBean.getData() == null || danYuanLianXiInfoBean.getData().size() <= 0) {
                    return;
                }
                // A fresh popup and adapter are built each time the card opens, so the grid
                // reflects the current state of every question.
                centerPopWindow = new CenterPopWindow(this, R.layout.datika_popwind_layout);
                daTiKa1Adapter = new DaTiKa1Adapter(danYuanLianXiInfoBean.getData(), this);
                gridView = (GridView) centerPopWindow.getView(R.id.gridview);
                gridView.setAdapter(daTiKa1Adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Jumping does not grade the question being left. Only the next button and
                        // the single-choice timer store grades.
                        nextorup(position);
                        centerPopWindow.dismissPopupWindow();
                    }
                });
                centerPopWindow.setOnClickListener(R.id.rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerPopWindow.dismissPopupWindow();
                    }
                });
                centerPopWindow.setOnClickListener(R.id.tvtijiaodaan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        centerPopWindow.dismissPopupWindow();

                        // Only questions with a stored option string are sent, and weishu counts
                        // the rest. For example, 10 questions with 7 answered give 7 records and a
                        // prompt naming 3 unanswered.
                        List<DanYuanLianXiTiJiaoBean> danYuanLianXiTiJiaoBeansss = new ArrayList<>();
                        int weishu = 0;
                        for (int i = 0; i < danYuanLianXiInfoBean.getData().size(); i++) {
                            if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getXuanxiang())) {
                                DanYuanLianXiTiJiaoBean danYuanLianXiTiJiaoBean = new DanYuanLianXiTiJiaoBean();
                                danYuanLianXiTiJiaoBean.setId(danYuanLianXiInfoBean.getData().get(i).getId());
                                // Commas are stripped, so "2,4," is sent as option "24". wrong
                                // carries duicuo, which is 1 or 2 for any question with a stored
                                // option string.
                                danYuanLianXiTiJiaoBean.setOption(danYuanLianXiInfoBean.getData().get(i).getXuanxiang().replace(",", ""));
                                danYuanLianXiTiJiaoBean.setWrong(danYuanLianXiInfoBean.getData().get(i).getDuicuo());
                                danYuanLianXiTiJiaoBeansss.add(danYuanLianXiTiJiaoBean);
                            } else {
                                weishu++;
                            }
                        }
                        // With nothing answered, the server is skipped and the result screen opens
                        // directly.
                        if (danYuanLianXiTiJiaoBeansss.size() > 0) {
                            if (weishu == 0) {
                                new AlertDialog.Builder(TiKuInfoActivity.this).setTitle("提示").setMessage("你已完成全部题目，确定要提交吗").setNegativeButton("检查一下", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("提交", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The record list is turned into a JSON array and sent as
                                        // the record form field.
                                        Gson gson = new Gson();
                                        String record = gson.toJson(danYuanLianXiTiJiaoBeansss);
                                        subPastQuestions(record);

                                    }
                                }).create().show();

                            } else {
                                // Both dialogs submit the same list. They differ only in wording
                                // and in whether the unanswered count is shown.
                                new AlertDialog.Builder(TiKuInfoActivity.this).setTitle("提示").setMessage("你还有" + weishu + "道题未作答，确定要提交吗").setNegativeButton("继续答题", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton("提交", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Gson gson = new Gson();
                                        String record = gson.toJson(danYuanLianXiTiJiaoBeansss);
                                        subPastQuestions(record);

                                    }
                                }).create().show();
                            }

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("entity", danYuanLianXiInfoBean);
                            Intent in = new Intent(TiKuInfoActivity.this, TiKuCommentActivity.class);
                            in.putExtras(bundle);
                            startActivity(in);
                            finish();


                        }
                    }
                });

                break;
            case R.id.llsc:
                if (hasNoData()) {
                    return;
                }
                unitExercisesCollect(danYuanLianXiInfoBean.getData().get(number).getId());

                break;
            case R.id.llshare:
                // The stored bank id only chooses the share image. Values other than 1 to 3 match
                // no case, so nothing is shared.
                switch (SharedPreferencesUtils.getIntDate("tikushardid")) {
                    case 1:
                        Tools.xiaochengxunfenxiang(TiKuInfoActivity.this,"pages/sharePage/sharePage?type=danyuan&id="+shareid,"http://app.exam-share.example/","" + sharename, "护考通，护理类考试、学习必备神器！", R.mipmap.tikuhushi);
                        break;
                    case 2:
                        Tools.xiaochengxunfenxiang(TiKuInfoActivity.this,"pages/sharePage/sharePage?type=danyuan&id="+shareid,"http://app.exam-share.example/","" + sharename, "护考通，护理类考试、学习必备神器！", R.mipmap.tikuhuli);
                        break;
                    case 3:
                        Tools.xiaochengxunfenxiang(TiKuInfoActivity.this,"pages/sharePage/sharePage?type=danyuan&id="+shareid,"http://app.exam-share.example/","" + sharename, "护考通，护理类考试、学习必备神器！", R.mipmap.tikujianguan);
                }
                break;
            case R.id.rlright:
               // Opens the top-right menu of restart, sprint and error report.
               showWindow();
                break;

        }
    }

    private boolean hasNoData() {
        // True until getUnitTopics has stored a non-empty list. It guards the branches that index
        // the list by number.
        return danYuanLianXiInfoBean == null || danYuanLianXiInfoBean.getData() == null || danYuanLianXiInfoBean.getData().size() <= 0;
    }

    private CenterPopWindow window;
    private ArrayList<String> groups;

    /**
     * Builds a fresh three-item menu each time it opens. The item listener handles each item by
     * its list position.
     */
    private void showWindow() {
        window = new CenterPopWindow(this, R.layout.popwind_title);
        groups = new ArrayList<>();
        groups.add("重新开始");
        groups.add("冲        刺");
        groups.add("报        错");

        GroupAdapter groupAdapter = new GroupAdapter(this, groups);
        window.setListAdapter(R.id.lvGroup, groupAdapter);
        window.setOnClickListener(R.id.llshow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        window.setItemListener(R.id.lvGroup, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    window.dismiss();
                    // Restart resets the index and fetches again. The new response object replaces
                    // the old one, which drops every locally stored answer and panel state.
                    number = 0;
                    getUnitTopics(TiKuInfoActivity.this.id,type);
                } else if (position == 1) {
                    window.dismiss();
                    if (danYuanLianXiInfoBean == null || danYuanLianXiInfoBean.getData() == null || danYuanLianXiInfoBean.getData().size() <= 0) {
                        return;
                    }
                    // Sprint mode marks each question as correct, with its reference answer
                    // selected and its analysis open. For example, answer "13" is stored as
                    // "1,3,", so nextorup ticks options 1 and 3. chongci 1 also makes the option
                    // tap handler ignore taps.
                    for (int s = 0; s < danYuanLianXiInfoBean.getData().size(); s++) {
                        danYuanLianXiInfoBean.getData().get(s).setChongci(1);
                        danYuanLianXiInfoBean.getData().get(s).setJiexizhankai(1);
                        danYuanLianXiInfoBean.getData().get(s).setDuicuo(1);
                        char[] aa = danYuanLianXiInfoBean.getData().get(s).getAnswer().toCharArray();
                        String aswerssss="";
                        for(int i=0;i<aa.length;i++){
                            aswerssss=aswerssss+aa[i]+",";
                         }
                        danYuanLianXiInfoBean.getData().get(s).setXuanxiang(aswerssss);
                    }
                    nextorup(number);
                } else if (position == 2) {
                    window.dismiss();
                    if (hasNoData()) {
                        return;
                    }
                    // The error report screen receives the id of the question on screen.
                    startActivity(new Intent(TiKuInfoActivity.this, FanKuiActivity.class).putExtra("item_id", danYuanLianXiInfoBean.getData().get(number).getId()));
                }


            }
        });
    }

    public void getUnitTopics(int unit_id ,int Ytype) {
        // The wait dialog is hidden on every outcome: success, a non-200 code, a parse failure or
        // a network failure.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap();
        map.put("unit_id", unit_id + "");
        map.put("type", Ytype + "");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.getUnitTopics(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or malformed JSON throws here and ends in the catch, which shows
                    // the busy toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        Gson gson=new Gson();
                        // The body is parsed a second time, with Gson, into the bean. nextorup
                        // runs only for a non-empty list, so an empty unit leaves the question
                        // views unfilled.
                        danYuanLianXiInfoBean=gson.fromJson(response.body().toString(), DanYuanLianXiInfoBean.class);
                        if ( danYuanLianXiInfoBean!= null && danYuanLianXiInfoBean.getData() != null && danYuanLianXiInfoBean.getData().size() > 0) {
                            nextorup(number);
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
     * Renders question i and makes it current. Every question-dependent view, answerList and the
     * option tap listener are rebuilt here, so this is the one place to change what a question
     * shows.
     */
    private void nextorup(int i) {
        number = i;
        progressBarLarge.setProgress(number + 1);
        // For index 2 of a 10-question list, the bar and label read 3 and "3/10".
        tvnum.setText((number + 1) + "/" + danYuanLianXiInfoBean.getData().size());
        progressBarLarge.setMax(danYuanLianXiInfoBean.getData().size());
        String t1 = "";
        // Type 1 is labelled single choice and type 2 multiple choice. Every other value is
        // labelled true/false.
        if (1==danYuanLianXiInfoBean.getData().get(i).getType()) {
            t1 = "【单选题】";
        } else if (2 == danYuanLianXiInfoBean.getData().get(i).getType()) {
            t1 = "【多选题】";
        } else {
            t1 = "【判断题】";
        }
        tvType.setText(t1+ "  " + danYuanLianXiInfoBean.getData().get(i).getQuestion_type() + "题型");
        tvid.setText("ID:" + danYuanLianXiInfoBean.getData().get(i).getId());
        shareid= danYuanLianXiInfoBean.getData().get(i).getId();
        tvdatiNumber.setText("答题次数"+danYuanLianXiInfoBean.getData().get(i).getFinished_count()+"次");
        // A zero count takes a separate branch, which avoids dividing by zero. Integer division
        // truncates: 10 attempts with 3 errors give 70%, and 3 attempts with 1 error give 66%.
        if (danYuanLianXiInfoBean.getData().get(i).getFinished_count()==0){
            tvzql.setText("综合正确率: 0%");
        }else {
            tvzql.setText("综合正确率: "  + (danYuanLianXiInfoBean.getData().get(i).getFinished_count()-danYuanLianXiInfoBean.getData().get(i).getError_count()) * 100 /danYuanLianXiInfoBean.getData().get(i).getFinished_count() + "%");
        }
        if (TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getVideo())) {
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(danYuanLianXiInfoBean.getData().get(i).getVideo(),"视频题",0);
            // Every video shows the same fixed thumbnail image.
            Picasso.with(this).load("http://media.exam-share.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(videoplayer.thumbImageView);
        }

        if (TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getPicture())) {
            ivimg.setVisibility(View.GONE);
        } else {
            ivimg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(danYuanLianXiInfoBean.getData().get(i).getPicture()).into(ivimg);
        }
        tvTi.setText(danYuanLianXiInfoBean.getData().get(i).getTitle());
        sharename=danYuanLianXiInfoBean.getData().get(i).getTitle();
        // Only non-empty options are added, in order 1 to 6. Restoring and reading choices assume
        // that list index equals option number minus 1, which holds when empty options come only
        // after filled ones.
        answerList = new ArrayList<>();
        if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getOption1())) {
            Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(i).getAnswer(), danYuanLianXiInfoBean.getData().get(i).getOption1(), 0, danYuanLianXiInfoBean.getData().get(i).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getOption2())) {
            Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(i).getAnswer(), danYuanLianXiInfoBean.getData().get(i).getOption2(), 0, danYuanLianXiInfoBean.getData().get(i).getId());
            answerList.add(answer);
        }

        if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getOption3())) {
            Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(i).getAnswer(), danYuanLianXiInfoBean.getData().get(i).getOption3(), 0, danYuanLianXiInfoBean.getData().get(i).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getOption4())) {
            Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(i).getAnswer(), danYuanLianXiInfoBean.getData().get(i).getOption4(), 0, danYuanLianXiInfoBean.getData().get(i).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getOption5())) {
            Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(i).getAnswer(), danYuanLianXiInfoBean.getData().get(i).getOption5(), 0, danYuanLianXiInfoBean.getData().get(i).getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(danYuanLianXiInfoBean.getData().get(i).getOption6())) {
            Answer answer = new Answer(danYuanLianXiInfoBean.getData().get(i).getAnswer(), danYuanLianXiInfoBean.getData().get(i).getOption6(), 0, danYuanLianXiInfoBean.getData().get(i).getId());

            answerList.add(answer);

        }

        // A graded question gets its stored choices back. "2,4," splits into "2" and "4" because
        // split drops the trailing empty piece, and those set Qd_id on entries 1 and 3.
        if (danYuanLianXiInfoBean.getData().get(i).getDuicuo() != 0) {
            String[] aasss = danYuanLianXiInfoBean.getData().get(i).getXuanxiang().split(",");
            for (int s = 0; s < aasss.length; s++) {
                if(!TextUtils.isEmpty(aasss[s])) {
                    answerList.get(Integer.valueOf(aasss[s]) - 1).setQd_id(Integer.valueOf(aasss[s]));
                }
            }
        }
        // The adapter receives the sprint flag along with the options.
        TextListAdapter shijuanListAdapter = new TextListAdapter(this, answerList, danYuanLianXiInfoBean.getData().get(i).getChongci());
        mlist.setAdapter(shijuanListAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored in sprint mode. Multiple choice toggles the tapped option and
                // waits for the next button. Other types keep only the tapped option.
                if (danYuanLianXiInfoBean.getData().get(i).getChongci() == 0) {
                    if (2==danYuanLianXiInfoBean.getData().get(i).getType()) {
                        if (answerList.get(position).getQd_id() == 0) {
                            answerList.get(position).setQd_id(position + 1);
                        } else {
                            answerList.get(position).setQd_id(0);
                        }
                        shijuanListAdapter.notifyDataSetChanged();
                    } else {
                        // This loop's i is the option index. After the loop, i again refers to the
                        // question index captured from nextorup, and the handler messages carry
                        // that index.
                        for (int i = 0; i < answerList.size(); i++) {
                            if (position == i) {
                                answerList.get(i).setQd_id(i + 1);
                            } else {
                                answerList.get(i).setQd_id(0);
                            }
                        }
                        shijuanListAdapter.notifyDataSetChanged();
                        handler.removeMessages(i);
                        // The 200 ms delay lets the new selection draw before the handler grades
                        // and moves on. A second tap within that time replaces the pending
                        // message.
                        handler.sendEmptyMessageDelayed(i, 200);
                    }

                }
            }
        });
        String da="";
        // Each digit of the answer maps to a letter, so "13" becomes "AC". This requires every
        // digit to be 1 to 6.
        char[] aasss=danYuanLianXiInfoBean.getData().get(i).getAnswer().toCharArray();
        for(int s=0;s<aasss.length;s++){
            String sss=String.valueOf(aasss[s]);
            da=da+data[Integer.valueOf(sss)-1];
        }
        tvcorrects.setText("参考答案: " + da);
        tvdaanjie.setText("【解析】" + danYuanLianXiInfoBean.getData().get(i).getAnalysis());
        // Any value other than 1 is written back as 0, so the toggle in onViewClicked treats it as
        // closed.
        if (1 == danYuanLianXiInfoBean.getData().get(number).getJiexizhankai()) {
            lldaanjiexi.setVisibility(View.VISIBLE);
            danYuanLianXiInfoBean.getData().get(number).setJiexizhankai(1);
        } else {
            lldaanjiexi.setVisibility(View.GONE);
            danYuanLianXiInfoBean.getData().get(number).setJiexizhankai(0);
        }
        if (1 == danYuanLianXiInfoBean.getData().get(number).getQiuzhuzhankai()) {
            rldi.setVisibility(View.VISIBLE);
            mlisttl.setVisibility(View.VISIBLE);
            danYuanLianXiInfoBean.getData().get(number).setQiuzhuzhankai(1);
        } else {
            rldi.setVisibility(View.GONE);
            mlisttl.setVisibility(View.GONE);
            danYuanLianXiInfoBean.getData().get(number).setQiuzhuzhankai(0);
        }
        // On the last question the card button's icon and label change to submit. The button still
        // opens the same answer-card popup.
        if ((number + 1) == danYuanLianXiInfoBean.getData().size()) {
            ivdat.setBackgroundResource(R.mipmap.tijiao);
            tvdat.setText("提交");
        } else {
            ivdat.setBackgroundResource(R.mipmap.daticade);
            tvdat.setText("答题卡");
        }
        // A collected value of 0 shows the empty star, and any other value shows the filled one.
        if (0 == danYuanLianXiInfoBean.getData().get(i).getCollected()) {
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
        // Pauses playback through the player class's static method whenever the activity leaves
        // the foreground.
        if (videoplayer != null) {
            JzvdStdSpeedSmall.goOnPlayOnPause();
        }
    }
    /**
     * The local flag and star flip only on code 200, and they flip for the question shown when the
     * response arrives. The server message is toasted whatever the code.
     */
    public void unitExercisesCollect(int id) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap();
        map.put("id", id + "");
        map.put("type", "unit");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.unitExercisesCollect(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        if (1==danYuanLianXiInfoBean.getData().get(number).getCollected()){
                            danYuanLianXiInfoBean.getData().get(number).setCollected(0);
                            ivsc.setBackgroundResource(R.mipmap.scangr);
                        }else {
                            danYuanLianXiInfoBean.getData().get(number).setCollected(1);
                            ivsc.setBackgroundResource(R.mipmap.scang);
                        }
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

    /**
     * On code 200 the full bean, including local grades, goes to TiKuCommentActivity as "entity"
     * and this screen closes. Other codes show the server message, and the learner stays on this
     * screen.
     */
    public void subPastQuestions(String record) {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap();
        map.put("record", record + "");
        map.put("type", "unit");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.subPastQuestions(map).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", danYuanLianXiInfoBean);
                        Intent in = new Intent(TiKuInfoActivity.this, TiKuCommentActivity.class);
                        in.putExtras(bundle);
                        startActivity(in);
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
}
