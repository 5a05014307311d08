/*
 * Shows a confirmation form for an oil card purchase, collects buyer and optional invoice details,
 * submits the order and then starts payment. onCreate sets the layout and runs init. init reads
 * the card type, count and fee from the Intent, binds views and click listeners, prefills from the
 * logged-in user, computes the total and asks for the user's saved invoice details. Results arrive
 * asynchronously through the listeners added in registerEvents. A successful submit stores orderNo
 * and opens the pay options, and the WeChat listeners carry totalPrice and orderNo into a unified
 * order and then a pay request. A "paySuccess" extra seen in onResume closes the screen.
 */
package com.norvinix.carmaster.activity.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.adapter.InvoiceTitleAdapter;
import com.norvinix.carmaster.adapter.InvoiceTypeAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetInvoiceInfoList;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.invoice.IGetInvoiceInfoListEvent;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManager;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManagerKey;
import com.norvinix.cmcore.manager.oilcard.OilCardManager;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.cmcore.manager.oilcard.purchase.ISubmitOilCardOrderEvent;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.cmcore.manager.pay.WxPayManager;
import com.norvinix.cmcore.model.InvoiceInfo;
import com.norvinix.cmcore.model.OilCardConfirmInfo;
import com.norvinix.cmcore.model.OilCardOrderHolder;
import com.norvinix.cmcore.model.OilCardType;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.model.entity.LoginUser;
import com.norvinix.cmcore.util.CmCoreUtil;
import com.norvinix.cmcore.handler.LoadingDialogHolder;
import com.norvinix.common.event.EventCenter;

import java.util.List;

public class OilCardOrderConfirmActivity extends BaseActivity {

    /**
     * Log prefix for payment messages, built from PurchaseOilCardActivity's simple name rather
     * than this class's.
     */
    private static final String payLogTag = PurchaseOilCardActivity.class.getSimpleName() + " pay :";

    private TextView tvOilCardTips;

    private TextView tvOilCardUb;

    private TextView tvOilCardCount;

    private TextView tvOrderPrice;

    private EditText etName;

    private EditText etPhone;

    private EditText etAddress;

    ImageView ivInvoiceChoice;

    View llInvoiceContent;

    private TextView tvInvoiceType;

    private View llSpecialInvoice;

    private EditText etInvoiceName;

    private EditText etTaxpayerIdentificationNumber;

    private EditText etReceiveName;

    private EditText etReceivePhone;

    private EditText etInvoiceAddress;

    private EditText etBank;

    private EditText etBankAccount;

    private EditText etCompanyPhone;

    private EditText etCompanyAddress;

    View tvSubmit;

    /**
     * While false, validateForm skips every invoice check and submitOrder sends no invoice block;
     * it starts false, and llInvoiceContent starts hidden.
     */
    boolean invoiceEnabled = false;

    /**
     * Created in onResume when still null, so it exists before a submit result can call
     * showPayOptions on it.
     */
    PayHelper payHandler;

    OilCardType oilCardType;

    /**
     * Card count from the "count" extra, defaulting to 1; it multiplies the per-card price in
     * renderOrderInfo.
     */
    private int cardCount;

    /**
     * Card balance from the "cardFee" extra, defaulting to 0; the per-card price shown and charged
     * is this value plus 10.
     */
    private int cardFee;

    /**
     * Set only by renderOrderInfo when oilCardType is present, otherwise it stays 0; it is sent
     * with the order, passed to the pay options and used in the WeChat unified order.
     */
    int totalPrice;

    /**
     * Zero-based index into the invoice type adapter; 0 hides the special invoice section and any
     * other value shows it, while only 1 adds the taxpayer, bank and company checks in
     * validateForm.
     */
    int invoiceType;

    List invoiceInfoList;

    Context context;

    /**
     * Set after a successful submit and read later by the WeChat access token handler.
     */
    String orderNo;

    int extraCount;

    IGetInvoiceInfoListEvent invoiceInfoListListener = new IGetInvoiceInfoListEvent() {

        @Override
        public void onReceiveInvoiceInfoList(BaseNetEvent event) {
            // Only state 1 counts as success; on any other state the list stays as it was and the
            // switch button gets no listener.
            if (event.state == 1) {
                EventGetInvoiceInfoList eventGetInvoiceInfoList = (EventGetInvoiceInfoList) event;
                invoiceInfoList = eventGetInvoiceInfoList.getInvoiceInfoList();

                applyInvoiceInfo();

                // The switch button is given its listener only once a list has arrived.
                findViewById(R.id.iv_switch_invoice_info).setOnClickListener(new SwitchInvoiceInfoClickListener(OilCardOrderConfirmActivity.this));
            }
        }
    };

    InvoiceTitleAdapter invoiceTypeAdapter = new OrderInvoiceTitleAdapter(this, this);

    ISubmitOilCardOrderEvent submitOrderListener = new ISubmitOilCardOrderEvent() {

        @Override
        public void onSubmitOilCardOrderComplete(BaseNetEvent event) {
            // On success the order number is read from the shared OilCardOrderHolder rather than
            // from the event, and it is kept in orderNo for the WeChat steps that follow.
            if (event.state == 1) {
                orderNo = OilCardOrderHolder.getInstance().order.getOrderNo();
                payHandler.showPayOptions(orderNo, "驰安加油卡",
                        "广东中国石油/BP油站畅行加油卡充值", totalPrice, tvSubmit, new OilCardPayCallback(
                        OilCardOrderConfirmActivity.this));
            } else {
                // On failure only a toast is shown; nothing in the form is cleared, so the user
                // can submit again.
                ToastUtil.show(context, "提交订单失败");
            }
        }
    };

    InvoiceTypeAdapter invoiceTitleAdapter = new OrderInvoiceTypeAdapter(this, this);

    /**
     * Any type other than 0 shows the special invoice fields; the label comes from the adapter
     * item at that index, so type must be within the adapter's range.
     */
    void setInvoiceType(int type) {
        invoiceType = type;
        if (type == 0) {
            llSpecialInvoice.setVisibility(View.GONE);
        } else {
            llSpecialInvoice.setVisibility(View.VISIBLE);
        }
        tvInvoiceType.setText(invoiceTitleAdapter.getItem(type).toString());
    }

    /**
     * Copies each non-empty field of a saved invoice into its EditText; empty fields leave
     * whatever the user already typed untouched.
     */
    void fillInvoiceInfo(InvoiceInfo invoiceInfo) {
        if (!TextUtils.isEmpty(invoiceInfo.getTitle())) {
            etInvoiceName.setText(invoiceInfo.getTitle());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getReceiveName())) {
            etReceiveName.setText(invoiceInfo.getReceiveName());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getReceivePhone())) {
            etReceivePhone.setText(invoiceInfo.getReceivePhone());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getInvoiceAddress())) {
            etInvoiceAddress.setText(invoiceInfo.getInvoiceAddress());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getTaxpayerId())) {
            etTaxpayerIdentificationNumber.setText(invoiceInfo.getTaxpayerId());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getBank())) {
            etBank.setText(invoiceInfo.getBank());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getBankAccount())) {
            etBankAccount.setText(invoiceInfo.getBankAccount());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getCompanyPhone())) {
            etCompanyPhone.setText(invoiceInfo.getCompanyPhone());
        }
        if (!TextUtils.isEmpty(invoiceInfo.getCompanyAddress())) {
            etCompanyAddress.setText(invoiceInfo.getCompanyAddress());
        }
    }

    /**
     * Order matters: the Intent must be read before renderOrderInfo uses oilCardType, cardCount
     * and cardFee, and views must be bound before listeners and text are set on them.
     */
    private void init() {
        readIntent();
        bindViews();
        bindListeners();
        renderOrderInfo();
        queryInvoiceInfo();
    }

    /**
     * Skipped when the session user id is 0; the reply arrives later in invoiceInfoListListener,
     * and nothing happens if no manager is available.
     */
    private void queryInvoiceInfo() {
        int userId = UserSession.getInstance().userId;
        if (userId != 0) {
            InvoiceInfoManager infoManager = (InvoiceInfoManager) ManagerFactory
                    .getManager(InvoiceInfoManagerKey.class);
            if (infoManager != null) {
                infoManager.getInvoiceInfoList(userId);
            }
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            oilCardType = (OilCardType) intent.getSerializableExtra("oilCardType");
            // With no Intent at all, cardCount keeps the field default 0 and oilCardType stays
            // null.
            cardCount = intent.getIntExtra("count", 1);
            cardFee = intent.getIntExtra("cardFee", 0);
        }
    }

    private void bindViews() {
        tvOilCardTips = (TextView) findViewById(R.id.tv_oil_card_tips);
        tvOilCardUb = (TextView) findViewById(R.id.tv_oil_card_ub);
        tvOilCardCount = (TextView) findViewById(R.id.tv_oil_card_count);
        tvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etAddress = (EditText) findViewById(R.id.et_address);
        ivInvoiceChoice = (ImageView) findViewById(R.id.iv_invoice_choice);
        llInvoiceContent = findViewById(R.id.ll_invoice_content);
        tvInvoiceType = (TextView) findViewById(R.id.tv_invoice_type);
        llSpecialInvoice = findViewById(R.id.ll_special_invoice);
        etInvoiceName = (EditText) findViewById(R.id.et_invoice_name);
        etTaxpayerIdentificationNumber = (EditText) findViewById(R.id.et_taxpayer_identification_number);
        etReceiveName = (EditText) findViewById(R.id.et_receive_name);
        etReceivePhone = (EditText) findViewById(R.id.et_receive_phone);
        etInvoiceAddress = (EditText) findViewById(R.id.et_invoice_address);
        etBank = (EditText) findViewById(R.id.et_bank);
        etBankAccount = (EditText) findViewById(R.id.et_bank_acount);
        etCompanyAddress = (EditText) findViewById(R.id.et_company_address);
        etCompanyPhone = (EditText) findViewById(R.id.et_company_phone);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    private void bindListeners() {

        findViewById(R.id.iv_back).setOnClickListener(new OrderConfirmBackListener(this));
        ivInvoiceChoice.setOnClickListener(new InvoiceChoiceClickListener(this));
        tvInvoiceType.setOnClickListener(new InvoiceTypeClickListener(this));

        tvSubmit.setOnClickListener(new SubmitClickListener(OilCardOrderConfirmActivity.this));
    }

    /**
     * Checks fields in a fixed order and toasts only the first failure, using the field's hint as
     * the message for an empty field; returns true when nothing failed. Example: with an empty
     * name and a bad phone, only the name hint is shown.
     */
    final boolean validateForm() {
        boolean validate = true;
        // All three phone numbers are validated up front, even when the result is never consulted,
        // such as the company phone unless invoiceType is 1.
        String phone1 = etPhone.getText().toString().trim();
        String phone2 = etReceivePhone.getText().toString().trim();
        String phone3 = etCompanyPhone.getText().toString().trim();

        // A non-empty result is the error message to show
        phone1 = FieldValidator.validate(phone1);
        phone2 = FieldValidator.validate(phone2);
        phone3 = FieldValidator.validate(phone3);

        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            validate = false;
            ToastUtil.show(OilCardOrderConfirmActivity.this, etName.getHint()
                    .toString());
        } else if (!TextUtils.isEmpty(phone1)) {
            validate = false;
            ToastUtil.show(OilCardOrderConfirmActivity.this, phone1);
        } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
            validate = false;
            ToastUtil.show(OilCardOrderConfirmActivity.this, etAddress.getHint()
                    .toString());
        } else if (invoiceEnabled) {
            // Invoice title, receiver name, receiver phone and invoice address are required for
            // every invoice type.
            if (TextUtils.isEmpty(etInvoiceName.getText().toString().trim())) {
                validate = false;
                ToastUtil.show(OilCardOrderConfirmActivity.this, etInvoiceName
                        .getHint().toString());
            } else if (TextUtils.isEmpty(etReceiveName.getText()
                    .toString().trim())) {
                validate = false;
                ToastUtil.show(OilCardOrderConfirmActivity.this, etReceiveName.getHint()
                        .toString());
            } else if (!TextUtils.isEmpty(phone2)) {
                validate = false;
                ToastUtil.show(OilCardOrderConfirmActivity.this, phone2);
            } else if (TextUtils.isEmpty(etInvoiceAddress.getText()
                    .toString().trim())) {
                validate = false;
                ToastUtil.show(OilCardOrderConfirmActivity.this, etInvoiceAddress
                        .getHint().toString());
            } else {
                // Only type 1 also requires taxpayer id, bank, account, company address and a
                // valid company phone; for other types the four checks above are enough.
                if (invoiceType == 1) {
                    if (TextUtils.isEmpty(etTaxpayerIdentificationNumber
                            .getText().toString().trim())) {
                        validate = false;
                        ToastUtil.show(OilCardOrderConfirmActivity.this,
                                etTaxpayerIdentificationNumber.getHint()
                                        .toString());
                    } else if (TextUtils.isEmpty(etBank
                            .getText().toString().trim())) {
                        validate = false;
                        ToastUtil.show(OilCardOrderConfirmActivity.this, etBank
                                .getHint().toString());
                    } else if (TextUtils.isEmpty(etBankAccount
                            .getText().toString().trim())) {
                        validate = false;
                        ToastUtil.show(OilCardOrderConfirmActivity.this, etBankAccount
                                .getHint().toString());
                    } else if (TextUtils.isEmpty(etCompanyAddress
                            .getText().toString().trim())) {
                        validate = false;
                        ToastUtil.show(OilCardOrderConfirmActivity.this,
                                etCompanyAddress.getHint().toString());
                    } else if (!TextUtils.isEmpty(phone3)) {
                        validate = false;
                        ToastUtil.show(OilCardOrderConfirmActivity.this, phone3);
                    }
                }
            }
        }
        return validate;
    }

    /**
     * Builds the request from the form and the session and sends it; the outcome arrives through
     * submitOrderListener, not as a return value. Numbers are sent as strings, so a total of 220
     * becomes "220".
     */
    final void submitOrder() {
        OilCardConfirmInfo confirmInfo = new OilCardConfirmInfo();
        confirmInfo.setUserId("" + UserSession.getInstance().userId);
        confirmInfo.setAccount(UserSession.getInstance().account);
        confirmInfo.setName(etName.getText().toString());
        confirmInfo.setPhone(etPhone.getText().toString());
        confirmInfo.setAddress(etAddress.getText().toString());
        confirmInfo.setOrderType("1");
        confirmInfo.setCardTypeId("" + oilCardType.getId());
        confirmInfo.setTotalPrice("" + totalPrice);
        confirmInfo.setCount("" + cardCount);
        // Invoice data goes into the request only when invoicing is on; the special invoice fields
        // are sent for every type, holding whatever text they contain.
        if (invoiceEnabled) {
            confirmInfo.setNeedInvoice(true);
            InvoiceInfo invoiceInfo = new InvoiceInfo();
            // Invoice types on the server start at 1
            invoiceInfo.setType(invoiceType + 1);
            invoiceInfo.setTitle(etInvoiceName.getText().toString());
            invoiceInfo.setTaxpayerId(etTaxpayerIdentificationNumber.getText()
                    .toString());
            invoiceInfo.setBank(etBank.getText().toString());
            invoiceInfo.setBankAccount(etBankAccount.getText().toString());
            invoiceInfo.setCompanyPhone(etCompanyPhone.getText().toString());
            invoiceInfo.setCompanyAddress(etCompanyAddress.getText().toString());
            invoiceInfo.setReceiveName(etReceiveName.getText().toString());
            invoiceInfo.setReceivePhone(etReceivePhone.getText().toString());
            invoiceInfo.setInvoiceAddress(etInvoiceAddress.getText().toString());
            confirmInfo.setInvoiceInfo(invoiceInfo);
        }

        // If no manager is registered, the call is dropped and no result event follows.
        OilCardManager submitOrderManager = (OilCardManager) ManagerFactory
                .getManager(OilCardManagerKey.class);
        if (submitOrderManager != null) {
            submitOrderManager.submitOilCardOrder(confirmInfo);
        }
    }

    /**
     * Returns RESULT_OK with a "finish" extra; OilCardTypeActivity finishes itself when it sees
     * that extra for request code 4369.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("finish", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Uses only the first saved entry. A server type of 2 maps to local index 1, the reverse of
     * the +1 in submitOrder; any other type keeps the current selection, but the fields are still
     * filled.
     */
    final void applyInvoiceInfo() {
        if (invoiceInfoList != null && !invoiceInfoList.isEmpty()) {
            if (((InvoiceInfo) invoiceInfoList.get(0)).getType() == 2) {
                setInvoiceType(((InvoiceInfo) invoiceInfoList.get(0)).getType() - 1);
            }
            fillInvoiceInfo((InvoiceInfo) invoiceInfoList.get(0));
        }
    }

    /**
     * Example: cardFee 100 and cardCount 2 give the tip "¥110.00 (余额：100.00）" and totalPrice (100
     * + 10) * 2 = 220, shown as "¥220.00".
     */
    private void renderOrderInfo() {

        // Prefills name, phone and address from the logged-in user, skipping empty values; the
        // cursor is moved to the end of the name.
        if (UserSession.getInstance().isLogin) {
            LoginUser userInfo = UserSession.getInstance().getUserInfo();
            if (null != userInfo) {
                if (!TextUtils.isEmpty(userInfo.name)) {
                    etName.setText(userInfo.name);
                    etName.setSelection(userInfo.name.length());
                }

                if (!TextUtils.isEmpty(userInfo.phone)) {
                    etPhone.setText(userInfo.phone);
                }

                if (!TextUtils.isEmpty(userInfo.address)) {
                    etAddress.setText(userInfo.address);
                }
            }
        }

        String cardFeeTip = "¥" + (cardFee + 10) + ".00" + " (余额：" + cardFee + ".00）";

        SpannableString ss = new SpannableString("畅行加油卡 " + cardFeeTip);
        // Colors only the price part: the span starts right after the fixed label and covers
        // exactly the length of cardFeeTip.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FE2624")), "畅行加油卡 ".length(),
                "畅行加油卡 ".length() + cardFeeTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOilCardTips.setText(ss);

        // Without a card type, the U-coin text, count and price are left as laid out and
        // totalPrice stays 0.
        if (oilCardType != null) {
            int extraUBi = 0;
            // The gift coin text is parsed as an integer; a null value counts as 0 and shows the
            // no-coin message.
            if (null != oilCardType.getGiftCoin()) {
                extraUBi = Integer.parseInt(oilCardType.getGiftCoin());
            }

            if (extraUBi == 0) {
                tvOilCardUb.setText("不赠送U币");
            } else {
                tvOilCardUb.setText("赠送" + oilCardType.getGiftCoin() + "元U币");
            }

            tvOilCardCount.setText("x" + cardCount);
            totalPrice = (cardFee + 10) * cardCount;
            String totalPriceStr = "¥" + totalPrice + ".00";
            tvOrderPrice.setText(totalPriceStr);
        }

        // The invoice section starts hidden, even if saved invoice data arrives later.
        llInvoiceContent.setVisibility(View.GONE);
    }

    /**
     * All three listeners are registered with this activity as their source. Field initializers
     * run at construction, so wxPayListener is already set here despite being declared below.
     */
    @Override
    protected void registerEvents() {
        super.registerEvents();
        EventCenter.addListenerWithSource(this, invoiceInfoListListener);
        EventCenter.addListenerWithSource(this, submitOrderListener);
        EventCenter.addListenerWithSource(this, wxPayListener);
    }

    private IWxPayEvent wxPayListener = new IWxPayEvent() {

        @Override
        public void onWxAccessTokenReceived(BaseNetEvent event) {
            // This handler proceeds only on state -1, unlike the submit and invoice listeners,
            // which check for 1.
            if (event.state == -1) {
                String accessToken = ((EventGetWxAccessToken) event).result.accessToken;
                WxPayManager wxPayManager = (WxPayManager) ManagerFactory.getManager(PayManager.class);
                if (wxPayManager != null) {
                    // The WeChat order asks for the order total the screen shows; orderNo must
                    // already be set by a successful order submit.
                    wxPayManager.reqUnifiedOrder("" + totalPrice, orderNo, ((EventGetWxAccessToken) event).result.openId,
                            CmCoreUtil.getDeviceIp());
                }
            }
        }

        @Override
        public void onWxUnifiedOrderReceived(BaseNetEvent event) {

            // Last step of the WeChat chain: the unified order result goes to the PayHelper
            // created in onResume.
            if (event.state == -1) {
                payHandler.sendWxPayRequest(((EventUnifiedOrder) event).result);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Created once and then reused on later resumes.
        if (payHandler == null) {
            payHandler = new PayHelper(this);
        }
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A "paySuccess" key in the activity's Intent extras marks a completed payment: the
            // shared loading dialog is dismissed and the screen closes.
            if (bundle.containsKey("paySuccess")) {
                com.norvinix.common.util.log.Logger.log(payLogTag, "paySuccess..");
                LoadingDialogHolder.getInstance().dialog.dismiss();
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, because bindViews looks up every view in it.
        setContentView(R.layout.activity_oil_card_order_confirm);

        ActivityStack.getInstance().addActivity(this);
        // Kept for the failure toast in submitOrderListener.
        context = OilCardOrderConfirmActivity.this;

        init();
    }
}
