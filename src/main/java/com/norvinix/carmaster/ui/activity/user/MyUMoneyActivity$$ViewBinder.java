/*
 * Binds the four views MyUMoneyActivity declares with Bind, after the base list activity's binder
 * has bound its own, and each id must exist in the layout or binding fails. unbind nulls those
 * four fields again once the base binder has cleared its views, so they must not be read
 * afterwards.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity$$ViewBinder;

public class MyUMoneyActivity$$ViewBinder<T extends com.norvinix.carmaster.ui.activity.user.MyUMoneyActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvNoDetailTip, "field 'tvNoDetailTip'");
    target.tvNoDetailTip = finder.castView(view, R.id.tvNoDetailTip, "field 'tvNoDetailTip'");
    view = finder.findRequiredView(source, R.id.tvUMoneySmall, "field 'tvUMoneySmall'");
    target.tvUMoneySmall = finder.castView(view, R.id.tvUMoneySmall, "field 'tvUMoneySmall'");
    view = finder.findRequiredView(source, R.id.llHeaderViewSmall, "field 'llHeaderViewSmall'");
    target.llHeaderViewSmall = finder.castView(view, R.id.llHeaderViewSmall, "field 'llHeaderViewSmall'");
    view = finder.findRequiredView(source, R.id.rlUbHead, "field 'rlUbHead'");
    target.rlUbHead = finder.castView(view, R.id.rlUbHead, "field 'rlUbHead'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvNoDetailTip = null;
    target.tvUMoneySmall = null;
    target.llHeaderViewSmall = null;
    target.rlUbHead = null;
  }
}
