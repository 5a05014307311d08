/*
 * Connects CarBrandActivity's side bar, dialog text view and brand list to the views in its layout
 * on bind, and drops those references on unbind.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.norvinix.carmaster.ui.widget.SideBar;

public class CarBrandActivity$$ViewBinder<T extends CarBrandActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view's type does not
    // fit the field; both errors carry the quoted field name.
    view = finder.findRequiredView(source, R.id.sbAlphabetic, "field 'sbAlphabetic'");
    target.sbAlphabetic = finder.castView(view, R.id.sbAlphabetic, "field 'sbAlphabetic'");
    view = finder.findRequiredView(source, R.id.tvDialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tvDialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.lvCarBrand, "field 'lvCarBrand'");
    target.lvCarBrand = finder.castView(view, R.id.lvCarBrand, "field 'lvCarBrand'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after the base unbind stops the activity from holding these views.
    target.sbAlphabetic = null;
    target.tvDialog = null;
    target.lvCarBrand = null;
  }
}
