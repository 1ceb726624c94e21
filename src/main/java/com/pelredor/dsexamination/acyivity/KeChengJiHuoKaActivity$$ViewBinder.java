/*
 * Wires KeChengJiHuoKaActivity's views for ButterKnife. bind finds the code field, the RadioGroup
 * and the title RelativeLayout in source and stores them on the target. It then routes clicks on
 * the back, scan and activate images to the target's onViewClicked. unbind clears only the three
 * stored fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

@SuppressWarnings("unchecked")
public class KeChengJiHuoKaActivity$$ViewBinder<T extends KeChengJiHuoKaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and castView fails if the view has
    // another type, so a layout mismatch shows up at bind time; the quoted text names the member
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.etMa, "field 'etMa'");
    target.etMa = (EditText) finder.castView(view, R.id.etMa, "field 'etMa'");
    view = (View) finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = (RadioGroup) finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (RelativeLayout) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Each of the three click ids gets its own DebouncingOnClickListener, which passes the tapped
    // view to onViewClicked so the target can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.imgSaoMa, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.imgJiHuo, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etMa = null;
    target.rdRb = null;
    target.tv_title = null;
  }
}
