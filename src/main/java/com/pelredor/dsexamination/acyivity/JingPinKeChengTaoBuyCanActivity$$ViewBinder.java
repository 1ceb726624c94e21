/*
 * Wires the views of the purchase screen into the fields of JingPinKeChengTaoBuyCanActivity and
 * routes its clicks back to it. bind looks up each required view in the source by resource id,
 * casts it into the matching target field, and for seven ids attaches a debouncing listener that
 * forwards to target.onViewClicked. That method switches on the view id to decide the action. bind
 * must run before the activity reads any of the seven fields, and unbind nulls those fields
 * afterwards.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class JingPinKeChengTaoBuyCanActivity$$ViewBinder<T extends JingPinKeChengTaoBuyCanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description goes into that error, so a layout missing any of these ids fails at bind time
    // rather than later.
    view = finder.findRequiredView(source, R.id.tvzhanghao, "field 'tvzhanghao'");
    target.tvzhanghao = finder.castView(view, R.id.tvzhanghao, "field 'tvzhanghao'");
    view = finder.findRequiredView(source, R.id.listitem, "field 'listitem'");
    target.listitem = finder.castView(view, R.id.listitem, "field 'listitem'");
    // tvyouhuiquan is both a field and a click target, so its description names both uses and one
    // lookup serves for the cast and the listener.
    view = finder.findRequiredView(source, R.id.tvyouhuiquan, "field 'tvyouhuiquan' and method 'onViewClicked'");
    target.tvyouhuiquan = finder.castView(view, R.id.tvyouhuiquan, "field 'tvyouhuiquan'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // clicking, so a fast double tap on a pay control reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvZhiFujiage, "field 'tvZhiFujiage'");
    target.tvZhiFujiage = finder.castView(view, R.id.tvZhiFujiage, "field 'tvZhiFujiage'");
    view = finder.findRequiredView(source, R.id.iv_zfpay, "field 'iv_zfpay'");
    target.iv_zfpay = finder.castView(view, R.id.iv_zfpay, "field 'iv_zfpay'");
    view = finder.findRequiredView(source, R.id.iv_wxpay, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.iv_wxpay, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.iv_yuepay, "field 'iv_yuepay'");
    target.iv_yuepay = finder.castView(view, R.id.iv_yuepay, "field 'iv_yuepay'");
    // iv_back, and the five ids after it, have no field in the activity, so they get only a
    // listener and nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvzaixianzhifu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zfpay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wxpay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yuepay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the seven fields are cleared; listeners set in bind stay on the views, and they hold
   * target until the views themselves are dropped.
   */
  @Override public void unbind(T target) {
    target.tvzhanghao = null;
    target.listitem = null;
    target.tvyouhuiquan = null;
    target.tvZhiFujiage = null;
    target.iv_zfpay = null;
    target.iv_wxpay = null;
    target.iv_yuepay = null;
  }
}
