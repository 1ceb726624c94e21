/*
 * Shows the user's points history. initData calls myPoints, which sends the stored api token and
 * reads the JSON reply. On code 200 it fills the list through IntegralListAdapter; on 401 it calls
 * DownUtil.YanZhengToken; on any other code it shows msg. tvShow is the list's empty view and
 * stays visible when no rows are set.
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

/*
* 积分明细
* */
public class IntegralListActivity extends BaseActivity {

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
        setContentView(R.layout.activity_integral_list);
        ButterKnife.bind(this);
        tvTitle.setText("积分明细");
        // ListView shows tvShow and hides itself while its adapter is null or empty, so no
        // separate no-data branch is needed.
        listItem.setEmptyView(tvShow);
    }

    @Override
    protected void initData() {
        myPoints();
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    public void myPoints(){
        showWaitDialog("初始化中...");
        Map<String,String> map=new HashMap<>();
        // The token saved under "apitoken" in shared preferences is sent as the api_token field.
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        BaseApplication.apiService.myPoints(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonobject = new JSONObject(response.body().toString());
                    int code = jsonobject.getInt("code");
                    String msg=jsonobject.getString("msg");
                    if (200==code){
                        // The same body is parsed twice: once as JSONObject for code and msg, then
                        // by Gson into the bean for the list data.
                        integralListBean = new Gson().fromJson(response.body().toString(),IntegralListBean.class);
                        // The adapter is set only when data1 has at least one entry. Otherwise the
                        // list keeps no adapter and the empty view stays shown.
                        if (integralListBean!=null&&integralListBean.getData1()!=null&&integralListBean.getData1().size()>0){
                            integralListAdapter=new IntegralListAdapter(IntegralListActivity.this,integralListBean.getData1(),1);
                            listItem.setAdapter(integralListAdapter);
                        }

                    }else if (401==code) {
                        // A 401 shows no toast and is handed to DownUtil.YanZhengToken.
                        DownUtil.YanZhengToken();
                    }else {
                        showToast(msg);
                    }
                    // The dialog is hidden after every branch above; the catch block and onFailure
                    // hide it on their own paths.
                    hideWaitDialog();

                }catch (Exception e){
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
