/*
 * Copies views out of a layout into the fields of a MainActivity and releases them again. bind
 * looks up each id through the ButterKnife finder, which fails with the quoted field description
 * when a view is missing, casts it to the field's declared type and stores it. The view under
 * iv_right also gets a click listener that forwards to the activity's onViewClicked. unbind clears
 * the same twelve fields, which must exist as package-visible fields on the activity because they
 * are assigned directly.
 */
package com.pelredor.dsexamination;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.view.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends com.pelredor.dsexamination.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds the view and then casts it,
    // so a widget of the wrong type fails at the cast with the same description.
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_shop, "field 'rbShop'");
    target.rbShop = finder.castView(view, R.id.rb_shop, "field 'rbShop'");
    view = finder.findRequiredView(source, R.id.rb_dd, "field 'rbDd'");
    target.rbDd = finder.castView(view, R.id.rb_dd, "field 'rbDd'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.rb_wode, "field 'rbwode'");
    target.rbwode = finder.castView(view, R.id.rb_wode, "field 'rbwode'");
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // The debouncing base class filters rapid repeat taps before doClick runs, and the listener
    // captures target, so it always calls back the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rlright, "field 'rlright'");
    target.rlright = finder.castView(view, R.id.rlright, "field 'rlright'");
    view = finder.findRequiredView(source, R.id.llshow, "field 'llshow'");
    target.llshow = finder.castView(view, R.id.llshow, "field 'llshow'");
  }

  /**
   * Only the fields are cleared; the click listener set on the iv_right view stays on that view.
   */
  @Override public void unbind(T target) {
    target.vp = null;
    target.rbHome = null;
    target.rbShop = null;
    target.rbDd = null;
    target.rbMe = null;
    target.rbwode = null;
    target.rdRb = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.rlright = null;
    target.llshow = null;
  }
}
