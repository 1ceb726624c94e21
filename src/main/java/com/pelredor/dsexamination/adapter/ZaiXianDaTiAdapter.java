/*
 * Binds a list of multiple-choice questions. Each row shows a numbered title, up to six lettered
 * options A to F, at most one option highlighted according to getAnswer, and a status label and
 * action button chosen from getIs_sel. Rows reuse views through a ViewHolder kept in the view's
 * tag, so each bind resets every option's style before applying the highlight. The adapter does no
 * work on a button tap itself: it posts a Message with what 10000 and the row position to the
 * Handler given by the caller.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.ZaiXianDaTiListBean;

import java.util.List;

public class ZaiXianDaTiAdapter extends BaseAdapter {
    private Context context;
    private List<ZaiXianDaTiListBean.DataBean> list;
    /**
     * Receives the button-tap messages; onClick sends to it with no null check, so the caller must
     * pass a live Handler.
     */
    private Handler handler;

    public ZaiXianDaTiAdapter(Context context, List<ZaiXianDaTiListBean.DataBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size, so the caller's edits appear after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public ZaiXianDaTiListBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view is inflated only for a new row; afterwards the holder's cached references spare
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zaixiandati, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTi = (TextView) convertView.findViewById(R.id.tvTi);
            viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            viewHolder.tv11 = (TextView) convertView.findViewById(R.id.tv11);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            viewHolder.tv22 = (TextView) convertView.findViewById(R.id.tv22);
            viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            viewHolder.tv33 = (TextView) convertView.findViewById(R.id.tv33);
            viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            viewHolder.tv44 = (TextView) convertView.findViewById(R.id.tv44);
            viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            viewHolder.tv55 = (TextView) convertView.findViewById(R.id.tv55);
            viewHolder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            viewHolder.tv66 = (TextView) convertView.findViewById(R.id.tv66);
            viewHolder.tvzhuangtai = (TextView) convertView.findViewById(R.id.tvzhangtai);
            viewHolder.tvanniu = (TextView) convertView.findViewById(R.id.tvanniu);

            viewHolder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
            viewHolder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
            viewHolder.ll3 = (LinearLayout) convertView.findViewById(R.id.ll3);
            viewHolder.ll4 = (LinearLayout) convertView.findViewById(R.id.ll4);
            viewHolder.ll5 = (LinearLayout) convertView.findViewById(R.id.ll5);
            viewHolder.ll6 = (LinearLayout) convertView.findViewById(R.id.ll6);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Numbering is one-based: position 0 with title T shows "1.T".
        viewHolder.tvTi.setText((position + 1) + "." + list.get(position).getTitle());

        // Each option row is hidden when its text is null or empty. Setting VISIBLE in the else
        // branch matters because a recycled view may still be GONE from an earlier question with
        // fewer options.
        if (TextUtils.isEmpty(list.get(position).getOption1())) {
            viewHolder.ll1.setVisibility(View.GONE);
        } else {
            viewHolder.ll1.setVisibility(View.VISIBLE);
            // Letters follow the slot, not the number of shown options: if option 1 is empty,
            // option 2 still shows B.
            viewHolder.tv1.setText("A");
            viewHolder.tv11.setText(list.get(position).getOption1());
        }
        if (TextUtils.isEmpty(list.get(position).getOption2())) {
            viewHolder.ll2.setVisibility(View.GONE);
        } else {
            viewHolder.ll2.setVisibility(View.VISIBLE);
            viewHolder.tv2.setText("B");
            viewHolder.tv22.setText(list.get(position).getOption2());
        }
        if (TextUtils.isEmpty(list.get(position).getOption3())) {
            viewHolder.ll3.setVisibility(View.GONE);
        } else {
            viewHolder.ll3.setVisibility(View.VISIBLE);
            viewHolder.tv3.setText("C");
            viewHolder.tv33.setText(list.get(position).getOption3());
        }
        if (TextUtils.isEmpty(list.get(position).getOption4())) {
            viewHolder.ll4.setVisibility(View.GONE);
        } else {
            viewHolder.ll4.setVisibility(View.VISIBLE);
            viewHolder.tv4.setText("D");
            viewHolder.tv44.setText(list.get(position).getOption4());
        }
        if (TextUtils.isEmpty(list.get(position).getOption5())) {
            viewHolder.ll5.setVisibility(View.GONE);
        } else {
            viewHolder.ll5.setVisibility(View.VISIBLE);
            viewHolder.tv5.setText("E");
            viewHolder.tv55.setText(list.get(position).getOption5());
        }
        if (TextUtils.isEmpty(list.get(position).getOption6())) {
            viewHolder.ll6.setVisibility(View.GONE);
        } else {
            viewHolder.ll6.setVisibility(View.VISIBLE);
            viewHolder.tv6.setText("F");
            viewHolder.tv66.setText(list.get(position).getOption6());
        }


        // Every badge and option text is first reset to the gray style. Without this, a recycled
        // row would keep the highlight of the question it showed before. The switch below then
        // colors at most one slot.
        viewHolder.tv1.setBackgroundResource(R.drawable.examnumgray);
        viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.text_color));
        viewHolder.tv11.setTextColor(context.getResources().getColor(R.color.text_color));

        viewHolder.tv2.setBackgroundResource(R.drawable.examnumgray);
        viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.text_color));
        viewHolder.tv22.setTextColor(context.getResources().getColor(R.color.text_color));

        viewHolder.tv3.setBackgroundResource(R.drawable.examnumgray);
        viewHolder.tv3.setTextColor(context.getResources().getColor(R.color.text_color));
        viewHolder.tv33.setTextColor(context.getResources().getColor(R.color.text_color));

        viewHolder.tv4.setBackgroundResource(R.drawable.examnumgray);
        viewHolder.tv4.setTextColor(context.getResources().getColor(R.color.text_color));
        viewHolder.tv44.setTextColor(context.getResources().getColor(R.color.text_color));

        viewHolder.tv5.setBackgroundResource(R.drawable.examnumgray);
        viewHolder.tv5.setTextColor(context.getResources().getColor(R.color.text_color));
        viewHolder.tv55.setTextColor(context.getResources().getColor(R.color.text_color));

        viewHolder.tv6.setBackgroundResource(R.drawable.examnumgray);
        viewHolder.tv6.setTextColor(context.getResources().getColor(R.color.text_color));
        viewHolder.tv66.setTextColor(context.getResources().getColor(R.color.text_color));

        // Answer values 1 to 6 map to slots A to F. Any other value, such as 0, matches no case
        // and leaves every option gray.
        switch (list.get(position).getAnswer()) {
            case 1:
                viewHolder.tv1.setBackgroundResource(R.drawable.examnumred);
                viewHolder.tv1.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv11.setTextColor(context.getResources().getColor(R.color.holder_pressed));
                break;
            case 2:
                viewHolder.tv2.setBackgroundResource(R.drawable.examnumred);
                viewHolder.tv2.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv22.setTextColor(context.getResources().getColor(R.color.holder_pressed));
                break;
            case 3:
                viewHolder.tv3.setBackgroundResource(R.drawable.examnumred);
                viewHolder.tv3.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv33.setTextColor(context.getResources().getColor(R.color.holder_pressed));
                break;
            case 4:
                viewHolder.tv4.setBackgroundResource(R.drawable.examnumred);
                viewHolder.tv4.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv44.setTextColor(context.getResources().getColor(R.color.holder_pressed));
                break;
            case 5:
                viewHolder.tv5.setBackgroundResource(R.drawable.examnumred);
                viewHolder.tv5.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv55.setTextColor(context.getResources().getColor(R.color.holder_pressed));
                break;
            case 6:
                viewHolder.tv6.setBackgroundResource(R.drawable.examnumred);
                viewHolder.tv6.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tv66.setTextColor(context.getResources().getColor(R.color.holder_pressed));
                break;
        }
        // Three states come from getIs_sel: 0 shows not yet answered with a start buzz-in button,
        // 9 shows buzz-in in progress, and any other value shows buzz-in ended. The last two share
        // the answer-details button text and background and differ only in status color.
        if (list.get(position).getIs_sel() == 0) {
            viewHolder.tvzhuangtai.setText("未进行答题");
            viewHolder.tvzhuangtai.setTextColor(context.getResources().getColor(R.color.cc499));
            viewHolder.tvanniu.setText("开始抢答");
            viewHolder.tvanniu.setBackgroundResource(R.drawable.yuan_9b89ff);
        } else if (9 == list.get(position).getIs_sel()) {
            viewHolder.tvzhuangtai.setText("抢答进行中");
            viewHolder.tvzhuangtai.setTextColor(context.getResources().getColor(R.color.holder_pressed));
            viewHolder.tvanniu.setText("答题详情");
            viewHolder.tvanniu.setBackgroundResource(R.drawable.yuan_huangse_50);
        } else {
            viewHolder.tvzhuangtai.setText("已抢答结束");
            viewHolder.tvzhuangtai.setTextColor(context.getResources().getColor(R.color.color9b87ff));
            viewHolder.tvanniu.setText("答题详情");
            viewHolder.tvanniu.setBackgroundResource(R.drawable.yuan_huangse_50);
        }

        // The listener is rebuilt on every bind, so the captured position belongs to the row now
        // on screen.
        viewHolder.tvanniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message carries only what 10000 and the list position in arg1; the receiver
                // maps arg1 back into the list to find the item.
                Message msg = new Message();
                msg.what = 10000;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * Caches one reference per child view. Each numbered pair is a letter badge and its option
     * text for one of the six slots.
     */
    private class ViewHolder {
        TextView tvTi;
        TextView tv1, tv11;
        TextView tv2, tv22;
        TextView tv3, tv33;
        TextView tv4, tv44;
        TextView tv5, tv55;
        TextView tv6, tv66;
        TextView tvzhuangtai, tvanniu;

        /**
         * Wrappers that are shown or hidden as a whole for each option slot.
         */
        LinearLayout ll1, ll2, ll3, ll4, ll5, ll6;
    }
}
