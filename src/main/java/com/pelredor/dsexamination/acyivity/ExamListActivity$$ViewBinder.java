/*
 * Connects ExamListActivity to its layout. bind looks up each required view by id and stores it in
 * the activity's fields, and routes three clickable views to the activity's onViewClicked; unbind
 * clears the stored fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class ExamListActivity$$ViewBinder<T extends ExamListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text after each id appears only in the error raised when a view is missing or has the
   * wrong type. Every view here is required, so a layout without any one of these ids fails at
   * bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvzong, "field 'tvzong'");
    target.tvzong = finder.castView(view, R.id.tvzong, "field 'tvzong'");
    view = finder.findRequiredView(source, R.id.tvdao, "field 'tvdao'");
    target.tvdao = finder.castView(view, R.id.tvdao, "field 'tvdao'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // All three listeners forward to the same onViewClicked, which tells the views apart by id.
    // The debouncing listener suppresses rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnjieshu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnqueren, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvzong = null;
    target.tvdao = null;
    target.list = null;
  }
}
