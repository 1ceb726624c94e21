/*
 * Connects NewsSelectActivity to its layout: it assigns the search box and the list view to the
 * activity's fields and makes the back icon and the search text both call onViewClicked. After
 * unbind those two fields are null, but the click listeners stay attached.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class NewsSelectActivity$$ViewBinder<T extends NewsSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and the quoted description
        // is what that error names; castView then checks the type.
        target.etsousuo = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etsousuo, "field 'etsousuo'"), R.id.etsousuo, "field 'etsousuo'");
        target.recycleview = (LFRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lfRecyclerView, "field 'recycleview'"), R.id.lfRecyclerView, "field 'recycleview'");
        ((View) finder.findRequiredView(source, R.id.imggengduoxuanze, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tvsousuo, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etsousuo = null;
        target.recycleview = null;
    }
}
