/*
 * Binds the R.id.webview view of a TiKuActivity into its mWeb field. findRequiredView makes
 * binding fail when that view is missing from the layout.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.tencent.smtt.sdk.WebView;

public class TiKuActivity$$ViewBinder<T extends com.pelredor.dsexamination.acyivity.TiKuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.webview, "field 'mWeb'");
  }

  @Override public void unbind(T target) {
    // Only the field is cleared on unbind; the WebView itself is not touched.
    target.mWeb = null;
  }
}
