/*
 * An ExpandableListView that ignores the parent's height limit and measures against an AT_MOST
 * height of 0x1fffffff, so every visible group and child row is laid out.
 */
package com.pelredor.dsexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class NestedExpandaleListView extends ExpandableListView {

    public NestedExpandaleListView(Context context, AttributeSet as) {
        super(context, as);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(0x1fffffff)), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
