/*
 * Shows a list of LiveBean.DataBean.CoursesBean items as mgv_news1 cells labelled with each
 * course's name, coloured by the course's state. getView reuses a recycled cell when one is
 * offered, with its children cached in a ViewHolder tag. A state of 1 paints both tvname and
 * tvyishi with color9b87ff and makes the name white. Any other state paints both white and makes
 * the name gray.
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
import com.pelredor.dsexamination.bean.LiveBean;

import java.util.List;

public class LiveTypeBAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every call, so it must be non-null and any change needs
     * notifyDataSetChanged.
     */
    private List<LiveBean.DataBean.CoursesBean> list;
    public LiveTypeBAdapter(Context context, List<LiveBean.DataBean.CoursesBean> list) {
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
        // The row index doubles as the id, so it refers to a position rather than to a specific
        // course.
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
        // Both branches set the backgrounds of tvname and tvyishi and the text colour, because a
        // recycled cell keeps its previous styling. For example, a cell that showed a state-1
        // course and is then bound to a state-0 course turns back to white with gray text.
        if (1==list.get(position).getState()){
            holder.tvname.setBackgroundResource(R.color.color9b87ff);
            holder.tvyishi.setBackgroundResource(R.color.color9b87ff);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            holder.tvname.setBackgroundResource(R.color.white);
            holder.tvyishi.setBackgroundResource(R.color.white);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.gray));
        }
        holder.tvname.setText(list.get(position).getName());
        return convertView;
    }

    /**
     * Holds the children found once when the cell is inflated, so later binds of a recycled cell
     * skip findViewById.
     */
    private  class ViewHolder {
        TextView tvname,tvyishi;
        LinearLayout llyishi;
    }
}
