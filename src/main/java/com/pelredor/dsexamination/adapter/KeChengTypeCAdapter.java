/*
 * Shows a list of KeChengTypeBean.DataBean.CoursesBean items as single-label mgv_news1 cells, each
 * showing the item's name. getView reuses a recycled view when one is offered, with its children
 * cached in a ViewHolder tag. A state of 1 gives the label the jianbian_left_6f81ff gradient and
 * white text. Any other state gives it d2_bg and text_d2d2d2.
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
import com.pelredor.dsexamination.bean.KeChengTypeBean;

import java.util.List;

public class KeChengTypeCAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every call, so it must be non-null; edits show only after
     * notifyDataSetChanged.
     */
    private List<KeChengTypeBean.DataBean.CoursesBean> list;
    public KeChengTypeCAdapter(Context context, List<KeChengTypeBean.DataBean.CoursesBean> list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KeChengTypeBean.DataBean.CoursesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an id refers to a position and not to a fixed course.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mgv_news1, parent, false);
            holder = new ViewHolder();
            holder.tvname =  convertView.findViewById(R.id.tvname);
            holder.tvyishi =  convertView.findViewById(R.id.tvyishi);
            holder.llyishi=convertView.findViewById(R.id.llyishi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets both the background and the text colour, because a recycled cell keeps
        // whatever style its previous item gave it. For example, state 1 followed by state 2
        // resets the cell to the grey style.
        if (1==list.get(position).getState()){
            holder.tvname.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tvname.setBackgroundResource(R.drawable.d2_bg);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.text_d2d2d2));
        }
        holder.tvname.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Caches the looked-up children of one inflated cell, so binding a recycled cell costs no
     * findViewById calls.
     */
    private  class ViewHolder {
        TextView tvname,tvyishi;
        LinearLayout llyishi;
    }
}
