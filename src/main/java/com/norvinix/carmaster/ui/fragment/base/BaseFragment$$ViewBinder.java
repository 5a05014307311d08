package com.norvinix.carmaster.ui.fragment.base;

import butterknife.ButterKnife;

/**
 * BaseFragment binds no view of its own; subclass binders call super.bind/unbind on it.
 */
public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Nothing to bind; subclass binders' super.bind calls end here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    }

    @Override
    public void unbind(T target) {
    }
}
