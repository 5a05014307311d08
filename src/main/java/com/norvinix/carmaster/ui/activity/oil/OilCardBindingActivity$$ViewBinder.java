/*
 * Wires the card-binding layout to OilCardBindingActivity. It assigns the card-number EditText
 * field and sends taps on tvOilCardBinding to onOilCardBindingClick, and unbind clears the field
 * again.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class OilCardBindingActivity$$ViewBinder<T extends OilCardBindingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etOilCardId, "field 'etOilCardId'");
    // castView converts the found view to the field's EditText type and fails with the quoted
    // description if the view is not one.
    target.etOilCardId = finder.castView(view, R.id.etOilCardId, "field 'etOilCardId'");
    view = finder.findRequiredView(source, R.id.tvOilCardBinding, "method 'onOilCardBindingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOilCardBindingClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field reference is reset here; the click listener attached in bind stays on the
    // view.
    target.etOilCardId = null;
  }
}
