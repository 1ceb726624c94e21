/*
 * Feeds an ExpandableListView from one LiveInfoBean. Each entry of getData1() is a group, and its
 * getLive_section() list supplies that group's children; every count, item and row lookup reads
 * the bean afresh. Group rows show the group name. Child rows parse the section's time_describe
 * into a start and end, compare both with the current time to pick text colour and status icon,
 * and pick between two icons from the free flag and getData().getOwn(). Taps on a child's title,
 * time, share or imgmianfeishiting view go to the listener registered through
 * setChildItemClickListener, along with the row's group and child positions.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.LiveInfoBean;
import com.pelredor.dsexamination.util.DateUtils;

/**
 * Description:嵌套列表适配器
 */

public class MyExtendableListViewCAdapter extends BaseExpandableListAdapter {

    /**
     * Keeps the context used for colour lookups in getChildView; rows themselves are inflated from
     * the parent's context.
     */
    public MyExtendableListViewCAdapter(Context mcontext,LiveInfoBean liveInfoBean ) {
        this.mcontext = mcontext;
        this.liveInfoBean = liveInfoBean;
    }

    private LiveInfoBean liveInfoBean;


    @Override
    public int getGroupCount() {
        return liveInfoBean.getData1().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of its own section list, so an empty list gives a
        // group with no children.
        return liveInfoBean.getData1().get(groupPosition).getLive_section().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return liveInfoBean.getData1().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain indexes, so children at the same index in different groups share an id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partent_item1, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(liveInfoBean.getData1().get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_item_c, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.expand_child);
            holder.tvxiazai = convertView.findViewById(R.id.tvxiazai);
            holder.imgxiazai= convertView.findViewById(R.id.imgxiazai);
            holder.imgmianfeishiting= convertView.findViewById(R.id.imgmianfeishiting);
            holder.ivShare= convertView.findViewById(R.id.iv_share);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // time_describe must hold 日 followed by a hyphenated range such as 09:00-10:00; ss[0] is
        // the part before 日 and ss[1] the range, and a string without 日 leaves no ss[1] and throws
        // ArrayIndexOutOfBoundsException.
        String[] ss = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe().split("日");
        // Splitting 09:00-10:00 gives ss1[0] = 09:00 and ss1[1] = 10:00; each is rejoined with the
        // date part and a space to match the yyyy年MM月dd日 HH:mm pattern.
        String[] ss1 = ss[1].split("-");
        int timestamp = DateUtils.getTimestamp(ss[0]+"日 "+ss1[0], "yyyy年MM月dd日 HH:mm");
        int timestamp1 = DateUtils.getTimestamp(ss[0]+"日 "+ss1[1], "yyyy年MM月dd日 HH:mm");
        holder.tvTitle.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTitle());
        holder.tvxiazai.setText(liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition).getTime_describe());

        // Current time in whole seconds, compared below with the parsed start and end.
        int time = (int) (System.currentTimeMillis() / 1000);
        LiveInfoBean.Data1Bean.LiveSectionBean liveSectionBean = liveInfoBean.getData1().get(groupPosition).getLive_section().get(childPosition);

        // Only free == 1 together with own == 0 shows imgmianfeishiting instead of imgxiazai; each
        // branch sets both visibilities so a recycled row is reset.
        if(1==liveSectionBean.getFree()&&liveInfoBean.getData().getOwn()==0){
            holder.imgmianfeishiting.setVisibility(View.VISIBLE);
            holder.imgxiazai.setVisibility(View.GONE);
        }else {
            holder.imgmianfeishiting.setVisibility(View.GONE);
            holder.imgxiazai.setVisibility(View.VISIBLE);
        }

        // After the end, the look depends on getLb(): gray with yijieshubukehuifangico if empty,
        // bg_59A2FF with zhibohuifangico otherwise. Before the start it is black333333 with
        // weikaishiico. Otherwise, including exactly the start or end second, it is FA3B43 with
        // zhengzaizhiboico.
        if(time>timestamp1){
            if(TextUtils.isEmpty(liveSectionBean.getLb())){
                holder.tvxiazai.setTextColor(mcontext.getResources().getColor(R.color.gray));
                holder.tvTitle.setTextColor(mcontext.getResources().getColor(R.color.gray));
                holder.imgxiazai.setImageResource(R.mipmap.yijieshubukehuifangico);
            }else {
                holder.tvxiazai.setTextColor(mcontext.getResources().getColor(R.color.bg_59A2FF));
                holder.tvTitle.setTextColor(mcontext.getResources().getColor(R.color.bg_59A2FF));
                holder.imgxiazai.setImageResource(R.mipmap.zhibohuifangico);

            }
        }else if(time<timestamp){
            holder.tvxiazai.setTextColor(mcontext.getResources().getColor(R.color.black333333));
            holder.tvTitle.setTextColor(mcontext.getResources().getColor(R.color.black333333));
            holder.imgxiazai.setImageResource(R.mipmap.weikaishiico);

        }else {
            holder.tvxiazai.setTextColor(mcontext.getResources().getColor(R.color.FA3B43));
            holder.tvTitle.setTextColor(mcontext.getResources().getColor(R.color.FA3B43));
            holder.imgxiazai.setImageResource(R.mipmap.zhengzaizhiboico);
        }
        // A new listener per bind captures this row's positions, so a recycled view never reports
        // its earlier row. It also captures mChildItemClickListener as it is now, so a listener
        // set later only reaches rows bound afterwards.
        ParamOnClickListener clickListener = new ParamOnClickListener(groupPosition, childPosition, mChildItemClickListener);
        holder.imgmianfeishiting.setOnClickListener(clickListener);
        holder.tvxiazai.setOnClickListener(clickListener);
        holder.ivShare.setOnClickListener(clickListener);
        holder.tvTitle.setOnClickListener(clickListener);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }

    static class ChildViewHolder {
        TextView tvxiazai;
        TextView tvTitle;
        ImageView ivShare;
        ImageView imgxiazai;
        ImageView imgmianfeishiting;
    }

    private ChildItemClickListener mChildItemClickListener;
    private Context mcontext;

    public void setChildItemClickListener(ChildItemClickListener childItemClickListener) {
        mChildItemClickListener = childItemClickListener;
    }

    /**
     * The tapped view is passed along so one callback can tell title, time, share and
     * imgmianfeishiting taps apart.
     */
    public interface ChildItemClickListener {
        void onChildItemClick(int groupPosition, int childPosition, View view);
    }

    /**
     * 子条目按钮点击事件处理
     */
    static class ParamOnClickListener implements View.OnClickListener {
        private int mGroupIndex;
        private int mChildIndex;
        private ChildItemClickListener mListener;

        public ParamOnClickListener(int groupIndex, int childIndex, ChildItemClickListener listener) {
            mChildIndex = childIndex;
            mGroupIndex = groupIndex;
            mListener = listener;
        }

        @Override
        public void onClick(View view) {
            // If no listener was set when the row was bound, a tap does nothing.
            if (mListener != null) {
                mListener.onChildItemClick(mGroupIndex, mChildIndex, view);
            }
        }
    }

}
