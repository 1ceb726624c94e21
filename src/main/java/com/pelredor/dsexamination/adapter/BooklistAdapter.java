/*
 * Adapts a caller-owned list of strings to item_booklist rows, one TextView per row, recycling
 * rows through a ViewHolder in the tag.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;

import java.util.ArrayList;

/**
 * Book rows of the home page; each row shows its string.
 */
public class BooklistAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller's changes appear once it calls notifyDataSetChanged.
     */
    private ArrayList<String> list;

    public BooklistAdapter(Context context, ArrayList<String> list) {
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
        // Position is used as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and looked up; recycled rows reuse the cached TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_booklist, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every bind, so recycled rows show the current string.
        holder.tvname.setText(list.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView tvname;
    }
}
