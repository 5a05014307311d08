/*
 * Binds the ivSeek view of an OrderListOfCosmeticActivity to its onSeekClick method, after the
 * superclass binder has handled the inherited refresh-list views; unbind adds nothing beyond the
 * superclass.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseRefreshActivity$$ViewBinder;

public class OrderListOfCosmeticActivity$$ViewBinder<T extends OrderListOfCosmeticActivity> extends BaseRefreshActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivSeek, "method 'onSeekClick'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
    // onSeekClick twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onSeekClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
