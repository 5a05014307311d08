/*
 * Shows the user's saved cars as swipeable pages in a JazzyViewPager with a row of dot indicators,
 * and forwards add, retry, delete, set-default, confirm and upload taps to MyGaragePresenter. The
 * presenter delivers the car list through setCarageDate, which hands it to the adapter, moves to
 * the first page, builds the dots and refreshes the default-car indicator. Page changes update
 * selectItems, recolour the dots and refresh the indicator, and each click handler acts on the car
 * at selectItems. mAutoInfo, selectItems and tips share one index space, so the list, the pager
 * position and the dots must stay in step.
 */
package com.norvinix.carmaster.ui.activity.app;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.MyGarageAdapter;
import com.norvinix.carmaster.model.entity.AutoInfo;
import com.norvinix.carmaster.presenter.app.MyGaragePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.app.IMyGarageView;
import com.norvinix.carmaster.ui.widget.JazzyViewPager;
import com.norvinix.carmaster.utils.ConversionUnit;

import java.util.ArrayList;
import java.util.List;

public class MyGarageActivity extends BaseActivity<MyGaragePresenter> implements IMyGarageView, ViewPager.OnPageChangeListener {

    @Bind(R.id.viewGroup)
    LinearLayout group;
    @Bind(R.id.viewPager)
    JazzyViewPager viewPager;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.llDeleteTheModels)
    LinearLayout llDeleteTheModels;
    @Bind(R.id.llSetDefault)
    LinearLayout llSetDefault;
    @Bind(R.id.ivSetDefault)
    ImageView ivSetDefault;
    @Bind(R.id.tvSetDefault)
    TextView tvSetDefault;
    @Bind(R.id.tvConfirm)
    TextView tvConfirm;
    @Bind(R.id.llDeleteAnddefault)
    LinearLayout llDeleteAnddefault;
    @Bind(R.id.llOperation)
    LinearLayout llOperation;
    @Bind(R.id.llUploading)
    LinearLayout llUploading;
    /**
     * One dot per car, in list order; setTips builds the dots and setImageBackground recolours
     * them.
     */
    private ImageView[] tips;
    /**
     * Starts as an empty list so the click handlers and the adapter have something to read before
     * data arrives. setCarageDate later stores the presenter's list object itself, not a copy.
     */
    private List<AutoInfo> mAutoInfo;
    private MyGarageAdapter myGarageAdapter;
    /**
     * Index of the car on the current page; every click handler reads mAutoInfo at this index.
     */
    private  int selectItems = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new MyGaragePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_garage;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("\u6211\u7684\u8f66\u5e93", "", true);
        mAutoInfo = new ArrayList<>(5);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView(){
        // Delete, set-default and the pager stay hidden until setCarageDate supplies cars.
        llDeleteTheModels.setVisibility(View.GONE);
        llSetDefault.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        setupJazziness(JazzyViewPager.TransitionEffect.Tablet);
    }

    /**
     * 加载动画的效果
     *
     * @param effect
     *            动画效果
     */
    private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
        viewPager.setTransitionEffect(effect);
        // At this point the adapter receives the same list object as mAutoInfo; later data reaches
        // it through setData in setCarageDate.
        myGarageAdapter = new MyGarageAdapter(this, viewPager,mAutoInfo);
        viewPager.setAdapter(myGarageAdapter);
        // Touches anywhere on the container are forwarded to the pager, so a swipe outside the
        // pager's own bounds still turns pages. Returning the pager's result lets it decide
        // whether the touch is consumed.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Creates one dot per car and appends the dots to group, highlighting the one at selectItems.
     * For three cars with selectItems 0, dot 0 gets the shallow-yellow circle and dots 1 and 2 get
     * the primary-colour circle. This method only adds views; old dots leave group only through
     * removeTips.
     */
    private void setTips() {
        // 将点点加入到ViewGroup中
        int number = mAutoInfo.size();
        tips = new ImageView[number];
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(this);
            tips[i] = imageView;
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.shape_circle_shallow_yellow_inner);
            } else {
                tips[i].setBackgroundResource(R.drawable.shape_circle_color_primary_inner);
            }
            // Each dot is square, with width and height both taken from dipTopx(this, 10). The
            // margins of 5 are in pixels, as LayoutParams margins are.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ConversionUnit.dipTopx(this,10),
                            ConversionUnit.dipTopx(this,10)));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(tips[i], layoutParams);
        }
        llDeleteTheModels.setVisibility(View.VISIBLE);
        llSetDefault.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.ivAdd)
    public void onAddClick(){
        mPresenter.clickAdd();
    }
    @OnClick(R.id.tvRetry)
    public void onRetryClick(){
        mPresenter.clickRetry();
    }
    @OnClick(R.id.llDeleteTheModels)
    public void onDeleteTheModelsClick(){
        // Returning on an empty list keeps get(selectItems) from throwing when no cars are loaded.
        if(mAutoInfo.isEmpty()) return;
        String id = String.valueOf(mAutoInfo.get(selectItems).getId());
        if(!TextUtils.isEmpty(id)){
            mPresenter.clickDelete(id);
        }
    }
    @OnClick(R.id.tvConfirm)
    public void onConfirmClick(){
        if(mAutoInfo.isEmpty()) return;
        AutoInfo mAutoInfos = mAutoInfo.get(selectItems);
        if(mAutoInfos != null) {
            mPresenter.clickConfirm(mAutoInfos);
        }
    }
    @OnClick(R.id.llSetDefault)
    public void onSetDefaultClick(){
        if(mAutoInfo.isEmpty()) return;
        // Only a car whose flag is 0 goes to the presenter. This matches setDefault, which shows 0
        // with the off icon, so tapping an already-default car does nothing.
        int defaultCarModel = mAutoInfo.get(selectItems).getDefaultCarModel();
        if(defaultCarModel == 0) {
            AutoInfo mAutoInfos = mAutoInfo.get(selectItems);
            if(mAutoInfos != null){
                mPresenter.clickSetDefault(mAutoInfos);
            }
        }
    }
    @OnClick(R.id.llUploading)
    public void onUploadingClick(){
        if(mAutoInfo.isEmpty()) return;
        mAutoInfo.get(selectItems).getDefaultCarModel();
        AutoInfo mAutoInfos = mAutoInfo.get(selectItems);
        if(mAutoInfos != null) {
            mPresenter.clickUploading(mAutoInfos);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees every completed result first; request codes 1 and 2 come from
        // photoAlbums and camera below.
        if (resultCode == RESULT_OK) {
            mPresenter.cropImage(requestCode,data);
        }
        // super runs for every result, including cancelled ones the presenter never sees.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void photoAlbums(Intent intent) {
        startActivityForResult(intent, 1);
    }

    @Override
    public void camera(Intent intent) {
        startActivityForResult(intent, 2);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // The pager reports the new page index, which becomes selectItems and drives both the dots
        // and the default indicator.
        setImageBackground(arg0);

    }
    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * 设置点点背景
     * @param selectItems 选择位置
     */
    private void setImageBackground(int selectItems) {
        // The parameter shadows the field, so this assignment must come first; setDefault then
        // reads the new index.
        this.selectItems = selectItems;
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.shape_circle_shallow_yellow_inner); //选中的点
            } else {
                tips[i].setBackgroundResource(R.drawable.shape_circle_color_primary_inner); //未选中的点
            }
        }
        setDefault();
    }

    /**
     *  设置车型状态
     */
    private void setDefault(){
        // With no cars, the whole operation bar becomes INVISIBLE and keeps its space. Otherwise
        // the current car's flag sets the look: 0 gives colorPrimary text with the off icon, and
        // any other value gives ufoGreen with the current icon.
        if(!mAutoInfo.isEmpty()) {
            int defaultCarModel = mAutoInfo.get(selectItems).getDefaultCarModel();
            if(defaultCarModel == 0){
                tvSetDefault.setTextColor(getResources().getColor(R.color.colorPrimary));
                ivSetDefault.setImageResource(R.mipmap.icon_default_off);
            }else{
                tvSetDefault.setTextColor(getResources().getColor(R.color.ufoGreen));
                ivSetDefault.setImageResource(R.mipmap.icon_default_cur);
            }
        }else{
            llOperation.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void setCarageDate(List<AutoInfo> mAutoInfo) {
        // The pager and operation bar become visible on every delivery, even an empty one; for an
        // empty list, setDefault at the end hides the bar again.
        viewPager.setVisibility(View.VISIBLE);
        llOperation.setVisibility(View.VISIBLE);
        this.mAutoInfo = mAutoInfo;
        // Whatever value it had before, selectItems ends at 0, so each delivery opens on the first
        // car. For example, with two cars after viewing page 3, it goes to 1 here and then to 0.
        if(selectItems > mAutoInfo.size()-1){
            selectItems = mAutoInfo.size()-1;
        }
        if(mAutoInfo.size() == 0){
            selectItems = 0;
            llDeleteTheModels.setVisibility(View.GONE);
            llSetDefault.setVisibility(View.GONE);
        }else{
            llDeleteTheModels.setVisibility(View.VISIBLE);
            llSetDefault.setVisibility(View.VISIBLE);
        }
        selectItems = 0;
        // The adapter receives the data before setCurrentItem, so the pager has pages to select;
        // setTips and setDefault then read the reset selectItems.
        myGarageAdapter.setData(mAutoInfo);
        viewPager.setAnimateTablet(selectItems);
        viewPager.setCurrentItem(selectItems);
        setTips();
        setDefault();
    }

    @Override
    public void removeTips() {
        // Takes the current dots out of group but leaves the array in place; the next setTips
        // replaces the array.
        for (ImageView tip : tips) {
            group.removeView(tip);
        }
    }

    @Override
    public void setGarageView() {
        // Switches the bottom area from the single confirm button to the delete and set-default
        // row.
        tvConfirm.setVisibility(View.GONE);
        llDeleteAnddefault.setVisibility(View.VISIBLE);
    }


}
