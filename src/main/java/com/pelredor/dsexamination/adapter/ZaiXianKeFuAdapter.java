/*
 * Shows a list of contact entries, each with a name and an icon picked by matching the item's icon
 * key against four fixed strings. Views are recycled through a ViewHolder stored in the row's tag.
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
import com.pelredor.dsexamination.bean.KeFuBean;

import java.util.List;

public class ZaiXianKeFuAdapter extends BaseAdapter {
    private Context context;
    private List<KeFuBean.DataBean> list;
    /**
     * Icons are indexed by the key matching in getView: qq uses index 3, jishu 2, school 0 and
     * phone 1. Index 1 also serves as the fallback.
     */
    private int[] imgs = {R.mipmap.bendifenxiaoico, R.mipmap.dianhuazuoxiico, R.mipmap.jishuzhichiico, R.mipmap.qqzuoxiico};

    public ZaiXianKeFuAdapter(Context context, List<KeFuBean.DataBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zaixiankefu_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imgtongxiang = (ImageView) convertView.findViewById(R.id.imgtongxiang);
            viewHolder.tvzaixianname = (TextView) convertView.findViewById(R.id.tvzaixianname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Calling equals on the constant means a null icon key matches no branch and falls to the
        // last else. It gets the imgs[1] icon, the same as an unknown key.
        if (("qq").equals(list.get(position).getIcon())) {
            viewHolder.imgtongxiang.setImageResource(imgs[3]);
        } else if (("jishu").equals(list.get(position).getIcon())) {
            viewHolder.imgtongxiang.setImageResource(imgs[2]);
        } else if (("school").equals(list.get(position).getIcon())) {
            viewHolder.imgtongxiang.setImageResource(imgs[0]);
        } else if (("phone").equals(list.get(position).getIcon())) {
            viewHolder.imgtongxiang.setImageResource(imgs[1]);
        } else {
            viewHolder.imgtongxiang.setImageResource(imgs[1]);
        }
        // The name is set on every bind, so a recycled row never keeps the previous entry's text.
        viewHolder.tvzaixianname.setText(list.get(position).getName());


        return convertView;
    }

    private class ViewHolder {
        TextView tvzaixianname;
        ImageView imgtongxiang;
    }
}
