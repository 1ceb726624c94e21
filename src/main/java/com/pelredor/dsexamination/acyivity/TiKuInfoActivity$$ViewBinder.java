/*
 * Connects the views of TiKuInfoActivity's layout to its fields and sends their clicks to its
 * onViewClicked. bind looks up each required view by id in source through the finder, casts it to
 * the field's type and stores it on target. For clickable ids, bind also attaches a listener that
 * hands the clicked view to onViewClicked, which branches on the view's id. unbind sets the stored
 * fields back to null so the activity no longer holds those views. bind needs the layout to be in
 * place already, because every lookup is required.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * T may be TiKuInfoActivity or a subclass of it. The binder writes the activity's fields directly,
 * and it can do so because they have no access modifier and share this package.
 */
public class TiKuInfoActivity$$ViewBinder<T extends TiKuInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener must therefore be attached before the
    // next findRequiredView call overwrites view.
    View view;
    // findRequiredView fails at once when source has no view with this id, and the description
    // text names the field in that error. castView does the same when the view found is not of the
    // field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
    target.tvname = finder.castView(view, R.id.tvname, "field 'tvname'");
    view = finder.findRequiredView(source, R.id.progressBarLarge, "field 'progressBarLarge'");
    target.progressBarLarge = finder.castView(view, R.id.progressBarLarge, "field 'progressBarLarge'");
    view = finder.findRequiredView(source, R.id.tvnum, "field 'tvnum'");
    target.tvnum = finder.castView(view, R.id.tvnum, "field 'tvnum'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvid, "field 'tvid'");
    target.tvid = finder.castView(view, R.id.tvid, "field 'tvid'");
    view = finder.findRequiredView(source, R.id.tvdatiNumber, "field 'tvdatiNumber'");
    target.tvdatiNumber = finder.castView(view, R.id.tvdatiNumber, "field 'tvdatiNumber'");
    view = finder.findRequiredView(source, R.id.tvzql, "field 'tvzql'");
    target.tvzql = finder.castView(view, R.id.tvzql, "field 'tvzql'");
    view = finder.findRequiredView(source, R.id.ivimg, "field 'ivimg'");
    target.ivimg = finder.castView(view, R.id.ivimg, "field 'ivimg'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.tvTi, "field 'tvTi'");
    target.tvTi = finder.castView(view, R.id.tvTi, "field 'tvTi'");
    view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
    target.mlist = finder.castView(view, R.id.mlist, "field 'mlist'");
    view = finder.findRequiredView(source, R.id.tvcorrects, "field 'tvcorrects'");
    target.tvcorrects = finder.castView(view, R.id.tvcorrects, "field 'tvcorrects'");
    view = finder.findRequiredView(source, R.id.tvdaanjie, "field 'tvdaanjie'");
    target.tvdaanjie = finder.castView(view, R.id.tvdaanjie, "field 'tvdaanjie'");
    view = finder.findRequiredView(source, R.id.lldaanjiexi, "field 'lldaanjiexi'");
    target.lldaanjiexi = finder.castView(view, R.id.lldaanjiexi, "field 'lldaanjiexi'");
    view = finder.findRequiredView(source, R.id.mlisttl, "field 'mlisttl'");
    target.mlisttl = finder.castView(view, R.id.mlisttl, "field 'mlisttl'");
    // The field etSearch is filled from the view whose id is tv_search. Because the two names
    // differ, the description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.tv_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rldi, "field 'rldi'");
    target.rldi = finder.castView(view, R.id.rldi, "field 'rldi'");
    // When an id is both a field and a click target, the view is first cast and stored, then given
    // its listener, all before view is reused.
    view = finder.findRequiredView(source, R.id.lllast, "field 'lllast' and method 'onViewClicked'");
    target.lllast = finder.castView(view, R.id.lllast, "field 'lllast'");
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. Every
    // listener in bind forwards to the same onViewClicked, so the per-button behaviour lives only
    // in that method's switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivdat, "field 'ivdat'");
    target.ivdat = finder.castView(view, R.id.ivdat, "field 'ivdat'");
    view = finder.findRequiredView(source, R.id.tvdat, "field 'tvdat'");
    target.tvdat = finder.castView(view, R.id.tvdat, "field 'tvdat'");
    view = finder.findRequiredView(source, R.id.lldtcard, "field 'lldtcard' and method 'onViewClicked'");
    target.lldtcard = finder.castView(view, R.id.lldtcard, "field 'lldtcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivsc, "field 'ivsc'");
    target.ivsc = finder.castView(view, R.id.ivsc, "field 'ivsc'");
    view = finder.findRequiredView(source, R.id.llsc, "field 'llsc' and method 'onViewClicked'");
    target.llsc = finder.castView(view, R.id.llsc, "field 'llsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llnext, "field 'llnext' and method 'onViewClicked'");
    target.llnext = finder.castView(view, R.id.llnext, "field 'llnext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llshare, "field 'llshare' and method 'onViewClicked'");
    target.llshare = finder.castView(view, R.id.llshare, "field 'llshare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.rll, "field 'rll'");
    target.rll = finder.castView(view, R.id.rll, "field 'rll'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.rlright, "field 'rlright' and method 'onViewClicked'");
    target.rlright = finder.castView(view, R.id.rlright, "field 'rlright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four ids are looked up only to attach a listener. No field keeps them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvdaanjiexi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvqiuzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtiwen, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the thirty fields that bind sets, in the same order. The click listeners attached in
   * bind are not removed and stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvname = null;
    target.progressBarLarge = null;
    target.tvnum = null;
    target.tvType = null;
    target.tvid = null;
    target.tvdatiNumber = null;
    target.tvzql = null;
    target.ivimg = null;
    target.videoplayer = null;
    target.tvTi = null;
    target.mlist = null;
    target.tvcorrects = null;
    target.tvdaanjie = null;
    target.lldaanjiexi = null;
    target.mlisttl = null;
    target.etSearch = null;
    target.rldi = null;
    target.lllast = null;
    target.ivdat = null;
    target.tvdat = null;
    target.lldtcard = null;
    target.ivsc = null;
    target.llsc = null;
    target.llnext = null;
    target.llshare = null;
    target.all = null;
    target.rll = null;
    target.iv_right = null;
    target.rlright = null;
  }
}
