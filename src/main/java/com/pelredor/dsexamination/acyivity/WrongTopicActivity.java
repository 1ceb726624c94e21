/*
 * Lists the user's wrong questions for one subject and opens each one in WrongInfoActivity.
 * initData sets up the list, with tvShow as its empty view, and starts wrongRanking. wrongRanking
 * fetches the questions and replaces the contents of dataBeanList, clearing it on any error. Each
 * detail screen is started for a result with its row index. When it returns result code 10086,
 * that row is removed, so answered questions drop out without a reload.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.WrongTopicListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.WrongListBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WrongTopicActivity extends BaseActivity {

    @Bind(R.id.list_item)
    ListView listItem;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    @Bind(R.id.tvShow)
    TextView tvShow;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private WrongListBean wrongListBean;
    private WrongTopicListAdapter wrongTopicListAdapter;
    private int subjectid;
    /**
     * Backing list shared with the adapter. It is only cleared, refilled or shrunk in place and
     * never replaced, so the adapter always sees the current rows.
     */
    private List<WrongListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wrong_topic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the caller gives no subject id, and is sent as it is in the request.
        subjectid = getIntent().getIntExtra("subjectid", 0);
        tvTitle.setText(getIntent().getStringExtra("name"));
        DownUtil.DiBuDaoHang(rdRb);
        dataBeanList.clear();
        // tvShow appears whenever the list is empty, including after a failed load.
        listItem.setEmptyView(tvShow);
        wrongTopicListAdapter = new WrongTopicListAdapter(this, dataBeanList);
        listItem.setAdapter(wrongTopicListAdapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle mBundle = new Bundle();
                // The tapped row's bean travels as a Serializable extra, and its index goes with
                // it so the result can name which row to remove.
                mBundle.putSerializable("entity", (Serializable) dataBeanList.get(i));
                Intent intent = new Intent(WrongTopicActivity.this, WrongInfoActivity.class);
                intent.putExtras(mBundle);
                intent.putExtra("count", i);
                // Request code 10086; onActivityResult checks only the result code.
                startActivityForResult(intent, 10086);
            }
        });
        wrongRanking();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public void wrongRanking() {
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        map.put("subject_id", "" + subjectid);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.wrongRanking(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // On code 200 the same body is parsed again with Gson into WrongListBean. A
                    // null or empty data list leaves the list empty.
                    if (200 == code) {
                        wrongListBean = new Gson().fromJson(response.body().toString(), WrongListBean.class);
                        dataBeanList.clear();
                        if (wrongListBean != null && wrongListBean.getData() != null && wrongListBean.getData().size() > 0) {
                            dataBeanList.addAll(wrongListBean.getData());
                        }
                        wrongTopicListAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code shows the server's msg and empties the list.
                        showToast("" + msg);
                        dataBeanList.clear();
                        wrongTopicListAdapter.notifyDataSetChanged();
                    }
                    hideWaitDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    hideWaitDialog();
                    dataBeanList.clear();
                    wrongTopicListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast("服务器繁忙");
                hideWaitDialog();
                dataBeanList.clear();
                wrongTopicListAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A correct answer comes back with result 10086 and its row index; for example, count 2
        // removes the third row. Indexes outside the list are ignored, and the list is not
        // reloaded from the server.
        if (10086 == resultCode && null != data) {
            int count = data.getIntExtra("count", -1);
            if (count >= 0 && count < dataBeanList.size()) {
                dataBeanList.remove(count);
                wrongTopicListAdapter.notifyDataSetChanged();
            }
        }
    }
}
