/*
 * Binds the views of SystemMessagenActivity's layout into its fields and sends clicks from the two
 * tab labels and the back button to the same onViewClicked method; unbind later clears every field
 * that bind set.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class SystemMessagenActivity$$ViewBinder<T extends SystemMessagenActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView is given a description of the field or method that needs the id, which
   * ends up in the error if source lacks that view; castView then converts the view to the field's
   * declared type, and the single view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvClass, "field 'tvClass' and method 'onViewClicked'");
    target.tvClass = finder.castView(view, R.id.tvClass, "field 'tvClass'");
    // A DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // on a tab does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.classLine = finder.findRequiredView(source, R.id.classLine, "field 'classLine'");
    view = finder.findRequiredView(source, R.id.tvSystem, "field 'tvSystem' and method 'onViewClicked'");
    target.tvSystem = finder.castView(view, R.id.tvSystem, "field 'tvSystem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.systemLine = finder.findRequiredView(source, R.id.systemLine, "field 'systemLine'");
    target.tvnull = finder.castView(finder.findRequiredView(source, R.id.tvnull, "field 'tvnull'"), R.id.tvnull, "field 'tvnull'");
    target.listItem = finder.castView(finder.findRequiredView(source, R.id.list_item, "field 'listItem'"), R.id.list_item, "field 'listItem'");
    target.listItem1 = finder.castView(finder.findRequiredView(source, R.id.list_item1, "field 'listItem1'"), R.id.list_item1, "field 'listItem1'");
    // iv_back is looked up only to attach its click listener; no field holds it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears all eight fields so the target no longer references the views; the click listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvClass = null;
    target.classLine = null;
    target.tvSystem = null;
    target.systemLine = null;
    target.tvnull = null;
    target.listItem = null;
    target.listItem1 = null;
  }
}
