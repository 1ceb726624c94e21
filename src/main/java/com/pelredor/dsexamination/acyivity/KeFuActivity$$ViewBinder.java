/*
 * Wires the activity's web view: bind looks up the required view with id webview, casts it to
 * WebView and stores it in mWeb, and unbind sets that field back to null.
 */
package com.pelredor.dsexamination.acyivity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelredor.dsexamination.R;
import com.tencent.smtt.sdk.WebView;

public class KeFuActivity$$ViewBinder<T extends KeFuActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'mWeb'");
        target.mWeb = (WebView) finder.castView(view, R.id.webview, "field 'mWeb'");
    }

    @Override public void unbind(T target) {
        target.mWeb = null;
    }
}
