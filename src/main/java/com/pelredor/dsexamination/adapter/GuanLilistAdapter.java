/*
 * Shows news-style entries as list rows with a title, a view-count line, an update time and a
 * thumbnail. getView reuses recycled row views through a ViewHolder tag and rebinds all four views
 * on each call, so a reused row never shows stale data from its previous position.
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
import com.pelredor.dsexamination.base.XinWenZiXunBean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GuanLilistAdapter extends BaseAdapter {
    private Context context;
    private List<XinWenZiXunBean.DataBean> list;
    /**
     * The given list is kept by reference and must be non-null, because getCount and getView index
     * into it directly.
     */
    public  GuanLilistAdapter(Context context, List<XinWenZiXunBean.DataBean> list){

        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public XinWenZiXunBean.DataBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mlist_guanli, parent,
                    false);
            holder = new ViewHolder();
            holder.tvtv= (TextView) convertView.findViewById(R.id.tvName);
            holder.tvtime= (TextView) convertView.findViewById(R.id.tvtime);
            holder.tvjiaoyu=(TextView) convertView.findViewById(R.id.tvjiaoyu);
            holder.iv=(ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder); // 使用ViewHolder

        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvtv.setText(list.get(position).getTitle());
        // Prefixes the click count, so a count of 120 shows as 浏览量:120.
        holder.tvjiaoyu.setText("浏览量:"+list.get(position).getClick());
        holder.tvtime.setText(list.get(position).getUpdated_at());
        // Picasso loads the thumbnail asynchronously and applies a RoundTransform built with 30
        // before placing it into the ImageView.
        Picasso.with(context).load(list.get(position).getThumb()).transform(new RoundTransform(30)).into(holder.iv);
        return convertView;

    }


    /**
     * 存放控件的 ViewHolder
     */
    private class ViewHolder {
       TextView tvtv,tvtime,tvjiaoyu;
        ImageView iv;
    }
}
