/*
 * Binds the required tv_desc view into LoadingDialog.tvDesc, casting it to TextView, and clears
 * that field again on unbind.
 */
package com.pelredor.dsexamination.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;

public class LoadingDialog$$ViewBinder<T extends LoadingDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'"), R.id.tv_desc, "field 'tvDesc'");
  }

  @Override
  public void unbind(T target) {
    target.tvDesc = null;
  }
}
