/*
 * Wires AboutActivity's views for ButterKnife. bind looks up each required view in the source by
 * id and casts it into the matching target field. It also attaches a debounced click handler on
 * the back view that calls onViewClicked. unbind nulls those four fields again, so the activity no
 * longer holds the views.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is fetched once and reused, because both the field cast and the click listener
    // need it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.log = finder.castView(finder.findRequiredView(source, R.id.log, "field 'log'"), R.id.log, "field 'log'");
    target.activityAbout = finder.castView(finder.findRequiredView(source, R.id.activity_about, "field 'activityAbout'"), R.id.activity_about, "field 'activityAbout'");
  }

  /**
   * Clears only the fields; the click listener set in bind stays on the back view.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.log = null;
    target.activityAbout = null;
  }
}
