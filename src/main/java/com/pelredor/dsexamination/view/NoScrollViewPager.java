/*
 * ViewPager that changes pages only through setCurrentItem. It ignores all touch input, and every
 * switch made through the one-argument setCurrentItem jumps without the sliding animation.
 */
package com.pelredor.dsexamination.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动的 ViewPager，页面只由底部按钮切换
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here and in onInterceptTouchEvent means a swipe neither takes touches from
     * child views nor moves the page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Forwards with smooth scrolling off, so a bottom-button switch lands on the page at once.
        super.setCurrentItem(item, false);
    }
}
