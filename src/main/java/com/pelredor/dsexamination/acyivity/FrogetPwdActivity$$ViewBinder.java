/*
 * Binds the forgot-password screen's views from its layout into the activity's fields. It also
 * sends clicks on the back button, the send-code text and the confirm text to the activity's
 * single onViewClicked handler. unbind clears the same twelve fields that bind sets.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class FrogetPwdActivity$$ViewBinder<T extends FrogetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the id is not in the
    // layout, so a renamed or removed view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the main loop has run again, so a
    // fast double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
    target.tvnumber = finder.castView(finder.findRequiredView(source, R.id.tvnumber, "field 'tvnumber'"), R.id.tvnumber, "field 'tvnumber'");
    target.rlright = finder.castView(finder.findRequiredView(source, R.id.rlright, "field 'rlright'"), R.id.rlright, "field 'rlright'");
    target.etzhanghao = finder.castView(finder.findRequiredView(source, R.id.etzhanghao, "field 'etzhanghao'"), R.id.etzhanghao, "field 'etzhanghao'");
    target.etyanzhengma = finder.castView(finder.findRequiredView(source, R.id.etyanzhengma, "field 'etyanzhengma'"), R.id.etyanzhengma, "field 'etyanzhengma'");
    // The same found view is both cast into the field and given the listener. The handler receives
    // the clicked view so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.tvyanzhengma, "field 'tvyanzhengma' and method 'onViewClicked'");
    target.tvyanzhengma = finder.castView(view, R.id.tvyanzhengma, "field 'tvyanzhengma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etmima = finder.castView(finder.findRequiredView(source, R.id.etmima, "field 'etmima'"), R.id.etmima, "field 'etmima'");
    view = finder.findRequiredView(source, R.id.tvqueren, "field 'tvqueren' and method 'onViewClicked'");
    target.tvqueren = finder.castView(view, R.id.tvqueren, "field 'tvqueren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityFrogetPwd = finder.castView(finder.findRequiredView(source, R.id.activity_froget_pwd, "field 'activityFrogetPwd'"), R.id.activity_froget_pwd, "field 'activityFrogetPwd'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views. The click listeners set in
    // bind stay on the views themselves.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.tvnumber = null;
    target.rlright = null;
    target.etzhanghao = null;
    target.etyanzhengma = null;
    target.tvyanzhengma = null;
    target.etmima = null;
    target.tvqueren = null;
    target.activityFrogetPwd = null;
  }
}
