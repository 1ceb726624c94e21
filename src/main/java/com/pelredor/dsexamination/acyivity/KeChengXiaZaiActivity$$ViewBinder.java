/*
 * Connects the back button (iv_back) to the activity's onViewClicked through a debouncing click
 * listener. unbind does nothing, because no view references are kept on the target.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class KeChengXiaZaiActivity$$ViewBinder<T extends KeChengXiaZaiActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, and the text argument
        // names the bound method in that error.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();

            }
        });

    }

    @Override
    public void unbind(T t) {

    }

}
