/*
 * Connects the error-report screen's views to the activity's fields. Each required view is looked
 * up by id, cast to its field's type and stored on the target. The back button also gets a
 * debounced click listener that calls onViewClicked. unbind clears the same seven fields, so bind
 * must run after the layout is set, because findRequiredView throws when an id is missing from the
 * source.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyGridView;

public class FanKuiActivity$$ViewBinder<T extends FanKuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one lookup fills the ivBack field and also takes the listener, so the back button needs
    // no second search.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.mgv = finder.castView(finder.findRequiredView(source, R.id.mgv, "field 'mgv'"), R.id.mgv, "field 'mgv'");
    target.etBji = finder.castView(finder.findRequiredView(source, R.id.etBji, "field 'etBji'"), R.id.etBji, "field 'etBji'");
    target.tvTijiao = finder.castView(finder.findRequiredView(source, R.id.tvTijiao, "field 'tvTijiao'"), R.id.tvTijiao, "field 'tvTijiao'");
    target.rl = finder.castView(finder.findRequiredView(source, R.id.rl, "field 'rl'"), R.id.rl, "field 'rl'");
    target.activityFanKui = finder.castView(finder.findRequiredView(source, R.id.activity_fan_kui, "field 'activityFanKui'"), R.id.activity_fan_kui, "field 'activityFanKui'");
  }

  /**
   * Only fields are cleared here; the listener stays on the view, which is dropped along with the
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.mgv = null;
    target.etBji = null;
    target.tvTijiao = null;
    target.rl = null;
    target.activityFanKui = null;
  }
}
