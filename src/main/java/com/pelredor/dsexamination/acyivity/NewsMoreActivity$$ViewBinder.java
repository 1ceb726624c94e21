/*
 * Binds NewsMoreActivity's banner, category grid and article list from the source view by id, and
 * routes clicks on the two header views to onViewClicked. unbind clears only the three view
 * fields, so the click listeners set here stay on their views.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.youth.banner.Banner;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class NewsMoreActivity$$ViewBinder<T extends NewsMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup; each is required, and the finder reports the
    // quoted name if the id is missing or the cast fails.
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.gridv, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridv, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.lfRecyclerView, "field 'recycleview'");
    target.recycleview = (LFRecyclerView) finder.castView(view, R.id.lfRecyclerView, "field 'recycleview'");
    // Both click targets share one handler, which tells them apart by view id;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession.
    view = (View) finder.findRequiredView(source, R.id.imggengduoxuanze, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvsousuo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.banner = null;
    target.gridView = null;
    target.recycleview = null;
  }
}
