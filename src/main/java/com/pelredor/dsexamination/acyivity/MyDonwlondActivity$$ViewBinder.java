/*
 * Binds MyDonwlondActivity's title, list and empty-text views from the layout and routes
 * back-button clicks to onViewClicked; unbind clears the three view fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class MyDonwlondActivity$$ViewBinder<T extends MyDonwlondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so the layout
    // must hold every bound id.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.lvxiazai = finder.castView(finder.findRequiredView(source, R.id.lvxiazai, "field 'lvxiazai'"), R.id.lvxiazai, "field 'lvxiazai'");
    target.tvnull = finder.castView(finder.findRequiredView(source, R.id.tvnull, "field 'tvnull'"), R.id.tvnull, "field 'tvnull'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listener stays on the back view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvxiazai = null;
    target.tvnull = null;
  }
}
