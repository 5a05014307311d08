/*
 * Shows one oil card type with its price, gift-coin note and a purchase count, and takes the user
 * into ordering. The card type comes in through the launching intent, and the per-card price shown
 * is the card fee plus 10, multiplied by the count. Submitting asks the oil card manager for this
 * user's order on this card type. The reply reaches queryOrderListener, which either opens
 * OilCardOrderConfirmActivity or first offers to delete an unfinished order, with the delete reply
 * handled by deleteOrderListener. A "finish" result from the confirm screen is passed back to this
 * screen's own caller, and a "paySuccess" extra seen in onResume closes the screen.
 */
package com.norvinix.carmaster.activity.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.OilCardManager;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.cmcore.manager.oilcard.purchase.IDeleteOilCardOrderEvent;
import com.norvinix.cmcore.manager.oilcard.purchase.IQueryOilCardOrderEvent;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.cmcore.manager.pay.WxPayManager;
import com.norvinix.cmcore.model.OilCardOrder;
import com.norvinix.cmcore.model.OilCardOrderHolder;
import com.norvinix.cmcore.model.OilCardType;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.handler.LoadingDialogHolder;
import com.norvinix.cmcore.util.CmCoreUtil;
import com.norvinix.common.event.EventCenter;
import com.norvinix.common.util.log.Logger;

/**
 * 购买加油卡页面
 */
public class PurchaseOilCardActivity extends BaseActivity{
    /**
     * Log tag used only for the payment-success trace in onResume.
     */
    private static final String payLogTag = PurchaseOilCardActivity.class.getSimpleName() + " pay :";

    private TextView cardPriceView;
    private TextView balanceView;
    TextView numberSelectView;
    TextView detailView;
    View dividerLeftView;
    TextView guideView;
    View dividerRightView;
    ViewStub graphicDetailStub;
    ViewStub guideStub;
    TextView orderPriceView;
    View submitView;

    /**
     * Card balance parsed from the card type's fee string; each card costs this plus 10.
     */
    private int cardFee;
    OilCardType oilCardType;

    /**
     * Starts at 1; the minus button keeps it at 1 or more, and the plus button sets no upper
     * limit.
     */
    int purchaseCount = 1;

    String clientIp;
    PayHelper payHelper;

    /**
     * The order matters: the card type must be read before the price views use it, and the views
     * must be found before listeners are bound to them.
     */
    private void initialize(){
        readIntentData();

        findViews();

        bindListeners();

        updatePriceViews();
    }

    private void readIntentData(){
        Intent intent = getIntent();
        if (intent != null){
            oilCardType = (OilCardType) intent.getSerializableExtra("oilCardType");
        }
    }

    private void findViews(){
        cardPriceView = (TextView)findViewById(R.id.tv_oil_card_price);
        balanceView = (TextView)findViewById(R.id.tv_oil_card_ub);

        numberSelectView = (TextView)findViewById(R.id.tv_number_select);
        detailView = (TextView)findViewById(R.id.tv_oil_card_detail);

        dividerLeftView = findViewById(R.id.view_divider_horizontal_left);

        guideView = (TextView)findViewById(R.id.tv_dredge_oil_card_guide);

        dividerRightView = findViewById(R.id.view_divider_horizontal_right);

        graphicDetailStub = (ViewStub)findViewById(R.id.vs_card_graphic_detail);

        guideStub = (ViewStub)findViewById(R.id.vs_card_guide);

        orderPriceView = (TextView)findViewById(R.id.tv_order_price);

        submitView = findViewById(R.id.tv_submit);
    }

    private void bindListeners(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 购买提交
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOilCardOrder();
            }
        });
        // 购买数量“－”
        findViewById(R.id.tv_number_select_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 1, so a tap at count 1 changes nothing.
                if (purchaseCount > 1){
                    --purchaseCount;
                    numberSelectView.setText(String.valueOf(purchaseCount));
                    // Total is (cardFee + 10) × count; with a fee of 100 and count 3 this shows "¥
                    // 330.00".
                    orderPriceView.setText("¥ "+(cardFee+10)*purchaseCount+".00");
                }
            }
        });
        // 购买数量“＋”
        findViewById(R.id.tv_number_select_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ++purchaseCount;
                numberSelectView.setText(String.valueOf(purchaseCount));
                orderPriceView.setText("¥ "+(cardFee+10)*purchaseCount+".00");
            }
        });
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two tabs only swap which divider is visible; neither shown tab touches the
                // stubs or changes content.
                dividerLeftView.setVisibility(View.VISIBLE);
                dividerRightView.setVisibility(View.INVISIBLE);
            }
        });
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dividerLeftView.setVisibility(View.INVISIBLE);
                dividerRightView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updatePriceViews(){
        if (oilCardType != null){
            // A null fee counts as 0, and a non-numeric fee makes Integer.parseInt throw
            // NumberFormatException.
            cardFee = oilCardType.getCardFee() == null ? 0 : Integer.parseInt(oilCardType.getCardFee());

            // With a fee of 100 the text reads "¥ 110.00(卡上余额：100.00）", and only the 8-character
            // price prefix is coloured red.
            String prefix = "¥ " + (cardFee+10) + ".00";
            String balancePrefix = "(卡上余额："+cardFee+".00）";
            SpannableString ss = new SpannableString(prefix + balancePrefix);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE2624")), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cardPriceView.setText(ss);
            String balanceStr;
            // Only the exact string "0" gives the no-gift text; any other value is put into the
            // gift message as it is.
            if (TextUtils.equals(oilCardType.getGiftCoin(), "0"))
                balanceStr = "不赠送U币";
            else
                balanceStr = "赠送"+oilCardType.getGiftCoin()+"元U币";
            balanceView.setText(balanceStr);
        }
        // A ViewStub can be inflated only once, so this method must not run a second time;
        // initialize is its only caller.
        graphicDetailStub.inflate();
        // Computes the same fee-plus-10 price again for the initial total, with count 1 at this
        // point.
        int price = oilCardType.getCardFee()!=null? Integer.parseInt(oilCardType.getCardFee())+10 : 0;
        orderPriceView.setText("¥ "+price*purchaseCount+".00");
    }

    final void openOrderConfirm(){
        Intent intent = new Intent(PurchaseOilCardActivity.this, OilCardOrderConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("oilCardType", oilCardType);
        bundle.putInt("count", purchaseCount);
        bundle.putInt("cardFee", cardFee);
        intent.putExtras(bundle);
        // Request code 4370 is the one onActivityResult checks to pass a finish request back up.
        startActivityForResult(intent, 4370);
    }

    final void queryOilCardOrder(){
        OilCardManager manager = (OilCardManager)ManagerFactory.getManager(OilCardManagerKey.class);
        if (manager != null){
            // The reply comes through queryOrderListener, registered in registerEvents.
            manager.queryOilCardOrder(UserSession.getInstance().userId, oilCardType.getId());
        }
    }

    final void finishWithResult(){
        Intent intent = new Intent();
        // Sets the same "finish" extra that this screen checks on results from the confirm screen,
        // so a chain of screens can close together.
        intent.putExtra("finish", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    IQueryOilCardOrderEvent queryOrderListener = new IQueryOilCardOrderEvent() {
        @Override
        public void onQueryOilCardInfoOrderComplete(BaseNetEvent event) {
            // State 1 counts as success; any other state shows a network-failure toast.
            if (event.state == 1){
                // The order is read from the shared OilCardOrderHolder, not from the event.
                final OilCardOrder order = OilCardOrderHolder.getInstance().order;
                if (order != null){
                    // 状态为0表示有未完成的订单
                    if (order.getStatus() == 0) {
                        // Cancel just closes the dialog; confirm deletes the unfinished order, and
                        // deleteOrderListener then opens the confirm screen once the delete
                        // succeeds.
                        new AlertDialog.Builder(PurchaseOilCardActivity.this)
                                .setTitle("订单提示")
                                .setMessage("有订单未完成，是否提交？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        OilCardManager manager = (OilCardManager)ManagerFactory.getManager(OilCardManagerKey.class);
                                        if (manager != null){
                                            manager.deleteOilCardOrder(UserSession.getInstance().userId, oilCardType.getId());
                                        }
                                    }
                                })
                                .create().show();
                    } else {
                        // Any status other than 0, like having no order at all, goes straight to
                        // the confirm screen.
                        openOrderConfirm();
                    }
                } else {
                    openOrderConfirm();
                }
            } else {
                ToastUtil.show(PurchaseOilCardActivity.this, "查询订单失败，请检查网络设置");
            }
        }
    };

    IDeleteOilCardOrderEvent deleteOrderListener = new IDeleteOilCardOrderEvent() {
        @Override
        public void onDeleteOilCardOrderComplete(BaseNetEvent event) {
            if (event.state == 1){
                openOrderConfirm();
            } else {
                ToastUtil.show(PurchaseOilCardActivity.this, "取消订单失败，请检查网络设置");
            }
        }
    };

    private IWxPayEvent wxPayListener = new IWxPayEvent() {
        @Override
        public void onWxAccessTokenReceived(BaseNetEvent event) {
            // Acts only on state -1; on other states nothing happens.
            if (event.state == -1){
               EventGetWxAccessToken token_event = (EventGetWxAccessToken)event;
                String accessToken = token_event.result.accessToken;

                WxPayManager manager = (WxPayManager)ManagerFactory.getManager(PayManager.class);
                if (manager != null){
                    // Only the single-card fee is sent as the amount, without the count.
                    manager.reqUnifiedOrder(""+oilCardType.getCardFee(), CmCoreUtil.getTradeNo(), token_event.result.openId, CmCoreUtil.getIp());
                }
            }
        }

        @Override
        public void onWxUnifiedOrderReceived(BaseNetEvent event) {
            if (event.state == -1){
                EventUnifiedOrder order_event = (EventUnifiedOrder)event;
                // payHelper is built in onResume, which runs before any user-started payment
                // event.
                payHelper.startPay(order_event.result);
            }
        }
    };

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // Each listener is added with this activity as its source, which connects the manager
        // replies to the callbacks above.
        EventCenter.addListenerWithSource(this, queryOrderListener);
        EventCenter.addListenerWithSource(this, deleteOrderListener);
        EventCenter.addListenerWithSource(this, wxPayListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 4370:
                // Only the presence of "finish" is checked, not its value or the result code.
                if (data != null && data.hasExtra("finish")){
                    finishWithResult();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_oil_card);
        // Adds this screen to the app's ActivityStack.
        ActivityStack.getInstance().add(this);

        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Built only once and reused on later resumes.
        if (payHelper == null){
            payHelper = new PayHelper(this);
        }

        Bundle extras = getIntent().getExtras();
        // The flag is read from the launching intent's extras; when present, the shared loading
        // dialog is dismissed and the screen closes.
        if (extras != null && extras.containsKey("paySuccess")) {
            // 支付成功，进行相关处理
            Logger.d(payLogTag, "paySuccess..");
            LoadingDialogHolder.getInstance().loadingDialog.dismiss();
            finish();
        }
    }
}
