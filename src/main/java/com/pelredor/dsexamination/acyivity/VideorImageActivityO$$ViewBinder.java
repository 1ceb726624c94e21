/*
 * Binds the question screen's views for the activity: each id is looked up, cast to its field's
 * type and stored on the target. Four views (tvjiexi, tvtijiao, iv_back and iv_share) also get
 * debounced click listeners, and all of them call the same onViewClicked. unbind clears the same
 * 22 fields that bind set, so the activity holds no view references afterwards. It leaves the
 * listeners on the views.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.JzvdStdSpeedSmall;
import com.pelredor.dsexamination.view.MyListView;

public class VideorImageActivityO$$ViewBinder<T extends VideorImageActivityO> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are resolved in a fixed order from source, which is the root that ButterKnife passes in.
   * A required id that is absent, or a view whose class does not fit the field, makes ButterKnife
   * throw, and the quoted description names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // tvjiexi is both a field and a click source. The description string says so, and that string
    // only feeds the error text if the lookup fails.
    view = finder.findRequiredView(source, R.id.tvjiexi, "field 'tvjiexi' and method 'onViewClicked'");
    target.tvjiexi = finder.castView(view, R.id.tvjiexi, "field 'tvjiexi'");
    // DebouncingOnClickListener drops further clicks that arrive while an earlier click is still
    // being handled. This keeps a double tap from running onViewClicked twice, for example
    // submitting twice or loading two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvid, "field 'tvid'");
    target.tvid = finder.castView(view, R.id.tvid, "field 'tvid'");
    view = finder.findRequiredView(source, R.id.tvdatiNumber, "field 'tvdatiNumber'");
    target.tvdatiNumber = finder.castView(view, R.id.tvdatiNumber, "field 'tvdatiNumber'");
    view = finder.findRequiredView(source, R.id.tvzql, "field 'tvzql'");
    target.tvzql = finder.castView(view, R.id.tvzql, "field 'tvzql'");
    view = finder.findRequiredView(source, R.id.ivimg, "field 'ivimg'");
    target.ivimg = finder.castView(view, R.id.ivimg, "field 'ivimg'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.tvTi, "field 'tvTi'");
    target.tvTi = finder.castView(view, R.id.tvTi, "field 'tvTi'");
    view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
    target.mlist = finder.castView(view, R.id.mlist, "field 'mlist'");
    view = finder.findRequiredView(source, R.id.tvcorrects, "field 'tvcorrects'");
    target.tvcorrects = finder.castView(view, R.id.tvcorrects, "field 'tvcorrects'");
    view = finder.findRequiredView(source, R.id.tvdaanjie, "field 'tvdaanjie'");
    target.tvdaanjie = finder.castView(view, R.id.tvdaanjie, "field 'tvdaanjie'");
    view = finder.findRequiredView(source, R.id.lldaanjiexi, "field 'lldaanjiexi'");
    target.lldaanjiexi = finder.castView(view, R.id.lldaanjiexi, "field 'lldaanjiexi'");
    // tvtijiao is wired the same way as tvjiexi. onViewClicked reads its current label to decide
    // whether a tap grades the answer or closes the screen.
    view = finder.findRequiredView(source, R.id.tvtijiao, "field 'tvtijiao' and method 'onViewClicked'");
    target.tvtijiao = finder.castView(view, R.id.tvtijiao, "field 'tvtijiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvshipinjiexi, "field 'tvshipinjiexi'");
    target.tvshipinjiexi = finder.castView(view, R.id.tvshipinjiexi, "field 'tvshipinjiexi'");
    view = finder.findRequiredView(source, R.id.videoplayer1, "field 'videoplayer1'");
    target.videoplayer1 = finder.castView(view, R.id.videoplayer1, "field 'videoplayer1'");
    view = finder.findRequiredView(source, R.id.imgnandu1, "field 'imgnandu1'");
    target.imgnandu1 = finder.castView(view, R.id.imgnandu1, "field 'imgnandu1'");
    view = finder.findRequiredView(source, R.id.imgnandu2, "field 'imgnandu2'");
    target.imgnandu2 = finder.castView(view, R.id.imgnandu2, "field 'imgnandu2'");
    view = finder.findRequiredView(source, R.id.imgnandu3, "field 'imgnandu3'");
    target.imgnandu3 = finder.castView(view, R.id.imgnandu3, "field 'imgnandu3'");
    view = finder.findRequiredView(source, R.id.imgnandu4, "field 'imgnandu4'");
    target.imgnandu4 = finder.castView(view, R.id.imgnandu4, "field 'imgnandu4'");
    view = finder.findRequiredView(source, R.id.imgnandu5, "field 'imgnandu5'");
    target.imgnandu5 = finder.castView(view, R.id.imgnandu5, "field 'imgnandu5'");
    view = finder.findRequiredView(source, R.id.llshow, "field 'llshow'");
    target.llshow = finder.castView(view, R.id.llshow, "field 'llshow'");
    // iv_back and iv_share are only click sources. No field is assigned for them, and they are not
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Each field that bind filled is set to null here, in the same order. Any code that touches a
   * view after unbind will hit a null reference.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvjiexi = null;
    target.tvType = null;
    target.tvid = null;
    target.tvdatiNumber = null;
    target.tvzql = null;
    target.ivimg = null;
    target.videoplayer = null;
    target.tvTi = null;
    target.mlist = null;
    target.tvcorrects = null;
    target.tvdaanjie = null;
    target.lldaanjiexi = null;
    target.tvtijiao = null;
    target.tvshipinjiexi = null;
    target.videoplayer1 = null;
    target.imgnandu1 = null;
    target.imgnandu2 = null;
    target.imgnandu3 = null;
    target.imgnandu4 = null;
    target.imgnandu5 = null;
    target.llshow = null;
  }
}
