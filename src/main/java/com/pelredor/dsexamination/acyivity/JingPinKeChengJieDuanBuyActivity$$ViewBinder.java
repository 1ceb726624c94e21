/*
 * Connects the purchase activity's layout to its fields and click handling. bind looks up each
 * required view in source and casts it into the matching target field. For seven ids it also
 * attaches a debouncing listener that forwards the click to target.onViewClicked. unbind clears
 * the seven view fields that bind set. bind has to run before the activity reads any of these
 * fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

public class JingPinKeChengJieDuanBuyActivity$$ViewBinder<T extends JingPinKeChengJieDuanBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The quoted description names the field in the error reported when the layout lacks this id,
    // so a renamed or missing view fails at bind time instead of later as a null.
    target.tvzhanghao = finder.castView((View) finder.findRequiredView(source, R.id.tvzhanghao, "field 'tvzhanghao'"), R.id.tvzhanghao, "field 'tvzhanghao'");
    target.listitem = finder.castView((View) finder.findRequiredView(source, R.id.listitem, "field 'listitem'"), R.id.listitem, "field 'listitem'");
    // One local is reused for every view that gets a listener, because each lookup is consumed
    // right away.
    View view;
    // tvyouhuiquan is both a field and a click target, so a single lookup serves both and its
    // description mentions both uses.
    view = (View) finder.findRequiredView(source, R.id.tvyouhuiquan, "field 'tvyouhuiquan' and method 'onViewClicked'");
    target.tvyouhuiquan = finder.castView(view, R.id.tvyouhuiquan, "field 'tvyouhuiquan'");
    // The debouncing listener drops a second click that arrives before the first one is
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.tvZhiFujiage = finder.castView((View) finder.findRequiredView(source, R.id.tvZhiFujiage, "field 'tvZhiFujiage'"), R.id.tvZhiFujiage, "field 'tvZhiFujiage'");
    target.iv_zfpay = finder.castView((View) finder.findRequiredView(source, R.id.iv_zfpay, "field 'iv_zfpay'"), R.id.iv_zfpay, "field 'iv_zfpay'");
    target.iv_wxpay = finder.castView((View) finder.findRequiredView(source, R.id.iv_wxpay, "field 'iv_wxpay'"), R.id.iv_wxpay, "field 'iv_wxpay'");
    target.iv_yuepay = finder.castView((View) finder.findRequiredView(source, R.id.iv_yuepay, "field 'iv_yuepay'"), R.id.iv_yuepay, "field 'iv_yuepay'");
    // This view only gets a listener and has no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rlright, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    // This listener leads to the payment request through onViewClicked, which is why the debounce
    // matters most here.
    view = (View) finder.findRequiredView(source, R.id.tvzaixianzhifu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_zfpay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_wxpay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_yuepay, "method 'onViewClicked'");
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
   * Nulls exactly the seven fields assigned in bind; views bound only for clicks are not held by
   * the activity.
   */
  @Override
  public void unbind(T target) {
    target.tvzhanghao = null;
    target.listitem = null;
    target.tvyouhuiquan = null;
    target.tvZhiFujiage = null;
    target.iv_zfpay = null;
    target.iv_wxpay = null;
    target.iv_yuepay = null;
  }
}
