/*
 * Connects MyFragment to its layout through ButterKnife's ViewBinder contract. bind looks up each
 * id in the source and stores twelve of the views into the fragment's fields. It also attaches a
 * debouncing click listener to twenty-six views, and every one of those forwards to the single
 * target.onViewClicked(View), which tells the views apart by id. unbind clears only the twelve
 * stored fields. bind must run after the layout exists and before the fragment reads any of those
 * fields.
 */
package com.pelredor.dsexamination.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;

/**
 * The bound type T may be MyFragment or a subclass. The binder writes the fragment's
 * package-private fields directly, which Java allows only because both classes sit in the same
 * package.
 */
public class MyFragment$$ViewBinder<T extends com.pelredor.dsexamination.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an Activity, a View or a fragment's root. Each lookup passes a
   * description that appears only in the error for a missing or mistyped id, so a layout lacking
   * one of these ids fails at the first missing one and leaves every later field unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture target, not this variable, and
    // receive the clicked view as their argument, so reassigning it never redirects a click.
    View view;
    // The description names both the field and the method because this id feeds a field assignment
    // and a click binding.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    // castView converts the found view to the field's declared type, here CircleImageView, and
    // reports the description if the layout holds a different view type.
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the re-enable runnable
    // it posts to the view has run, so a quick double tap reaches onViewClicked once instead of
    // opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // The argument is the clicked view itself; onViewClicked switches on its id, which is why
        // every listener here can share one method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onViewClicked'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvphone, "field 'tvphone' and method 'onViewClicked'");
    target.tvphone = finder.castView(view, R.id.tvphone, "field 'tvphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvqiandao, "field 'tvqiandao' and method 'onViewClicked'");
    target.tvqiandao = finder.castView(view, R.id.tvqiandao, "field 'tvqiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvyue through tvhuiyuanzhuangtainame are stored for the fragment to write text and icons
    // into and get no click listener.
    view = finder.findRequiredView(source, R.id.tvyue, "field 'tvyue'");
    target.tvyue = finder.castView(view, R.id.tvyue, "field 'tvyue'");
    view = finder.findRequiredView(source, R.id.tvjifen, "field 'tvjifen'");
    target.tvjifen = finder.castView(view, R.id.tvjifen, "field 'tvjifen'");
    view = finder.findRequiredView(source, R.id.tvtimushoucang, "field 'tvtimushoucang'");
    target.tvtimushoucang = finder.castView(view, R.id.tvtimushoucang, "field 'tvtimushoucang'");
    view = finder.findRequiredView(source, R.id.tvhuiyuanzhuangtainame, "field 'tvhuiyuanzhuangtainame'");
    target.tvhuiyuanzhuangtainame = finder.castView(view, R.id.tvhuiyuanzhuangtainame, "field 'tvhuiyuanzhuangtainame'");
    view = finder.findRequiredView(source, R.id.tvlijikaitong, "field 'tvlijikaitong' and method 'onViewClicked'");
    target.tvlijikaitong = finder.castView(view, R.id.tvlijikaitong, "field 'tvlijikaitong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvtuichu, "field 'tvtuichu' and method 'onViewClicked'");
    target.tvtuichu = finder.castView(view, R.id.tvtuichu, "field 'tvtuichu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    // lltop and lltoptow are stored so initData can resize them; they take no clicks.
    view = finder.findRequiredView(source, R.id.lltop, "field 'lltop'");
    target.lltop = finder.castView(view, R.id.lltop, "field 'lltop'");
    view = finder.findRequiredView(source, R.id.lltoptow, "field 'lltoptow'");
    target.lltoptow = finder.castView(view, R.id.lltoptow, "field 'lltoptow'");
    // From here on, ids are bound for clicks only: no field keeps them, so the fragment reaches
    // these views only through the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.imgerweimasaomiao, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgset, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgmessage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imggengduoxuanze, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyue, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lljifen, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lltimushoucang, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvyaoqing, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llwodekecheng, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llwodezhibo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llwodexiazai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llwodecuoti, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llwodejianli, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llkechengjihuo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llfenxiaozhongxin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llzaixiankefu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lldingdan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyouhuiquan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llgouwuche, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llliulanjilu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears just the twelve stored fields; code that reads them afterwards sees null, while the
   * click listeners stay attached to the old views.
   */
  @Override
  public void unbind(T target) {
    // Mirrors the assignment order in bind; a new stored field needs a matching null here.
    target.iv = null;
    target.tvName = null;
    target.tvphone = null;
    target.tvqiandao = null;
    target.tvyue = null;
    target.tvjifen = null;
    target.tvtimushoucang = null;
    target.tvhuiyuanzhuangtainame = null;
    target.tvlijikaitong = null;
    target.tvtuichu = null;
    target.lltop = null;
    target.lltoptow = null;
  }
}
