/*
 * Looks up each view that SplashActivity marks with @Bind in source, casts it to the field's
 * declared type and stores it in the matching field of target. unbind later sets the same ten
 * fields to null. bind has to run before the activity reads any of these fields, because until
 * then they are all null. findRequiredView fails when the id is absent, and the description string
 * passed with each id names the field, so the error points at the field that could not be filled.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;

public class SplashActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the id and then casts the view. A view of the wrong class
    // fails in castView, and the error names the same field.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.activity_splash, "field 'activitySplash'");
    target.activitySplash = (RelativeLayout) finder.castView(view, R.id.activity_splash, "field 'activitySplash'");
    view = finder.findRequiredView(source, R.id.rlUpDate, "field 'rlUpDate'");
    target.rlUpDate = (RelativeLayout) finder.castView(view, R.id.rlUpDate, "field 'rlUpDate'");
    view = finder.findRequiredView(source, R.id.imgclose, "field 'imgclose'");
    target.imgclose = (ImageView) finder.castView(view, R.id.imgclose, "field 'imgclose'");
    view = finder.findRequiredView(source, R.id.tvContext, "field 'tvContext'");
    target.tvContext = (TextView) finder.castView(view, R.id.tvContext, "field 'tvContext'");
    view = finder.findRequiredView(source, R.id.tvshengji, "field 'tvshengji'");
    target.tvshengji = (TextView) finder.castView(view, R.id.tvshengji, "field 'tvshengji'");
    view = finder.findRequiredView(source, R.id.llshow, "field 'llshow'");
    target.llshow = (LinearLayout) finder.castView(view, R.id.llshow, "field 'llshow'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tvinfo, "field 'tvinfo'");
    target.tvinfo = (TextView) finder.castView(view, R.id.tvinfo, "field 'tvinfo'");
    view = finder.findRequiredView(source, R.id.tvtongyi, "field 'tvtongyi'");
    target.tvtongyi = (TextView) finder.castView(view, R.id.tvtongyi, "field 'tvtongyi'");
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields are cleared, in the order bind set them. Nothing else is released here.
    target.iv = null;
    target.activitySplash = null;
    target.rlUpDate = null;
    target.imgclose = null;
    target.tvContext = null;
    target.tvshengji = null;
    target.llshow = null;
    target.img = null;
    target.tvinfo = null;
    target.tvtongyi = null;
  }
}
