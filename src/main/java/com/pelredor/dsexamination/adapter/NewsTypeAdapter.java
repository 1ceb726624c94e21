/*
 * Supplies cells from mgv_news for a list of category entries. Entries with state 1 get a gradient
 * background on tvyishi, and each category name is split across two lines.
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
import com.pelredor.dsexamination.bean.NewsTypeBean;

import java.util.List;

public class NewsTypeAdapter extends BaseAdapter {
    private List<NewsTypeBean.DataBean.ClassListBean> list;
    private Context context;

    public NewsTypeAdapter(Context context, List<NewsTypeBean.DataBean.ClassListBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Views are inflated and cached in the tag only for a new cell; a recycled cell reuses its
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mgv_news, parent, false);
            holder = new ViewHolder();
            holder.tvname = convertView.findViewById(R.id.tvname);
            holder.tvyishi = convertView.findViewById(R.id.tvyishi);
            holder.llyishi = convertView.findViewById(R.id.llyishi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set a background, so a recycled cell does not keep the marker of an
        // earlier entry.
        if(1==list.get(position).getState()){
            holder.tvyishi.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
        }else {
            holder.tvyishi.setBackgroundResource(R.color.white);
        }
        // The name must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException. Characters past the fourth are not shown, so ABCDEF is
        // shown as AB, then a line break, then CD.
        holder.tvname.setText(list.get(position).getCategory_name().substring(0,2)+"\n"+list.get(position).getCategory_name().substring(2,4));
        return convertView;
    }

    private class ViewHolder {
        TextView tvname,tvyishi;
        LinearLayout llyishi;
    }

}
