/*
 * Adapts a caller-owned list of subjects to mgv_news1 cells, restyling each cell's name from its
 * state on every bind and reusing recycled cells through a ViewHolder in the tag; the adapter only
 * reads the list, so the caller changes states and notifies it.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.AdailyListBean;

import java.util.List;

/**
 * Grid of daily-question subjects; the selected one is marked by getState() == 1.
 */
public class AdailyTypeBAdapter extends BaseAdapter {

    /**
     * Same list instance the caller passed in, so outside edits show after notifyDataSetChanged.
     */
    private List<AdailyListBean.DataBean.SubjectsBean> list;
    private Context context;

    public AdailyTypeBAdapter(Context context, List<AdailyListBean.DataBean.SubjectsBean> list) {
        this.context = context;
        this.list = list;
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
        // Row id equals the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflates and caches the view lookups only for a fresh cell; a recycled one brings its
        // holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mgv_news1, parent, false);
            holder = new ViewHolder();
            holder.tvname = convertView.findViewById(R.id.tvname);
            holder.tvyishi = convertView.findViewById(R.id.tvyishi);
            holder.llyishi = convertView.findViewById(R.id.llyishi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // State 1 gets the gradient background with white text, and any other value gets the d2
        // background with gray text. Both branches set both properties, so recycled cells never
        // mix the two styles.
        if (1 == list.get(position).getState()) {
            holder.tvname.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvname.setBackgroundResource(R.drawable.d2_bg);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.text_d2d2d2));
        }
        // Text is set on every bind, so a recycled cell never shows another subject's name.
        holder.tvname.setText(list.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        TextView tvname, tvyishi;
        LinearLayout llyishi;
    }

}
