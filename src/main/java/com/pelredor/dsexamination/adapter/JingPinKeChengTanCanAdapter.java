/*
 * Binds a list of course stage entries to list rows and reuses child views through a ViewHolder
 * kept in each row's tag. For each row, getView loads the cover, fills the name, description,
 * class hour and a price line, then uses the teacher count to decide how many of four avatar slots
 * to show. The tvbuy view is shown only when there is exactly one teacher, and it then holds that
 * teacher's name. No click listeners are set, so the rows only display data.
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
import com.pelredor.dsexamination.bean.KeChengTaoCanBean;
import com.pelredor.dsexamination.util.RoundTransform;
import com.pelredor.dsexamination.util.StringUtils;
import com.pelredor.dsexamination.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Keeps the caller's list by reference; getCount reads its size on every call, so the list must
 * not be null.
 */
public class JingPinKeChengTanCanAdapter extends BaseAdapter {


    private Context context;
    private List<KeChengTaoCanBean.DataBean.StageBean> list1;

    public JingPinKeChengTanCanAdapter(Context context, List<KeChengTaoCanBean.DataBean.StageBean> list1) {
        this.context = context;
        this.list1 = list1;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public KeChengTaoCanBean.DataBean.StageBean getItem(int i) {
        return list1.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Only a newly inflated row runs findViewById; recycled rows take the cached holder from
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_jingpinkecheng_taocan_layout, viewGroup,false);
            viewHolder = new ViewHolder();
            viewHolder.tvtv = (TextView) view.findViewById(R.id.tvName);
            viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            viewHolder.tvbuy = (TextView) view.findViewById(R.id.tvbuy);
            viewHolder.tvjiaoyu = (TextView) view.findViewById(R.id.tvjiaoyu);
            viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
            viewHolder.tvinfo = (TextView) view.findViewById(R.id.tvinfo);
            viewHolder.img = (CircleImageView) view.findViewById(R.id.img);
            viewHolder.img1 = (CircleImageView) view.findViewById(R.id.img1);
            viewHolder.img2 = (CircleImageView) view.findViewById(R.id.img2);
            viewHolder.img3 = (CircleImageView) view.findViewById(R.id.img3);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Picasso replaces any pending load for this ImageView, so a recycled row does not keep
        // the earlier entry's cover.
        Picasso.with(context).load(list1.get(i).getThumbnail()).transform(new RoundTransform(10)).into(viewHolder.iv);
        // Name and description are concatenated with an empty string, so a null value shows as the
        // text "null" instead of throwing.
        viewHolder.tvtv.setText("" + list1.get(i).getName());
        viewHolder.tvinfo.setText("" + list1.get(i).getDescribe());
        viewHolder.tvPrice.setText( list1.get(i).getClass_hour());
        // The price is turned into text and parsed as a double, and the "#0.00" pattern is passed
        // to StringUtils.moneyDouble. The result is shown between "￥" and "元". A null price
        // becomes "null", and that or any non-numeric text makes parseDouble throw.
        String str=StringUtils.moneyDouble(Double.parseDouble(""+list1.get(i).getUnivalence()),"#0.00");
        viewHolder.tvjiaoyu.setText("￥"+str+"元");
        // The teacher list must not be null here, because size() is called on it directly. Every
        // case sets the visibility of tvbuy and all four avatars, so a recycled row never keeps
        // slots from an earlier entry.
        switch (list1.get(i).getTeachers().size()) {
            case 0:
                viewHolder.tvbuy.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.GONE);
                viewHolder.img1.setVisibility(View.GONE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);

                break;
            case 1:
                // This is the only case that shows tvbuy, and here it holds the single teacher's
                // name rather than a buy label.
                viewHolder.tvbuy.setVisibility(View.VISIBLE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img1.setVisibility(View.GONE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.tvbuy.setText(list1.get(i).getTeachers().get(0).getName());
                Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img);

                break;
            case 2:
                // With two or three teachers, tvbuy stays hidden even though it still gets the
                // first teacher's name, and the avatars fill in list order from img onward.
                viewHolder.tvbuy.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.GONE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.tvbuy.setText(list1.get(i).getTeachers().get(0).getName());
                Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img);
                Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img1);

                break;
            case 3:
                viewHolder.tvbuy.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.GONE);
                viewHolder.tvbuy.setText(list1.get(i).getTeachers().get(0).getName());
                Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img);
                Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img1);
                Picasso.with(context).load(list1.get(i).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img2);

                break;
            // Counts of four or more all fill the four avatar slots with the first four teachers,
            // and any teachers after that are not shown.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            default:
                viewHolder.tvbuy.setVisibility(View.GONE);
                viewHolder.img.setVisibility(View.VISIBLE);
                viewHolder.img1.setVisibility(View.VISIBLE);
                viewHolder.img2.setVisibility(View.VISIBLE);
                viewHolder.img3.setVisibility(View.VISIBLE);
                viewHolder.tvbuy.setText(list1.get(i).getTeachers().get(0).getName());
                Picasso.with(context).load(list1.get(i).getTeachers().get(0).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img);
                Picasso.with(context).load(list1.get(i).getTeachers().get(1).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img1);
                Picasso.with(context).load(list1.get(i).getTeachers().get(2).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img2);
                Picasso.with(context).load(list1.get(i).getTeachers().get(3).getThumbnail()).transform(new RoundTransform(200)).into(viewHolder.img3);

                break;

        }
        return view;
    }

    /**
     * One instance per inflated row, stored as the row's tag. img, img1, img2 and img3 are the
     * avatar slots for teachers 0 to 3.
     */
    private class ViewHolder {
        TextView tvtv;
        TextView tvPrice;
        TextView tvbuy;
        TextView tvjiaoyu;
        TextView tvinfo;
        ImageView iv;
        CircleImageView img;
        CircleImageView img1;
        CircleImageView img2;
        CircleImageView img3;

    }
}
