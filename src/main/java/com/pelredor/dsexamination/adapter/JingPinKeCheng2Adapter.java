/*
 * Binds a list of course entries to rows of a list view. Each row shows the course name, update
 * time, class hours, a rounded thumbnail, a price or status label, an action button, and up to
 * four teacher avatars with names. getView inflates a row once and caches its child views in a
 * ViewHolder stored as the row's tag, then on each call rewrites them from the entry at that
 * position. The button's label comes from the entry's vip, charge and own flags, and its click
 * listener reads that label back to pick a message code, which it posts with the row position to
 * the Handler given by the caller. The list and handler are kept by reference and shared with the
 * caller.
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
import com.pelredor.dsexamination.bean.TeacherInfoBean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class JingPinKeCheng2Adapter extends BaseAdapter {
    /**
     * This is the caller's own list, not a copy; every count and lookup below goes straight to it,
     * so it must be non-null when rows are bound.
     */
    private ArrayList<TeacherInfoBean.Data1Bean> list;
    private Context context;
    /**
     * Receives the button click messages; the adapter only sends to it and never handles them
     * itself.
     */
    private Handler handler;
    /**
     * Stores the three references without checks; a null list surfaces in getCount, a null handler
     * on the first button click.
     */
    public JingPinKeCheng2Adapter(Handler handler, Context context, ArrayList<TeacherInfoBean.Data1Bean> list) {
        this.context = context;
        this.list = list;
        this.handler=handler;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TeacherInfoBean.Data1Bean getItem(int position) {
        // Direct ArrayList lookup, so a position outside the list throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id names a slot, not a course, and changes
        // when entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final because the click listener created below reads the button's text through it.
        final ViewHolder holder;
        // A null convertView means no row is available for reuse. The row is inflated with
        // attachToRoot false so the list view attaches it itself, and its child views are looked
        // up once and saved in the holder as the tag. A recycled row skips every findViewById and
        // reads the holder back, which works because each row this adapter makes gets its tag on
        // this path.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_jingpinkechengq_layout, parent, false);
            holder = new JingPinKeCheng2Adapter.ViewHolder();
            holder.tvtv = convertView.findViewById(R.id.tvName);
            holder.tvPrice = convertView.findViewById(R.id.tvPrice);
            holder.tvbuy = convertView.findViewById(R.id.tvbuy);
            holder.tvjiaoyu1 = convertView.findViewById(R.id.tvjiaoyu1);
            holder.tvaddcart1 = convertView.findViewById(R.id.tvaddcart1);
            holder.tvaddcart2 = convertView.findViewById(R.id.tvaddcart2);
            holder.tvaddcart3 = convertView.findViewById(R.id.tvaddcart3);
            holder.tvaddcart4 = convertView.findViewById(R.id.tvaddcart4);
            holder.tvjiaoyu = convertView.findViewById(R.id.tvjiaoyu);
            holder.iv =  convertView.findViewById(R.id.iv);
            holder.imglaoshitouxian1 = convertView.findViewById(R.id.imglaoshitouxian1);
            holder.imglaoshitouxian2 = convertView.findViewById(R.id.imglaoshitouxian2);
            holder.imglaoshitouxian3 = convertView.findViewById(R.id.imglaoshitouxian3);
            holder.imglaoshitouxian4 = convertView.findViewById(R.id.imglaoshitouxian4);
            convertView.setTag(holder);
        } else {
            holder=(JingPinKeCheng2Adapter.ViewHolder) convertView.getTag();
        }
        // Labels are chosen in tiers. A vip value other than 0 shows the price with the
        // members-only button. Otherwise, charge 1 with own 1 shows purchased and study now, and
        // charge 1 without ownership shows the price and buy now. Any other charge shows free and
        // study now. Each path sets tvjiaoyu text, tvbuy text and tvbuy background, so a recycled
        // row never keeps the previous entry's labels.
        if (0 == list.get(position).getVip()) {
            if (1 == list.get(position).getCharge()) {//收费
                if (1 == list.get(position).getOwn()) {//已经购买了此课程

                    holder.tvbuy.setText("立即学习");
                    holder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_baise);

                    holder.tvjiaoyu.setText("已购买");

                } else {
                    holder.tvbuy.setText("立即购买");
                    holder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_huangse);

                    // The unit price is turned into text first, so any numeric or string type from
                    // the bean can be parsed. parseDouble throws NumberFormatException on text
                    // that isn't a number, including "null". The result is handed to moneyDouble
                    // with the pattern #0.00 before the ￥ sign is prefixed.
                    String str_price = StringUtils.moneyDouble(Double.parseDouble(list.get(position).getUnivalence() + ""), "#0.00");
                    holder.tvjiaoyu.setText("￥" + str_price);
                }
            } else {//免费
                holder.tvjiaoyu.setText("免费");
                holder.tvbuy.setText("立即学习");
                holder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_baise);
            }
        } else {
            // Members-only entries show the price the same way as unbought paid ones, whatever
            // their charge or own values.
            String str_price = StringUtils.moneyDouble(Double.parseDouble(list.get(position).getUnivalence() + ""), "#0.00");
            holder.tvjiaoyu.setText("￥" + str_price);

            holder.tvbuy.setText("会员专享");
            holder.tvbuy.setBackgroundResource(R.drawable.shape_text_bg_bantongming_baise);
        }
        // A new listener is set on each bind, replacing the one from the row's previous entry, so
        // the captured position matches the entry now shown.
        holder.tvbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 95: buy, 97: members only, 96: study
                Message msg=new Message();
                // The code is picked by comparing the button's current text with the exact labels
                // set above, so those strings and these checks must change together; study now, or
                // any other text, falls through to 96.
                if ("立即购买".equals(holder.tvbuy.getText().toString())){
                    msg.what=95;
                }else if ("会员专享".equals(holder.tvbuy.getText().toString())){
                    msg.what=97;
                } else{
                    msg.what=96;
                }
                // arg1 carries the adapter position so the receiver can find the entry by index;
                // sendMessage queues the message on the handler's looper instead of running it
                // here.
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        holder.tvtv.setText(list.get(position).getName() + "");
        // Builds "更新时间 <updated_at>  共 <class_hour>", the update time followed by the total class
        // hours, with two spaces before the second part.
        holder.tvPrice.setText("更新时间 " + list.get(position).getUpdated_at() + "  共 " + list.get(position).getClass_hour());
        // Picasso loads the thumbnail asynchronously and, when a row is reused, drops the earlier
        // pending request for this ImageView; RoundTransform(10) is applied before display.
        Picasso.with(context).load(list.get(position).getThumbnail())
                .transform(new RoundTransform(10))
                .into(holder.iv);
        holder.tvjiaoyu1.setText(list.get(position).getClass_hour());
        // The teacher count picks how many of the four avatar and name pairs show. Each case sets
        // the visibility of all eight views because recycled rows keep whatever the previous entry
        // left. For example, three teachers make slots 1 to 3 visible with teachers 0 to 2 and
        // hide slot 4.
        if (list.get(position).getTeachers() != null && list.get(position).getTeachers().size() > 0) {
            switch (list.get(position).getTeachers().size()) {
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
                    // Teacher avatars go through RoundTransform(200), while the course thumbnail
                    // uses 10; names get the same empty-string append as the course name.
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian1);
                    holder.tvaddcart1.setText(list.get(position).getTeachers().get(0).getName() + "");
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
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian2);
                    holder.tvaddcart1.setText(list.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list.get(position).getTeachers().get(1).getName() + "");
                    break;
                case 3:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.GONE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.GONE);
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list.get(position).getTeachers().get(2).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian3);
                    holder.tvaddcart1.setText(list.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list.get(position).getTeachers().get(1).getName() + "");
                    holder.tvaddcart3.setText(list.get(position).getTeachers().get(2).getName() + "");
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
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list.get(position).getTeachers().get(2).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list.get(position).getTeachers().get(3).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian4);
                    holder.tvaddcart1.setText(list.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list.get(position).getTeachers().get(1).getName() + "");
                    holder.tvaddcart3.setText(list.get(position).getTeachers().get(2).getName() + "");
                    holder.tvaddcart4.setText(list.get(position).getTeachers().get(3).getName() + "");
                    break;
                case 5:
                // Counts of five and above land here too and are capped at the first four
                // teachers; the rest are not shown.
                default:
                    holder.imglaoshitouxian1.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian2.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian3.setVisibility(View.VISIBLE);
                    holder.imglaoshitouxian4.setVisibility(View.VISIBLE);
                    holder.tvaddcart1.setVisibility(View.VISIBLE);
                    holder.tvaddcart2.setVisibility(View.VISIBLE);
                    holder.tvaddcart3.setVisibility(View.VISIBLE);
                    holder.tvaddcart4.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(list.get(position).getTeachers().get(0).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian1);
                    Picasso.with(context).load(list.get(position).getTeachers().get(1).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian2);
                    Picasso.with(context).load(list.get(position).getTeachers().get(2).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian3);
                    Picasso.with(context).load(list.get(position).getTeachers().get(3).getThumbnail())
                            .transform(new RoundTransform(200))
                            .into(holder.imglaoshitouxian4);
                    holder.tvaddcart1.setText(list.get(position).getTeachers().get(0).getName() + "");
                    holder.tvaddcart2.setText(list.get(position).getTeachers().get(1).getName() + "");
                    holder.tvaddcart3.setText(list.get(position).getTeachers().get(2).getName() + "");
                    holder.tvaddcart4.setText(list.get(position).getTeachers().get(3).getName() + "");
                    break;
            }
        } else {
            // A null or empty teacher list hides every avatar and name slot, so a reused row shows
            // none of its previous entry's teachers.
            holder.imglaoshitouxian1.setVisibility(View.GONE);
            holder.imglaoshitouxian2.setVisibility(View.GONE);
            holder.imglaoshitouxian3.setVisibility(View.GONE);
            holder.imglaoshitouxian4.setVisibility(View.GONE);
            holder.tvaddcart1.setVisibility(View.GONE);
            holder.tvaddcart2.setVisibility(View.GONE);
            holder.tvaddcart3.setVisibility(View.GONE);
            holder.tvaddcart4.setVisibility(View.GONE);
        }
        // Returns either the freshly inflated row or the recycled one, now rebound from the
        // current entry.
        return convertView;
    }

    /**
     * Holds a row's child views so a recycled row is rebound without findViewById; there is one
     * instance per inflated row, stored as its tag.
     */
    private class ViewHolder {
        ImageView iv;
        TextView tvtv;
        TextView tvPrice;
        TextView tvjiaoyu;//price or status
        TextView tvjiaoyu1;//class hours
        /**
         * Action button whose displayed label also decides the click message code.
         */
        TextView tvbuy;
        /**
         * Teacher name labels for slots 1 to 4, paired by number with the avatar views below.
         */
        TextView tvaddcart1;
        TextView tvaddcart2;
        TextView tvaddcart3;
        TextView tvaddcart4;
        /**
         * Teacher avatars, each shown or hidden together with the tvaddcart label of the same
         * number.
         */
        CircleImageView imglaoshitouxian1;
        CircleImageView imglaoshitouxian2;
        CircleImageView imglaoshitouxian3;
        CircleImageView imglaoshitouxian4;
    }
}
