/*
 * Binds the detailed report screen's five views to CheckReportDetailActivity fields, after the
 * BaseActivity binder has bound its own, and clears those fields again in unbind. The screen has
 * no click handlers, so only lookups and casts happen here.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class CheckReportDetailActivity$$ViewBinder<T extends CheckReportDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted field description, and castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tvAutoName, "field 'tvAutoName'");
    target.tvAutoName = finder.castView(view, R.id.tvAutoName, "field 'tvAutoName'");
    view = finder.findRequiredView(source, R.id.waveLoadingView, "field 'waveLoadingView'");
    target.waveLoadingView = finder.castView(view, R.id.waveLoadingView, "field 'waveLoadingView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tvScoreTips, "field 'tvScoreTips'");
    target.tvScoreTips = finder.castView(view, R.id.tvScoreTips, "field 'tvScoreTips'");
    view = finder.findRequiredView(source, R.id.llCheckReportResult, "field 'llCheckReportResult'");
    target.llCheckReportResult = finder.castView(view, R.id.llCheckReportResult, "field 'llCheckReportResult'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After unbind, the activity must not use these fields.
    target.tvAutoName = null;
    target.waveLoadingView = null;
    target.progress = null;
    target.tvScoreTips = null;
    target.llCheckReportResult = null;
  }
}
