/*
 * Lets the user pick between two fixed city entries, with cancel and confirm buttons. Taps only
 * forward to the presenter, passing the city text shown on the tapped view. Selection marks are
 * drawn only through setGZItemSelected and setSZItemSelected, so the activity holds no selection
 * state of its own.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.app.CityListPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.app.ICityListView;

public class CityListActivity extends BaseActivity<CityListPresenter> implements ICityListView {

    @Bind(R.id.tvCityGZ)
    TextView tvCityGZ;
    @Bind(R.id.tvCitySZ)
    TextView tvCitySZ;

    @Override
    protected void initPresenter() {
        mPresenter = new CityListPresenter(mContext,this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_city_list;
    }

    /**
     * Nothing is set up here, so both entries show whatever drawables the layout gives them until
     * a selection setter is called.
     */
    @Override
    protected void initialize() {

    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        mPresenter.clickCancel();
    }

    @OnClick(R.id.tvEnsure)
    void onEnsureClick() {
        mPresenter.clickEnsure();
    }

    @OnClick(R.id.tvCityGZ)
    void onGZItemClick() {
        // The label currently shown on the view is what the presenter receives, so it follows the
        // layout's text rather than a fixed value.
        mPresenter.clickGZItem(tvCityGZ.getText().toString());
    }
    @OnClick(R.id.tvCitySZ)
    void onSZItemClick() {
        mPresenter.clickSZItem(tvCitySZ.getText().toString());
    }

    @Override
    public void setGZItemSelected(boolean isSelected) {
        if (isSelected) {
            // The mark goes in the right-hand slot, the third argument. Passing 0 for the other
            // slots removes any left, top or bottom drawable.
            tvCityGZ.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_circle_selected, 0);
        } else {
            tvCityGZ.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_circle_unselected, 0);
        }
    }

    @Override
    public void setSZItemSelected(boolean isSelected) {
        // Each setter touches only its own view, so both entries show as selected if both setters
        // are called with true.
        if (isSelected) {
            tvCitySZ.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_circle_selected, 0);
        } else {
            tvCitySZ.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_circle_unselected, 0);
        }
    }


}
