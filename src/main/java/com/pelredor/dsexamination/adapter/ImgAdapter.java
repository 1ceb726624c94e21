/*
 * Shows one picture per row, with Picasso loading each image URL from the list into that row's
 * ImageView. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelredor.dsexamination.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pictures loaded from a list of image URLs, one per row.
 */
public class ImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Image URLs, one per row, held by reference.
     */
    private List<String> list;

    public ImgAdapter(Context context, List<String> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Picasso loads the image off the main thread. Calling into on a recycled ImageView
        // cancels any request still pending for it, so fast scrolling doesn't leave an earlier
        // row's picture in place.
        Picasso.with(context).load(list.get(position)).into(holder.iv);
        return convertView;
    }

    private class ViewHolder {
        ImageView iv;
    }
}
