/*
 * Lists the cosmetic projects offered for a chosen car and shop, lets the user switch between
 * five-seat and seven-seat pricing, and shows the totals, with all logic in a
 * CosmeticProjectPresenter. getAdapter creates the adapter that the base list activity displays.
 * The presenter later fills it through setProjectData, which also records the current seat mode in
 * fiveSeat. The seat click handlers compare against that flag, so the presenter's call to
 * setProjectData is what completes a seat switch.
 */
package com.norvinix.carmaster.ui.activity.cosmetic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.CosmeticProjectAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.CosmeticProjectInfo;
import com.norvinix.carmaster.presenter.cosmetic.CosmeticProjectPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.cosmetic.ICosmeticProjectView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * 美容服务超市服务项目页面
 */

public class CosmeticProjectActivity extends BaseListActivity<CosmeticProjectPresenter> implements ICosmeticProjectView {
    @Bind(R.id.tvCarModel)
    TextView tvCarModel;
    @Bind(R.id.tvShowName)
    TextView tvShowName;
    @Bind(R.id.ivFiveSeat)
    ImageView ivFiveSeat;
    @Bind(R.id.ivSevenSeat)
    ImageView ivSevenSeat;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvFavorable)
    TextView tvFavorable;

    private CosmeticProjectAdapter mCosmeticProjectAdapter;
    /**
     * True when the data shown is for five seats. It starts false and is set only by
     * setProjectData.
     */
    private boolean fiveSeat = false;

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected void initialize() {
        // The base list set-up runs first, and the title is left blank here.
        super.initialize();
        setToolbarTitle("", "", true);
    }

    @OnClick(R.id.tvCarModel)
    void onSelectCarModelClick() {
        mPresenter.clickSelectCarModel();
    }

    @Override
    public void setAutoName(String autoName) {
        tvCarModel.setText(autoName);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // The adapter receives the presenter and reuses item_cosmetic_project. The reference is
        // kept because setProjectData needs it, so that method must not run before getAdapter.
        mCosmeticProjectAdapter = new CosmeticProjectAdapter(mPresenter, R.layout.item_cosmetic_project);
        return mCosmeticProjectAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CosmeticProjectPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cosmetic_project;
    }

    @OnClick(R.id.llFiveSeat)
    void onFiveSeatClick() {
        // Acts only while the list is in seven-seat mode. The icons change at once, but fiveSeat
        // stays false until the presenter calls setProjectData, so a second tap before then calls
        // clickFiveSeat again.
        if (!fiveSeat) {
            ivFiveSeat.setImageResource(R.mipmap.ic_circle_selected);
            ivSevenSeat.setImageResource(R.mipmap.ic_circle_unselected);
            mPresenter.clickFiveSeat();
        }
    }

    @OnClick(R.id.llSevenSeat)
    void onSevenSeatClick() {
        // Mirror of onFiveSeatClick: it acts only while fiveSeat is true, and fiveSeat changes
        // only through setProjectData.
        if (fiveSeat) {
            ivFiveSeat.setImageResource(R.mipmap.ic_circle_unselected);
            ivSevenSeat.setImageResource(R.mipmap.ic_circle_selected);
            mPresenter.clickSevenSeat();
        }
    }

    @OnClick(R.id.tvSettlement)
    void onSettlementClick() {
        mPresenter.clickSettlement();
    }

    @OnClick(R.id.tvShowName)
    void onShowNameClick() {
        // Tapping the shop name closes this page.
        finish();
    }

    @Override
    public void setProjectData(List<CosmeticProjectInfo> cosmeticProjectInfo, boolean fiveSeat) {
        // The flag is stored before the list is handed over, so the seat handlers stay in step
        // with the data shown.
        this.fiveSeat = fiveSeat;
        mCosmeticProjectAdapter.setDatas(cosmeticProjectInfo);
    }

    @Override
    public void setShopName(String name) {
        tvShowName.setText(name);
    }

    @Override
    public void setMoney(String total, String favorable) {
        // An empty or null value keeps the previous text, e.g. setMoney("¥120", "") updates only
        // the total.
        if (!TextUtils.isEmpty(total)) {
            tvTotal.setText(total);
        }
        if (!TextUtils.isEmpty(favorable)) {
            tvFavorable.setText(favorable);
        }
    }
}
