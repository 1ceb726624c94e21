/*
 * Lists the sections of a mock exam, showing each section's name, how many questions it holds and
 * whether it is finished. The count comes from the size of the section's question list and the
 * finished flag comes from its state, and both are redrawn from the data on every bind.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.SimulationExamBean;

import java.util.List;

/**
 * Sections of a mock exam: name, question count, and whether the section is done (state != 0).
 */
public class KsmnlistAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must be non-null, since every adapter method reads it directly.
     */
    private List<SimulationExamBean.DataBean> list;

    public KsmnlistAdapter(Context context, List<SimulationExamBean.DataBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ksmn, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.tvnum = (TextView) convertView.findViewById(R.id.tvnum);
            holder.tvstate = (TextView) convertView.findViewById(R.id.tvstate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(list.get(position).getName());
        // A null question list counts as zero, so such a section reads 共0题 and doesn't fail; a
        // list of 25 reads 共25题.
        holder.tvnum.setText("共" + (list.get(position).getList() == null ? 0 : list.get(position).getList().size()) + "题");
        // Only state 0 counts as unfinished; 1 or any other value shows 已完成 in the right-answer
        // colour.
        if (0 == list.get(position).getState()) {
            holder.tvstate.setText("未完成");
            // Each branch sets both text and colour, so a recycled row doesn't keep the other
            // state's look.
            holder.tvstate.setTextColor(context.getResources().getColor(R.color.adapter_text_gray));
        } else {
            holder.tvstate.setText("已完成");
            holder.tvstate.setTextColor(context.getResources().getColor(R.color.adapter_right));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvname, tvnum, tvstate;
    }
}
