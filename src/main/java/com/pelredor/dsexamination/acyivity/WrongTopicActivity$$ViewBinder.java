/*
 * Attaches WrongTopicActivity's title, list, radio group and empty-state text to its fields, and
 * throws if any required view is absent. Taps on the back view go to onViewClicked, and unbind
 * clears the four fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class WrongTopicActivity$$ViewBinder<T extends WrongTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.listItem = null;
        target.rdRb = null;
        target.tvShow = null;
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
        target.listItem = finder.<ListView>castView(view, R.id.list_item, "field 'listItem'");
        // rdRb is the radio group that WrongTopicActivity passes to DownUtil.DiBuDaoHang.
        view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
        target.rdRb = finder.<RadioGroup>castView(view, R.id.rd_rb, "field 'rdRb'");
        view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
        target.tvShow = finder.<TextView>castView(view, R.id.tvShow, "field 'tvShow'");
        // The back view is the only click binding, and its listener calls the no-argument
        // onViewClicked without passing the clicked view.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }
}
