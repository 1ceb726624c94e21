/*
 * Fills NewsInfoActivity's web view and its two header containers from the source view by id, and
 * unbind clears those three fields again.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.tencent.smtt.sdk.WebView;

public class NewsInfoActivity$$ViewBinder<T extends NewsInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is required, and the quoted field name is the text the finder reports if the id
    // is missing or the view cannot be cast.
    target.x5WebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'x5WebView'"), R.id.webview, "field 'x5WebView'");
    target.rlback = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlback, "field 'rlback'"), R.id.rlback, "field 'rlback'");
    target.rlRight = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'"), R.id.rlRight, "field 'rlRight'");
  }

  @Override public void unbind(T target) {
    target.x5WebView = null;
    target.rlback = null;
    target.rlRight = null;
  }
}
