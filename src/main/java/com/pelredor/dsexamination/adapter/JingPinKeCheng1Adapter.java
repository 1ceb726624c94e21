/*
 * Binds a list of course items to list rows, inflating one row layout and reusing it through a
 * view holder kept in the row's tag. For each row, getView picks the action button's label and
 * background from the item's vip, charge and own flags. It fills in the name, description, update
 * time and class hours, and loads a thumbnail with Picasso. Up to four teacher avatars and names
 * are shown. Button clicks are not handled here: a Message goes to the Handler supplied at
 * construction, and that Handler's owner performs the action.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Plain BaseAdapter. Its item identity is the position in list1, so getItem and getItemId follow
 * the list's current order.
 */
public class JingPinKeCheng1Adapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up on the
     * next bind once the adapter is notified.
     */
    private ArrayList<JingPinKeCheng1Bean.DataBean> list1;
    private Context context;
    /**
     * Receives one Message per button click. It must be non-null before any row's button is
     * pressed.
     */
    private Handler handler;

    /**
     * Stores its arguments without checks. A null list makes getCount throw as soon as the list
     * view asks for rows.
     */
    public JingPinKeCheng1Adapter(Handler handler, Context context, ArrayList<JingPinKeCheng1Bean.DataBean> list1) {
        this.context = context;
        this.list1 = list1;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // Row count comes straight from the backing list; an empty list yields zero rows and
        // getView is never called.
        return list1.size();
    }

    @Override
    public JingPinKeCheng1Bean.DataBean getItem(int i) {
        return list1.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids are not stable when list1 is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means no recycled row is available, so a new one is inflated. Passing false
        // for attach leaves adding it to the list view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_jingpinkechengq_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.tvtv = view.findViewById(R.id.tvName);
            holder.tvPrice = view.findViewById(R.id.tvPrice);
            holder.tvbuy = view.findViewById(R.id.tvbuy);
            holder.tvjiaoyu = view.findViewById(R.id.tvjiaoyu);
            holder.tvjiaoyu1 = view.findViewById(R.id.tvjiaoyu1);
            holder.tvaddcart1 = view.findViewById(R.id.tvaddcart1);
            holder.tvaddcart2 = view.findViewById(R.id.tvaddcart2);
            holder.tvaddcart3 = view.findViewById(R.id.tvaddcart3);
            holder.tvaddcart4 = view.findViewById(R.id.tvaddcart4);
            holder.tvjiaoyu = view.findViewById(R.id.tvjiaoyu);
            holder.iv = view.findViewById(R.id.iv);
            holder.imglaoshitouxian1 = view.findViewById(R.id.imglaoshitouxian1);
            holder.imglaoshitouxian2 = view.findViewById(R.id.imglaoshitouxian2);
            holder.imglaoshitouxian3 = view.findViewById(R.id.imglaoshitouxian3);
            holder.imglaoshitouxian4 = view.findViewById(R.id.imglaoshitouxian4);
            // The holder goes into the tag so that recycled rows skip every findViewById lookup in
            // the else branch.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Button state example: vip 0, charge 1, own 0 gives the purchase label on an orange
        // gradient. Vip 0, charge 1, own 1 gives the study label, as does vip 0 with any other
        // charge value. Any nonzero vip gives the members-only label.
        if(0==list1.get(position).getVip()){
            if(1==list1.get(position).getCharge()){
                if(1==list1.get(position).getOwn()){
                    holder.tvbuy.setText("立即学习");
                    holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
                }else {
                    holder.tvbuy.setText("立即购买");
                    holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_ff7f01);
                    StringUtils.moneyDouble(Double.parseDouble(list1.get(position).getUnivalence() + ""), "#0.00");
                }
            }else{
                holder.tvbuy.setText("立即学习");
                holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
            }
        }else{
            StringUtils.moneyDouble(Double.parseDouble(list1.get(position).getUnivalence() + ""), "#0.00");
            holder.tvbuy.setText("会员专享");
            holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_huiyuan);
        }
        // A new listener replaces the old one on every bind, so a recycled row reports its current
        // position rather than the one it was first built for.
        holder.tvbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 95: buy, 97: members only, 96: study
                Message message = new Message();
                // The message code is decided by comparing the button's text with the labels set
                // above. Those strings must stay identical in both places, or every click falls
                // through to 96.
                if("立即购买".equals(holder.tvbuy.getText().toString())){
                    message.what = 95;
                }else if("会员专享".equals(holder.tvbuy.getText().toString())){
                    message.what = 97;
                }else{
                    message.what = 96;
                }
                // Only the position is sent. The receiver is expected to resolve the item itself,
                // for example with getItem(arg1).
                message.arg1 = position;
                handler.sendMessage(message);
            }
        });
        // Update time is shown as given by the item with a prefix, and class hours get a suffix;
        // neither is reformatted.
        holder.tvjiaoyu.setText("更新时间:" + list1.get(position).getUpdated_at());
        holder.tvjiaoyu1.setText(list1.get(position).getClass_hour() + "课时");
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        holder.tvtv.setText(list1.get(position).getName() + "");
        holder.tvPrice.setText(list1.get(position).getDescribe());
        // Picasso loads asynchronously into the recycled ImageView, so a later bind of the same
        // row takes over that target.
        Picasso.with(context).load(list1.get(position).getThumbnail()).transform(new RoundTransform(30)).into(holder.iv);

        // Rows are recycled, so each branch below sets the visibility of all eight teacher views
        // to clear any state left from the previous item bound to this row.
        if (list1.get(position).getTeachers() != null && list1.get(position).getTeachers().size() > 0) {
            switch (list1.get(position).getTeachers().size()) {
                case 0:
                    holder.imglaoshitouxian1.setVisibility(View.GONE);
                    holder.imglaoshitouxian2.setVisibility(View.GONE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    holder.tvaddcart1.setVisibility(View.GONE);
                    holder.tvaddcart2.setVisibility(View.GONE);
                    holder.tvaddcart3.setVisibility(View.GONE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.GONE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.GONE);
                    holder.tvaddcart3.setVisibility(View.GONE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    // Avatars use RoundTransform(200), unlike the 30 used for the course
                    // thumbnail.
                    Picasso.with(context).load(list1.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    holder.tvaddcart1.setText(list1.get(position).getTeachers().get(0).getName() + "");
                    break;
                case 2:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.GONE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    holder.tvaddcart1.setText(list1.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list1.get(position).getTeachers().get(1).getName() + "");
                    break;
                // With three teachers, slots one to three are shown in list order and slot four is
                // hidden.
                case 3:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    holder.tvaddcart1.setText(list1.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list1.get(position).getTeachers().get(1).getName() + "");
                    holder.tvaddcart3.setText(list1.get(position).getTeachers().get(2).getName() + "");
                    break;
                // With four teachers every slot is used, index 0 through 3 mapping to slots 1
                // through 4.
                case 4:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian4);
                    holder.tvaddcart1.setText(list1.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list1.get(position).getTeachers().get(1).getName() + "");
                    holder.tvaddcart3.setText(list1.get(position).getTeachers().get(2).getName() + "");
                    holder.tvaddcart4.setText(list1.get(position).getTeachers().get(3).getName() + "");
                    break;
                // There are only four avatar slots, so with five teachers the first four are shown
                // and the fifth is not displayed.
                case 5:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list1.get(position).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian4);
                    holder.tvaddcart1.setText(list1.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list1.get(position).getTeachers().get(1).getName() + "");
                    holder.tvaddcart3.setText(list1.get(position).getTeachers().get(2).getName() + "");
                    holder.tvaddcart4.setText(list1.get(position).getTeachers().get(3).getName() + "");
                    break;
                default:
                    break;
            }
        } else {
            // A null or empty teacher list hides every avatar and name slot.
            holder.imglaoshitouxian1.setVisibility(View.GONE);
            holder.imglaoshitouxian2.setVisibility(View.GONE);
            holder.imglaoshitouxian3.setVisibility(View.GONE);
            holder.imglaoshitouxian4.setVisibility(View.GONE);
            holder.tvaddcart1.setVisibility(View.GONE);
            holder.tvaddcart2.setVisibility(View.GONE);
            holder.tvaddcart3.setVisibility(View.GONE);
            holder.tvaddcart4.setVisibility(View.GONE);
        }
        // The same view instance comes back whether it was inflated or recycled, now bound to this
        // position.
        return view;
    }

    /**
     * Caches the row's child views, found once per inflated row, and is stored as the row view's
     * tag.
     */
    private class ViewHolder {
        TextView tvtv, tvPrice;

        TextView tvjiaoyu, tvjiaoyu1;
        TextView tvaddcart1, tvaddcart2, tvaddcart3, tvaddcart4;
        ImageView iv;
        TextView tvbuy;
        /**
         * The teacher avatar slots are CircleImageView, filled in order with the teacher names in
         * tvaddcart1 to tvaddcart4.
         */
        CircleImageView imglaoshitouxian1, imglaoshitouxian2, imglaoshitouxian3, imglaoshitouxian4;
    }
}
