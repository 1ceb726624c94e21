/*
 * Looks up each view field of MyInfoActivity by its layout id and stores it on the activity.
 * Clicks on four of those views are forwarded to the activity's single onViewClicked method, which
 * then switches on the view id. Binding has to run after the activity's content view is set, and
 * unbind clears the stored fields again.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity>  implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup here is required. If an id is missing from source, findRequiredView fails with
	 * the quoted description naming the field or method. castView fails the same way if the view
	 * is not of the field's type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
		// ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread
		// has re-enabled it after the previous click. A fast double tap on save or on the avatar
		// therefore runs onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ivImgg, "field 'ivImgg' and method 'onViewClicked'");
		target.ivImgg = finder.castView(view, R.id.ivImgg, "field 'ivImgg'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etQiyeName = finder.castView(finder.findRequiredView(source, R.id.etQiyeName, "field 'etQiyeName'"), R.id.etQiyeName, "field 'etQiyeName'");
		target.rg = finder.castView(finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");
		view = finder.findRequiredView(source, R.id.tvshengri, "field 'tvshengri' and method 'onViewClicked'");
		target.tvshengri = finder.castView(view, R.id.tvshengri, "field 'tvshengri'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etPhone = finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'"), R.id.etPhone, "field 'etPhone'");
		target.etEmail = finder.castView(finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'"), R.id.etEmail, "field 'etEmail'");
		target.rdRb = finder.castView(finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'"), R.id.rd_rb, "field 'rdRb'");
		target.rb_nan = finder.castView(finder.findRequiredView(source, R.id.rb_nan, "field 'rb_nan'"), R.id.rb_nan, "field 'rb_nan'");
		target.rb_nv = finder.castView(finder.findRequiredView(source, R.id.rb_nv, "field 'rb_nv'"), R.id.rb_nv, "field 'rb_nv'");
		// iv_back gets only a listener and no field, which is why unbind leaves it out.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Nulls the eleven view fields so the activity stops referring to the views; the click
	 * listeners stay attached to the views themselves.
	 */
	@Override public void unbind(T target) {
		target.tvTitle = null;
		target.tvRight = null;
		target.ivImgg = null;
		target.etQiyeName = null;
		target.rg = null;
		target.tvshengri = null;
		target.etPhone = null;
		target.etEmail = null;
		target.rdRb = null;
		target.rb_nan = null;
		target.rb_nv = null;
	}
}
