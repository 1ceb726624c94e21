/*
 * Shows the title, time and content of one message. The message comes from a Serializable "entity"
 * extra, and its class depends on the int extra "type": 1, which is also the default, means
 * SystenMessageBean.DataBean, and any other value means Data1Bean. All the text is filled in
 * initView, initData does nothing, and the back view only finishes the screen.
 */
package com.pelredor.dsexamination.acyivity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.base.BaseActivity;
import com.pelredor.dsexamination.bean.SystenMessageBean;
import com.pelredor.dsexamination.util.DownUtil;

public class SystemMessageInfoActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tvTitel)
    TextView tvTitel;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvInfo)
    TextView tvInfo;
    @Bind(R.id.rd_rb)
    RadioGroup rdRb;

    private SystenMessageBean.DataBean dataBean;
    private SystenMessageBean.Data1Bean data1Bean;
    private int id;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_system_message_info);
        ButterKnife.bind(this);
        tvTitle.setText("消息详情");
        DownUtil.DiBuDaoHang(rdRb);
        // If no type extra is present, the entity is read as a DataBean.
        id = getIntent().getIntExtra("type", 1);
        if (id == 1) {
            // The sender must store the class that matches type. Otherwise this cast throws
            // ClassCastException.
            dataBean = (SystenMessageBean.DataBean) getIntent().getExtras().getSerializable("entity");
            tvTitel.setText(dataBean.getTitle());
            tvTime.setText(dataBean.getCreated_at());
            tvInfo.setText(dataBean.getContent());
        } else {
            data1Bean = (SystenMessageBean.Data1Bean) getIntent().getExtras().getSerializable("entity");
            tvTitel.setText(data1Bean.getTitle());
            tvTime.setText(data1Bean.getCreated_at());
            tvInfo.setText(data1Bean.getContent());
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Wired to iv_back by the view binder. It closes only this screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
