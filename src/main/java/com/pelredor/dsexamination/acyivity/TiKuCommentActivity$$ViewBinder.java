/*
 * Wires a TiKuCommentActivity: the grid view is stored in gridView, and taps on the back icon and
 * on the submit text both go to onViewClicked. Both views are required, so binding fails if either
 * is missing.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class TiKuCommentActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.TiKuCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores taps that come right after an accepted one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtijiaodaan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only gridView is cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
  }
}
