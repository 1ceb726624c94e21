/*
 * Wires LiveFragment to its layout for ButterKnife. bind finds each required view in source by
 * resource id, casts it to the field's declared type and stores it on the target; a missing view
 * or a wrong type fails with an error that names the field given in the description string. Three
 * "more" text views get no field, only debounced click listeners that forward to
 * target.onViewClicked. unbind clears the eleven view fields so the fragment stops holding its
 * views once its view is destroyed.
 */
package com.pelredor.dsexamination.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyListView;
import com.zhouwei.mzbanner.MZBannerView;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so the layout must contain all of these ids. One
   * local view variable is reused for each lookup, and the last three lookups only attach
   * listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mMZBanner'");
    target.mMZBanner = (MZBannerView) finder.castView(view, R.id.banner, "field 'mMZBanner'");
    view = finder.findRequiredView(source, R.id.gridv, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.gridv1, "field 'gridView1'");
    target.gridView1 = (GridView) finder.castView(view, R.id.gridv1, "field 'gridView1'");
    view = finder.findRequiredView(source, R.id.mlistmingshi, "field 'mlistmingshi'");
    target.mlistmingshi = (MyListView) finder.castView(view, R.id.mlistmingshi, "field 'mlistmingshi'");
    view = finder.findRequiredView(source, R.id.mylistjinri, "field 'mylistjinri'");
    target.mylistjinri = (MyListView) finder.castView(view, R.id.mylistjinri, "field 'mylistjinri'");
    view = finder.findRequiredView(source, R.id.mylistyugao, "field 'mylistyugao'");
    target.mylistyugao = (MyListView) finder.castView(view, R.id.mylistyugao, "field 'mylistyugao'");
    view = finder.findRequiredView(source, R.id.imgjinri, "field 'imgjinri'");
    target.imgjinri = (ImageView) finder.castView(view, R.id.imgjinri, "field 'imgjinri'");
    view = finder.findRequiredView(source, R.id.imgmingshi, "field 'imgmingshi'");
    target.imgmingshi = (ImageView) finder.castView(view, R.id.imgmingshi, "field 'imgmingshi'");
    view = finder.findRequiredView(source, R.id.imgyugao, "field 'imgyugao'");
    target.imgyugao = (ImageView) finder.castView(view, R.id.imgyugao, "field 'imgyugao'");
    view = finder.findRequiredView(source, R.id.imgtop, "field 'imgtop'");
    target.imgtop = (ImageView) finder.castView(view, R.id.imgtop, "field 'imgtop'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (LinearLayout) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // Each listener passes the tapped view itself, and onViewClicked tells the three apart by view
    // id; DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view = finder.findRequiredView(source, R.id.tvmingshigengduo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvjinrigengduo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvyugaogengduo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind from onDestroyView. Only the field references are cleared,
   * so fragment code that runs after this sees null for every bound view.
   */
  @Override public void unbind(T target) {
    target.mMZBanner = null;
    target.gridView = null;
    target.gridView1 = null;
    target.mlistmingshi = null;
    target.mylistjinri = null;
    target.mylistyugao = null;
    target.imgjinri = null;
    target.imgmingshi = null;
    target.imgyugao = null;
    target.imgtop = null;
    target.tv_title = null;
  }
}
