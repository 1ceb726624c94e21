/*
 * Binds the activity's title text view and grid view from the inflated layout and routes taps on
 * the back view to the activity's onViewClicked, failing if any of those three views is missing.
 * unbind clears the two view fields so the activity no longer holds them.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class SecretQuestionListActivity$$ViewBinder<T extends SecretQuestionListActivity> implements ButterKnife.ViewBinder<T> {
    public SecretQuestionListActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.gridview = (GridView)finder.castView((View)finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        ((View)finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    public void unbind(T target) {
        target.tvTitle = null;
        target.gridview = null;
    }
}
