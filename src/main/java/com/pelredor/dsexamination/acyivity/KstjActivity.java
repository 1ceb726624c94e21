/*
 * Shows a list of exam statistic records and opens a detail screen for a tapped one. initData sets
 * up the bottom navigation, the empty view and an adapter over kstjlist, then GetQuesExamin
 * fetches the list asynchronously, fills kstjlist and refreshes the adapter. Tapping a row calls
 * getTestStatInfo with that record's id. That method fetches the detail, parses it into a
 * SimulationExamBean and starts ExamCommentActivity with the bean and several counts as extras.
 * Both requests show a wait dialog and hide it on every outcome.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.ExamRecordAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.SimulationExamBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KstjActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvnull)
    TextView tvnull;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;
    private ExamRecordAdapter examRecordAdapter;
    /**
     * Backing list shared with examRecordAdapter; it is cleared and refilled in place so the
     * adapter keeps the same reference, and row positions index straight into it.
     */
    private ArrayList<ExamRecordBean.DataBean> kstjlist = new ArrayList<>();
    private ExamRecordBean examRecordBean;
    private SimulationExamBean dataBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kstj);
        ButterKnife.bind(this);
        tvTitle.setText("考试统计");
    }


    @Override
    protected void initData() {
        DownUtil.DiBuDaoHang(rdRb);
        // tvnull shows while the adapter has no rows, for example before the first response or
        // when the server returns no records.
        list.setEmptyView(tvnull);
        //列表点击事件
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes kstjlist directly, which lines up because the adapter is built over
            // that same list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到答案解析页面
                getTestStatInfo(kstjlist.get(position).getId());

            }
        });

        // The adapter must exist before GetQuesExamin runs, since its callback calls
        // notifyDataSetChanged on it.
        examRecordAdapter = new ExamRecordAdapter(this, kstjlist);
        list.setAdapter(examRecordAdapter);
        GetQuesExamin();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    public void GetQuesExamin() {
        // Clearing first makes each call replace the rows instead of appending to them.
        kstjlist.clear();
        showWaitDialog("获取数据中。。。");
        Map<String, String> params = new HashMap<String, String>();
        params.put("from", "android");
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> call = BaseApplication.apiService.getTestStatList(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // response.body() is null for a non-success HTTP response, and the resulting
                    // exception lands in the catch, which shows the busy toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Only code 200 loads data; a missing or empty data array leaves the list
                    // empty so tvnull shows, and any other code shows the server's msg.
                    if (200 == code) {
                        examRecordBean = new Gson().fromJson(response.body().toString(), ExamRecordBean.class);
                        if (examRecordBean != null && examRecordBean.getData() != null && examRecordBean.getData().size() > 0) {
                            kstjlist.addAll(examRecordBean.getData());
                        }
                    } else {
                        showToast("" + msg);
                    }
                    //通知UI更新
                    examRecordAdapter.notifyDataSetChanged();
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
     * 获取考试统计详情并跳转
     */
    public void getTestStatInfo(int id) {
        showWaitDialog("获取数据中。。。");
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent as a decimal string, so 42 becomes "42".
        params.put("id",id+"");
        params.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> call = BaseApplication.apiService.getTestStatInfo(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        // data is read as a raw JSON string and then parsed separately by Gson
                        // into SimulationExamBean.
                        String data = jsonObject.getString("data");
                        dataBean = new Gson().fromJson(data, SimulationExamBean.class);
                        //传参数进去
                        Intent intent = new Intent(KstjActivity.this, ExamCommentActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole bean is passed as Serializable under "entity", and the extras
                        // below repeat some of its fields as plain values.
                        bundle.putSerializable("entity", dataBean);
                        intent.putExtras(bundle);


                        intent.putExtra("weidanum", dataBean.getNotdone_num());
                        intent.putExtra("zhequeshu", dataBean.getCorrect_num());
                        intent.putExtra("allshu", dataBean.getAll_num());
                        intent.putExtra("havetime", dataBean.getUse_time());
                        intent.putExtra("alltime", dataBean.getAll_time());
                        intent.putExtra("name", dataBean.getTitle());
                        startActivity(intent);


                    }else if (401 == code) {
                        // A 401 is handed to DownUtil.YanZhengToken, and no toast is shown for it.
                        DownUtil.YanZhengToken();
                    } else {
                        showToast("" + msg);
                    }
                    // Reached after every code branch, so the dialog closes whether or not a
                    // screen was started.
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
