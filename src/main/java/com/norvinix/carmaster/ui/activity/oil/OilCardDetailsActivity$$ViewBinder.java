/*
 * Wires the oil card details layout to OilCardDetailsActivity. It assigns the tvNumber quantity
 * field and attaches debounced click listeners that route tvBuyItNow, ivSubtract and ivAdd to
 * onBuyItNowClick, onSubtractClick and onAddClick.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class OilCardDetailsActivity$$ViewBinder<T extends OilCardDetailsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds whatever the BaseActivity binder handles before this screen's own views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tvNumber, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tvBuyItNow, "method 'onBuyItNowClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBuyItNowClick();
      }
    });
    // Every required view must exist in the layout; otherwise bind fails with the quoted method
    // description before the remaining listeners are attached.
    view = finder.findRequiredView(source, R.id.ivSubtract, "method 'onSubtractClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSubtractClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAdd, "method 'onAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAddClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing tvNumber drops the activity's reference to the view, while the three click
    // listeners stay attached.
    target.tvNumber = null;
  }
}
