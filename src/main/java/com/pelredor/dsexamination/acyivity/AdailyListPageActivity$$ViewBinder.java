/*
 * Connects AdailyListPageActivity's six annotated fields to views in the source by id, casting
 * each view to its field's type. It sends debounced clicks on the back control to onViewClicked.
 * unbind nulls the six fields again.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.youth.banner.Banner;

public class AdailyListPageActivity$$ViewBinder<T extends AdailyListPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.mlist = finder.castView(finder.findRequiredView(source, R.id.mlist, "field 'mlist'"), R.id.mlist, "field 'mlist'");
    target.tvnull = finder.castView(finder.findRequiredView(source, R.id.tvnull, "field 'tvnull'"), R.id.tvnull, "field 'tvnull'");
    target.banner = finder.castView(finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.gridv, "field 'gridView'"), R.id.gridv, "field 'gridView'");
    target.gridView1 = finder.castView(finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'"), R.id.gridv1, "field 'gridView1'");
    // The back control has no field in the target, so its view is looked up only to attach the
    // listener; findRequiredView still makes it mandatory in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the six bound fields only; the back control's listener is left on its view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.mlist = null;
    target.tvnull = null;
    target.banner = null;
    target.gridView = null;
    target.gridView1 = null;
  }
}
