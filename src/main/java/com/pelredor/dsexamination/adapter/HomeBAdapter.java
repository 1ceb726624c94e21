/*
 * Backs a list of course rows for an AdapterView: each row shows a course's thumbnail, name,
 * description and class-hour text, plus up to five teacher avatars with names, all taken from the
 * KeCheng1Bean.DataBean list passed to the constructor. getView inflates mlist_homeb only when no
 * recycled view is offered and caches the child views in a ViewHolder stored as the view's tag. It
 * then rebinds every field from the item at the position. The list reference is kept, not copied,
 * so changes the caller makes to it show up once the adapter is refreshed, and getCount and
 * getItem read it directly.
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
import com.pelredor.dsexamination.bean.KeCheng1Bean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeBAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller; getCount, getItem and getView all index into it, so it must not be
     * null and positions must stay within its size.
     */
    private ArrayList<KeCheng1Bean.DataBean> list;

    public HomeBAdapter(Context context, ArrayList<KeCheng1Bean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public KeCheng1Bean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an item when items are
        // inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a null convertView triggers inflation and the findViewById lookups; a recycled row
        // reuses the holder saved with setTag, which is why every bind below must overwrite all
        // state that differs between items.
        if (convertView == null) {
            // Passing false for attachToRoot returns the row without adding it to parent, leaving
            // the AdapterView to place it.
            convertView = LayoutInflater.from(context).inflate(R.layout.mlist_homeb, parent, false);
            holder = new ViewHolder();
            holder.tvtv = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            holder.tvaddcart1 = (TextView) convertView.findViewById(R.id.tvaddcart1);
            holder.tvaddcart2 = (TextView) convertView.findViewById(R.id.tvaddcart2);
            holder.tvaddcart3 = (TextView) convertView.findViewById(R.id.tvaddcart3);
            holder.tvaddcart4 = (TextView) convertView.findViewById(R.id.tvaddcart4);
            holder.tvaddcart5 = (TextView) convertView.findViewById(R.id.tvaddcart5);
            holder.tvjiaoyu = (TextView) convertView.findViewById(R.id.tvjiaoyu);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.imglaoshitouxian1 = (CircleImageView) convertView.findViewById(R.id.imglaoshitouxian1);
            holder.imglaoshitouxian2 = (CircleImageView) convertView.findViewById(R.id.imglaoshitouxian2);
            holder.imglaoshitouxian3 = (CircleImageView) convertView.findViewById(R.id.imglaoshitouxian3);
            holder.imglaoshitouxian4 = (CircleImageView) convertView.findViewById(R.id.imglaoshitouxian4);
            holder.imglaoshitouxian5 = (CircleImageView) convertView.findViewById(R.id.imglaoshitouxian5);
            holder.tvbuy = (TextView) convertView.findViewById(R.id.tvbuy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind with the same drawable, so a row carries this background whichever
        // item it showed before.
        holder.tvbuy.setBackgroundResource(R.drawable.jianbian_left_6f81ff);
        // Prefixing with "" turns the getter's value into a String, so a null describe or name is
        // displayed as the text "null".
        holder.tvjiaoyu.setText("" + list.get(position).getDescribe());
        holder.tvtv.setText("" + list.get(position).getName());
        holder.tvPrice.setText(list.get(position).getClass_hour());
        // The course thumbnail loads asynchronously; calling into() on a reused ImageView replaces
        // any Picasso load still pending for it, so a late image from the previous item does not
        // land in this row. RoundTransform gets 30 here and 200 for the avatars.
        Picasso.with(context).load(list.get(position).getThumbnail()).transform(new RoundTransform(30)).into(holder.iv);
        // A null or empty teacher list goes to the else branch, which hides all five avatar and
        // name slots; otherwise the switch on the list size decides how many slots are shown.
        if (list.get(position).getTeachers() != null && list.get(position).getTeachers().size() > 0) {
            //选择老师头像 5个选替换
            switch (list.get(position).getTeachers().size()) {
                case 0:
                    holder.imglaoshitouxian1.setVisibility(View.GONE);
                    holder.imglaoshitouxian2.setVisibility(View.GONE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);// 4
                    holder.imglaoshitouxian5.setVisibility(View.GONE);// 5
                    holder.tvaddcart1.setVisibility(View.GONE);
                    holder.tvaddcart2.setVisibility(View.GONE);
                    holder.tvaddcart3.setVisibility(View.GONE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    holder.tvaddcart5.setVisibility(View.GONE);
                    break;
                // Each case sets the visibility of all ten slot views, not only the ones it fills,
                // because a recycled row may still show avatars and names from an item with more
                // teachers; a row that last showed three teachers and now binds one must hide
                // slots two and three here.
                case 1:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.GONE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);// 4
                    holder.imglaoshitouxian5.setVisibility(View.GONE);// 5
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.GONE);
                    holder.tvaddcart3.setVisibility(View.GONE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    holder.tvaddcart5.setVisibility(View.GONE);
                    // Slot n takes teacher n-1: its thumbnail goes into imglaoshitouxian n and its
                    // name into tvaddcart n. Each later case repeats this pattern with one more
                    // slot.
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    holder.tvaddcart1.setText("" + list.get(position).getTeachers().get(0).getName());
                    break;
                case 2:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.GONE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);// 4
                    holder.imglaoshitouxian5.setVisibility(View.GONE);// 5
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.GONE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    holder.tvaddcart5.setVisibility(View.GONE);
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    holder.tvaddcart1.setText("" + list.get(position).getTeachers().get(0).getName());
                    holder.tvaddcart2.setText("" + list.get(position).getTeachers().get(1).getName());
                    break;
                case 3:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);// 4
                    holder.imglaoshitouxian5.setVisibility(View.GONE);// 5
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    holder.tvaddcart5.setVisibility(View.GONE);
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list.get(position).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    holder.tvaddcart1.setText("" + list.get(position).getTeachers().get(0).getName());
                    holder.tvaddcart2.setText("" + list.get(position).getTeachers().get(1).getName());
                    holder.tvaddcart3.setText("" + list.get(position).getTeachers().get(2).getName());
                    break;

                case 4:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);// 4
                    holder.imglaoshitouxian5.setVisibility(View.GONE);// 5
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.VISIBLE);
                    holder.tvaddcart5.setVisibility(View.GONE);
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list.get(position).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list.get(position).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian4);
                    holder.tvaddcart1.setText("" + list.get(position).getTeachers().get(0).getName());
                    holder.tvaddcart2.setText("" + list.get(position).getTeachers().get(1).getName());
                    holder.tvaddcart3.setText("" + list.get(position).getTeachers().get(2).getName());
                    holder.tvaddcart4.setText("" + list.get(position).getTeachers().get(3).getName());
                    break;

                // Five teachers and any larger count share this branch, so a list of seven shows
                // the first five and ignores the rest.
                case 5:
                default:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian5.setVisibility(View.VISIBLE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.VISIBLE);
                    holder.tvaddcart5.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list.get(position).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list.get(position).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian4);
                    Picasso.with(context).load(list.get(position).getTeachers().get(4).getThumbnail()).transform(new RoundTransform(200)).into(holder.imglaoshitouxian5);
                    holder.tvaddcart1.setText("" + list.get(position).getTeachers().get(0).getName());
                    holder.tvaddcart2.setText("" + list.get(position).getTeachers().get(1).getName());
                    holder.tvaddcart3.setText("" + list.get(position).getTeachers().get(2).getName());
                    holder.tvaddcart4.setText("" + list.get(position).getTeachers().get(3).getName());
                    holder.tvaddcart5.setText("" + list.get(position).getTeachers().get(4).getName());
                    break;
            }
        } else {
            // Hiding every slot clears avatars left over from a recycled row; the texts and images
            // inside the hidden views are left as they were.
            holder.imglaoshitouxian1.setVisibility(View.GONE);
            holder.imglaoshitouxian2.setVisibility(View.GONE);
            holder.imglaoshitouxian3.setVisibility(View.GONE);
            holder.imglaoshitouxian4.setVisibility(View.GONE);// 4
            holder.imglaoshitouxian5.setVisibility(View.GONE);// 5
            holder.tvaddcart1.setVisibility(View.GONE);
            holder.tvaddcart2.setVisibility(View.GONE);
            holder.tvaddcart3.setVisibility(View.GONE);
            holder.tvaddcart4.setVisibility(View.GONE);
            holder.tvaddcart5.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the child views of one inflated mlist_homeb row so that rebinding skips findViewById;
     * one instance lives in each row's tag for as long as the row exists.
     */
    private class ViewHolder {
        TextView tvPrice;
        TextView tvtv;
        TextView tvaddcart1;
        TextView tvaddcart2;
        TextView tvaddcart3;
        TextView tvaddcart4;
        TextView tvaddcart5;
        TextView tvjiaoyu;
        /**
         * Five avatar slots paired by number with tvaddcart1 to tvaddcart5; slot k is visible only
         * when the item has at least k teachers.
         */
        CircleImageView imglaoshitouxian1;
        CircleImageView imglaoshitouxian2;
        CircleImageView imglaoshitouxian3;
        CircleImageView imglaoshitouxian4;
        CircleImageView imglaoshitouxian5;
        ImageView iv;
        TextView tvbuy;
    }
}
