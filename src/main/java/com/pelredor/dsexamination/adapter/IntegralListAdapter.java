/*
 * Binds IntegralListBean.Data1Bean records to item_integrail_list_layout rows, each showing a
 * title, a creation time and a signed amount, recycling views through a ViewHolder kept in the
 * row's tag. The state passed to the constructor picks which field supplies the amount for every
 * row: 1 uses getNumber, any other value uses getUnivalence.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.IntegralListBean;

import java.util.List;

public class IntegralListAdapter extends BaseAdapter {

    private Context context;
    private List<IntegralListBean.Data1Bean> list;
    /**
     * Compared only with 1 in getView and never reassigned, so one adapter instance always shows
     * the same kind of amount.
     */
    private int state;

    public IntegralListAdapter(Context context, List<IntegralListBean.Data1Bean> list, int state) {
        this.context = context;
        this.list = list;
        this.state = state;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IntegralListBean.Data1Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_integrail_list_layout, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.tvtime = (TextView) convertView.findViewById(R.id.tvtime);
            holder.tvnumber = (TextView) convertView.findViewById(R.id.tvnumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(list.get(position).getTitle());
        holder.tvtime.setText(list.get(position).getCreated_at());
        // Type 1 gets a "+" prefix and corner_color text, and every other type gets a "-" prefix
        // and holder_normal; with type 1, state 1 and a number of 20 the row reads "+20".
        if (1 == list.get(position).getType()) {
            if (1 == state) {
                holder.tvnumber.setText("+" + list.get(position).getNumber());
            } else {
                holder.tvnumber.setText("+" + list.get(position).getUnivalence());
            }
            // The color is set in both branches because a recycled row would otherwise keep the
            // color of the last item it showed.
            holder.tvnumber.setTextColor(context.getResources().getColor(R.color.corner_color));
        } else {
            if (1 == state) {
                holder.tvnumber.setText("-" + list.get(position).getNumber());
            } else {
                holder.tvnumber.setText("-" + list.get(position).getUnivalence());
            }
            holder.tvnumber.setTextColor(context.getResources().getColor(R.color.holder_normal));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvname;
        TextView tvtime;
        TextView tvnumber;
    }
}
