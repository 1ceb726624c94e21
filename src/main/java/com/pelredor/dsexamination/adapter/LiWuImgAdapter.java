/*
 * Fills the live room's gift grid with a picture and a name for each gift, and frames the gift
 * whose state is 1. The picked gift is recorded on the entries themselves: the owner updates state
 * and refreshes, and this adapter only draws from it.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.LiWuBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Gift grid of the live room: picture and name; the picked gift (getState() == 1) is framed.
 */
public class LiWuImgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so state changes made by the owner show once the grid is redrawn.
     */
    private List<LiWuBean.DataBean> list;

    public LiWuImgAdapter(Context context, List<LiWuBean.DataBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_liwu, parent, false);
            holder = new ViewHolder();
            holder.llliwu = (LinearLayout) convertView.findViewById(R.id.llliwu);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The frame goes on the whole cell (llliwu), not just the image, and only state exactly 1
        // gets it. Each branch sets the background, so a recycled cell drops an old frame.
        if (1 == list.get(position).getState()) {
            holder.llliwu.setBackgroundResource(R.drawable.adapter_cell_selected);
        } else {
            holder.llliwu.setBackgroundResource(R.color.adapter_white);
        }
        // Picasso fetches the thumbnail in the background and first cancels any pending load for
        // this recycled ImageView.
        Picasso.with(context).load(list.get(position).getThumbnail()).into(holder.iv);
        holder.tvname.setText(list.get(position).getName());
        return convertView;
    }

    private class ViewHolder {
        LinearLayout llliwu;
        ImageView iv;
        TextView tvname;
    }
}
