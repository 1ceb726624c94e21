/*
 * Binds SystemMessageInfoActivity's five @Bind fields from source and attaches a click listener on
 * iv_back that calls the activity's onClick. unbind nulls those five fields. bind must run before
 * initView reads any of them, because they are null until then. As with any required view, an id
 * missing from the layout, or a view of a different class, makes bind fail with an error naming
 * the field.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class SystemMessageInfoActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.SystemMessageInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'");
    target.tvTitel = (TextView) finder.castView(view, R.id.tvTitel, "field 'tvTitel'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = (RadioGroup) finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    // iv_back is not kept in a field; it only receives this listener. DebouncingOnClickListener
    // ignores further clicks until the current one has been handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listener on iv_back stays attached.
    target.tvTitle = null;
    target.tvTitel = null;
    target.tvTime = null;
    target.tvInfo = null;
    target.rdRb = null;
  }
}
