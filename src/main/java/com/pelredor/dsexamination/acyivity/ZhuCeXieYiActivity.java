/*
 * User agreement screen showing a fixed string resource in activity_xie_yi, the layout the privacy
 * policy screen also uses; back closes it.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;

/**
 * 用户协议
 */
public class ZhuCeXieYiActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvneirong)
    TextView tvneirong;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xie_yi);
        ButterKnife.bind(this);
        tvTitle.setText("用户协议");
    }

    @Override
    protected void initData() {
        // tvneirong is bound in initView, so this needs initView to have run.
        tvneirong.setText(R.string.zhu_ce_xie_yi_content);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
