package com.pelredor.dsexamination.adapter;

import android.content.Context;

import com.pelredor.dsexamination.bean.KeFuBean;

import java.util.List;

/**
 * The home page's customer service list: the same rows as ZaiXianKeFuAdapter.
 */
public class GroupCdapter extends ZaiXianKeFuAdapter {

    public GroupCdapter(Context context, List<KeFuBean.DataBean> list) {
        super(context, list);
    }
}
