/*
 * Feeds a list view with one row per unit, taking the unit name and question count from
 * DanYuanLianXiListBean.DataBean entries. The list is kept by reference, so the owner changes it
 * and calls notifyDataSetChanged to refresh the rows.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;

import java.util.List;

/**
 * Units of a subject: name and number of questions.
 */
public class DanYuanLianXiListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must not be null, because getCount, getItem and getView all read it directly.
     */
    private List<DanYuanLianXiListBean.DataBean> list;

    public DanYuanLianXiListAdapter(Context context, List<DanYuanLianXiListBean.DataBean> list) {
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
        // The row index serves as the id, so ids follow position and not the unit's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_danyuan, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.tvcount = (TextView) convertView.findViewById(R.id.tvcount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(list.get(position).getName());
        // A unit whose count is 30 reads 共30题.
        holder.tvcount.setText("共" + list.get(position).getCount() + "题");
        return convertView;
    }

    private class ViewHolder {
        TextView tvname, tvcount;
    }
}
