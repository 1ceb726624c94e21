/*
 * A ListView that measures against a very large AT_MOST height instead of the parent's limit, so
 * it grows to show every item rather than scrolling.
 */
package com.pelredor.dsexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends android.widget.ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrst) {
        super(context, attrst);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getSize leaves 0x1fffffff unchanged because the value fits the 30-bit size field; the
        // width spec is passed through untouched.
        int expandSpec = MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(0x1fffffff)), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
