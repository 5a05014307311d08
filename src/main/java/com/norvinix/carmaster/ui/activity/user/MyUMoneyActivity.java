/*
 * Shows the user's U-coin balance above a list of balance records. The presenter delivers the
 * balance and the records through setMyUMoneyList or setMoney, and the adapter built in getAdapter
 * renders the list. A large header scrolls with the list and fades as it moves away, and a small
 * header with the same balance appears once the large one has gone. noDataState and noDetailTip
 * let the presenter reveal the header and an empty-records tip.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.MyUMoneyAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.ParticularsInfo;
import com.norvinix.carmaster.presenter.user.MyUMoneyPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.user.IMyUMoneyView;
import com.norvinix.carmaster.utils.LayoutManagerHelper;

import java.util.List;

/**
 * U币页面
 */
public class MyUMoneyActivity extends BaseListActivity<MyUMoneyPresenter> implements IMyUMoneyView {

    private RecyclerViewHeader header;
    private TextView tvUMoney;
    private MyUMoneyAdapter mMyUMoneyAdapter;
    @Bind(R.id.tvUMoneySmall)
    TextView tvUMoneySmall;
    @Bind(R.id.llHeaderViewSmall)
    LinearLayout llHeaderViewSmall;
    @Bind(R.id.rlUbHead)
    RelativeLayout rlUbHead;
    @Bind(R.id.tvNoDetailTip)
    TextView tvNoDetailTip;


    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("我的U币", "", true);
        header = (RecyclerViewHeader) findViewById(R.id.header);
        if (header != null) {
            // Attaches the header to the list so it scrolls along with the items. The scroll
            // listener added in binding reads this header's bottom edge.
            header.attachTo(recyclerView, true);
        }
        binding();
    }

    private void binding() {
        tvUMoney = (TextView) findViewById(R.id.tvUMoney);
        //recyclerView联动头部窗口
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The running sum of every vertical scroll delta, which tracks how far the list has
            // moved from the top. It lives inside the listener and is never reset.
            private int totalDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                // The scroll distance needed before the large header's bottom edge reaches the
                // small header's bottom edge.
                int distance = header.getBottom() - llHeaderViewSmall.getBottom();
                float transparency;
                // For example, with distance 200 and totalDy 50, alpha is 1 - 50/200 = 0.75. At
                // 200 or more the large header is fully transparent and the small one shows, and
                // at 0 or less the large header is fully opaque.
                if (totalDy > 0 && totalDy < distance) {
                    transparency = 1.0f - (float) totalDy / (float) distance;
                    rlUbHead.setAlpha(transparency);
                    llHeaderViewSmall.setVisibility(View.INVISIBLE);
                } else if (totalDy >= distance) {
                    rlUbHead.setAlpha(0);
                    llHeaderViewSmall.setVisibility(View.VISIBLE);
                } else {
                    rlUbHead.setAlpha(1f);
                    llHeaderViewSmall.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getRecyclerViewLayoutManager() {
        return LayoutManagerHelper.getVerticalLinearLayoutManager(mContext);
    }

    @Override
    protected AbsAdapter getAdapter() {
        // Kept in a field because setMyUMoneyList feeds the records to this adapter, so getAdapter
        // must have run before that call.
        mMyUMoneyAdapter = new MyUMoneyAdapter(mPresenter, R.layout.item_schedule_of_interest);
        return mMyUMoneyAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MyUMoneyPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_u_money;
    }

    @Override
    public void setMyUMoneyList(List<ParticularsInfo> particularsInfo, String ub) {
        // Both balance labels get the same text, so the small header always matches the large one.
        tvUMoney.setText(ub);
        tvUMoneySmall.setText(ub);
        mMyUMoneyAdapter.setDatas(particularsInfo);
    }

    @Override
    public void setMoney(String Umoney) {
        tvUMoney.setText(Umoney);
        tvUMoneySmall.setText(Umoney);
    }

    @Override
    public void noDataState(boolean state) {
        // Only reveals the header when there is data; a true value leaves its visibility as it
        // was.
        if (!state) {
            header.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDetailTip(boolean tip) {
        // GONE rather than INVISIBLE, so the hidden tip takes up no space in the layout.
        if (tip) {
            tvNoDetailTip.setVisibility(View.VISIBLE);
        } else {
            tvNoDetailTip.setVisibility(View.GONE);
        }
    }
}
