/*
 * Settings screen with a back button and two rows opening AboutActivity and FeedDackActivity; all
 * three clicks share one handler that picks the action by view id.
 */
package com.pelredor.dsexamination.acyivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Text is set after bind, since tvTitle is null until then.
        tvTitle.setText("设置");
    }

    /**
     * Nothing to load; the screen is static.
     */
    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.llguanyuwomen, R.id.llyijianfankui})
    public void onViewClicked(View view) {
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llguanyuwomen:        //关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llyijianfankui:       //意见反馈
                startActivity(new Intent(this, FeedDackActivity.class));
                break;
        }
    }
}
