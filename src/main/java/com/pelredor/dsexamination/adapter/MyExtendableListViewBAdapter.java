/*
 * Backs the course screen's expandable list, with chapters from the KeChengXiangQingBean as groups
 * and their lessons as children. Each lesson row shows its name, a price label worked out from
 * charge, own and univalence, and a marker shown only when the lesson is on the device. All values
 * are read from the bean on every call, so changes to it show after notifyDataSetChanged.
 */
package com.pelredor.dsexamination.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.bean.KeChengXiangQingBean;
import com.pelredor.dsexamination.util.StringUtils;

/**
 * Chapters and lessons of a course on the course screen. Each lesson shows its price state (free,
 * bought, or the price) and whether it is on the device (xiazai == 1).
 */
public class MyExtendableListViewBAdapter extends BaseExpandableListAdapter {

    private Context mcontext;
    /**
     * Shared with the owner, so purchase and download changes made there appear on the next
     * redraw.
     */
    private KeChengXiangQingBean keChengXiangQingBean;

    public MyExtendableListViewBAdapter(Context mcontext, KeChengXiangQingBean keChengXiangQingBean) {
        this.mcontext = mcontext;
        this.keChengXiangQingBean = keChengXiangQingBean;
    }

    @Override
    public int getGroupCount() {
        return keChengXiangQingBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter's lesson list must be non-null, since its size is read directly.
        return keChengXiangQingBean.getData().get(groupPosition).getCurriculums().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return keChengXiangQingBean.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The lesson's position within its chapter serves as the child id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.partent_item1, parent, false);
            holder = new GroupViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.label_group_normal);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Only the title changes between chapters; the holder kept in the tag saves the view
        // lookup on recycled rows.
        holder.tvTitle.setText(keChengXiangQingBean.getData().get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_kecheng, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.expand_child);
            holder.tvprice = convertView.findViewById(R.id.tvprice);
            holder.tvxiazai = convertView.findViewById(R.id.tvxiazai);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        KeChengXiangQingBean.DataBean.CurriculumsBean curriculumsBean = keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition);
        holder.tvTitle.setText(curriculumsBean.getName());
        // Order matters here: a free lesson reads 免费 even if own is 1, and own is checked only for
        // paid lessons. Charge 1 with own 1 reads 已购买, and charge 1 with own 0 falls through to
        // the price.
        if (0 == curriculumsBean.getCharge()) {
            holder.tvprice.setText("免费");
        } else if (1 == curriculumsBean.getOwn()) {
            holder.tvprice.setText("已购买");
        } else {
            // The price goes through StringUtils.moneyDouble with the pattern #0.00 and gets a ￥
            // prefix.
            holder.tvprice.setText("￥" + StringUtils.moneyDouble(curriculumsBean.getUnivalence(), "#0.00"));
        }
        // GONE is used rather than INVISIBLE, so a lesson that isn't on the device leaves no gap.
        // Setting visibility in both cases also resets recycled rows.
        holder.tvxiazai.setVisibility(1 == curriculumsBean.getXiazai() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every lesson row can be tapped.
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        TextView tvprice;
        TextView tvxiazai;
    }
}
