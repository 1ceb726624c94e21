/*
 * Connects the exam-collection screen's layout to its fields. bind looks up each required view by
 * id in the given source, casts it to the field's widget type and stores it on the target. It also
 * wires two views to the target's click handler. unbind clears the same seven fields. The ids must
 * exist in the layout set before bind runs.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class KaoTiscActivity$$ViewBinder<T extends KaoTiscActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description strings only appear in the exception the finder raises when an id is
        // missing or the view has the wrong type.
        View view; view= (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = (RelativeLayout) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvnull = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvnull, "field 'tvnull'"), R.id.tvnull, "field 'tvnull'");
        target.listItem = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_item, "field 'listItem'"), R.id.list_item, "field 'listItem'");
        target.rdRb = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'"), R.id.rd_rb, "field 'rdRb'");
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridv, "field 'gridView'"), R.id.gridv, "field 'gridView'");
        target.gridView1 = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'"), R.id.gridv1, "field 'gridView1'");
        // The root layout is bound only for its click; no field holds it, which is why unbind does
        // not touch it.
        view= (View) finder.findRequiredView(source, R.id.activity_kao_tisc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvnull = null;
        target.listItem = null;
        target.rdRb = null;
        target.gridView = null;
        target.gridView1 = null;
    }
}
