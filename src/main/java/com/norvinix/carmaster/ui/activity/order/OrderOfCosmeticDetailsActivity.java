/*
 * Shows one cosmetic-service order: a header of order, invoice, vehicle, store and contact details
 * above a list of its service items, with buttons to cancel, rebook, contact and pay. setView,
 * reached through IOrderOfCosmeticDetailsView, fills the header fields. It then reveals the hidden
 * header and sizes it once layout completes, and gives the items to the adapter built in
 * getAdapter. setHeaderData also keeps the order, its id and the amount still owed; the click
 * handlers later hand these to the presenter from initPresenter. setPayment shows a dialog whose
 * WeChat and Alipay buttons return the same id and amount to the presenter.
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
import com.norvinix.carmaster.adapter.OrderOfCosmeticDetailsAdapter;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.model.entity.OrderOfMaintenanceDetailsResult;
import com.norvinix.carmaster.model.entity.ServiceItemsInfo;
import com.norvinix.carmaster.presenter.order.OrderOfCosmeticDetailsPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseListActivity;
import com.norvinix.carmaster.ui.view.order.IOrderOfCosmeticDetailsView;
import com.norvinix.carmaster.ui.widget.PaymentDialog;
import com.norvinix.carmaster.utils.DateUtil;
import com.norvinix.carmaster.utils.LayoutManagerHelper;
import com.norvinix.carmaster.utils.OrderStatusHelper;

import java.util.List;

public class OrderOfCosmeticDetailsActivity extends BaseListActivity<OrderOfCosmeticDetailsPresenter> implements
        IOrderOfCosmeticDetailsView {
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
    /**
     * Shows the provider's remark; when the order has none, the layout's own text stays.
     */
    @Bind(R.id.tvRemark)//服务商备注
            TextView tvRemark;
    private OrderOfCosmeticDetailsAdapter mOrderOfCosmeticDetailsAdapter;
    /**
     * Last order passed to setHeaderData; it stays null until then, so cancel and rebook clicks do
     * nothing before data arrives.
     */
    private OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult;
    private RecyclerViewHeader header;
    //orderId
    private String orderId;
    private String money;
    /**
     * Measured after layout so the RecyclerViewHeader can take its width and height.
     */
    private LinearLayout headerView;

    @Override
    protected void initialize() {
        super.initialize();
        setToolbarTitle("美容订单详情", "", true);
        header = (RecyclerViewHeader) findViewById(R.id.header);
        headerView = (LinearLayout) findViewById(R.id.headerView);
        // The header stays hidden until binding() runs from setView, so no empty header is shown
        // before data loads.
        header.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    private void setHeaderData(OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult) {
        // Kept so the cancel and rebook handlers can read the order later.
        this.orderOfMaintenanceDetailsResult = orderOfMaintenanceDetailsResult;
        //服务商备注
        String remark = orderOfMaintenanceDetailsResult.getRemark();
        // Each field below is written only when its value is non-empty, so missing data leaves the
        // layout's default text in place.
        if (!TextUtils.isEmpty(remark)) {
            tvRemark.setText(remark);
        }


        //发票
        InvoiceInfo invoice = orderOfMaintenanceDetailsResult.getInvoice();
        // With no invoice, the invoice type, title and business-type lines keep their layout text.
        if (invoice != null) {
            String invoiceType = "";
            int type = invoice.getType();
            // Type 1 and type 2 each map to a label; any other value leaves the string empty, so
            // the check below skips the update.
            switch (type) {
                case 1:
                    invoiceType = "普通发票";
                    break;
                case 2:
                    invoiceType = "专用发票";
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(invoiceType)) {
                tvInvoiceType.setText(invoiceType);
            }


            String title = orderOfMaintenanceDetailsResult.getInvoice().getTitle();
            // The business-type line is filled only when an invoice title is present.
            if (!TextUtils.isEmpty(title)) {
                tvInvoiceTitle.setText(title);
                tvBusinessType.setText("汽车美容");
            }
        }
        //车辆信息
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


        //服务信息
        long thedate = orderOfMaintenanceDetailsResult.getAttachInfo().getThedate();
        // Converts the timestamp to a year-month-day hour-minute string before the emptiness
        // check.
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

        //联系方式
        String cell = orderOfMaintenanceDetailsResult.getCell();
        if (!TextUtils.isEmpty(cell)) {
            tvPhoneNumber.setText(cell);
        }


        String realname = orderOfMaintenanceDetailsResult.getRealname();
        if (!TextUtils.isEmpty(realname)) {
            tvUserName.setText(realname);
        }

        //订单信息
        String id = orderOfMaintenanceDetailsResult.getId();
        if (!TextUtils.isEmpty(id)) {
            // The visible number is prefixed with a label; orderId below stores the bare id.
            tvOrderNumber.setText("订单号：" + id);
        }


        //订单状态
        int status = orderOfMaintenanceDetailsResult.getStatus();
        int colors;
        // Status 4 gets the gold color, and 2 or 3 get the normal text color; both hide cancel and
        // the left-button area. Every other status is scarlet, shows cancel and that area, and
        // hides rebook. The contact row is visible in all three cases.
        if (status == 4) {
            colors = mContext.getResources().getColor(R.color.goldDrop);
            tvCancellationOfOrder.setVisibility(View.GONE);
            rlLeftButton.setVisibility(View.GONE);
            llRelation.setVisibility(View.VISIBLE);
        } else if (status == 2 || status == 3) {
            colors = mContext.getResources().getColor(R.color.txtColor);
            tvCancellationOfOrder.setVisibility(View.GONE);
            rlLeftButton.setVisibility(View.GONE);
            llRelation.setVisibility(View.VISIBLE);
        } else {
            colors = mContext.getResources().getColor(R.color.scarlet);
            tvCancellationOfOrder.setVisibility(View.VISIBLE);
            rlLeftButton.setVisibility(View.VISIBLE);
            llRelation.setVisibility(View.VISIBLE);
            tvAgainPurchase.setVisibility(View.GONE);
        }


        // The label comes from OrderStatusHelper and the color from the branch chosen above.
        tvOrderStatus.setText(OrderStatusHelper.getStatusStr(status));
        tvOrderStatus.setTextColor(colors);

        //待付金额=总费用-已收金额
        float fee = TextUtils.isEmpty(orderOfMaintenanceDetailsResult.getFee()) ? 0 : Float.valueOf(orderOfMaintenanceDetailsResult.getFee());
        float received = TextUtils.isEmpty(orderOfMaintenanceDetailsResult.getReceived()) ? 0 : Float.valueOf(orderOfMaintenanceDetailsResult.getReceived());
        float money = fee - received;

        // Pay is offered only when something is still owed and the status is not 4. Equal fee and
        // received give 0 and hide it.
        if (money > 0 && status != 4) {
            tvImmediatePayment.setVisibility(View.VISIBLE);
        } else {
            tvImmediatePayment.setVisibility(View.GONE);
        }
        // Float concatenation yields text such as "100.0", which is what the payment calls
        // receive.
        this.money = money + "";
        orderId = orderOfMaintenanceDetailsResult.getId();

    }


    private void binding() {
        // Made visible first so it can take part in the layout pass the listener waits for.
        header.setVisibility(View.VISIBLE);
        //布局完成后按headerView的宽高设置header
        ViewTreeObserver vto = headerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener right away makes the sizing run once for each binding()
                // call instead of on every later layout.
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = headerView.getHeight();
                int width = headerView.getWidth();
                // The header copies headerView's measured size; before layout both would still be
                // 0.
                header.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                if (header != null) {
                    // Attaches the header to the RecyclerView provided by BaseListActivity so it
                    // sits above the items.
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
        // The adapter gets the presenter and the item layout. It is also kept in a field so
        // setView can pass items to it.
        mOrderOfCosmeticDetailsAdapter = new OrderOfCosmeticDetailsAdapter(mPresenter, R.layout.item_order_details);
        return mOrderOfCosmeticDetailsAdapter;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderOfCosmeticDetailsPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_of_cosmetic_details;
    }

    @Override
    public void setView(OrderOfMaintenanceDetailsResult orderOfMaintenanceDetailsResult) {
        // The header is filled and shown before the items go to the adapter.
        setHeaderData(orderOfMaintenanceDetailsResult);
        binding();
        List<ServiceItemsInfo> serviceItemsInfo = orderOfMaintenanceDetailsResult.getItems();
        //总费用和ub由最后一个服务项目传进去
        serviceItemsInfo.get(serviceItemsInfo.size() - 1).setActualPayment(orderOfMaintenanceDetailsResult.getFee());
        serviceItemsInfo.get(serviceItemsInfo.size() - 1).setOutOfPocketUb(orderOfMaintenanceDetailsResult.getUb());

        mOrderOfCosmeticDetailsAdapter.setDatas(serviceItemsInfo);

    }

    @Override
    public void setPayment(final String orderId, final String money) {
        // Dismissing without a choice only closes the dialog.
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
                // Each pay button closes the dialog before passing the id and amount received here
                // to the presenter.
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

    @OnClick(R.id.tvCancellationOfOrder)
    public void onCancellationOfOrderClick() {
        //取消订单
        if (orderOfMaintenanceDetailsResult != null) {
            String id = orderOfMaintenanceDetailsResult.getId();
            // Cancellation is requested only when the order has a non-empty id.
            if (!TextUtils.isEmpty(id)) {
                //传入订单id，取消订单
                mPresenter.clickCancellationOfOrder(id);
            }
        }

    }

    @OnClick(R.id.tvAgainPurchase)
    public void onAgainPurchaseClick() {
        //再次预订
        if (orderOfMaintenanceDetailsResult != null) {
            // The whole order goes to the presenter so a new booking can reuse its details.
            mPresenter.clickAgainPurchase(orderOfMaintenanceDetailsResult);
        }
    }

    @OnClick(R.id.llRelation)
    public void onRelationClick() {
        //联系他
        mPresenter.clickRelation();
    }

    @OnClick(R.id.tvImmediatePayment)
    public void onImmediatePaymentClick() {
        //立即支付
        mPresenter.clickImmediatePayment(orderId, money);
    }
}
