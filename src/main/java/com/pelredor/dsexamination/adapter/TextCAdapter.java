/*
 * Feeds a list of plain strings into rows of item_text_c, one TextView per row, and reuses
 * recycled rows through a ViewHolder tag. The list is kept by reference, so the caller adds lines
 * to it and then calls notifyDataSetChanged.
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
 * Lines of text shown over the live player, one row per string.
 */
public class TextCAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public TextCAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows.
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
            // Inflated only when no recycled view is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text_c, parent, false);
            holder = new ViewHolder();
            holder.tvcontent = (TextView) convertView.findViewById(R.id.tvcontent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The string goes in unchanged; a null element shows as an empty row.
        holder.tvcontent.setText(list.get(position));
        return convertView;
    }

    private class ViewHolder {
        TextView tvcontent;
    }
}
