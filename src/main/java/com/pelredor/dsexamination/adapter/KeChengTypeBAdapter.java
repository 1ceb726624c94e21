/*
 * Shows a list of KeCheng1Bean.DataBean items as single-label cells inflated from mgv_news1, each
 * cell showing the item's name and a style chosen by its state. getView inflates a cell only when
 * the list offers no recycled view, caches its child views in a ViewHolder stored as the view's
 * tag, and then restyles the label for the current item.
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
import com.pelredor.dsexamination.bean.KeCheng1Bean;

import java.util.List;

public class KeChengTypeBAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, and read on every call, so it must be non-null; changes reach
     * the screen only after the owner calls notifyDataSetChanged.
     */
    private List<KeCheng1Bean.DataBean> list;
    public KeChengTypeBAdapter(Context context, List<KeCheng1Bean.DataBean> list) {
        this.context=context;
        this.list=list;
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
        // The id is just the row index, so it identifies a slot rather than a particular item.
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
        // Both branches set the background and the text colour because cells are recycled. For
        // example, a cell last used for a state-1 item and now bound to a state-0 item goes back
        // to d2_bg with text_d2d2d2, so it does not keep the highlight.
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
     * Caches the cell's looked-up children, so findViewById runs once per inflated cell and not on
     * every bind.
     */
    private  class ViewHolder {
        TextView tvname,tvyishi;
        LinearLayout llyishi;
    }
}
