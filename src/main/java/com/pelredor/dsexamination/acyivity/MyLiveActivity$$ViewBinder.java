/*
 * Connects MyLiveActivity to its layout by looking up eight views by id in source, casting each to
 * its field's type and assigning it to the target. Three views, tvbuy, iv_back and rlright, get
 * debouncing click listeners that forward to target.onViewClicked. unbind clears the same eight
 * fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyListView;

public class MyLiveActivity$$ViewBinder<T extends MyLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description is what
    // that error message names, so a layout without one of these ids fails here, not later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.mlistjingpinkechengtaocan, "field 'mlistjingpinkechengtaocan'");
    target.mlistjingpinkechengtaocan = finder.castView(view, R.id.mlistjingpinkechengtaocan, "field 'mlistjingpinkechengtaocan'");
    view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
    target.mlist = finder.castView(view, R.id.mlist, "field 'mlist'");
    // This view feeds both a field and a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.tvbuy, "field 'tvbuy' and method 'onViewClicked'");
    target.tvbuy = finder.castView(view, R.id.tvbuy, "field 'tvbuy'");
    // DebouncingOnClickListener suppresses a rapid repeat click, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvzanwu, "field 'tvzanwu'");
    target.tvzanwu = finder.castView(view, R.id.tvzanwu, "field 'tvzanwu'");
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    view = finder.findRequiredView(source, R.id.gridv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridv1, "field 'gridView1'");
    // iv_back and rlright get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the eight fields drops the activity's references to its views. The listeners set in
    // bind stay on the views.
    target.tvTitle = null;
    target.mlistjingpinkechengtaocan = null;
    target.mlist = null;
    target.tvbuy = null;
    target.tvzanwu = null;
    target.rdRb = null;
    target.gridView = null;
    target.gridView1 = null;
  }
}
