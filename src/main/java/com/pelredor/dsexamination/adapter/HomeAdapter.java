/*
 * Fills a fixed menu grid of eight entries from two parallel arrays. The label array sets the
 * count, and getView pairs each label with the icon at the same index, reusing row views through a
 * ViewHolder tag.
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

public class HomeAdapter extends BaseAdapter {
private Context context;
    public HomeAdapter(Context context) {
        this.context=context;
    }
 /**
  * Labels and icons are matched by index, so both arrays must stay the same length and in the same
  * order; for example, position 2 shows 新闻资讯 with menu_icon3.
  */
 private String[] data={"直播课堂","每日真题","新闻资讯","学历教育","免费题库","精品课程","在线商城","我的班级"};
    private int[] img= {R.mipmap.menu_icon1,R.mipmap.menu_icon2,R.mipmap.menu_icon3,
            R.mipmap.menu_icon4,R.mipmap.menu_icon5,R.mipmap.menu_icon6,R.mipmap.menu_icon7,R.mipmap.menu_icon8};
    @Override
    public int getCount() {
        // The count comes only from the label array, so a shorter icon array would throw in
        // getView.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.mgv_home, parent,
                    false);
            holder = new ViewHolder();
            holder.tvtv= (TextView) convertView.findViewById(R.id.tvtv);
            holder.iv=(ImageView)convertView.findViewById(R.id.iv);
            convertView.setTag(holder); // 使用ViewHolder

        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }
// The icon is set as the view's background, not as its image source.
holder.iv.setBackgroundResource(img[position]);
        holder.tvtv.setText(data[position]);




        return convertView;

    }


    /**
     * 存放控件的 ViewHolder
     */
    private class ViewHolder {
        TextView tvtv;
          ImageView iv;
    }
}
