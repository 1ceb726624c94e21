package com.pelredor.dsexamination.adapter;

import android.content.Context;

import com.pelredor.dsexamination.bean.DanYuanLianXiInfoBean;

import java.util.List;

/**
 * Answer card of the unit practice result: the same cells as DaTiKa1Adapter.
 */
public class DaTiKa2Adapter extends DaTiKa1Adapter {

    public DaTiKa2Adapter(List<DanYuanLianXiInfoBean.DataBean> list, Context context) {
        super(list, context);
    }
}
