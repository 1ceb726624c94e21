/*
 * Wires the views of JingPinKeCheng1Activity's layout into its fields and sends clicks on three
 * views to its onViewClicked method. bind looks up each id through the ButterKnife Finder, which
 * throws with the quoted field description when a required view is missing, then casts the view to
 * the field's type. For tvbuy, iv_back and rlright it installs a DebouncingOnClickListener. unbind
 * nulls the six fields again, but the click listeners stay on their views.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyListView;

public class JingPinKeCheng1Activity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.JingPinKeCheng1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mlistjingpinkechengtaocan, "field 'mlistjingpinkechengtaocan'");
    target.mlistjingpinkechengtaocan = finder.castView(view, R.id.mlistjingpinkechengtaocan, "field 'mlistjingpinkechengtaocan'");
    view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
    target.mlist = finder.castView(view, R.id.mlist, "field 'mlist'");
    view = finder.findRequiredView(source, R.id.tvbuy, "field 'tvbuy' and method 'onViewClicked'");
    target.tvbuy = finder.castView(view, R.id.tvbuy, "field 'tvbuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvzanwu, "field 'tvzanwu'");
    target.tvzanwu = finder.castView(view, R.id.tvzanwu, "field 'tvzanwu'");
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    // iv_back and rlright get no field, only a listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.mlistjingpinkechengtaocan = null;
    target.mlist = null;
    target.tvbuy = null;
    target.tvzanwu = null;
    target.rdRb = null;
  }
}
