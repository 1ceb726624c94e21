/*
 * Connects CollectInfoActivity's annotated view fields and click handler to the inflated layout
 * through ButterKnife. bind looks up each required view by id, casts it to the field's declared
 * type and stores it on the target. It also attaches listeners that send clicks on four views to
 * the same target.onViewClicked. unbind clears the thirteen field references again.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class CollectInfoActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.CollectInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // layout without any of these ids breaks binding at once instead of leaving a null field.
    target.tvTitel = finder.castView((View) finder.findRequiredView(source, R.id.tvTitel, "field 'tvTitel'"), R.id.tvTitel, "field 'tvTitel'");
    View view;
    // rlright is both stored in a field and wired to the click handler, so one lookup serves both
    // and its description names both uses.
    view = (View) finder.findRequiredView(source, R.id.rlright, "field 'rlright' and method 'onViewClicked'");
    target.rlright = finder.castView(view, R.id.rlright, "field 'rlright'");
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, which
    // keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'"), R.id.tvType, "field 'tvType'");
    target.tvid = finder.castView((View) finder.findRequiredView(source, R.id.tvid, "field 'tvid'"), R.id.tvid, "field 'tvid'");
    target.tvdatiNumber = finder.castView((View) finder.findRequiredView(source, R.id.tvdatiNumber, "field 'tvdatiNumber'"), R.id.tvdatiNumber, "field 'tvdatiNumber'");
    target.tvzql = finder.castView((View) finder.findRequiredView(source, R.id.tvzql, "field 'tvzql'"), R.id.tvzql, "field 'tvzql'");
    target.ivimg = finder.castView((View) finder.findRequiredView(source, R.id.ivimg, "field 'ivimg'"), R.id.ivimg, "field 'ivimg'");
    target.videoplayer = finder.castView((View) finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'");
    target.tvTi = finder.castView((View) finder.findRequiredView(source, R.id.tvTi, "field 'tvTi'"), R.id.tvTi, "field 'tvTi'");
    target.mlist = finder.castView((View) finder.findRequiredView(source, R.id.mlist, "field 'mlist'"), R.id.mlist, "field 'mlist'");
    target.tvcorrects = finder.castView((View) finder.findRequiredView(source, R.id.tvcorrects, "field 'tvcorrects'"), R.id.tvcorrects, "field 'tvcorrects'");
    target.tvdaanjie = finder.castView((View) finder.findRequiredView(source, R.id.tvdaanjie, "field 'tvdaanjie'"), R.id.tvdaanjie, "field 'tvdaanjie'");
    target.lldaanjiexi = finder.castView((View) finder.findRequiredView(source, R.id.lldaanjiexi, "field 'lldaanjiexi'"), R.id.lldaanjiexi, "field 'lldaanjiexi'");
    // The back, analysis and submit views get only a listener and no field, so the activity can
    // use them only through the View passed to onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvjiexi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvtijiao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are set to null here; the click listeners stay attached to their views.
    target.tvTitel = null;
    target.rlright = null;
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
  }
}
