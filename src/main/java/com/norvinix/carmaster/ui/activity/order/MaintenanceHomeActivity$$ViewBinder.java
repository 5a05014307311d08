/*
 * Wires MaintenanceHomeActivity's views with ButterKnife. bind looks up each required view in
 * source by its id, casts it into the matching field of target, and attaches click listeners that
 * forward to target's handler methods. The base class binder runs first, so the fields it owns are
 * set before these. unbind clears them the same way, starting with the super call.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;

public class MaintenanceHomeActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.order.MaintenanceHomeActivity> extends com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view1;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // id shows up at bind time rather than as a null field later.
    view1 = finder.findRequiredView(source, R.id.tvCarModel, "field 'tvCarModel' and method 'onSelectCarModelClick'");
    target.tvCarModel = finder.castView(view1, R.id.tvCarModel, "field 'tvCarModel'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // finished being handled, so a quick double tap gives one call to the handler.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSelectCarModelClick();
      }
    });
    view1 = finder.findRequiredView(source, R.id.gvFirstPart, "field 'gvFirstPart'");
    target.gvFirstPart = finder.castView(view1, R.id.gvFirstPart, "field 'gvFirstPart'");
    view1 = finder.findRequiredView(source, R.id.tvGrooveProject, "field 'tvGrooveProject'");
    target.tvGrooveProject = finder.castView(view1, R.id.tvGrooveProject, "field 'tvGrooveProject'");
    view1 = finder.findRequiredView(source, R.id.gvSecondPart, "field 'gvSecondPart'");
    target.gvSecondPart = finder.castView(view1, R.id.gvSecondPart, "field 'gvSecondPart'");
    view1 = finder.findRequiredView(source, R.id.tvServiceProject, "field 'tvServiceProject'");
    target.tvServiceProject = finder.castView(view1, R.id.tvServiceProject, "field 'tvServiceProject'");
    view1 = finder.findRequiredView(source, R.id.gvThirdPart, "field 'gvThirdPart'");
    target.gvThirdPart = finder.castView(view1, R.id.gvThirdPart, "field 'gvThirdPart'");
    // The next-step view only gets a listener and is kept in no field, which is why unbind has
    // nothing to clear for it.
    view1 = finder.findRequiredView(source, R.id.tvNextStep, "method 'onNextStepClick'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNextStepClick();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvCarModel = null;
    target.gvFirstPart = null;
    target.tvGrooveProject = null;
    target.gvSecondPart = null;
    target.tvServiceProject = null;
    target.gvThirdPart = null;
  }
}
