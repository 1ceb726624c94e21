/*
 * Connects MyWalletActivity to its layout. bind looks up each view by resource id in the given
 * source and casts it into the matching field of the target. It also attaches click listeners that
 * all lead to the one target.onViewClicked(View), which then branches on the view id. Fifteen
 * views become fields and twelve views get the click handler; iv_back, tvmingxi and tvchongzhi get
 * only the click handler. unbind later clears the fields. bind must run after the layout has been
 * set, or the lookups find nothing.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * T is bounded by MyWalletActivity so the binder can write the activity's package-private fields
 * and call its onViewClicked directly.
 */
public class MyWalletActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted description
    // is used only in that error message. A layout lacking any one of these ids therefore cannot
    // be bound at all.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgchongzhizhengce, "field 'imgchongzhizhengce'");
    target.imgchongzhizhengce = finder.castView(view, R.id.imgchongzhizhengce, "field 'imgchongzhizhengce'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvnum, "field 'tvnum'");
    target.tvnum = finder.castView(view, R.id.tvnum, "field 'tvnum'");
    // A view that is both a field and a click target is looked up once. The same View reference is
    // cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    // DebouncingOnClickListener filters clicks that follow too closely after a previous one. It
    // passes the clicked view along, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll10, "field 'll10' and method 'onViewClicked'");
    target.ll10 = finder.castView(view, R.id.ll10, "field 'll10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll50, "field 'll50' and method 'onViewClicked'");
    target.ll50 = finder.castView(view, R.id.ll50, "field 'll50'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll100, "field 'll100' and method 'onViewClicked'");
    target.ll100 = finder.castView(view, R.id.ll100, "field 'll100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll500, "field 'll500' and method 'onViewClicked'");
    target.ll500 = finder.castView(view, R.id.ll500, "field 'll500'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.etjine, "field 'etjine'");
    target.etjine = finder.castView(view, R.id.etjine, "field 'etjine'");
    view = finder.findRequiredView(source, R.id.llqitajine, "field 'llqitajine' and method 'onViewClicked'");
    target.llqitajine = finder.castView(view, R.id.llqitajine, "field 'llqitajine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgzhifubao, "field 'imgzhifubao' and method 'onViewClicked'");
    target.imgzhifubao = finder.castView(view, R.id.imgzhifubao, "field 'imgzhifubao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgweixin, "field 'imgweixin' and method 'onViewClicked'");
    target.imgweixin = finder.castView(view, R.id.imgweixin, "field 'imgweixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgyue, "field 'imgyue' and method 'onViewClicked'");
    target.imgyue = finder.castView(view, R.id.imgyue, "field 'imgyue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ids have no field in the activity; only their click listener is attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvmingxi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvchongzhi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are set to null. The listeners attached in bind stay on the views and keep a
   * reference to the target.
   */
  @Override
  public void unbind(T target) {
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
