/*
 * Backs an expandable list with a course's chapters as groups and their lessons as children. Every
 * count, item and view is read straight from the KeChengXiangQingBean through getData() and
 * getCurriculums(). The owner changes download state in that bean and calls notifyDataSetChanged
 * to refresh the rows. Chapter rows show only a name, while lesson rows add a status text chosen
 * from the lesson's xiazai code.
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

/**
 * Chapters and lessons of a course on the download screen. Each lesson shows its download state
 * (xiazai): 0 not downloaded, 1 downloaded, 2 queued, 3 downloading (progress text jindu), 4 paused.
 */
public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {

    private Context mcontext;
    /**
     * Shared with the owner, which updates xiazai and jindu in it while downloads run.
     */
    private KeChengXiangQingBean keChengXiangQingBean;

    public MyExtendableListViewAdapter(Context mcontext, KeChengXiangQingBean keChengXiangQingBean) {
        this.mcontext = mcontext;
        this.keChengXiangQingBean = keChengXiangQingBean;
    }

    @Override
    public int getGroupCount() {
        return keChengXiangQingBean.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the chapter's lesson list on each call, so that list must be non-null for every
        // chapter.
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
        // Child ids are positions within their own chapter only, so the same id can appear in
        // different chapters.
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
            // A recycled chapter row keeps its holder in the tag, so only the title is set again.
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(keChengXiangQingBean.getData().get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_xiazai, parent, false);
            holder = new ChildViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.expand_child);
            holder.tvxiazai = convertView.findViewById(R.id.tvxiazai);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        KeChengXiangQingBean.DataBean.CurriculumsBean curriculumsBean = keChengXiangQingBean.getData().get(groupPosition).getCurriculums().get(childPosition);
        holder.tvTitle.setText(curriculumsBean.getName());
        // Every branch sets the text, so a recycled row never shows another lesson's status. For
        // example, xiazai 3 with jindu 45 shows 45, and 0 or any code outside 1 to 4 falls to the
        // default 下载.
        switch (curriculumsBean.getXiazai()) {
            case 1:
                holder.tvxiazai.setText("已下载");
                break;
            case 2:
                holder.tvxiazai.setText("等待下载");
                break;
            case 3:
                // The empty-string prefix turns the progress into a CharSequence, so a numeric
                // value is shown as text and is never passed to the setText overload that looks up
                // a string resource.
                holder.tvxiazai.setText("" + curriculumsBean.getJindu());
                break;
            case 4:
                holder.tvxiazai.setText("已暂停");
                break;
            default:
                holder.tvxiazai.setText("下载");
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every lesson can be selected, so the list reports taps on every child row.
        return true;
    }

    static class GroupViewHolder {
        TextView tvTitle;
    }

    static class ChildViewHolder {
        TextView tvTitle;
        TextView tvxiazai;
    }
}
