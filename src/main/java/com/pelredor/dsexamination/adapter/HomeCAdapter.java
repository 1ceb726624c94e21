/*
 * Binds JingPinKeCheng1Bean.Data1Bean items to mlist_homec rows, recycling views through a
 * ViewHolder kept in the row's tag. Each bind writes the price, name, description, update text and
 * thumbnail, sizes the thumbnail from the screen width, and chooses the button text and background
 * from the item's own flag.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.util.DensityUtil;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeCAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JingPinKeCheng1Bean.Data1Bean> list;

    public HomeCAdapter(Context context, ArrayList<JingPinKeCheng1Bean.Data1Bean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JingPinKeCheng1Bean.Data1Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mlist_homec, parent, false);
            holder = new ViewHolder();
            holder.tvtv = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvkecheng = (TextView) convertView.findViewById(R.id.tvkecheng);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvshijian = (TextView) convertView.findViewById(R.id.tvshijian);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvbuy = (TextView) convertView.findViewById(R.id.tvbuy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The price is turned into text, parsed back as a double and formatted by
        // StringUtils.moneyDouble with the "#0.00" pattern. A value whose text is not numeric
        // makes parseDouble throw NumberFormatException; this includes null, which becomes "null".
        String str = StringUtils.moneyDouble(Double.parseDouble("" + list.get(position).getUnivalence()), "#0.00");
        holder.tvPrice.setText("￥" + str);
        holder.tvtv.setText("" + list.get(position).getName());
        holder.tvkecheng.setText(list.get(position).getDescribe());
        holder.tvshijian.setText(list.get(position).getUpdated_describe());
        Picasso.with(context).load(list.get(position).getThumbnail()).transform(new RoundTransform(50)).into(holder.iv);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast requires iv's parent in mlist_homec to be a LinearLayout; otherwise getView
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
        // Width is the screen width minus 30dp in pixels, and height keeps a 13:5 ratio using
        // integer division. On a 1080px-wide screen where dip2px returns 90, width is 990 and
        // height is 990*5/13 = 380.
        params.width = dm.widthPixels - DensityUtil.dip2px(context, 30);
        params.height = (dm.widthPixels - DensityUtil.dip2px(context, 30)) * 5 / 13;
        holder.iv.setLayoutParams(params);
        //1有权限 可立即学习 否则无相关权限，可立即购买
        if (1 == list.get(position).getOwn()) {
            holder.tvbuy.setText(" 立即学习 ");
            holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
        } else {
            holder.tvbuy.setText(" 立即购买 ");
            holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_ff7f01);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvPrice;
        TextView tvkecheng;
        TextView tvtv;
        TextView tvshijian;
        TextView tvbuy;
        ImageView iv;
    }
}
