/*
 * Binds JingPinKeChengTaoCanActivity's twelve view fields and its click handling to the inflated
 * layout. bind looks up each id in source, casts the view into the matching target field, and
 * gives six views a listener that forwards to target.onViewClicked. unbind later nulls the same
 * twelve fields. The activity's handler therefore receives every tap and tells the views apart by
 * id.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.MyListView;

/**
 * The type parameter lets the same binder serve JingPinKeChengTaoCanActivity or a subclass, since
 * bind and unbind touch only fields and a method it declares.
 */
public class JingPinKeChengTaoCanActivity$$ViewBinder<T extends JingPinKeChengTaoCanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted text passed with each id is the description
    // ButterKnife puts in its error when a required view is missing, and findRequiredView throws
    // rather than returning null.
    View view;
    view = finder.findRequiredView(source, R.id.imgDingBu, "field 'imgDingBu'");
    target.imgDingBu = finder.castView(view, R.id.imgDingBu, "field 'imgDingBu'");
    view = finder.findRequiredView(source, R.id.tvKeChengName, "field 'tvKeChengName'");
    target.tvKeChengName = finder.castView(view, R.id.tvKeChengName, "field 'tvKeChengName'");
    view = finder.findRequiredView(source, R.id.tvKeChengShu, "field 'tvKeChengShu'");
    target.tvKeChengShu = finder.castView(view, R.id.tvKeChengShu, "field 'tvKeChengShu'");
    view = finder.findRequiredView(source, R.id.tvjiage, "field 'tvjiage'");
    target.tvjiage = finder.castView(view, R.id.tvjiage, "field 'tvjiage'");
    view = finder.findRequiredView(source, R.id.tvyuanjia, "field 'tvyuanjia'");
    target.tvyuanjia = finder.castView(view, R.id.tvyuanjia, "field 'tvyuanjia'");
    view = finder.findRequiredView(source, R.id.tvrenshu, "field 'tvrenshu'");
    target.tvrenshu = finder.castView(view, R.id.tvrenshu, "field 'tvrenshu'");
    view = finder.findRequiredView(source, R.id.imgkechengshuoming, "field 'imgkechengshuoming'");
    target.imgkechengshuoming = finder.castView(view, R.id.imgkechengshuoming, "field 'imgkechengshuoming'");
    view = finder.findRequiredView(source, R.id.listkechengshuoming, "field 'listkechengshuoming'");
    target.listkechengshuoming = finder.castView(view, R.id.listkechengshuoming, "field 'listkechengshuoming'");
    view = finder.findRequiredView(source, R.id.listkechengliebiao, "field 'listkechengliebiao'");
    target.listkechengliebiao = finder.castView(view, R.id.listkechengliebiao, "field 'listkechengliebiao'");
    view = finder.findRequiredView(source, R.id.tvZhiFujiage, "field 'tvZhiFujiage'");
    target.tvZhiFujiage = finder.castView(view, R.id.tvZhiFujiage, "field 'tvZhiFujiage'");
    view = finder.findRequiredView(source, R.id.tvleibiao, "field 'tvleibiao'");
    target.tvleibiao = finder.castView(view, R.id.tvleibiao, "field 'tvleibiao'");
    // tvzaixianzhifu is both a stored field and a click target, so its description names both. The
    // view is cast into the field first and then receives the listener.
    view = finder.findRequiredView(source, R.id.tvzaixianzhifu, "field 'tvzaixianzhifu' and method 'onViewClicked'");
    target.tvzaixianzhifu = finder.castView(view, R.id.tvzaixianzhifu, "field 'tvzaixianzhifu'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the payment button
    // leads to one onViewClicked call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, iv_back, rlright, rlfenxiang, rlkechengshuoming and tvkechengka are only click
    // targets. They are looked up for their listeners and never stored in a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlfenxiang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlkechengshuoming, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvkechengka, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The click listeners set in bind are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.imgDingBu = null;
    target.tvKeChengName = null;
    target.tvKeChengShu = null;
    target.tvjiage = null;
    target.tvyuanjia = null;
    target.tvrenshu = null;
    target.imgkechengshuoming = null;
    target.listkechengshuoming = null;
    target.listkechengliebiao = null;
    target.tvZhiFujiage = null;
    target.tvleibiao = null;
    target.tvzaixianzhifu = null;
  }
}
