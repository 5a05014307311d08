/*
 * Binds FeedbackActivity's content field and hotline label by id, then attaches debounced click
 * listeners: the submit view calls onLoginClick and the hotline row calls
 * onConsultingHotlineClick. unbind nulls the two fields after the base unbind and leaves the
 * listeners on the views.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etFeedbackContent, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.etFeedbackContent, "field 'etFeedbackContent'");
    view = finder.findRequiredView(source, R.id.tvConsultingHotline, "field 'tvConsultingHotline'");
    target.tvConsultingHotline = finder.castView(view, R.id.tvConsultingHotline, "field 'tvConsultingHotline'");
    // The submit view is wired to the handler named onLoginClick; only its listener is set, and no
    // field holds the view.
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llConsultingHotline, "method 'onConsultingHotlineClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onConsultingHotlineClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etFeedbackContent = null;
    target.tvConsultingHotline = null;
  }
}
