/*
 * Adapts a caller-owned list of unit-practice questions to item_datika cells, each restyled on
 * every bind from the question's pick and correctness, with recycled cells reusing a ViewHolder in
 * the tag; DaTiKa2Adapter reuses all of this unchanged.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.DanYuanLianXiInfoBean;

import java.util.List;

/**
 * Answer card of unit practice: one numbered cell per question. A question with no pick
 * (empty xuanxiang) is unanswered (grey); an answered one is right (blue) when duicuo is 1 and
 * wrong (red) otherwise.
 */
public class DaTiKa1Adapter extends BaseAdapter {
    private List<DanYuanLianXiInfoBean.DataBean> list;
    private Context context;

    /**
     * List is kept by reference, so answer updates show once the caller notifies the adapter.
     */
    public DaTiKa1Adapter(List<DanYuanLianXiInfoBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_datika, parent, false);
            holder = new ViewHolder();
            holder.tvnum = (TextView) convertView.findViewById(R.id.tvnum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cells are numbered from 1, so position 0 shows "1".
        holder.tvnum.setText("" + (position + 1));
        // The pick is checked before duicuo, so an unanswered question is grey whatever duicuo
        // holds; TextUtils.isEmpty treats both null and "" as no pick.
        if (TextUtils.isEmpty(list.get(position).getXuanxiang())) {
            holder.tvnum.setBackgroundResource(R.drawable.adapter_datika_undone);
            holder.tvnum.setTextColor(context.getResources().getColor(R.color.adapter_text));
        } else if (1 == list.get(position).getDuicuo()) {
            holder.tvnum.setBackgroundResource(R.drawable.adapter_datika_right);
            holder.tvnum.setTextColor(context.getResources().getColor(R.color.adapter_white));
        } else {
            holder.tvnum.setBackgroundResource(R.drawable.adapter_datika_wrong);
            holder.tvnum.setTextColor(context.getResources().getColor(R.color.adapter_white));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvnum;
    }
}
