/*
 * Draws the course category tabs and marks the one whose state is 1 with accent text and an
 * underline strip. The screen picks the tab by setting state on the entries and calling
 * notifyDataSetChanged; this adapter only reads the flag. It uses the same mgv_news layout and
 * colours as LiveTypeAdapter.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.KeChengTypeBean;

import java.util.List;

/**
 * Row of course categories; the selected one (getState() == 1) is underlined.
 */
public class KeChengTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so state changes made by the owner show on the next redraw.
     */
    private List<KeChengTypeBean.DataBean> list;

    public KeChengTypeAdapter(Context context, List<KeChengTypeBean.DataBean> list) {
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
        // Ids are row positions, so they shift if the owner reorders the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mgv_news, parent, false);
            holder = new ViewHolder();
            holder.tvname = convertView.findViewById(R.id.tvname);
            // tvyishi is the underline strip: its background is the gradient when selected and
            // plain white otherwise.
            holder.tvyishi = convertView.findViewById(R.id.tvyishi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set text colour and underline, so a recycled cell never keeps another
        // entry's highlight.
        if (1 == list.get(position).getState()) {
            // Only a state of exactly 1 takes this branch; 0, 2 or any other value is drawn as
            // unselected.
            holder.tvname.setTextColor(context.getResources().getColor(R.color.adapter_selected));
            holder.tvyishi.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
        } else {
            holder.tvname.setTextColor(context.getResources().getColor(R.color.adapter_text_gray));
            holder.tvyishi.setBackgroundResource(R.color.adapter_white);
        }
        holder.tvname.setText(list.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        TextView tvname, tvyishi;
    }
}
