/*
 * Feeds a list of message-like entries into list rows and styles each row by its sender type.
 * getView inflates the row layout only when no recycled view is offered, and caches the name,
 * content, time and image views in a ViewHolder kept as the view's tag. On each bind it first
 * picks a text colour and image source from getFrom_type, then sets the name, time and content
 * text. Picasso loads the chosen image through a RoundTransform into the row's ImageView.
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
import com.pelredor.dsexamination.bean.FaYanBean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FaYandapter extends BaseAdapter {

    private Context context; // 运行上下文
    private List<FaYanBean> list; // 数据集

    /**
     * Stores the caller's list reference, which must be non-null because getCount reads its size
     * with no check.
     */
    public FaYandapter(Context c, List<FaYanBean> list) {
        this.context = c;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FaYanBean getItem(int position) {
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
                    R.layout.fayandapter_sp, parent,
                    false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvcontext = (TextView) convertView.findViewById(R.id.tvcontext);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.img=(ImageView)convertView.findViewById(R.id.img);
            convertView.setTag(holder); // 使用ViewHolder

        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        // Comparing from the literal side means a null sender type falls into the final branch
        // instead of throwing. All three colours are reassigned on every bind because a recycled
        // row would otherwise keep the colour of whatever entry it last showed.
        if ("system".equals(list.get(position).getFrom_type())){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.holder_normal));
            holder.tvcontext.setTextColor(context.getResources().getColor(R.color.holder_normal));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.holder_normal));
            // System entries show the bundled logo resource rather than a per-entry thumbnail.
            Picasso.with(context).load(R.mipmap.logoicon).transform(new RoundTransform(200)).into(holder.img);
        }else  if ("admin".equals(list.get(position).getFrom_type())){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.f89301));
            holder.tvcontext.setTextColor(context.getResources().getColor(R.color.f89301));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.f89301));
            // Admin and ordinary entries differ only in colour; both load the entry's thumbnail.
            Picasso.with(context).load(list.get(position).getThumbnail()).transform(new RoundTransform(200)).into(holder.img);
        }else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.black333333));
            holder.tvcontext.setTextColor(context.getResources().getColor(R.color.black333333));
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.black333333));
            Picasso.with(context).load(list.get(position).getThumbnail()).transform(new RoundTransform(200)).into(holder.img);
        }
        holder.tv_name.setText(list.get(position).getUsername());
        holder.tvTime.setText(list.get(position).getTime());
        holder.tvcontext.setText(list.get(position).getContent());
        return convertView;

    }


    /**
     * 存放控件的 ViewHolder
     */
    private class ViewHolder {

       ImageView img;
        TextView tv_name,tvcontext,tvTime;

    }

}
