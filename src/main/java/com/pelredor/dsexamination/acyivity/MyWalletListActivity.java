/*
 * Shows the balance history as a list. After binding the views, it sends one request with the
 * stored api_token. On code 200 it fills the ListView from the parsed IntegralListBean. Otherwise
 * it either goes to the token handler on 401 or shows the server's message. A wait dialog covers
 * the request and is hidden on every outcome.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.adapter.IntegralListAdapter;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.bean.IntegralListBean;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvShow)
    TextView tvShow;
    @Bind(R.id.list_item)
    ListView listItem;
    private IntegralListBean integralListBean;
    private IntegralListAdapter integralListAdapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_wallet_list);
        ButterKnife.bind(this);
        tvTitle.setText("余额明细");
        // The empty view shows whenever the list has no adapter or an empty one. Because an
        // adapter is set only for a non-empty list, an empty or failed response leaves this text
        // visible.
        listItem.setEmptyView(tvShow);
    }

    @Override
    protected void initData() {

// The list is loaded once here, not on resume, so returning to this screen does not refresh it.
myYue();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    public void myYue( ) {
        // Each branch of the callback below, including the catch and onFailure, calls
        // hideWaitDialog so the dialog never stays open.
        showWaitDialog("初始化中...");
        Map<String, String> map = new HashMap<>();
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));

        BaseApplication.apiService.myYue(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (200 == code) {
                        integralListBean = new Gson().fromJson(response.body().toString(), IntegralListBean.class);
                        // The adapter is created only for a non-empty getData1 list. A null bean,
                        // null data or an empty list sets nothing and leaves the empty view shown.
                        if (integralListBean!=null&&integralListBean.getData1()!=null&&integralListBean.getData1().size()>0){
                            integralListAdapter = new IntegralListAdapter(MyWalletListActivity.this, integralListBean.getData1(),2);
                            listItem.setAdapter(integralListAdapter);
                        }
                    } else {
                        if (401 == code) {
                            DownUtil.YanZhengToken();
                        } else {
                            showToast(msg);
                        }
                    }
                    // This runs only if nothing above threw. Otherwise the catch hides the dialog
                    // instead.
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
