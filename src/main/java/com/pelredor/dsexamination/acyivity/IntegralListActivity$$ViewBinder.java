/*
 * Binds the points-detail screen's title, empty-state text and list into the activity, and puts a
 * debounced click on the back button. The back view is not kept in a field, so unbind clears only
 * the three bound fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class IntegralListActivity$$ViewBinder<T extends IntegralListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvShow = finder.castView(finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'"), R.id.tvShow, "field 'tvShow'");
    target.listItem = finder.castView(finder.findRequiredView(source, R.id.list_item, "field 'listItem'"), R.id.list_item, "field 'listItem'");
    View view;
    // iv_back is looked up only to attach the listener. The handler takes no view argument because
    // there is only one clickable view.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
