/*
 * Fills each row of a live-course list with one LiveListbean.DataBean: its title, time range,
 * price label, background image, description, booking count, one teacher's avatar and name, and an
 * action button. Rows are recycled through a ViewHolder kept in the view's tag, and each bind sets
 * every field the row uses, so no text or style carries over from the row's previous item. Images
 * are loaded asynchronously by Picasso from the URLs in the item.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveMingShiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by reference on every bind, so it must be non-null; new items appear only after
     * notifyDataSetChanged.
     */
    private List<LiveListbean.DataBean> list1;
    private Handler handler;
    public LiveMingShiAdapter(Handler handler, Context context, List<LiveListbean.DataBean> list1) {
        this.context=context;
        this.list1=list1;
        this.handler=handler;
    }
    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public LiveListbean.DataBean getItem(int position) {
        return list1.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and looks up child views only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_livemingshi_layout_01, parent, false);
            holder = new ViewHolder();
            holder.tvName =  convertView.findViewById(R.id.tvName);
            holder.tvPrice =  convertView.findViewById(R.id.tvPrice);
            holder.tvTitel =  convertView.findViewById(R.id.tvTitel);
            holder.tvtime=convertView.findViewById(R.id.tvtime);
            holder.tvyuyuerenshu =  convertView.findViewById(R.id.tvyuyuerenshu);
            holder.tvlijiyuyue =  convertView.findViewById(R.id.tvlijiyuyue);
            holder.iv =  convertView.findViewById(R.id.iv);
            holder.imhbeijing =  convertView.findViewById(R.id.imhbeijing);
            holder.tvPurchasePrice = convertView.findViewById(R.id.tv_purchase_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitel.setText(""+list1.get(position).getTitle());
        // The time is built only from the item's own start_date, start_time and stop_time: the
        // date, a space, then the start and stop times joined by a dash.
        holder.tvtime.setText(list1.get(position).getStart_date()+" "+list1.get(position).getStart_time()+"-"+list1.get(position).getStop_time());
        // The membership flag is checked before the charge: vip 1 always shows the membership
        // label; otherwise charge 0 shows the free label, and any other charge shows ￥ plus
        // univalence, for example "￥49".
        if (list1.get(position).getVip()==1){
            holder.tvPurchasePrice.setText("会员课程");
        } else {
            if (list1.get(position).getCharge()==0){
                holder.tvPurchasePrice.setText("免费课程");
            }else {
                holder.tvPurchasePrice.setText("￥"+list1.get(position).getUnivalence());
            }
        }

        Picasso.with(context).load(list1.get(position).getBgimg()).into(holder.imhbeijing);
        holder.tvPrice.setText(list1.get(position).getDescribe());
        // The count is followed by a fixed suffix, so subscribe 12 shows "12人预约".
        holder.tvyuyuerenshu.setText(""+list1.get(position).getSubscribe()+"人预约");
        // getTeacher_info must be non-null for every item here, because both the avatar URL and
        // the name are read from it without a check.
        Picasso.with(context).load(list1.get(position).getTeacher_info().getThumbnail()).into(holder.iv);
        holder.tvName.setText(""+list1.get(position).getTeacher_info().getName());

        // An own value of 1 shows the enter-classroom text on the 6f81ff gradient; any other value
        // shows the booking text on the ff7f01 gradient. Both branches set text and background so
        // a recycled row never mixes the two.
        if (1==list1.get(position).getOwn()){
            holder.tvlijiyuyue.setText(" 进入课堂 ");
            holder.tvlijiyuyue.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
        }else{
            holder.tvlijiyuyue.setText(" 立即预约 ");
            holder.tvlijiyuyue.setBackgroundResource(R.drawable.jianbian_left_ff7f01);
        }
        return convertView;
    }

    /**
     * Caches the row's looked-up children, so findViewById runs once per inflated row and not on
     * every scroll.
     */
    private  class ViewHolder {
        TextView tvPrice,tvTitel,tvlijiyuyue,tvyuyuerenshu,tvName,tvtime;
        TextView tvPurchasePrice;
        ImageView imhbeijing;
        CircleImageView iv;
    }
}
