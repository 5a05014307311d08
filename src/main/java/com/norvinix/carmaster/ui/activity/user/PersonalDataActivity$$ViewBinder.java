/*
 * Binds PersonalDataActivity's three fields and click handlers after the base binder. The name
 * view both fills a field and opens the name editor on tap, and both the avatar and the camera
 * button route to onCameraClick. unbind clears the three fields only.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.ui.activity.base.BaseActivity$$ViewBinder;
import com.norvinix.carmaster.ui.widget.RoundImageView;

public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = (TextView) finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
        // One lookup serves both the field and the listener, so the description names both; a
        // missing tvName fails here with that text.
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onNameClick'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClick();
            }
        });
        // The avatar and ibCamera share one handler, so tapping either starts the same picture
        // flow.
        view = (View) finder.findRequiredView(source, R.id.rivHeadPortrait, "field 'rivHeadPortrait' and method 'onCameraClick'");
        target.rivHeadPortrait = (RoundImageView) finder.castView(view, R.id.rivHeadPortrait, "field 'rivHeadPortrait'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ibCamera, "method 'onCameraClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCameraClick();
            }
        });
    }

    /**
     * The click listeners stay attached; only the activity's references are cleared.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvPhoneNumber = null;
        target.tvName = null;
        target.rivHeadPortrait = null;
    }
}
