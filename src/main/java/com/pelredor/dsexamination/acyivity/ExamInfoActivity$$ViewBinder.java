/*
 * Binds the activity's views and click handlers at runtime. bind looks up each view by resource id
 * in source, casts it to the type of the matching field on target and stores it there. Six
 * clickable ids are routed through debouncing listeners to the single target.onViewClicked, which
 * dispatches on the view id. unbind only clears the field references again. The description
 * strings passed with each lookup exist for error messages.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class ExamInfoActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.ExamInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView throws, with the quoted description in the
    // message, when an id is absent from source, so a layout missing any of these ids fails here
    // at bind time rather than later when the field is first used.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
          // castView casts the found view to the field's declared type. If the layout element is
          // of a different class, bind fails at this point with the same field description.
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
          view = finder.findRequiredView(source, R.id.ivdat, "field 'ivdat'");
          target.ivdat = finder.castView(view, R.id.ivdat, "field 'ivdat'");
          view = finder.findRequiredView(source, R.id.tvdat, "field 'tvdat'");
          target.tvdat = finder.castView(view, R.id.tvdat, "field 'tvdat'");
          view = finder.findRequiredView(source, R.id.ivsc, "field 'ivsc'");
          target.ivsc = finder.castView(view, R.id.ivsc, "field 'ivsc'");
          view = finder.findRequiredView(source, R.id.rlright, "field 'rlright'");
          target.rlright = finder.castView(view, R.id.rlright, "field 'rlright'");
          view = finder.findRequiredView(source, R.id.tvtime, "field 'tvtime'");
          target.tvtime = finder.castView(view, R.id.tvtime, "field 'tvtime'");
          view = finder.findRequiredView(source, R.id.tvTigan, "field 'tvTigan'");
          target.tvTigan = finder.castView(view, R.id.tvTigan, "field 'tvTigan'");
          // The six ids from here on get no field, only a listener. Their description names the
          // method, so a missing view reports which handler could not be attached.
          view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
          // DebouncingOnClickListener swallows a click that arrives while an earlier debounced
          // click is still pending, so a fast double tap reaches onViewClicked once.
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.llnext, "method 'onViewClicked'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.llshare, "method 'onViewClicked'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.lllast, "method 'onViewClicked'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.lldtcard, "method 'onViewClicked'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
          view = finder.findRequiredView(source, R.id.llsc, "method 'onViewClicked'");
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
              target.onViewClicked(p0);
            }
          });
  }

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
          target.ivdat = null;
          target.tvdat = null;
          target.ivsc = null;
          target.rlright = null;
          target.tvtime = null;
          target.tvTigan = null;
  }
}
