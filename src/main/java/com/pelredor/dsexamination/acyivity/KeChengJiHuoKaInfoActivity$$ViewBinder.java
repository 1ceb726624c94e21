/*
 * Binds KeChengJiHuoKaInfoActivity's banner, four text views, activate image and bottom RadioGroup
 * onto the target, and sends clicks on the activate and back images to onViewClicked. unbind sets
 * all seven bound fields back to null and leaves the click listeners on the views.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.youth.banner.Banner;

@SuppressWarnings("unchecked")
public class KeChengJiHuoKaInfoActivity$$ViewBinder<T extends KeChengJiHuoKaInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted member name if the id is missing from source,
    // and castView fails if the view is not the declared type.
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tvType, "field 'tvType'");
    view = (View) finder.findRequiredView(source, R.id.tvstate, "field 'tvstate'");
    target.tvstate = (TextView) finder.castView(view, R.id.tvstate, "field 'tvstate'");
    view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    // imgJiHuo is both stored as a field and given a click listener, so one lookup serves both.
    // The field lets the activity hide the image unless the card state is the not-activated text.
    view = (View) finder.findRequiredView(source, R.id.imgJiHuo, "field 'imgJiHuo' and method 'onViewClicked'");
    target.imgJiHuo = (ImageView) finder.castView(view, R.id.imgJiHuo, "field 'imgJiHuo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = (RadioGroup) finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    // The back image needs no field, only the debounced listener that calls onViewClicked with the
    // tapped view.
    view = (View) finder.findRequiredView(source, R.id.imgFanHui, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.banner = null;
    target.tvType = null;
    target.tvstate = null;
    target.tvName = null;
    target.tvTime = null;
    target.imgJiHuo = null;
    target.rdRb = null;
  }
}
