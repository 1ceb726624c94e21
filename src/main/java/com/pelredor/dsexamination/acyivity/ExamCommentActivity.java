/*
 * Shows the result screen of a finished exam. initData reads the exam data and counts from the
 * launching intent and fills the score, count and time views. It reports the correct and wrong
 * counts to the server only when at least one question was answered. A list of question cards
 * starts hidden, and the tvdatika view toggles it through the state field. The card adapter is
 * given the handler, and a message with what 10000 makes showpop open a centred popup for one
 * question, showing its stem, media, options, marked choices, reference answer and analysis.
 */
package com.pelredor.dsexamination.acyivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ExamCardAdapter;
import com.pelredor.dsexamination.adapter.TextListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.Answer;
import com.pelredor.dsexamination.bean.SimulationExamBean;
import com.pelredor.dsexamination.util.DateUtils;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.MyListView;
import com.pelredor.dsexamination.view.popwindow.CenterPopWindow;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamCommentActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvzhengquelv)
    TextView tvzhengquelv;
    @Bind(R.id.tvtime1)
    TextView tvtime1;
    @Bind(R.id.tvtime2)
    TextView tvtime2;
    @Bind(R.id.tvnumber1)
    TextView tvnumber1;
    @Bind(R.id.tvnumber2)
    TextView tvnumber2;
    @Bind(R.id.tvsuccess1)
    TextView tvsuccess1;
    @Bind(R.id.tvsuccess2)
    TextView tvsuccess2;
    @Bind(R.id.list_item)
    MyListView listItem;
    /**
     * Exam data deserialised from the intent; the handler indexes into its sections and their
     * question lists.
     */
    private SimulationExamBean dataBean;
    private ExamCardAdapter examCardAdapter;
    private CenterPopWindow window;
    private TextView tvTigan;
    private List<Answer> answerList;
    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 10000:
                    showpop(dataBean.getData().get(msg.arg1).getList().get(msg.arg2));
                    break;
            }
        }
    };
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exam_comment);
        // Binding must follow setContentView, because the ids are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    /**
     * 0 while the card list is hidden and 1 while it is shown; it starts at 0 to match the GONE
     * set in initData.
     */
    private int state=0;
    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("name"));
        dataBean = (SimulationExamBean) getIntent().getExtras().getSerializable("entity");
        examCardAdapter=new ExamCardAdapter(this,dataBean.getData(),handler);
        listItem.setAdapter(examCardAdapter);
        listItem.setVisibility(View.GONE);
        int zhequeshu=getIntent().getIntExtra("zhequeshu",0);
        int allshu=getIntent().getIntExtra("allshu",0);
        int weidanum=getIntent().getIntExtra("weidanum",0);
        // Integer percentage, truncated: 7 correct out of 10 gives 70%, and 2 out of 3 gives 66%.
        tvzhengquelv.setText(zhequeshu*100/allshu+"%");
        // Answered count is total minus unanswered, e.g. 10 total with 2 unanswered shows 8.
        tvnumber1.setText(""+(allshu-weidanum));
        tvnumber2.setText(""+allshu);
        tvsuccess1.setText(""+zhequeshu);
        tvsuccess2.setText(""+allshu);

        // alltime is read as an int extra and widened to long; with no extra it is 6000, which the
        // division by 60 below turns into a label of 100.
        long alltime=getIntent().getIntExtra("alltime",6000);
        long havetime=getIntent().getLongExtra("havetime",0);
        long a=alltime/60;
        tvtime2.setText(a+"分钟");
        // A havetime of zero or less shows the full alltime; otherwise tvtime1 shows alltime minus
        // havetime, e.g. 6000 and 1500 give 4500.
        if(havetime<=0){
            tvtime1.setText(""+DateUtils.timeParse(alltime));
        }else{
            tvtime1.setText(""+DateUtils.timeParse(alltime-havetime));
        }
        // Reports only when something was answered; the wrong count is answered minus correct,
        // e.g. 10 total, 2 unanswered and 5 correct send 5 and 3.
        if (allshu - weidanum>0)
        setStudentTestState(zhequeshu, allshu - weidanum- zhequeshu);
    }



    @OnClick({R.id.iv_back,R.id.tvdatika})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvdatika:
                // Flips the card list between shown and hidden, keeping state in step with its
                // visibility.
                if (state == 0) {
                    listItem.setVisibility(View.VISIBLE);
                    state = 1;
                } else {
                    listItem.setVisibility(View.GONE);
                    state = 0;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Option letters, indexed by a 1-based answer digit minus one.
     */
    private String[] data={"A","B","C","D","E","F"};
    private void showpop(SimulationExamBean.DataBean.ListBean entity) {
        // A new popup is built on each call and the window field holds the latest one, which both
        // close listeners dismiss.
        window = new CenterPopWindow(this, R.layout.dialog_tj);
        ImageView ivimg = (ImageView) window.getView(R.id.ivimg);
        tvTigan = (TextView) window.getView(R.id.tvTigan);
        JzvdStdSpeedSmall videoplayer = (JzvdStdSpeedSmall) window.getView(R.id.videoplayer);
        window.setOnClickListener(R.id.ivchacha, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismissPopupWindow();
            }
        });
        window.setOnClickListener(R.id.rlclose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismissPopupWindow();
            }
        });
        String titlestring="";
        // getType is parsed as an integer: 1 and 2 choose the first two labels, any other number
        // the third; a non-numeric type throws NumberFormatException.
        if (1 == Integer.valueOf(entity.getType())) {
            titlestring = "【单选题】";
        } else if (2 == Integer.valueOf(entity.getType())) {
            titlestring = "【多选题】";
        } else {
            titlestring = "【判断题】";
        }
        // The year suffix is added only when the year is nonzero.
        if (entity.getYear() != 0) {
            window.setText(R.id.tvType, titlestring + "  " + entity.getQuestion_type() + "题型                (" + entity.getYear() + "真题)");
        } else {
            window.setText(R.id.tvType, titlestring + "  " + entity.getQuestion_type() + "题型");
        }
        // The stem is shown only when getPublicX is 1; otherwise it is cleared and hidden.
        if (1 == entity.getPublicX()) {
            tvTigan.setText(entity.getStem());
            tvTigan.setVisibility(View.VISIBLE);
        } else {
            tvTigan.setText("");
            tvTigan.setVisibility(View.GONE);
        }
        window.setText(R.id.tvid, "ID:" + entity.getId());
        window.setText(R.id.tvdatiNumber, "答题次数" + entity.getFinished_count() + "次");
        // A zero answer count gets a fixed 0% so no division by zero occurs; otherwise the rate is
        // (finished minus errors) times 100 over finished, e.g. 20 and 5 give 75%.
        if (entity.getFinished_count() == 0) {
            window.setText(R.id.tvzql, "综合正确率: 0%");
        } else {
            window.setText(R.id.tvzql, "综合正确率: " + ((entity.getFinished_count() - entity.getError_count()) * 100 / entity.getFinished_count()) + "%");
        }
        // The video player appears only when the question has a video address; its thumbnail loads
        // a fixed image rather than one taken from the entity.
        if (TextUtils.isEmpty(entity.getVideo())) {
            videoplayer.setVisibility(View.GONE);
        } else {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(entity.getVideo(), "视频题",0);
            Picasso.with(this).load("http://media.example/medical/upload/729323d7-0312-4c85-a740-102813be8fab.jpg").into(videoplayer.thumbImageView);
        }
        // The picture view appears only when the question has a picture address.
        if (TextUtils.isEmpty(entity.getPicture())) {
            ivimg.setVisibility(View.GONE);
        } else {
            ivimg.setVisibility(View.VISIBLE);
            Picasso.with(this).load(entity.getPicture()).into(ivimg);
        }
        window.setText(R.id.tvTi, entity.getTitle());
        // Non-empty options are added in order 1 to 6, each carrying the question's answer string,
        // a 0 mark and the question id.
        answerList = new ArrayList<Answer>();
        if (!TextUtils.isEmpty(entity.getOption1())) {
            Answer answer = new Answer(entity.getAnswer(), entity.getOption1(), 0, entity.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(entity.getOption2())) {
            Answer answer = new Answer(entity.getAnswer(), entity.getOption2(), 0, entity.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(entity.getOption3())) {
            Answer answer = new Answer(entity.getAnswer(), entity.getOption3(), 0, entity.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(entity.getOption4())) {
            Answer answer = new Answer(entity.getAnswer(), entity.getOption4(), 0, entity.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(entity.getOption5())) {
            Answer answer = new Answer(entity.getAnswer(), entity.getOption5(), 0, entity.getId());
            answerList.add(answer);
        }
        if (!TextUtils.isEmpty(entity.getOption6())) {
            Answer answer = new Answer(entity.getAnswer(), entity.getOption6(), 0, entity.getId());
            answerList.add(answer);
        }
        // When getDuicuo is nonzero, getXuanxiang holds comma-separated 1-based option numbers,
        // and each marks the entry at that number minus one with its number, e.g. "2,4" sets qd_id
        // 2 on the second entry and 4 on the fourth. Empty pieces, such as those after a trailing
        // comma, are skipped.
        if (entity.getDuicuo()!=0){
            String[] a = entity.getXuanxiang().split(",");
            for (int i = 0; i < a.length; i++) {
                if (!TextUtils.isEmpty(a[i])) {
                    answerList.get(Integer.valueOf(a[i])-1).setQd_id(Integer.valueOf(a[i]));
                }
            }
        }
        TextListAdapter textListAdapter = new TextListAdapter(ExamCommentActivity.this, answerList, entity.getChongci());
        window.setListAdapter(R.id.mlist, textListAdapter);
        // Each answer character is a 1-based option digit mapped to a letter, e.g. "13" becomes
        // "AC"; only the digits 1 to 6 have a letter.
        char[] cc = entity.getAnswer().toCharArray();
        String asa = "";
        for (int i = 0; i < cc.length; i++) {
            String a = String.valueOf(cc[i]);
            asa = asa + data[Integer.valueOf(a) - 1];
        }
        window.setText(R.id.tvcorrects, "参考答案: " + asa);
        window.setText(R.id.tvdaanjie, "【解析】" + entity.getAnalysis());
    }

    //设置用户答题状态
    public void setStudentTestState(int true_num, int error_num) {
        // The counts and the stored api token are sent as string fields; enqueue runs the call
        // asynchronously, and Retrofit on Android delivers the callbacks on the main thread.
        Map<String, String> map=new HashMap<>();
        map.put("true_num",true_num+"");
        map.put("false_num",error_num+"");
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.setStudentTestState(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Every outcome ends in hideWaitDialog: a parsed body, any exception while
                    // reading or parsing the body, or a network failure in onFailure.
                    JSONObject getSMCode = new JSONObject(response.body().toString());
                    getSMCode.getInt("code");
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
