/*
 * Looks up the title, web view, back area and right header area of TKuBannerWebActivity and stores
 * them in its fields, failing with the quoted field name if an id is missing. No click handlers
 * are attached here, and unbind clears all four fields.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;

public class TKuBannerWebActivity$$ViewBinder<T extends TKuBannerWebActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'x5WebView'");
    target.x5WebView = finder.castView(view, R.id.webview, "field 'x5WebView'");
    view = finder.findRequiredView(source, R.id.rlback, "field 'rlback'");
    target.rlback = finder.castView(view, R.id.rlback, "field 'rlback'");
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.x5WebView = null;
    target.rlback = null;
    target.rlRight = null;
  }
}
