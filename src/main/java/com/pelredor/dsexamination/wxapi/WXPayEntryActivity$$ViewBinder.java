/*
 * Binds WXPayEntryActivity's three views by ID and wires a click on tvt to onViewClicked; unbind
 * clears the references again. findRequiredView fails when an ID is missing from the layout, and
 * castView casts the view to the field's type.
 */
package com.pelredor.dsexamination.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class WXPayEntryActivity$$ViewBinder<T extends com.pelredor.dsexamination.wxapi.WXPayEntryActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tvt, "field 'tvt' and method 'onViewClicked'");
    target.tvt = finder.castView(view, R.id.tvt, "field 'tvt'");
    // The debouncing listener drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
    target.tv = null;
    target.tvt = null;
  }
}
