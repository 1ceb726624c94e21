/*
 * Connects MyWalletListActivity to its layout. bind looks up the title, the empty-state text and
 * the list by id, stores them in the target's fields and routes iv_back clicks to the no-argument
 * onViewClicked. unbind clears the three fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class MyWalletListActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.MyWalletListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.list_item, "field 'listItem'");
    target.listItem = finder.castView(view, R.id.list_item, "field 'listItem'");
    // iv_back has no field; only its click listener is attached. The listener calls onViewClicked
    // with no argument, since the target method takes none.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvShow = null;
    target.listItem = null;
  }
}
