/*
 * Binds the SwipeRefreshLayout and RecyclerView fields on top of the views the base binder binds,
 * and on unbind nulls both after the base unbind has run.
 */
package com.norvinix.carmaster.ui.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class BaseRefreshActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the target field, so a missing view or one of the wrong type
    // reports which field it was bound for.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
