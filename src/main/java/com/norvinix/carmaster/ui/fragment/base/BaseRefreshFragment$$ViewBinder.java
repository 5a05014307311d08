/*
 * Binds the swipe-refresh container and the list view that every refresh fragment needs, after the
 * base fragment binder has bound its own views, and clears them on unbind.
 */
package com.norvinix.carmaster.ui.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;

public class BaseRefreshFragment$$ViewBinder<T extends BaseRefreshFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both ids are required; a layout without them fails here with the given field description,
    // before initialize runs.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Drops the view references so the fragment keeps no views after its view is torn down.
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
