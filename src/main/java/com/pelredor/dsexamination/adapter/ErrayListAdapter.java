/*
 * Shows each error-report reason as one cell and sends taps back to the screen through a Handler
 * instead of changing any state itself. The owner flips istype on the tapped entry and calls
 * notifyDataSetChanged, and getView then repaints every cell from that flag.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.ErrayBean;

import java.util.ArrayList;

/**
 * Grid of error-report reasons. A tap sends the handler a message whose what is the row index;
 * the screen toggles the reason and refreshes. Selected reasons (istype) are highlighted.
 */
public class ErrayListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ErrayBean> list;
    /**
     * Receives one empty message per tap, carrying nothing but the row index.
     */
    private Handler handler;

    public ErrayListAdapter(Context context, ArrayList<ErrayBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_erray, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // look of the reason it showed before.
        if (list.get(position).istype()) {
            holder.tvname.setBackgroundResource(R.drawable.adapter_cell_selected);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.adapter_white));
        } else {
            holder.tvname.setBackgroundResource(R.drawable.adapter_cell_normal);
            holder.tvname.setTextColor(context.getResources().getColor(R.color.adapter_text));
        }
        holder.tvname.setText(list.get(position).getName());
        // The listener is replaced on each bind, so a recycled cell sends its current index;
        // tapping the fourth cell sends what 3.
        holder.tvname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No arg or obj is set, so the handler can tell which reason was tapped only from
                // what.
                handler.sendEmptyMessage(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tvname;
    }
}
