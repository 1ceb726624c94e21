/*
 * Looks up each view the teacher-info screen needs in a source object and assigns it to the
 * matching field of the target activity. It then attaches click listeners that route four views to
 * the activity's single onViewClicked method. bind needs a layout that already contains every id
 * used here. unbind clears only the view fields, so the listeners stay attached to the views.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelredor.dsexamination.R;
import com.pelredor.dsexamination.view.CircleImageView;

public class TeacherInfoActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.TeacherInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // every id here must exist in the layout being bound; castView then casts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.imgtouxiang, "field 'imgtouxiang'");
    target.imgtouxiang = finder.castView(view, R.id.imgtouxiang, "field 'imgtouxiang'");
    view = finder.findRequiredView(source, R.id.tcname, "field 'tcname'");
    target.tcname = finder.castView(view, R.id.tcname, "field 'tcname'");
    view = finder.findRequiredView(source, R.id.tvflowernum, "field 'tvflowernum'");
    target.tvflowernum = finder.castView(view, R.id.tvflowernum, "field 'tvflowernum'");
    view = finder.findRequiredView(source, R.id.tvPraiseNum, "field 'tvPraiseNum'");
    target.tvPraiseNum = finder.castView(view, R.id.tvPraiseNum, "field 'tvPraiseNum'");
    view = finder.findRequiredView(source, R.id.tvteacherinfo, "field 'tvteacherinfo'");
    target.tvteacherinfo = finder.castView(view, R.id.tvteacherinfo, "field 'tvteacherinfo'");
    view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
    target.mlist = finder.castView(view, R.id.mlist, "field 'mlist'");
    view = finder.findRequiredView(source, R.id.rd_rb, "field 'rdRb'");
    target.rdRb = finder.castView(view, R.id.rd_rb, "field 'rdRb'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Each listener passes the clicked view through, so onViewClicked tells the four buttons apart
    // by view id; the debouncing base class drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llPraise, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llflower, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgtouxiang = null;
    target.tcname = null;
    target.tvflowernum = null;
    target.tvPraiseNum = null;
    target.tvteacherinfo = null;
    target.mlist = null;
    target.rdRb = null;
  }
}
