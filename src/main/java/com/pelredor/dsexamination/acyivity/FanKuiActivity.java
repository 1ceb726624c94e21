/*
 * Screen for reporting a fault in one question, whose id is read from the intent extra "item_id".
 * initData builds six fixed reason items and shows them in a grid whose adapter is given the
 * handler. A handler message whose what is an item index toggles that item and rewrites the text
 * box with the names of all selected items. Submitting sends the trimmed text with the question id
 * and the stored api token. A reply code of 200 closes the screen.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ErrayListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.ErrayBean;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.pelredor.dsexamination.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FanKuiActivity extends BaseActivity {


    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.tvTijiao)
    TextView tvTijiao;
    @Bind(R.id.etBji)
    EditText etBji;
    @Bind(R.id.mgv)
    MyGridView mgv;
    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.activity_fan_kui)
    LinearLayout activityFanKui;

    /**
     * Reason items in display order; the handler reads msg.what as an index into this list.
     */
    private ArrayList<ErrayBean> list;
    private ErrayListAdapter adapter;

    private String fankui;
    private int qid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fan_kui);
        ButterKnife.bind(this);
        tvTitle.setText("报错内容");
        // Stays -1 when the extra is absent, and is then sent as "-1".
        qid = getIntent().getIntExtra("item_id", -1);

    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // The loop index picks the label, so each label's position here is the index that the
        // handler's messages must use.
        for (int i = 0; i < 6; i++) {
            ErrayBean bean = new ErrayBean();
            if (i == 0) {
                bean.setName("有错别字");
            } else if (i == 1) {
                bean.setName("答案不符或有疑问");

            } else if (i == 2) {
                bean.setName("知识错误");

            } else if (i == 3) {
                bean.setName("解析不对");

            } else if (i == 4) {
                bean.setName("超纲或不属于本章节");

            } else if (i == 5) {
                bean.setName("内容侵权");

            }
            // Every reason starts unselected.
            bean.setIstype(false);
            list.add(bean);
        }
        // The handler is passed in so taps in the grid can reach the toggle logic in
        // handleMessage.
        adapter = new ErrayListAdapter(getApplicationContext(), list, handler);
        mgv.setAdapter(adapter);


        tvTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes text that is only whitespace count as empty.
                fankui = etBji.getText().toString().trim();
                if ("".equals(fankui)) {
                    showToast("反馈内容不能为空");
                } else {
                    reportErrors(qid, fankui);
                }

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the activity.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what must be 0 to 5; any other value makes list.get throw IndexOutOfBoundsException.
            int what = msg.what;
            if (list.get(what).istype()) {
                list.get(what).setIstype(false);
            } else {
                list.get(what).setIstype(true);
            }

            // The text is rebuilt from all selected items in list order, and anything typed before
            // is replaced. Example: items 0 and 2 selected gives "有错别字,知识错误," with a trailing
            // comma.
            String faki = "";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).istype()) {
                    faki += list.get(i).getName() + ",";
                }
            }
            etBji.setText(faki);
            adapter.notifyDataSetChanged();

        }
    };


    /**
     * Shows a wait dialog, then posts the report asynchronously; every callback path hides the
     * dialog again.
     */
    public void reportErrors(int item_id, String describe) {
        showWaitDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("item_id", item_id + "");
        params.put("describe", describe + "");
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.reportErrors(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body throws here and is handled by the catch below as a busy-server
                    // toast.
                    JSONObject jsonObj = new JSONObject(response.body().toString());
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    // Only code 200 closes the screen; any other code keeps the user's text so it
                    // can be sent again.
                    if (200 == code) {
                        showToast("提交成功");
                        finish();

                    } else {
                        showToast("服务器繁忙");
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
