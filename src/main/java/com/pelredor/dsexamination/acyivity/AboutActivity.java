/*
 * Shows a static about screen: initView inflates the layout, binds the annotated views through
 * ButterKnife and sets the header title, and the back control closes the activity.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    RelativeLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.log)
    ImageView log;
    @Bind(R.id.activity_about)
    LinearLayout activityAbout;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; tvTitle is null until then.
        ButterKnife.bind(this);
        tvTitle.setText("关于我们");

    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
