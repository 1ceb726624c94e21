/*
 * Lists wrong-answer records in wrongtopicadapter_layout rows. Each row shows the record's title
 * and an info line that combines its answer id, how many times it was done, and an integer
 * correctness percentage computed from its finished and error counts.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.WrongTiBean;

import java.util.List;

public class WrongTiAdapter extends BaseAdapter {

    private List<WrongTiBean.DataBean> list;
    private Context context;

    public WrongTiAdapter(Context context, List<WrongTiBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WrongTiBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            //视图还未加载过
            convertView = LayoutInflater.from(context).inflate(R.layout.wrongtopicadapter_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTitel = (TextView) convertView.findViewById(R.id.tvTitel);
            viewHolder.tvInfo = convertView.findViewById(R.id.tvInfo);
            viewHolder.tvTime = convertView.findViewById(R.id.tvTime);
            viewHolder.img = convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            //视图之前加载过，已经进行了储存
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitel.setText(list.get(position).getTitle());
        // tvTime is an ImageView and gets the wrongcollectyes image for every record.
        viewHolder.tvTime.setImageResource(R.mipmap.wrongcollectyes);
        String s;

        // A zero finished count is handled separately so the division below never divides by zero;
        // such records show 0%.
        if (list.get(position).getFinished_count() == 0) {
            s="0%";

        } else {
            // Integer division truncates: 7 finished with 2 errors gives (7 - 2) * 100 / 7 = 500 /
            // 7 = 71, shown as 71%.
            int i = (list.get(position).getFinished_count() - list.get(position).getError_count()) * 100 / list.get(position).getFinished_count();
            s=i+"%";
        }
        // The three parts of the info line are separated by four spaces each, and the percentage
        // comes last.
        viewHolder.tvInfo.setText("ID:" + list.get(position).getAnswer() + "    做题次数:" + list.get(position).getFinished_count() + "    综合正确率" + s);


        viewHolder.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    //内部类封装了所有控件
    private class ViewHolder {
        TextView tvTitel;
        TextView tvInfo;
        ImageView tvTime, img;


    }

}
