/*
 * Connects MyLiveListActivity to its layout through ButterKnife. bind looks up each required view
 * by id, casts it to the type of the matching field and stores it there. It also attaches a
 * debounced click listener to iv_back that calls the activity's onViewClicked. unbind sets the
 * stored view fields back to null.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * The generated code writes the target's fields directly, so the annotated fields in
 * MyLiveListActivity cannot be private.
 */
public class MyLiveListActivity$$ViewBinder<T extends MyLiveListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gridv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridv1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.mlistmingshi, "field 'mlistmingshi'");
    target.mlistmingshi = finder.castView(view, R.id.mlistmingshi, "field 'mlistmingshi'");
    view = finder.findRequiredView(source, R.id.mylistjinri, "field 'mylistjinri'");
    target.mylistjinri = finder.castView(view, R.id.mylistjinri, "field 'mylistjinri'");
    view = finder.findRequiredView(source, R.id.mylistyugao, "field 'mylistyugao'");
    target.mylistyugao = finder.castView(view, R.id.mylistyugao, "field 'mylistyugao'");
    view = finder.findRequiredView(source, R.id.imgjinri, "field 'imgjinri'");
    target.imgjinri = finder.castView(view, R.id.imgjinri, "field 'imgjinri'");
    view = finder.findRequiredView(source, R.id.imgmingshi, "field 'imgmingshi'");
    target.imgmingshi = finder.castView(view, R.id.imgmingshi, "field 'imgmingshi'");
    view = finder.findRequiredView(source, R.id.imgyugao, "field 'imgyugao'");
    target.imgyugao = finder.castView(view, R.id.imgyugao, "field 'imgyugao'");
    view = finder.findRequiredView(source, R.id.imgtop, "field 'imgtop'");
    target.imgtop = finder.castView(view, R.id.imgtop, "field 'imgtop'");
    // The back view is looked up only to attach the listener and is not kept in a field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps on the back view
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten fields assigned in bind are cleared here, and the listener set on iv_back
    // remains on that view.
    target.tvTitle = null;
    target.gridView = null;
    target.gridView1 = null;
    target.mlistmingshi = null;
    target.mylistjinri = null;
    target.mylistyugao = null;
    target.imgjinri = null;
    target.imgmingshi = null;
    target.imgyugao = null;
    target.imgtop = null;
  }
}
