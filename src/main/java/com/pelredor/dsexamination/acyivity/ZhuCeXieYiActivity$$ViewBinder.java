/*
 * Binds ZhuCeXieYiActivity's title and content views and sends back-button clicks to onViewClicked
 * with no argument; unbind nulls both fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class ZhuCeXieYiActivity$$ViewBinder<T extends ZhuCeXieYiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // contain tv_title and tvneirong.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvneirong = finder.castView(finder.findRequiredView(source, R.id.tvneirong, "field 'tvneirong'"), R.id.tvneirong, "field 'tvneirong'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvneirong = null;
  }
}
