/*
 * Builds the answer card as nested grids. This outer adapter gives one row per exam section and
 * hands that section's question list to a DaTiKa3Adapter for the inner MyGridView. A tap on an
 * inner cell becomes one Handler message that carries both indices, so the screen can find the
 * question in the nested data.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.SimulationExamBean;
import com.pelredor.dsexamination.view.MyGridView;

import java.util.List;

/**
 * Answer card of a finished mock exam: one row per section, its name over a grid of the section's
 * questions (cells as in DaTiKa3Adapter). Tapping a cell sends the handler what 10000 with arg1 =
 * section index and arg2 = question index.
 */
public class ExamCardAdapter extends BaseAdapter {
    private Context context;
    private List<SimulationExamBean.DataBean> list;
    /**
     * Owner of the answer card, which gets one message for each question tap.
     */
    private Handler handler;

    public ExamCardAdapter(Context context, List<SimulationExamBean.DataBean> list, Handler handler) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_exam_card, parent, false);
            holder = new ViewHolder();
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            holder.gridview = (MyGridView) convertView.findViewById(R.id.gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvname.setText(list.get(position).getName());
        // A new inner adapter is set on every bind, so a recycled row never shows the previous
        // section's questions.
        holder.gridview.setAdapter(new DaTiKa3Adapter(list.get(position).getList(), context));
        // The listener is set again on every bind, so the captured position matches the section
        // this row now shows.
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Message.obtain takes a message from the shared pool. Tapping the third question
                // of the second section gives arg1 1 and arg2 2.
                Message message = Message.obtain();
                message.what = 10000;
                message.arg1 = position;
                message.arg2 = index;
                handler.sendMessage(message);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView tvname;
        MyGridView gridview;
    }
}
