/*
 * Binds KstjActivity's views: bind looks up four required views by id, casts them to their field
 * types and stores them, then attaches a click listener on iv_back that calls onViewClicked.
 * unbind sets the four view fields to null; the click listener stays attached to its view.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class KstjActivity$$ViewBinder<T extends KstjActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvnull, "field 'tvnull'");
        target.tvnull = (TextView) finder.castView(view, R.id.tvnull, "field 'tvnull'");
        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
        view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
        target.rdRb = (RadioGroup) finder.castView(view, R.id.rd_rb, "field 'rdRb'");
        // The back view is looked up only to attach the listener and has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
            target.onViewClicked();
        }
        });
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvnull = null;
        target.list = null;
        target.rdRb = null;
    }
}
