/*
 * Binds the preview screen's six view fields from a source view hierarchy and routes back-button
 * clicks to onViewClicked, then clears those fields on unbind. Every lookup uses findRequiredView,
 * which fails with the quoted field or method description if the id is absent, and castView checks
 * the view's type. bind must run before the activity reads its fields.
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

public class LivePreviewActivity$$ViewBinder<T extends LivePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.tvshow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvshow, "field 'tvshow'"),
        R.id.tvshow, "field 'tvshow'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
        R.id.tv_title, "field 'tvTitle'");
    target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridv, "field 'gridView'"),
        R.id.gridv, "field 'gridView'");
    target.gridView1 = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gridv1,
        "field 'gridView1'"), R.id.gridv1, "field 'gridView1'");
    target.mlistmingshi = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.mlistmingshi,
        "field 'mlistmingshi'"), R.id.mlistmingshi, "field 'mlistmingshi'");
    target.rdrb = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rd_rb, "field 'rdrb'"),
        R.id.rd_rb, "field 'rdrb'");
    ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class drops repeat taps that arrive in quick succession before doClick
      // forwards one to the activity.
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the six fields are nulled, so the activity stops holding these views; the back button's
   * listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.tvshow = null;
    target.tvTitle = null;
    target.gridView = null;
    target.gridView1 = null;
    target.mlistmingshi = null;
    target.rdrb = null;
  }
}
