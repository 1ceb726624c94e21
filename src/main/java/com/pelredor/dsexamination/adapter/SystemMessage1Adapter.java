/*
 * Shows a list of SystenMessageBean.Data1Bean entries as rows of item_system_message. A row is
 * inflated only when the list view has none to recycle, and its four child views are cached in a
 * ViewHolder kept as the row's tag. The adapter keeps the caller's list itself, not a copy, so a
 * caller that changes the list must call notifyDataSetChanged before the rows reflect it.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.SystenMessageBean;

import java.util.List;

/**
 * System messages: title, time and content; a dot marks an unread one (getRead() == 1).
 */
public class SystemMessage1Adapter extends BaseAdapter {
    /**
     * Only used to get a LayoutInflater for new rows.
     */
    private Context context;
    private List<SystenMessageBean.Data1Bean> list;

    public SystemMessage1Adapter(Context context, List<SystenMessageBean.Data1Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Follows the live list size; a null list would throw here, so the constructor needs a
        // non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false);
            holder = new ViewHolder();
            holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.tvtime = (TextView) convertView.findViewById(R.id.tvtime);
            holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
            holder.imgdian = (ImageView) convertView.findViewById(R.id.imgdian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvtitle.setText(list.get(position).getTitle());
        holder.tvtime.setText(list.get(position).getCreated_at());
        holder.tvcontent.setText(list.get(position).getContent());
        // Both branches set the dot, so a recycled row never keeps the state of the entry it
        // showed before; INVISIBLE rather than GONE keeps the dot's space, so the text does not
        // move between rows.
        if (1 == list.get(position).getRead()) {
            holder.imgdian.setVisibility(View.VISIBLE);
        } else {
            holder.imgdian.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvtitle, tvtime, tvcontent;
        ImageView imgdian;
    }
}
