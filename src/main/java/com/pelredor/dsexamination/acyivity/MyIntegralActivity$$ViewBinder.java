/*
 * Connects MyIntegralActivity's layout to its fields and click handler. bind looks up each view by
 * id in source and stores it in the matching field of target. For clickable views it also attaches
 * a listener that forwards to target.onViewClicked. The work runs in one pass and stops at the
 * first id that is missing or has the wrong view type. unbind later clears the same fields. The
 * back, details and recharge views only get a listener, have no field, and so have nothing to
 * clear.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.CircleImageView;

public class MyIntegralActivity$$ViewBinder<T extends MyIntegralActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how ids are looked up in source. Each description string goes into the error
   * raised when a lookup fails, so that error names the field or method that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when tv_title is absent from the layout, and castView fails when the
    // view is not a TextView. Either failure aborts the rest of bind, so later fields stay unset.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgchongzhizhengce = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgchongzhizhengce, "field 'imgchongzhizhengce'"), R.id.imgchongzhizhengce, "field 'imgchongzhizhengce'");
    target.iv = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
    target.tvnum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvnum, "field 'tvnum'"), R.id.tvnum, "field 'tvnum'");
    // Each clickable view is fetched once into view, then both cast into the field and given a
    // listener, so the field and the handler refer to the same view object.
    view = (View) finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = (LinearLayout) finder.castView(view, R.id.ll1, "field 'll1'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap on a tile calls onViewClicked once. All twelve clickable views share
    // this one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll10, "field 'll10' and method 'onViewClicked'");
    target.ll10 = (LinearLayout) finder.castView(view, R.id.ll10, "field 'll10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll50, "field 'll50' and method 'onViewClicked'");
    target.ll50 = (LinearLayout) finder.castView(view, R.id.ll50, "field 'll50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll100, "field 'll100' and method 'onViewClicked'");
    target.ll100 = (LinearLayout) finder.castView(view, R.id.ll100, "field 'll100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll500, "field 'll500' and method 'onViewClicked'");
    target.ll500 = (LinearLayout) finder.castView(view, R.id.ll500, "field 'll500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount field gets no listener here. Its click and focus listeners are set by the
    // activity in initData.
    target.etjine = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etjine, "field 'etjine'"), R.id.etjine, "field 'etjine'");
    view = (View) finder.findRequiredView(source, R.id.llqitajine, "field 'llqitajine' and method 'onViewClicked'");
    target.llqitajine = (LinearLayout) finder.castView(view, R.id.llqitajine, "field 'llqitajine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgzhifubao, "field 'imgzhifubao' and method 'onViewClicked'");
    target.imgzhifubao = (ImageView) finder.castView(view, R.id.imgzhifubao, "field 'imgzhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgweixin, "field 'imgweixin' and method 'onViewClicked'");
    target.imgweixin = (ImageView) finder.castView(view, R.id.imgweixin, "field 'imgweixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.imgyue, "field 'imgyue' and method 'onViewClicked'");
    target.imgyue = (ImageView) finder.castView(view, R.id.imgyue, "field 'imgyue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, details and recharge are only click targets, so they are looked up and wired without
    // being stored on target.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvmingxi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvchongzhi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null. Listeners already attached to the views are
   * not removed.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.imgchongzhizhengce = null;
    target.iv = null;
    target.tvName = null;
    target.tvnum = null;
    target.ll1 = null;
    target.ll10 = null;
    target.ll50 = null;
    target.ll100 = null;
    target.ll500 = null;
    target.etjine = null;
    target.llqitajine = null;
    target.imgzhifubao = null;
    target.imgweixin = null;
    target.imgyue = null;
  }
}
