/*
 * Connects ExamCommentActivity's annotated fields and its click handler to the views of an
 * inflated layout. bind looks each id up in the given source, casts the view to the field's type
 * and stores it on the target. It then attaches click listeners that forward taps on the back and
 * tvdatika views to onViewClicked. unbind clears the view fields again, and bind can only succeed
 * once the layout holding these ids exists in source.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyListView;

public class ExamCommentActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.ExamCommentActivity>
		implements ButterKnife.ViewBinder<T> {

	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		// findRequiredView fails with the quoted description when the id is absent from source, so
		// a layout lacking any of these ids stops binding at that field.
		target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvzhengquelv = finder.castView((View) finder.findRequiredView(source, R.id.tvzhengquelv, "field 'tvzhengquelv'"), R.id.tvzhengquelv, "field 'tvzhengquelv'");
		target.tvtime1 = finder.castView((View) finder.findRequiredView(source, R.id.tvtime1, "field 'tvtime1'"), R.id.tvtime1, "field 'tvtime1'");
		target.tvtime2 = finder.castView((View) finder.findRequiredView(source, R.id.tvtime2, "field 'tvtime2'"), R.id.tvtime2, "field 'tvtime2'");
		target.tvnumber1 = finder.castView((View) finder.findRequiredView(source, R.id.tvnumber1, "field 'tvnumber1'"), R.id.tvnumber1, "field 'tvnumber1'");
		target.tvnumber2 = finder.castView((View) finder.findRequiredView(source, R.id.tvnumber2, "field 'tvnumber2'"), R.id.tvnumber2, "field 'tvnumber2'");
		target.tvsuccess1 = finder.castView((View) finder.findRequiredView(source, R.id.tvsuccess1, "field 'tvsuccess1'"), R.id.tvsuccess1, "field 'tvsuccess1'");
		target.tvsuccess2 = finder.castView((View) finder.findRequiredView(source, R.id.tvsuccess2, "field 'tvsuccess2'"), R.id.tvsuccess2, "field 'tvsuccess2'");
		target.listItem = finder.castView((View) finder.findRequiredView(source, R.id.list_item, "field 'listItem'"), R.id.list_item, "field 'listItem'");
		// Both click targets share one handler method, which tells them apart by view id; the
		// debouncing wrapper drops further clicks that arrive in quick succession after the first.
		View view1 = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view1.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(android.view.View view) {
					target.onViewClicked(view);
				}
			}
			);
		View view2 = (View) finder.findRequiredView(source, R.id.tvdatika, "method 'onViewClicked'");
		view2.setOnClickListener(
			new DebouncingOnClickListener() {
				public void doClick(android.view.View view) {
					target.onViewClicked(view);
				}
			}
			);
	}

	/**
	 * Only the view fields are cleared; the click listeners set in bind stay attached to their
	 * views.
	 */
	public void unbind(T target) {
		target.tvTitle = null;
		target.tvzhengquelv = null;
		target.tvtime1 = null;
		target.tvtime2 = null;
		target.tvnumber1 = null;
		target.tvnumber2 = null;
		target.tvsuccess1 = null;
		target.tvsuccess2 = null;
		target.listItem = null;
	}
}
