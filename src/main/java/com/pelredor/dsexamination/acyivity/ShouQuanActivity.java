/*
 * Shows a confirm screen for a scanned key passed in the "strkey" extra; confirming posts that key
 * with the stored api_token through appMokaoAuth and reacts to the JSON reply's code, while back
 * or cancel just close the screen.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.base.BaseApplication;
import com.pelredor.dsexamination.util.DownUtil;
import com.pelredor.dsexamination.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫码授权：扫到的 "mok_" 码（extra "strkey"）确认后交给 appMokaoAuth，用当前账号登录模考
 */
public class ShouQuanActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set in initData; null if the launching intent carried no "strkey".
     */
    private String strkey;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shou_quan);
        ButterKnife.bind(this);
        tvTitle.setText("扫码授权");
    }

    @Override
    protected void initData() {
        strkey = getIntent().getStringExtra("strkey");
    }

    @OnClick({R.id.iv_back, R.id.tvqueren, R.id.tvquxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tvquxiao:
                finish();
                break;
            case R.id.tvqueren:
                appMokaoAuth();
                break;
        }
    }

    public void appMokaoAuth() {//授权

        // The wait dialog is hidden on every path below: after parsing, in the catch, and in
        // onFailure.
        showWaitDialog("提交数据中..");
        Map<String, String> map = new HashMap<>();
        map.put("key", strkey);
        map.put("api_token", SharedPreferencesUtils.getStringDate("apitoken"));
        Call<String> grantClass = BaseApplication.apiService.appMokaoAuth(map);
        grantClass.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body throws here and ends in the catch, which shows the busy toast.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Hidden before branching, so the 401 path also leaves no dialog behind.
                    hideWaitDialog();
                    // 200 shows the server message and closes the screen; 401 hands off to
                    // DownUtil.YanZhengToken with no toast; any other code just shows the message
                    // and keeps the screen open.
                    if (200 == (code)) {
                        showToast("" + msg);
                        finish();
                    } else if (401 == code) {
                        DownUtil.YanZhengToken();

                    } else {
                        showToast("" + msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器繁忙");
                    // Needed here because a parse failure skips the hideWaitDialog call above.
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
