/*
 * Shows the details of one maintenance order and lets the user cancel it, contact someone, buy
 * again or pay what is still owed. The presenter pushes the loaded order into setView, which fills
 * the header text views, derives the amount still owed and the buttons to show, reveals the header
 * and attaches it above the list, and then hands the service items to the adapter. setHeaderData
 * saves the order, the owed amount and the order id in fields that the click handlers read later.
 * The handlers pass their work back to the presenter, and payment first opens a dialog whose
 * choices call the presenter's pay methods.
 */
package com.norvinix.carmaster.ui.activity.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.OrderOfMaintenanceDetailsAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.ServiceItemsInfo;
import com.norvinix.carmaster.presenter.order.OrderOfMaintenanceDetailsPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.order.IOrderOfMaintenanceDetailsView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;
import com.norvinix.carmaster.utils.DateUtil;
import com.norvinix.carmaster.utils.LayoutManagerHelper;
import com.norvinix.carmaster.utils.OrderStatusHelper;

import java.util.List;

public class OrderOfMaintenanceDetailsActivity extends BaseListActivity<OrderOfMaintenanceDetailsPresenter> implements IOrderOfMaintenanceDetailsView {

    /**
     * The header container is hidden in initialize and shown only in binding; headerView is its
     * content, whose measured size is copied onto the header.
     */
    private RecyclerViewHeader header;
    private LinearLayout headerView;

    @Bind(R.id.tvBusinessType)
    TextView tvBusinessType;
    @Bind(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @Bind(R.id.tvInvoiceTitle)
    TextView tvInvoiceTitle;
    @Bind(R.id.tvVinNumber)
    TextView tvVinNumber;
    @Bind(R.id.tvPlateNumber)
    TextView tvPlateNumber;
    @Bind(R.id.tvMotorcycleType)
    TextView tvMotorcycleType;
    @Bind(R.id.tvSubmitDate)
    TextView tvSubmitDate;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.tvStoreService)
    TextView tvStoreService;
    @Bind(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @Bind(R.id.tvCancellationOfOrder)
    TextView tvCancellationOfOrder;
    @Bind(R.id.tvAgainPurchase)
    TextView tvAgainPurchase;
    @Bind(R.id.llRelation)
    LinearLayout llRelation;
    @Bind(R.id.tvImmediatePayment)
    TextView tvImmediatePayment;
    @Bind(R.id.rlLeftButton)
    RelativeLayout rlLeftButton;
    private OrderOfMaintenanceDetailsAdapter mOrderOfMaintenanceDetailsAdapter;
    /**
     * Null until setView runs; the cancel and buy-again handlers check it before using it.
     */
    private OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult;
    /**
     * The amount still owed, fee minus received, kept as the float's string form, so 100 becomes
     * "100.0".
     */
    private String money;
    /**
     * The order id saved from the last result; it is used together with money when the payment
     * dialog opens.
     */
    private String orderId;

    /**
     * The header is hidden here so an empty header never shows before setView fills and attaches
     * it.
     */
    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("保养订单详情", "", true);
        header = (RecyclerViewHeader) findViewById(R.id.header);
        headerView = (LinearLayout) findViewById(R.id.headerView);
        header.setVisibility(View.GONE);
    }

    /**
     * Each value is written only when it is non-empty, so a missing value leaves the layout's own
     * text in place. The method expects getAttachInfo() to return a non-null value, because it
     * reads from it with no check.
     */
    @SuppressLint("SetTextI18n")
    private void setHeaderData(OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult) {
        this.orderOfMaintenanceDetailsResult = orderOfMaintenanceDetailsResult;
        InvoiceInfo invoice = orderOfMaintenanceDetailsResult.getInvoice();
        if (invoice != null) {
            int type = invoice.getType();
            String invoiceType = "";
            // Only types 1 and 2 have labels; any other type leaves invoiceType empty, and then
            // the invoice type text is left unchanged.
            switch (type) {
                case 1:
                    invoiceType = "普通发票";
                    break;
                case 2:
                    invoiceType = "专用发票";
                    break;
            }
            if (!TextUtils.isEmpty(invoiceType)) {
                tvInvoiceType.setText(invoiceType);
            }
            String title = orderOfMaintenanceDetailsResult.getInvoice().getTitle();
            if (!TextUtils.isEmpty(title)) {
                tvInvoiceTitle.setText(title);
                // The business type label is set only when an invoice with a non-empty title
                // exists.
                tvBusinessType.setText("汽车保养");
            }
        }

        String vin = orderOfMaintenanceDetailsResult.getAttachInfo().getVin();
        if (!TextUtils.isEmpty(vin)) {
            tvVinNumber.setText(vin);
        }

        String licence = orderOfMaintenanceDetailsResult.getAttachInfo().getLicence();
        if (!TextUtils.isEmpty(licence)) {
            tvPlateNumber.setText(licence);
        }

        String auto = orderOfMaintenanceDetailsResult.getAttachInfo().getAuto();
        if (!TextUtils.isEmpty(auto)) {
            tvMotorcycleType.setText(auto);
        }

        long thedate = orderOfMaintenanceDetailsResult.getAttachInfo().getThedate();
        String submitDate = DateUtil.stamp2TimeStr(thedate, DateUtil.FORMAT_Y_M_D_H_M);
        if (!TextUtils.isEmpty(submitDate)) {
            tvSubmitDate.setText(submitDate);

        }

        String address = orderOfMaintenanceDetailsResult.getAttachInfo().getAddress();
        if (!TextUtils.isEmpty(address)) {
            tvStoreAddress.setText(address);
        }

        String shop = orderOfMaintenanceDetailsResult.getAttachInfo().getShop();
        if (!TextUtils.isEmpty(shop)) {
            tvStoreService.setText(shop);
        }

        String cell = orderOfMaintenanceDetailsResult.getCell();
        if (!TextUtils.isEmpty(cell)) {
            tvPhoneNumber.setText(cell);
        }

        String realname = orderOfMaintenanceDetailsResult.getRealname();
        if (!TextUtils.isEmpty(realname)) {
            tvUserName.setText(realname);
        }

        String id = orderOfMaintenanceDetailsResult.getId();
        if (!TextUtils.isEmpty(id)) {
            tvOrderNumber.setText("订单号：" + id);
        }

        // Status 4 uses the gold color, and 2 or 3 use the normal text color; both hide the cancel
        // and left buttons. Any other status uses scarlet, shows the cancel and left buttons and
        // hides buy-again. The contact row is shown in every case. Buy-again is touched only in
        // the last branch, so otherwise it keeps its layout visibility.
        int color;
        int status = orderOfMaintenanceDetailsResult.getStatus();
        if (status == 4) {
            color = mContext.getResources().getColor(R.color.goldDrop);
            tvCancellationOfOrder.setVisibility(View.GONE);
            rlLeftButton.setVisibility(View.GONE);
            llRelation.setVisibility(View.VISIBLE);
        } else if (status == 2 || status == 3) {
            color = mContext.getResources().getColor(R.color.txtColor);
            tvCancellationOfOrder.setVisibility(View.GONE);
            rlLeftButton.setVisibility(View.GONE);
            llRelation.setVisibility(View.VISIBLE);
        } else {
            color = mContext.getResources().getColor(R.color.scarlet);
            tvCancellationOfOrder.setVisibility(View.VISIBLE);
            rlLeftButton.setVisibility(View.VISIBLE);
            llRelation.setVisibility(View.VISIBLE);
            tvAgainPurchase.setVisibility(View.GONE);
        }

        tvOrderStatus.setText(OrderStatusHelper.getStatusStr(status));
        tvOrderStatus.setTextColor(color);
        // An empty or null fee or received amount counts as zero; any other value must be numeric
        // text, as Float.valueOf throws NumberFormatException on it.
        float fee = TextUtils.isEmpty(orderOfMaintenanceDetailsResult.getFee()) ? 0 : Float.valueOf(orderOfMaintenanceDetailsResult.getFee());
        float received = TextUtils.isEmpty(orderOfMaintenanceDetailsResult.getReceived()) ? 0 : Float.valueOf(orderOfMaintenanceDetailsResult.getReceived());

        // Worked example: fee "120" and received "20" give 100.0, so the pay button shows unless
        // the status is 4. If received is more than the fee, the result is negative and the button
        // is hidden, but the negative value is still stored in money.
        float money = fee - received;
        if (money > 0 && status != 4) {
            tvImmediatePayment.setVisibility(View.VISIBLE);
        } else {
            tvImmediatePayment.setVisibility(View.GONE);
        }
        this.money = money + "";
        this.orderId = orderOfMaintenanceDetailsResult.getId();
    }

    /**
     * The header's size is only known after a layout pass, so a one-shot global layout listener
     * reads headerView's width and height, sizes the header to match, and then attaches it to the
     * recycler view.
     */
    private void binding() {
        header.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = headerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed at once so the resize and attach run once per call, even
                // though later layout passes fire the observer again.
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = headerView.getHeight();
                int width = headerView.getWidth();
                header.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                if (header != null) {
                    header.attachTo(recyclerView, true);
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
        // The adapter is kept in a field so setView can give it the service items, and it receives
        // the presenter along with the row layout.
        mOrderOfMaintenanceDetailsAdapter = new OrderOfMaintenanceDetailsAdapter(mPresenter, R.layout.item_order_details);
        return mOrderOfMaintenanceDetailsAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderOfMaintenanceDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_of_maintenance_details;
    }

    /**
     * setHeaderData must run first because it stores money and orderId. The last service item then
     * gets the order's fee and ub; for example, with three items, the item at index 2 carries
     * them. An empty item list makes get(-1) throw.
     */
    @Override
    public void setView(OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult) {
        setHeaderData(orderOfMaintenanceDetailsResult);
        binding();
        List<ServiceItemsInfo> serviceItemsInfo = orderOfMaintenanceDetailsResult.getItems();
        serviceItemsInfo.get(serviceItemsInfo.size() - 1).setActualPayment(orderOfMaintenanceDetailsResult.getFee());
        serviceItemsInfo.get(serviceItemsInfo.size() - 1).setOutOfPocketUb(orderOfMaintenanceDetailsResult.getUb());
        mOrderOfMaintenanceDetailsAdapter.setDatas(serviceItemsInfo);
    }

    /**
     * Cancel only closes the dialog, while the WeChat and Alipay choices close it and then call
     * the presenter with the orderId and money passed into this method.
     */
    @Override
    public void setPayment(final String orderId, final String money) {
        PaymentDialog.Builder builder = new PaymentDialog.Builder(this);
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.clickWechatPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickWeChatPay(orderId, money);
            }
        });
        builder.clickAlipayPay(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mPresenter.clickAlipayPay(orderId, money);
            }
        });
        builder.create().show();
    }

    /**
     * Cancellation is requested only after an order is loaded and only when its id is non-empty;
     * before that, a tap does nothing.
     */
    @OnClick(R.id.tvCancellationOfOrder)
    public void onCancellationOfOrderClick() {
        if (orderOfMaintenanceDetailsResult != null) {
            String id = orderOfMaintenanceDetailsResult.getId();
            if (!TextUtils.isEmpty(id)) {

                mPresenter.clickCancellationOfOrder(id);
            }
        }
    }

    /**
     * The whole loaded order goes to the presenter, not just its id.
     */
    @OnClick(R.id.tvAgainPurchase)
    public void onAgainPurchaseClick() {
        if (orderOfMaintenanceDetailsResult != null) {
            mPresenter.clickAgainPurchase(orderOfMaintenanceDetailsResult);
        }
    }

    @OnClick(R.id.llRelation)
    public void onRelationClick() {
        mPresenter.clickRelation();
    }

    /**
     * This reads the orderId and money saved by setHeaderData, and the button is visible only when
     * money is above zero and the status is not 4.
     */
    @OnClick(R.id.tvImmediatePayment)
    public void onImmediatePaymentClick() {
        setPayment(orderId, money);
    }
}
