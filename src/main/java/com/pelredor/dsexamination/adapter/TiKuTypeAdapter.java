/*
 * Lists the modules of a question bank from TiKuTypeBean.DataBean. Each entry's name and total are
 * bound into an item_tiku_type row, and recycled rows are reused through a ViewHolder kept as the
 * view tag.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.TiKuTypeBean;

import java.util.List;

/**
 * Modules of a subject's question bank: name and number of questions.
 */
public class TiKuTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; the adapter never changes it.
     */
    private List<TiKuTypeBean.DataBean> list;

    public TiKuTypeAdapter(Context context, List<TiKuTypeBean.DataBean> list) {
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
        // The position is returned as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tiku_type, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.tvtotal = (TextView) convertView.findViewById(R.id.tvtotal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(list.get(position).getName());
        // Concatenation turns the total into a String, so a total of 12 shows as 12题, and setText
        // gets text rather than a number it could take as a resource id.
        holder.tvtotal.setText(list.get(position).getTotal() + "题");
        return convertView;
    }

    private class ViewHolder {
        TextView tvname, tvtotal;
    }
}
