/*
 * Binds the start page's background layout and logo onto the activity after the base binder has
 * bound its own views, and clears both references on unbind.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class StartPageActivity$$ViewBinder<T extends StartPageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout,
    // so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.rlStartPageBg, "field 'rlStartPageBg'");
    target.rlStartPageBg = finder.castView(view, R.id.rlStartPageBg, "field 'rlStartPageBg'");
    view = finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.ivLogo, "field 'ivLogo'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls the references so the activity keeps no views after unbinding.
    target.rlStartPageBg = null;
    target.ivLogo = null;
  }
}
