/*
 * Wires the exam screen's views into a SimulationExamActivity after its layout is set. bind looks
 * up each view by id, casts it into the matching target field, and for three ids attaches a
 * debouncing click listener that forwards to target.onViewClicked, which then branches on the view
 * id. unbind clears the seven view fields so the binder no longer reaches any view through the
 * target, while the click listeners stay attached to the views themselves.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class SimulationExamActivity$$ViewBinder<T extends SimulationExamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking the id fails here with an error naming the
    // quoted field instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvtypename, "field 'tvtypename'");
    target.tvtypename = finder.castView(view, R.id.tvtypename, "field 'tvtypename'");
    view = finder.findRequiredView(source, R.id.tvzhunkaozhenghao, "field 'tvzhunkaozhenghao'");
    target.tvzhunkaozhenghao = finder.castView(view, R.id.tvzhunkaozhenghao, "field 'tvzhunkaozhenghao'");
    view = finder.findRequiredView(source, R.id.tvkaoshengname, "field 'tvkaoshengname'");
    target.tvkaoshengname = finder.castView(view, R.id.tvkaoshengname, "field 'tvkaoshengname'");
    view = finder.findRequiredView(source, R.id.tvtime, "field 'tvtime'");
    target.tvtime = finder.castView(view, R.id.tvtime, "field 'tvtime'");
    view = finder.findRequiredView(source, R.id.tvkemu, "field 'tvkemu' and method 'onViewClicked'");
    target.tvkemu = finder.castView(view, R.id.tvkemu, "field 'tvkemu'");
    // The same view found for the tvkemu field also gets the listener, so one lookup serves both
    // the field and the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    // The back and submit views get only listeners, never fields, which is why unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtijiao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvtypename = null;
    target.tvzhunkaozhenghao = null;
    target.tvkaoshengname = null;
    target.tvtime = null;
    target.tvkemu = null;
    target.rdRb = null;
  }
}
