/*
 * Binds the activity's annotated view fields and its back-button click for a MastersCourseActivity
 * target. In bind, each view is looked up in source by id through the Finder and then cast to the
 * field's type; the quoted text names the field or method in any error the Finder raises. Unbind
 * nulls the six fields but leaves the click listener attached.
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

public class MastersCourseActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.MastersCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvshow, "field 'tvshow'");
    target.tvshow = (TextView) finder.castView(view, R.id.tvshow, "field 'tvshow'");
    view = finder.findRequiredView(source, R.id.gridv, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'");
    target.gridView1 = (GridView) finder.castView(view, R.id.gridv1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.mlistmingshi, "field 'mlistmingshi'");
    target.mlistmingshi = (ListView) finder.castView(view, R.id.mlistmingshi, "field 'mlistmingshi'");
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdrb'");
    target.rdrb = (RadioGroup) finder.castView(view, R.id.rd_rb, "field 'rdrb'");
    // The back button is only located here, not stored; its listener calls the target's
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views after unbinding.
    target.tvTitle = null;
    target.tvshow = null;
    target.gridView = null;
    target.gridView1 = null;
    target.mlistmingshi = null;
    target.rdrb = null;
  }
}
