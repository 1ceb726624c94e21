/*
 * Binds the unit-practice screen's views by id: it finds, casts and stores the title text, the
 * unit list and the bottom radio group in the target's fields. It also wires the back button to
 * the activity's onViewClicked through a debouncing listener. unbind nulls the three fields but
 * leaves the click listener on its view.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * 题库单元练习
 */
public class TiKuDanYuanLianXiActivity$$ViewBinder<T extends TiKuDanYuanLianXiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent, so binding
        // fails at once if the layout lacks any of these views.
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.listItem = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_item, "field 'listItem'"), R.id.list_item, "field 'listItem'");
        target.rdRb = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'"), R.id.rd_rb, "field 'rdRb'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // The debouncing base class drops rapid repeat taps, so a double tap on back
                    // does not call finish twice.
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.listItem = null;
        target.rdRb = null;
    }
}
