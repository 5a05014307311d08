/*
 * Presenter for the first level of the car brand picker. The constructor requests the catalog with
 * parent id "0"; on success each brand gets a group letter from its spell, the brands are sorted
 * by spell and passed to the view together with the hot list. A failure shows the error view, and
 * retry sends the same request again. Clicking a brand opens the model screen with its id. The
 * presenter finishes when an ECarBrandActivityData with goBack true arrives; on destroy it
 * unsubscribes the request and posts one with goBack false.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;

import com.norvinix.carmaster.model.api.app.GetCarModelUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetCarModelParams;
import com.norvinix.carmaster.model.component.CarModelData;
import com.norvinix.carmaster.model.entity.CarModelInfo;
import com.norvinix.carmaster.model.entity.CarModelResult;
import com.norvinix.carmaster.model.entity.HotCarModeInfo;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ECarBrandActivityData;
import com.norvinix.carmaster.ui.view.app.ICarBrandView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 车品牌Presenter层
 */
public class CarBrandPresenter extends BaseActivityPresenter<ICarBrandView> implements ICarBrandPresenter {
    /**
     * Starts empty and is replaced by the server list on each success.
     */
    private List<CarModelInfo> mCarModelInfoList = new ArrayList<>();

    /**
     * Held so onDestroy can unsubscribe; each retry replaces it with a new use case.
     */
    private GetCarModelUseCase mGetCarModelUseCase;

    public CarBrandPresenter(Context context, ICarBrandView baseView) {
        super(context, baseView);
        // The request runs from the constructor, which is why loadData is empty.
        executeCarModeRequest();
    }

    /**
     * 开始网络请求，获取车品牌数据
     */
    private void executeCarModeRequest() {
        GetCarModelParams mGetShopCategoryParams = new GetCarModelParams("/c/auto/catalog");
        // Parent id "0" selects the top catalog level; the deeper screens pass the id of the
        // clicked item instead.
        mGetShopCategoryParams.setParent_id("0");

        mGetCarModelUseCase = new GetCarModelUseCase(mGetShopCategoryParams);
        mGetCarModelUseCase.execute(new NetRequestCallback<ObjEntity<CarModelResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                // Every failure, whatever its code, shows the error view; onRetryClickListener
                // sends the request again.
                mView.showErrView();
            }

            @Override
            public void onSuccess(ObjEntity<CarModelResult> carModelResultObjEntity) {
                CarModelResult carModelResult = carModelResultObjEntity.getData();
                // A null payload changes nothing on screen: no content, empty or error view is
                // shown.
                if (carModelResult != null) {
                    mCarModelInfoList = carModelResult.getList();
                    // Expects both the hot block and its list to be present, because the emptiness
                    // check below calls isEmpty on both lists.
                    List<HotCarModeInfo> hotCarModeInfo = carModelResult.getHot().getList();
                    // The empty view appears only when both lists are empty; if either one has
                    // items, content is shown.
                    if (mCarModelInfoList.isEmpty() && hotCarModeInfo.isEmpty()) {
                        mView.showEmptyView("找不到相关列表");
                    } else {
                        // Letters are set before sorting and binding. Sorting uses spell, not the
                        // letter, so "#" items end up wherever their spell falls; for example
                        // spell "1ab" sorts before "abc".
                        mView.showContentView();
                        //设置首字母（A-Z，其余为#）
                        sortCarModel(mCarModelInfoList);
                        //排序 根据a-z进行排序源数据
                        Collections.sort(mCarModelInfoList, new CollatorComparator());
                        //显示右侧SideBar
                        mView.setSideBarVisibility(true);
                        //绑定数据
                        mView.setViewData(mCarModelInfoList, hotCarModeInfo);
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRetryClickListener() {
        super.onRetryClickListener();
        // Builds new params and a new use case, replacing mGetCarModelUseCase.
        executeCarModeRequest();
    }

    @Override
    public void receiveEvent(Object event) {
        super.receiveEvent(event);
        if (event instanceof ECarBrandActivityData) {
            ECarBrandActivityData mECarBrandActivityData = (ECarBrandActivityData) event;
            // The displacement and gearbox screens post goBack true in back() to close this screen
            // too; the goBack false event from onDestroy is ignored here.
            if (mECarBrandActivityData.isGoBack()) {
                mView.finish();
            }
        }
    }

    @Override
    public void clickCarModel(int id) {
        // Only the id is set on the CarModelData passed to the next screen.
        CarModelData mCarModelData = new CarModelData();
        mCarModelData.setId(id);
        ActivitySkipHelper.toCarModelActivity(mContext, mCarModelData);
    }

    /**
     * 根据拼音首字母为每个车品牌设置分组字母
     *
     * @param date
     */
    private void sortCarModel(List<CarModelInfo> date) {
        for (int i = 0; i < date.size(); i++) {
            String pinyin = date.get(i).getSpell();
            // Every spell must be non-null and at least one character long, because substring(0,
            // 1) throws on an empty string. For example spell "abc" gives "A".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                date.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                date.get(i).setSortLetters("#");
            }
        }
    }

    /**
     * 根据A-Z进行排序
     */
    class CollatorComparator implements Comparator<CarModelInfo> {

        @Override
        public int compare(CarModelInfo o1, CarModelInfo o2) {
            // Plain String.compareTo on spell, so the order follows UTF-16 code units and is
            // case-sensitive; for example "Bx" sorts before "ax" because 'B' is 66 and 'a' is 97.
            return o1.getSpell().compareTo(o2.getSpell());
        }
    }


    @Override
    public void onDestroy() {
        if (mGetCarModelUseCase != null) {
            // Unsubscribes the most recent request, if one was created.
            mGetCarModelUseCase.unSubscriber();
        }

        // Posts goBack false on exit; the receiveEvent methods shown finish only on true, so this
        // event does not close the other picker screens.
        ECarBrandActivityData mECarBrandActivityData = new ECarBrandActivityData();
        mECarBrandActivityData.setGoBack(false);
        sendNormalEvent(mECarBrandActivityData);

        super.onDestroy();
    }
}
