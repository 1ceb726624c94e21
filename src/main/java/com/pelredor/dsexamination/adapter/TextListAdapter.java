/*
 * Shows up to six answer options in list_text rows, each labelled A. to F. by its position and
 * styled by whether its qd_id is zero. A non-zero qd_id gives the highlighted style, and chongci
 * decides whether the ivtype icon appears on such rows. Rows with qd_id zero always hide the icon.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.Answer;

import java.util.List;

public class TextListAdapter extends BaseAdapter {


    /**
     * Labels are picked by position, so the list may hold at most six answers; binding a seventh
     * row throws ArrayIndexOutOfBoundsException.
     */
    private String[] data = {"A.", "B.", "C.", "D.", "E.", "F."};
    private Context context;
    private List<Answer> list1;
    /**
     * Zero keeps ivtype hidden on every row; any other value shows it on rows whose qd_id is
     * non-zero.
     */
    private int chongci;


    public TextListAdapter(Context context, List<Answer> list1, int chongci) {
        this.context = context;
        this.list1 = list1;
        this.chongci = chongci;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public Answer getItem(int position) {
        return list1.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_text, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvtv = convertView.findViewById(R.id.tvName);
            viewHolder.iv = convertView.findViewById(R.id.iv);
            viewHolder.ivtype = convertView.findViewById(R.id.ivtype);
            convertView.setTag(viewHolder);
        } else {
            //视图之前加载过，已经进行了储存
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // qd_id zero gives dark 333333 text on white. Every path sets both text colours, the
        // background and ivtype visibility, so a recycled row never keeps the previous answer's
        // style.
        if (0 == list1.get(position).getQd_id()) {
            viewHolder.iv.setTextColor(Color.parseColor("#333333"));
            viewHolder.tvtv.setTextColor(Color.parseColor("#333333"));
            viewHolder.tvtv.setBackgroundResource(R.color.white);
            if (0 == chongci) {
                viewHolder.ivtype.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivtype.setVisibility(View.INVISIBLE);
            }
        } else {
            // For a non-zero qd_id, the label is drawn in 9b87ff and the answer text in white on a
            // color9b87ff background.
            viewHolder.iv.setTextColor(Color.parseColor("#9b87ff"));
            viewHolder.tvtv.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tvtv.setBackgroundResource(R.color.color9b87ff);
            if (0 == chongci) {
                viewHolder.ivtype.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.ivtype.setVisibility(View.VISIBLE);
            }
        }
        // position also indexes data here, which is why the list must stay within six entries.
        viewHolder.iv.setText(data[position]);
        viewHolder.tvtv.setText(list1.get(position).getStrid());
        return convertView;
    }

    //内部类封装了所有控件
    private class ViewHolder {
        TextView iv, tvtv;
        ImageView ivtype;
    }


}
