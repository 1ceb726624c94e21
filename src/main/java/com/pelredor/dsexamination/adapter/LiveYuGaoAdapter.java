package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;

import com.pelredor.dsexamination.bean.LiveListbean;

import java.util.List;

/**
 * Live preview list: Data2Bean is a Data1Bean, shown in the same cards as LiveJiRiTuiJianAdapter.
 */
public class LiveYuGaoAdapter extends LiveJiRiTuiJianAdapter {

    @SuppressWarnings("unchecked")
    public LiveYuGaoAdapter(Handler handler, Context context, List<LiveListbean.Data2Bean> list) {
        super(handler, context, (List<LiveListbean.Data1Bean>) (List<?>) list);
    }
}
