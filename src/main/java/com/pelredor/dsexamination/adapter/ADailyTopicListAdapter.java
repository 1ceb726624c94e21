/*
 * Adapts a caller-owned list of daily-question entries to rows of item_adaily_topic, reusing
 * recycled rows through a ViewHolder kept in the row's tag; the adapter holds the caller's list
 * itself, so the caller changes it and notifies the adapter.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.AdailyListInfoBean;

import java.util.List;

/**
 * Daily questions: date, title (laid out to the given width in px), answer count, and whether the
 * question was done (getFinished() == 1).
 */
public class ADailyTopicListAdapter extends BaseAdapter {
    private Context context;
    private List<AdailyListInfoBean.DataBean> list;
    /**
     * Pixel width applied to the title once per inflated row; all rows share it, so recycled rows
     * need no reset.
     */
    private int width;

    public ADailyTopicListAdapter(Context context, List<AdailyListInfoBean.DataBean> list, int width) {
        this.context = context;
        this.list = list;
        this.width = width;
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
        // Row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adaily_topic, parent, false);
            holder = new ViewHolder();
            holder.tvtime = (TextView) convertView.findViewById(R.id.tvtime);
            holder.tvtitle = (TextView) convertView.findViewById(R.id.tvtitle);
            holder.tvcount = (TextView) convertView.findViewById(R.id.tvcount);
            holder.tvstate = (TextView) convertView.findViewById(R.id.tvstate);
            holder.tvtitle.setWidth(width);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AdailyListInfoBean.DataBean dataBean = list.get(position);
        holder.tvtime.setText(dataBean.getQs_time());
        holder.tvtitle.setText(dataBean.getTitle());
        // For a finished_count of 3 this reads "答题次数3次".
        holder.tvcount.setText("答题次数" + dataBean.getFinished_count() + "次");
        // Any value other than 1 counts as not done; both branches set text and colour, so a
        // recycled row never keeps the previous entry's state.
        if (1 == dataBean.getFinished()) {
            holder.tvstate.setText("已完成");
            holder.tvstate.setTextColor(context.getResources().getColor(R.color.adapter_right));
        } else {
            holder.tvstate.setText("未完成");
            holder.tvstate.setTextColor(context.getResources().getColor(R.color.adapter_text_gray));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvtime, tvtitle, tvcount, tvstate;
    }
}
