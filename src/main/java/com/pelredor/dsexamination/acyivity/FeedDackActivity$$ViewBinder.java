package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * Binds FeedDackActivity's fields and routes clicks from six ids to onViewClicked(View), which
 * tells them apart by getId(). findRequiredView throws if any of these ids is missing from the
 * layout.
 */
public class FeedDackActivity$$ViewBinder<T extends FeedDackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs a click listener.
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivRight = finder.castView(finder.findRequiredView(source, R.id.ivRight, "field 'ivRight'"), R.id.ivRight, "field 'ivRight'");
    target.etinfo = finder.castView(finder.findRequiredView(source, R.id.etinfo, "field 'etinfo'"), R.id.etinfo, "field 'etinfo'");
    // The image views are both fields and click targets, so each gets a single lookup.
    view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    // Debounced, so rapid repeated taps reach onViewClicked once. The same applies to every
    // listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img4, "field 'img4' and method 'onViewClicked'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and tvcomment get listeners but no fields, so they are still required in the layout
    // even though unbind never touches them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvcomment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the seven bound fields only. Click listeners set in bind remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivRight = null;
    target.etinfo = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
