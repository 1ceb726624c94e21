/*
 * Fills each row of a live-course list with one LiveListbean.Data1Bean: its title, time range,
 * price label, cover image, description, action button, and up to four teacher names with round
 * avatars. getView reuses recycled rows through a ViewHolder kept in the view's tag. Because a
 * recycled row still carries the previous item's state, every text, visibility and background the
 * method touches is set on each bind. Images come from URLs in the item and are loaded
 * asynchronously by Picasso. A tap on the card's ShadowLayout is passed to the parent list as an
 * ordinary item click.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.LiveListbean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.view.CircleImageView;
import com.lihang.ShadowLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LiveJiRiTuiJianAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every bind, so it must be non-null. Size changes reach the
     * screen only after notifyDataSetChanged.
     */
    private List<LiveListbean.Data1Bean> list1;
    private Handler handler;
    public LiveJiRiTuiJianAdapter(Handler handler, Context context, List<LiveListbean.Data1Bean> list1) {
        this.context=context;
        this.list1=list1;
        this.handler=handler;
    }
    @Override
    public int getCount() {
        return list1.size();
    }
    @Override
    public LiveListbean.Data1Bean getItem(int position) {
        return list1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position. The forwarded card click passes this same value as the
        // row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list has no recycled view to offer. The child views
        // are looked up once and stored in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_livejintituijian_layout_01, parent, false);
            holder = new ViewHolder();
            holder.tvtv =  convertView.findViewById(R.id.tvName);
            holder.tvPrice =  convertView.findViewById(R.id.tvPrice);
            holder.tvbuy =  convertView.findViewById(R.id.tvbuy);
            holder.tvjiaoyu=convertView.findViewById(R.id.tvjiaoyu);
            holder.tvaddcart1 =  convertView.findViewById(R.id.tvaddcart1);
            holder.tvaddcart2 =  convertView.findViewById(R.id.tvaddcart2);
            holder.tvaddcart3 =  convertView.findViewById(R.id.tvaddcart3);
            holder.tvaddcart4 =  convertView.findViewById(R.id.tvaddcart4);
            holder.tvjiaoyu =  convertView.findViewById(R.id.tvjiaoyu);
            holder.iv =  convertView.findViewById(R.id.iv);
            holder.imglaoshitouxian1 =  convertView.findViewById(R.id.imglaoshitouxian1);
            holder.imglaoshitouxian2 =  convertView.findViewById(R.id.imglaoshitouxian2);
            holder.imglaoshitouxian3 =  convertView.findViewById(R.id.imglaoshitouxian3);
            holder.imglaoshitouxian4=convertView.findViewById(R.id.imglaoshitouxian4);
            holder.vDivider = convertView.findViewById(R.id.v_divider);
            holder.tvPurchasePrice = convertView.findViewById(R.id.tv_purchase_price);
            holder.slBg = convertView.findViewById(R.id.sl_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tapping the card is a tap on its row: the list's item listener decides what it opens
        holder.slBg.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on every bind and captures the final position parameter, so
            // a recycled card reports the row it now shows rather than an earlier one. The parent
            // must be an AdapterView such as a ListView or GridView, otherwise the cast fails when
            // the card is tapped.
            @Override
            public void onClick(View v) {
                ((AdapterView<?>) parent).performItemClick(v, position, getItemId(position));
            }
        });
        // Only the first row hides its divider, so dividers appear only between cards. Position 0
        // gets GONE; position 1 and later get VISIBLE.
        holder.vDivider.setVisibility(position==0?View.GONE:View.VISIBLE);
        // The membership flag is checked before the charge. For example, vip 1 with charge 50
        // shows the membership label. With vip 0, charge 0 shows the free label, and any other
        // charge shows the ￥ sign followed by univalence, so univalence 99 shows "￥99".
        if (list1.get(position).getVip()==1){
            holder.tvPurchasePrice.setText("会员课程");
        } else {
            if (list1.get(position).getCharge()==0){
                holder.tvPurchasePrice.setText("免费课程");
            }else {
            holder.tvPurchasePrice.setText("￥"+list1.get(position).getUnivalence());
            }
        }
        // Concatenating with the empty string passes setText a String, so a null title is shown as
        // the word null.
        holder.tvtv.setText(""+list1.get(position).getTitle());
        // The time line prefers the nested live_time schedule when it is present and otherwise
        // falls back to the item's own start_date, start_time and stop_time. Either way the text
        // is the date, a space, then the start and stop times joined by a dash.
        if (list1.get(position).getLive_time()!=null){
            holder.tvPrice.setText(list1.get(position).getLive_time().getStart_date()+" "+list1.get(position).getLive_time().getStart_time()+"-"+list1.get(position).getLive_time().getStop_time());
        } else {
            holder.tvPrice.setText(list1.get(position).getStart_date()+" "+list1.get(position).getStart_time()+"-"+list1.get(position).getStop_time());
        }
        // Picasso cancels any earlier request aimed at the same ImageView, so a slow cover for the
        // row's previous item does not land on the new item.
        Picasso.with(context).load(list1.get(position).getBgimg()).into(holder.iv);
        holder.tvjiaoyu.setText(list1.get(position).getDescribe());
        // An own value of 1 shows the enter-classroom text on the gradient background. Any other
        // value clears the text and uses the pre_order_two image as the whole button face, so it
        // must still reset both text and background for recycled rows.
        if (1==list1.get(position).getOwn()){
            holder.tvbuy.setText(" 进入课堂 ");
            holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
        }else{
            holder.tvbuy.setText("");
            holder.tvbuy.setBackgroundResource(R.mipmap.pre_order_two);
        }
        // A null or empty teacher list hides all four name labels and all four avatars in one
        // step.
        if (list1.get(position).getTeacher_info()==null||list1.get(position).getTeacher_info().size()<=0){
            holder.imglaoshitouxian1.setVisibility(View.GONE);
            holder.imglaoshitouxian2.setVisibility(View.GONE);
            holder.imglaoshitouxian3.setVisibility(View.GONE);
            holder.imglaoshitouxian4.setVisibility(View.GONE);
            holder.tvaddcart1.setVisibility(View.GONE);
            holder.tvaddcart2.setVisibility(View.GONE);
            holder.tvaddcart3.setVisibility(View.GONE);
            holder.tvaddcart4.setVisibility(View.GONE);
        }else{
            // The name slots follow the teacher count: slot n is shown, with teacher n-1's name,
            // only when the count is at least n. For example, two teachers show names 0 and 1,
            // while slots 3 and 4 are hidden and emptied so a recycled row shows no stale names. A
            // count above four shows only the first four names.
            int teacherCount = list1.get(position).getTeacher_info().size();
            holder.tvaddcart1.setVisibility(View.VISIBLE);
            holder.tvaddcart1.setText(""+list1.get(position).getTeacher_info().get(0).getName());
            holder.tvaddcart2.setVisibility(teacherCount>1?View.VISIBLE:View.GONE);
            holder.tvaddcart2.setText(teacherCount>1?""+list1.get(position).getTeacher_info().get(1).getName():"");
            holder.tvaddcart3.setVisibility(teacherCount>2?View.VISIBLE:View.GONE);
            holder.tvaddcart3.setText(teacherCount>2?""+list1.get(position).getTeacher_info().get(2).getName():"");
            holder.tvaddcart4.setVisibility(teacherCount>3?View.VISIBLE:View.GONE);
            holder.tvaddcart4.setText(teacherCount>3?""+list1.get(position).getTeacher_info().get(3).getName():"");
            // The avatar slots are handled separately: the switch on the teacher count makes that
            // many avatars visible, up to four, and loads the matching thumbnails in list order.
            // Avatars beyond the count are set to GONE.
            switch (list1.get(position).getTeacher_info().size()){
                case 0:
                    holder.imglaoshitouxian1.setVisibility(View.GONE);
                    holder.imglaoshitouxian2.setVisibility(View.GONE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.GONE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    holder.tvaddcart1.setText(""+list1.get(position).getTeacher_info().get(0).getName());
                    break;
                case 2:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    break;
                case 3:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    break;
                case 4:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);

                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.VISIBLE);

                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(3).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian4);
                    break;
                // Five or more teachers fall here. All four avatar slots show the thumbnails at
                // indexes 0 to 3, and later teachers are not shown.
                default:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);

                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list1.get(position).getTeacher_info().get(3).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian4);
                    break;
            }

        }
        return convertView;
    }

    /**
     * Caches the row's children. The four teacher avatar slots are CircleImageView, and slBg is
     * the ShadowLayout whose tap is forwarded as the item click.
     */
    private  class ViewHolder {
        TextView tvtv,tvPrice,tvbuy,tvjiaoyu,tvaddcart1,tvaddcart2,tvaddcart3,tvaddcart4;
        TextView tvPurchasePrice;
        ImageView iv;
        CircleImageView imglaoshitouxian1,imglaoshitouxian2,imglaoshitouxian3,imglaoshitouxian4;
        View vDivider;
        ShadowLayout slBg;
    }
}
