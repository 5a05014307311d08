/*
 * Shows a list of service products handed in as the activity's extra data, lets one be marked as
 * selected, and sends the list back when the user confirms. loadData reads the list and tells the
 * view which entry is already selected. selectedProduct changes the selection flags on that same
 * list in place. clickEnsure posts the whole list, flags included, as an event and closes the
 * screen.
 */
package com.norvinix.carmaster.presenter.order;

import android.content.Context;

import com.norvinix.carmaster.model.component.SelectProductActivityData;
import com.norvinix.carmaster.model.entity.ServiceProduct;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.rxbus.event.ESelectServiceProduct;
import com.norvinix.carmaster.ui.view.order.ISelectProductView;

import java.io.Serializable;
import java.util.List;

public class SelectProductPresenter extends BaseActivityPresenter<ISelectProductView> implements ISelectProductPresenter {

    /**
     * Shared by all three methods; loadData and selectedProduct do nothing while it is null.
     */
    private List<ServiceProduct> mServiceProductList;

    public SelectProductPresenter(Context context, ISelectProductView iSelectProductView) {
        super(context, iSelectProductView);
    }

    @Override
    protected void loadData() {
        Serializable extra = getExtraData();

        if (extra != null){
            SelectProductActivityData activityData = (SelectProductActivityData) extra;
            mServiceProductList = activityData.getServiceProductList();
            if (mServiceProductList != null){
                // 查找已经选择了那个服务产品
                for (int i = 0; i < mServiceProductList.size(); i++){
                    ServiceProduct product = mServiceProductList.get(i);
                    // Only the first selected entry is reported, and with none selected the view
                    // gets no index.
                    if (product.isSelected()) {
                        mView.setSelectedProductIndex(i);
                        break;
                    }
                }
                // 设置产品列表
                mView.setProductList(mServiceProductList);
            }
        }
    }

    @Override
    public void selectedProduct(int position) {
        if (mServiceProductList != null){
            for (int i = 0; i < mServiceProductList.size(); i++){
                // Leaves exactly one flag true; for example, position 2 in a list of four gives
                // false, false, true, false, and a position outside the list clears every flag.
                if (position != i){
                    mServiceProductList.get(i).setSelected(false);
                }else {
                    mServiceProductList.get(i).setSelected(true);
                }
            }
        }
    }

    @Override
    public void clickEnsure() {
        sendNormalEvent(new ESelectServiceProduct(mServiceProductList));
        mView.finish();
    }
}
