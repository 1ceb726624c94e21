/*
 * Lists question papers in item_simulation_question rows. Each row is filled with the paper's
 * duration, question count, name and category from the backing list, and recycled rows are reused
 * through a cached holder.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.SecretQuestionBean;

import java.util.List;

public class SecretQuestionAdapter extends BaseAdapter {
    private List<SecretQuestionBean.DataBean> list;
    private Context context;

    public SecretQuestionAdapter(Context context, List<SecretQuestionBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SecretQuestionBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simulation_question, parent, false);
            holder = new ViewHolder();
            holder.tvtime = convertView.findViewById(R.id.tvtime);
            holder.tvnumber = convertView.findViewById(R.id.tvnumber);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvtype = convertView.findViewById(R.id.tvtype);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each value gets fixed wording around it: a duration of 90 shows as 90分钟, a quantity of
        // 50 shows as 本卷共50题, and the category is wrapped in parentheses.
        holder.tvtime.setText(list.get(position).getDuration()+"分钟");
        holder.tvnumber.setText("本卷共"+list.get(position).getQuantity()+"题");
        holder.tvName.setText(list.get(position).getName());
        holder.tvtype.setText("("+list.get(position).getCategory()+")");

        return convertView;
    }

    private class ViewHolder {
     TextView tvtime,tvnumber,tvName,tvtype;
    }

}
