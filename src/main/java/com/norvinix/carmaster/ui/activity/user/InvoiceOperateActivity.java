/*
 * Edits the invoice details a user keeps on file. The presenter fills the form through
 * initViewInfo, and the toolbar's right-hand save action checks the fields and hands the resulting
 * InvoiceInfo to the presenter. mInvoiceType and mInvoiceInfo are shared by loading, the type
 * picker and saving. The picker and initViewInfo both set the type and show or hide the block of
 * extra fields that the special VAT invoice needs, and saving reads those extra fields only when
 * the type is 2.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.InvoiceInfo;
import com.norvinix.carmaster.presenter.user.InvoiceOperatePresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IInvoiceOperateView;
import com.norvinix.carmaster.ui.widget.ClearAbleEditText;
import com.norvinix.carmaster.utils.StringUtil;

public class InvoiceOperateActivity extends BaseActivity<InvoiceOperatePresenter> implements IInvoiceOperateView {

    @Bind(R.id.etInvoiceTitle)
    ClearAbleEditText etInvoiceTitle;
    @Bind(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @Bind(R.id.etIdentificationCode)
    ClearAbleEditText etIdentificationCode;
    @Bind(R.id.etBankName)
    ClearAbleEditText etBankName;
    @Bind(R.id.etBankAccount)
    ClearAbleEditText etBankAccount;
    @Bind(R.id.etCompanyAddress)
    ClearAbleEditText etCompanyAddress;
    @Bind(R.id.etCompanyPhone)
    ClearAbleEditText etCompanyPhone;
    @Bind(R.id.llSpecialInvoice)
    LinearLayout llSpecialInvoice;
    @Bind(R.id.etReceiver)
    ClearAbleEditText etReceiver;
    @Bind(R.id.etContactPhone)
    ClearAbleEditText etContactPhone;
    @Bind(R.id.etInvoiceAddress)
    ClearAbleEditText etInvoiceAddress;

    /**
     * The picker only ever sets 1 or 2, but initViewInfo copies whatever type the loaded invoice
     * carries. initViewInfo shows the extra block for any value other than 1, while saving checks
     * the extra fields only for exactly 2.
     */
    private int mInvoiceType = 1;// 发票类型，1：普通发票；2：增值税专用发票
    /**
     * Stays null until the presenter supplies saved data. Saving then edits that same object, so
     * any field the form does not touch keeps its loaded value.
     */
    private InvoiceInfo mInvoiceInfo;

    @Override
    protected void initPresenter() {
        mPresenter = new InvoiceOperatePresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invoice_operate;
    }

    @Override
    protected void initialize() {
        // The right-hand toolbar text is the save action, and tapping it lands in
        // onNavigationRightTextClick.
        setToolbarTitle("发票信息", "保存", true);
    }

    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();
        // When nothing was loaded, a fresh invoice is created so that a first save works.
        if (mInvoiceInfo == null) {
            mInvoiceInfo = new InvoiceInfo();
        }
        mInvoiceInfo.setType(mInvoiceType);
        String invoiceTitle = etInvoiceTitle.getText().toString();
        // Checks run in form order and stop at the first failure with a single tip. Values that
        // already passed are written into mInvoiceInfo, so a later failure leaves them set even
        // though nothing is sent.
        if (TextUtils.isEmpty(invoiceTitle)) {
            showTips("发票抬头不能为空", 1);
        } else {
            mInvoiceInfo.setTitle(invoiceTitle);
            // Only the special VAT invoice needs the tax number, bank, account, company address
            // and company phone. For a plain invoice these fields are not read, and mInvoiceInfo
            // keeps whatever values it held.
            if (mInvoiceType == 2) {
                String identificationCode = etIdentificationCode.getText().toString();
                if (TextUtils.isEmpty(identificationCode)) {
                    showTips("识别号不能为空", 1);
                    return;
                }
                mInvoiceInfo.setTax_no(identificationCode);

                String bankName = etBankName.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    showTips("开户银行不能为空", 1);
                    return;
                }
                mInvoiceInfo.setBank(bankName);

                String bankAccount = etBankAccount.getText().toString();
                if (TextUtils.isEmpty(bankAccount)) {
                    showTips("用户账号不能为空", 1);
                    return;
                }
                mInvoiceInfo.setBank_account(bankAccount);

                String companyAddress = etCompanyAddress.getText().toString();
                if (TextUtils.isEmpty(companyAddress)) {
                    showTips("公司地址不能为空", 1);
                    return;
                }
                mInvoiceInfo.setCompany_address(companyAddress);

                String companyPhone = etCompanyPhone.getText().toString();
                if (TextUtils.isEmpty(companyPhone)) {
                    showTips("公司电话不能为空", 1);
                    return;
                }
                mInvoiceInfo.setCompany_cell(companyPhone);
            }

            String receiver = etReceiver.getText().toString();
            if (TextUtils.isEmpty(receiver)) {
                showTips("收件人不能为空", 1);
            } else {
                mInvoiceInfo.setCnee_name(receiver);

                String receiverPhone = etContactPhone.getText().toString();
                // The contact phone must pass the mobile number check, not merely be non-empty.
                // Any value that check refuses gets the tip asking for a correct contact phone.
                if (!StringUtil.validateMobile(receiverPhone)) {
                    showTips("请输入正确的联系电话", 1);
                } else {
                    mInvoiceInfo.setCnee_cell(receiverPhone);
                    String receiverAddress = etInvoiceAddress.getText().toString();
                    if (TextUtils.isEmpty(receiverAddress)) {
                        showTips("联系地址不能为空", 1);
                    } else {
                        mInvoiceInfo.setCnee_address(receiverAddress);
                        // Reached only after every check above has passed. The presenter receives
                        // the same object this screen keeps, so a later save resends it with any
                        // new edits.
                        mPresenter.clickEnsure(mInvoiceInfo);
                    }
                }
            }
        }
    }

    @Override
    public void initViewInfo(InvoiceInfo invoiceInfo) {
        // Keeps the presenter's object, so saving updates it in place instead of building a new
        // one.
        mInvoiceInfo = invoiceInfo;
        etInvoiceTitle.setText(invoiceInfo.getTitle());
        mInvoiceType = invoiceInfo.getType();
        String invoiceTypeText;
        // Type 1 gets the plain invoice label and hides the special fields, and any other value
        // gets the special label and block. The special fields are filled below in both cases, so
        // switching to special later shows the stored values.
        if (mInvoiceType == 1) {
            invoiceTypeText = getResources().getString(R.string.text_normal_invoice);
            llSpecialInvoice.setVisibility(View.GONE);
        } else {
            invoiceTypeText = getResources().getString(R.string.text_special_invoice);
            llSpecialInvoice.setVisibility(View.VISIBLE);
        }
        tvInvoiceType.setText(invoiceTypeText);
        etIdentificationCode.setText(invoiceInfo.getTax_no());
        etBankName.setText(invoiceInfo.getBank());
        etBankAccount.setText(invoiceInfo.getBank_account());
        etCompanyAddress.setText(invoiceInfo.getCompany_address());
        etCompanyPhone.setText(invoiceInfo.getCompany_cell());
        etReceiver.setText(invoiceInfo.getCnee_name());
        etContactPhone.setText(invoiceInfo.getCnee_cell());
        etInvoiceAddress.setText(invoiceInfo.getCnee_address());
    }

    @OnClick(R.id.tvInvoiceType)
    void onInvoiceTypeClick() {
        // The item order must match the switch below: index 0 is the plain invoice (type 1) and
        // index 1 is the special invoice (type 2).
        final String[] items = {getResources().getString(R.string.text_normal_invoice), getResources().getString(R.string.text_special_invoice)};
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext, R.style.BaseDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        // 设置一个下拉列表 设置列表项并且添加事件

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // For example, picking the second entry sets the label to the special invoice
                // text, sets mInvoiceType to 2 and reveals the bank and company fields. The
                // contents of those fields are left as they were.
                tvInvoiceType.setText(items[which]);
                switch (which) {
                    case 0:// 普通发票
                        mInvoiceType = 1;
                        llSpecialInvoice.setVisibility(View.GONE);
                        break;
                    case 1:// 增值税专用发票
                        mInvoiceType = 2;
                        llSpecialInvoice.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        builder.show();
    }
}
