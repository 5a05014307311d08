/*
 * Lets the user crop a picture. The presenter passes a bitmap to addClipImageLayout, which places
 * a ClipImageLayout in the bound container, and the toolbar's right action sends the clipped
 * bitmap to the presenter's savaScreenshot. addClipImageLayout must run before that action,
 * because clipImageLayout is null until then.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.user.ScreenshotPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IScreenshotView;
import com.norvinix.carmaster.ui.widget.ClipImageLayout;

public class ScreenshotActivity extends BaseActivity<ScreenshotPresenter> implements IScreenshotView {

    @Bind(R.id.llClipImageLayout)
    LinearLayout llClipImageLayout;
    private ClipImageLayout clipImageLayout;

    @Override
    protected void initPresenter() {
        mPresenter = new ScreenshotPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_screenshot;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("", "截取", true);
    }

    // 截图布局
    @Override
    public void addClipImageLayout(Bitmap bitmap) {
        clipImageLayout = new ClipImageLayout(mContext, bitmap);
        // Each call adds another clip view to the container, while the field keeps only the latest
        // one, so the save action clips that latest view.
        llClipImageLayout.addView(clipImageLayout);
    }

    // 截图保存
    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        mPresenter.savaScreenshot(clipImageLayout.clip());
    }
}
