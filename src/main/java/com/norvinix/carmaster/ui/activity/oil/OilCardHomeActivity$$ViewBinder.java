/*
 * Attaches debounced click listeners to the four entry rows of the oil card home layout:
 * llDredgeOilCard, llRechargeOilCard, llMineOilCard and llAroundGasStation. Each listener calls
 * the matching click method of OilCardHomeActivity.
 */
package com.norvinix.carmaster.ui.activity.oil;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class OilCardHomeActivity$$ViewBinder<T extends OilCardHomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first. This binder adds listeners but assigns no fields, which is why
    // unbind has nothing of its own to clear.
    super.bind(finder, target, source);

    View view;
    // The quoted text names the target method and appears in the failure raised when the layout
    // lacks this id. Each row gets its own listener because each calls a different handler.
    view = finder.findRequiredView(source, R.id.llDredgeOilCard, "method 'onDredgeOilCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onDredgeOilCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llRechargeOilCard, "method 'onRechargeOilCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRechargeOilCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llMineOilCard, "method 'onMineOilCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onMineOilCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llAroundGasStation, "method 'onAroundGasStationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAroundGasStationClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
