/*
 * Looks up each view that XXFragment needs by resource id in the source and stores it, cast to the
 * field's type, in the matching field. It then routes taps on tvJiHuoMa to the fragment's
 * onViewClicked. unbind sets the same eight fields back to null, so the fields hold views only
 * between the two calls.
 */
package com.pelredor.dsexamination.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class XXFragment$$ViewBinder<T extends com.pelredor.dsexamination.fragment.XXFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, and the quoted text names the field in the error
    // reported when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.banner, "field 'mMZBanner'");
    target.mMZBanner = finder.castView(view, R.id.banner, "field 'mMZBanner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tvShow, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tvShow, "field 'tvShow'");
    view = finder.findRequiredView(source, R.id.mlistjingpinkecheng, "field 'mlistjingpinkecheng'");
    target.mlistjingpinkecheng = finder.castView(view, R.id.mlistjingpinkecheng, "field 'mlistjingpinkecheng'");
    view = finder.findRequiredView(source, R.id.mlistjingpinkechengtaocan, "field 'mlistjingpinkechengtaocan'");
    target.mlistjingpinkechengtaocan = finder.castView(view, R.id.mlistjingpinkechengtaocan, "field 'mlistjingpinkechengtaocan'");
    view = finder.findRequiredView(source, R.id.gridv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridv1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.imgtop, "field 'imgtop'");
    target.imgtop = finder.castView(view, R.id.imgtop, "field 'imgtop'");
    view = finder.findRequiredView(source, R.id.tvJiHuoMa, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the click listener set in bind stays on its
    // view.
    target.mMZBanner = null;
    target.tv_title = null;
    target.tvShow = null;
    target.mlistjingpinkecheng = null;
    target.mlistjingpinkechengtaocan = null;
    target.gridView = null;
    target.gridView1 = null;
    target.imgtop = null;
  }
}
