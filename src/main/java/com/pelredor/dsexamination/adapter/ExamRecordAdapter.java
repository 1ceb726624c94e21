/*
 * Binds exam-record entries to list rows. getCount and getItem read straight from the list handed
 * to the constructor. getView inflates a row layout only when no recycled view is offered, and
 * caches its text views in a ViewHolder stored as the view's tag. It then fills subject, title, a
 * reformatted creation time and a correct/total count line for the given position.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.acyivity.ExamRecordBean;
import com.pelredor.dsexamination.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordAdapter extends BaseAdapter {
    private Context context; // 运行上下文
    private Handler handler;
    private String text = "";
    private List<ExamRecordBean.DataBean> list; // 数据集

    /**
     * Keeps the caller's list object itself, not a copy, so it must be non-null, and any later
     * edit to it is what the next getCount and getView calls see.
     */
    public ExamRecordAdapter(Context c, ArrayList<ExamRecordBean.DataBean> list) {
        this.context = c;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ExamRecordBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.kstjlistadapter_layout, parent,
                    false);
            holder = new ViewHolder();
           holder.tvTitel = (TextView) convertView.findViewById(R.id.tvTitel);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
           holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvtype = (TextView) convertView.findViewById(R.id.tvtype);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(holder); // 使用ViewHolder

        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvtype.setText(list.get(position).getSubject());
        holder.tvTitel.setText(list.get(position).getTitle());
        // Passes the stored creation time to DateUtils with a seconds-level source pattern and a
        // minutes-level target pattern.
        holder.tvTime.setText(DateUtils.changeDateFormat(list.get(position).getCreated_at(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm"));
        // For 8 correct out of 10 this yields 答对:8道    总共:10道.
        holder.tvInfo.setText("答对:"+list.get(position).getCorrect_num()+"道"+"    总共:"+list.get(position).getAll_num()+"道");
        return convertView;

    }


    /**
     * 存放控件的 ViewHolder
     */
    private class ViewHolder {
        LinearLayout ll;
        TextView tvtype,tvTitel,tvInfo,tvTime;

    }
}
