/*
 * Hooks CaptureZXingActivity to its layout: bind stores the flashlight toggle in tvdeng and routes
 * clicks on it and on imgclose to onViewClicked through debouncing listeners. imgclose is looked
 * up only to attach its listener and has no field, so unbind clears tvdeng alone.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class CaptureZXingActivity$$ViewBinder<T extends CaptureZXingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvdeng, "field 'tvdeng' and method 'onViewClicked'");
    target.tvdeng = finder.castView(view, R.id.tvdeng, "field 'tvdeng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgclose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvdeng = null;
  }
}
