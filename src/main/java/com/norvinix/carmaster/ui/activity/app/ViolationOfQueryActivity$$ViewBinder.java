/*
 * Wires the activity's WebView into its mWebView field after the base binder has bound the
 * inherited views, and on unbind clears that field after the base unbind, so the activity keeps no
 * reference to the view.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class ViolationOfQueryActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.app.ViolationOfQueryActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
  }
}
