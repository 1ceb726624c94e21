/*
 * Binds a list of course entries to list rows and reuses each row's child views through a
 * ViewHolder stored as the row's tag. For each row, getView reads the entry's charge and own flags
 * to choose the action button's text, its background and the price or status line. It then sets
 * the progress bar and its label, loads the cover and up to four teacher avatars with Picasso, and
 * shows or hides the teacher slots to match. A tap on the action button does nothing here; it
 * becomes a Message sent to the Handler passed to the constructor, with the tapped position in
 * arg1, so the owning screen has to handle those what codes.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.JingPinKeCheng1Bean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Keeps the caller's list by reference, so changes the caller makes to it show up after a
 * notifyDataSetChanged; getCount reads its size on every call, so the list must not be null.
 */
public class JingPinKeCheng3Adapter extends BaseAdapter {


    private Context context;
    private ArrayList<JingPinKeCheng1Bean.DataBean> list1;
    /**
     * Receives every action-button tap as a Message; it must be non-null, because onClick calls
     * sendMessage on it without a check.
     */
    private Handler handler;

    public JingPinKeCheng3Adapter(Handler handler, Context context, ArrayList<JingPinKeCheng1Bean.DataBean> list1) {
        this.context = context;
        this.list1 = list1;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public JingPinKeCheng1Bean.DataBean getItem(int i) {
        return list1.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes if entries are inserted or removed
        // before it.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewHolder;
        // Only a freshly inflated row looks up its children; the holder is attached as the tag so
        // a recycled row skips all the findViewById calls.
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list adds the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_jingpinkechengq_layout3, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tvtv = (TextView) view.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvbuy = (TextView) view.findViewById(R.id.tvbuy);
            viewHolder.tvjiaoyu = (TextView) view.findViewById(R.id.tvjiaoyu);
            viewHolder.tvaddcart1 = (TextView) view.findViewById(R.id.tvaddcart1);
            viewHolder.tvaddcart2 = (TextView) view.findViewById(R.id.tvaddcart2);
            viewHolder.tvaddcart3 = (TextView) view.findViewById(R.id.tvaddcart3);
            viewHolder.tvaddcart4 = (TextView) view.findViewById(R.id.tvaddcart4);
            viewHolder.tvjiaoyu1 = (TextView) view.findViewById(R.id.tvjiaoyu1);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            viewHolder.imglaoshitouxian1 = (CircleImageView) view.findViewById(R.id.imglaoshitouxian1);
            viewHolder.imglaoshitouxian2 = (CircleImageView) view.findViewById(R.id.imglaoshitouxian2);
            viewHolder.imglaoshitouxian3 = (CircleImageView) view.findViewById(R.id.imglaoshitouxian3);
            viewHolder.imglaoshitouxian4 = (CircleImageView) view.findViewById(R.id.imglaoshitouxian4);
            viewHolder.my_progress = (ProgressBar) view.findViewById(R.id.my_progress);
            viewHolder.tvjindu = (TextView) view.findViewById(R.id.tvjindu);


            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // charge 1 is the paid case: an owner sees "立即学习" with the baise background and "已购买", and
        // a non-owner sees "立即购买" with the huangse background and the price. Any other charge
        // value shows "免费". Every branch sets the button text, the background and tvjiaoyu,
        // because the click handler reads the button text to choose its code.
        if (1 == list1.get(i).getCharge()) {

            if (1 == list1.get(i).getOwn()) {
                viewHolder.tvbuy.setText("立即学习");
                viewHolder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_baise);
                viewHolder.tvjiaoyu.setText("已购买");
            } else {
                viewHolder.tvbuy.setText("立即购买");
                viewHolder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_huangse);
                // The unit price is turned into text and parsed as a double, so it must render as
                // a number. A null value becomes "null", and that or any other non-numeric text
                // makes parseDouble throw NumberFormatException.
                String str = StringUtils.moneyDouble(Double.parseDouble("" + list1.get(i).getUnivalence()), "#0.00");
                viewHolder.tvjiaoyu.setText("￥"+str);
            }
        } else {
            viewHolder.tvjiaoyu.setText("免费");
            viewHolder.tvbuy.setText("立即学习");
            viewHolder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_baise);
        }
        // One value drives both the bar and the label: progress 40 gives setProgress(40) and the
        // text "已学习40%". The bar's range comes from the layout.
        viewHolder.my_progress.setProgress(list1.get(i).getProgress());
        viewHolder.tvjindu.setText("已学习" + list1.get(i).getProgress() + "%");
        // A new listener is set on each bind because the row may be recycled. It captures this
        // call's position and holder, so a tap reports the entry currently shown.
        viewHolder.tvbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Message msg = new Message();
                // The code comes from the button's text at tap time, not from the data: "立即购买"
                // gives 95, "会员专享" gives 97, and anything else, such as "立即学习", gives 96. Changing
                // a label above means changing the matching string here too.
                if ("立即购买".equals(viewHolder.tvbuy.getText().toString())) {
                    msg.what = 95;
                } else if ("会员专享".equals(viewHolder.tvbuy.getText().toString())) {
                    msg.what = 97;
                } else {
                    msg.what = 96;
                }
                // arg1 carries the row position, which the receiver can pass to getItem. For
                // example, a tap on row 3 while it shows "立即购买" sends what 95 and arg1 3.
                msg.arg1 = i;
                handler.sendMessage(msg);
            }
        });
        // The empty-string concatenation turns a null name into the text "null" instead of
        // throwing.
        viewHolder.tvtv.setText("" + list1.get(i).getName());
        viewHolder.tvPrice.setText("更新时间 " + list1.get(i).getUpdated_at() + "  共 " + list1.get(i).getClass_hour());
        // Picasso loads the cover asynchronously and cancels any earlier request for the same
        // ImageView, so a recycled row does not end up with the previous entry's image.
        Picasso.with(context).load(list1.get(i).getThumbnail()).transform(new RoundTransform(10)).into(viewHolder.iv);

        viewHolder.tvjiaoyu1.setText(list1.get(i).getClass_hour());
        // A null or empty teacher list goes to the else branch, which hides all eight slot views.
        // A size from 1 to 4 shows that many avatar and name slots, in list order.
        if (list1.get(i).getTeachers() != null && list1.get(i).getTeachers().size() > 0) {

                switch (list1.get(i).getTeachers().size()) {
                    case 0:
                        viewHolder.imglaoshitouxian1.setVisibility(View.GONE);
                        viewHolder.imglaoshitouxian2.setVisibility(View.GONE);
                        viewHolder.imglaoshitouxian3.setVisibility(View.GONE);
                        viewHolder.imglaoshitouxian4.setVisibility(View.GONE);
                        viewHolder.tvaddcart1.setVisibility(View.GONE);
                        viewHolder.tvaddcart2.setVisibility(View.GONE);
                        viewHolder.tvaddcart3.setVisibility(View.GONE);
                        viewHolder.tvaddcart4.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Each case sets the visibility of all eight views, not only the ones it
                        // fills, because a recycled row may still show slots from an entry with
                        // more teachers.
                        viewHolder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian2.setVisibility(View.GONE);
                        viewHolder.imglaoshitouxian3.setVisibility(View.GONE);
                        viewHolder.imglaoshitouxian4.setVisibility(View.GONE);
                        viewHolder.tvaddcart1.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart2.setVisibility(View.GONE);
                        viewHolder.tvaddcart3.setVisibility(View.GONE);
                        viewHolder.tvaddcart4.setVisibility(View.GONE);

                        Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian1);
                        viewHolder.tvaddcart1.setText("" + list1.get(i).getTeachers().get(0).getName());
                        break;
                    case 2:
                        viewHolder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian3.setVisibility(View.GONE);
                        viewHolder.imglaoshitouxian4.setVisibility(View.GONE);
                        viewHolder.tvaddcart1.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart2.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart3.setVisibility(View.GONE);
                        viewHolder.tvaddcart4.setVisibility(View.GONE);

                        Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian1);

                        Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian2);
                        viewHolder.tvaddcart1.setText("" + list1.get(i).getTeachers().get(0).getName());
                        viewHolder.tvaddcart2.setText("" + list1.get(i).getTeachers().get(1).getName());
                        break;
                    case 3:
                        viewHolder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian4.setVisibility(View.GONE);
                        viewHolder.tvaddcart1.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart2.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart3.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart4.setVisibility(View.GONE);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian1);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian2);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian3);

                        viewHolder.tvaddcart1.setText("" + list1.get(i).getTeachers().get(0).getName());
                        viewHolder.tvaddcart2.setText("" + list1.get(i).getTeachers().get(1).getName());
                        viewHolder.tvaddcart3.setText("" + list1.get(i).getTeachers().get(2).getName());
                        break;
                    case 4:
                        viewHolder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian4.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart1.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart2.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart3.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart4.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian1);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian2);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian3);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian4);

                        viewHolder.tvaddcart1.setText("" + list1.get(i).getTeachers().get(0).getName());
                        viewHolder.tvaddcart2.setText("" + list1.get(i).getTeachers().get(1).getName());
                        viewHolder.tvaddcart3.setText("" + list1.get(i).getTeachers().get(2).getName());
                        viewHolder.tvaddcart4.setText("" + list1.get(i).getTeachers().get(3).getName());
                        break;
                    // Five or more teachers land here, and only indices 0 to 3 are shown, so a
                    // list of 6 shows the first four and drops the last two.
                    case 5:
                    default:
                        viewHolder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                        viewHolder.imglaoshitouxian4.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart1.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart2.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart3.setVisibility(View.VISIBLE);
                        viewHolder.tvaddcart4.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian1);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian2);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian3);
                        Picasso.with(context).load(list1.get(i).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.imglaoshitouxian4);
                        viewHolder.tvaddcart1.setText("" + list1.get(i).getTeachers().get(0).getName());
                        viewHolder.tvaddcart2.setText("" + list1.get(i).getTeachers().get(1).getName());
                        viewHolder.tvaddcart3.setText("" + list1.get(i).getTeachers().get(2).getName());
                        viewHolder.tvaddcart4.setText("" + list1.get(i).getTeachers().get(3).getName());
                        break;

                }
        } else {
            // Only visibility is reset here; the hidden views keep the text and images from
            // whatever entry last used this row.
            viewHolder.imglaoshitouxian1.setVisibility(View.GONE);
            viewHolder.imglaoshitouxian2.setVisibility(View.GONE);
            viewHolder.imglaoshitouxian3.setVisibility(View.GONE);
            viewHolder.imglaoshitouxian4.setVisibility(View.GONE);
            viewHolder.tvaddcart1.setVisibility(View.GONE);
            viewHolder.tvaddcart2.setVisibility(View.GONE);
            viewHolder.tvaddcart3.setVisibility(View.GONE);
            viewHolder.tvaddcart4.setVisibility(View.GONE);
        }



        return view;
    }

    /**
     * One instance per inflated row, stored as the row's tag. The numbered avatar and name fields
     * are slots 1 to 4 in teacher-list order.
     */
    private class ViewHolder {
        TextView tvtv;
        TextView tvPrice;
        TextView tvbuy;
        CircleImageView imglaoshitouxian1;
        CircleImageView imglaoshitouxian2;
        CircleImageView imglaoshitouxian3;
        CircleImageView imglaoshitouxian4;
        TextView tvjiaoyu;
        TextView tvaddcart1;
        TextView tvaddcart2;
        TextView tvaddcart3;
        TextView tvaddcart4;
        TextView tvjiaoyu1;
        ImageView iv;
        ProgressBar my_progress;
        TextView tvjindu;
    }
}
