/*
 * Connects BangdingphoneActivity to its layout. bind looks up seven views by id in source and
 * casts each one into the matching field of target. On rlback, btnOk and tvYzm it also installs a
 * click listener that forwards to target.onViewClicked. unbind only clears those seven fields, so
 * the listeners stay attached to the views after it runs.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class BangdingphoneActivity$$ViewBinder<T extends BangdingphoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the inflated layout lacks this id, so
    // every id bound here must exist in activity_bangdingphone; the description only feeds that
    // error message.
    view = finder.findRequiredView(source, R.id.rlback, "field 'rlback' and method 'onViewClicked'");
    target.rlback = finder.castView(view, R.id.rlback, "field 'rlback'");
    // The debouncing listener filters rapid repeat clicks before calling doClick, which passes the
    // clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_bangdingphone, "field 'activityBangdingphone'");
    target.activityBangdingphone = finder.castView(view, R.id.activity_bangdingphone, "field 'activityBangdingphone'");
    view = finder.findRequiredView(source, R.id.etyzm, "field 'etyzm'");
    target.etyzm = finder.castView(view, R.id.etyzm, "field 'etyzm'");
    view = finder.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = finder.castView(view, R.id.tv_yzm, "field 'tvYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlback = null;
    target.logo = null;
    target.etPhone = null;
    target.btnOk = null;
    target.activityBangdingphone = null;
    target.etyzm = null;
    target.tvYzm = null;
  }
}
