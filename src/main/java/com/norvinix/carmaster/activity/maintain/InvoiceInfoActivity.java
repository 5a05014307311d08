/*
 * Edits invoice details. onCreate loads the layout, pushes the activity onto ActivityStack and
 * runs initAll, which takes any InvoiceInfo passed in the intent, binds views and click listeners,
 * fills the form from that object and, for a logged-in user, requests the saved invoice list.
 * InvoiceInfoListListener stores that list and calls selectFirstInvoice, which fills the form from
 * the first entry only when no invoice is held yet. Type 1 hides the special-invoice section and
 * any other type shows it, with typeIndex 0 or 1 picking the matching row of typeAdapter.
 * validateAndCollect copies every field back into invoiceInfo and checks them, returning false at
 * the first bad one.
 */
package com.norvinix.carmaster.activity.maintain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.InvoiceTitleAdapter;
import com.norvinix.carmaster.adapter.InvoiceTypeAdapter;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.model.InvoiceInfo;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.invoice.IGetInvoiceInfoListEvent;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManager;
import com.norvinix.cmcore.manager.invoice.InvoiceInfoManagerKey;
import com.norvinix.common.event.EventCenter;

import java.util.List;

/**
 * 发票信息页面。
 * 
 */
public class InvoiceInfoActivity extends BaseActivity
{
	// ================================================================================
	// “发票类型”
	TextView					invoiceTypeView;
	// “专用发票”区域
	View						specialInvoiceLayout;

	// 输入框
	private EditText			invoiceNameEdit;
	private EditText			taxpayerIdEdit;
	private EditText			receiveNameEdit;
	private EditText			receivePhoneEdit;
	private EditText			invoiceAddressEdit;

	private EditText			bankEdit;
	private EditText			bankAccountEdit;
	private EditText			companyPhoneEdit;
	private EditText			companyAddressEdit;

	//
	int							invoiceType;
	Context						context;
	int							invoiceKind;
	/**
	 * 0 for type 1 and 1 for any other type, matching the row of typeAdapter shown in
	 * invoiceTypeView.
	 */
	int							typeIndex;
	/**
	 * Shared by readIntentInvoice, fillForm, loadInvoiceInfo and validateAndCollect;
	 * selectFirstInvoice acts only while it is null.
	 */
	InvoiceInfo					invoiceInfo;
	/**
	 * Set by InvoiceInfoListListener from a successful list event; null until then.
	 */
	List<InvoiceInfo>			invoiceInfoList;

	/**
	 * Created during construction with this activity passed twice; fillForm and fillFields read
	 * its rows as the type labels.
	 */
	InvoiceTypeAdapter			typeAdapter	= new InvoiceTypeOptionAdapter(this, this);

	// events
	IGetInvoiceInfoListEvent	invoiceInfoListListener	= new InvoiceInfoListListener(this);
	InvoiceTitleAdapter			titleAdapter			= new InvoiceTitleOptionAdapter(this, this);

	// ================================================================================
	// packing
	final boolean validateAndCollect()
	{
		// Reuses the existing object, so values not set here, such as the type, keep their values;
		// a new object is made only when none exists.
		invoiceInfo = invoiceInfo == null ? new InvoiceInfo() : invoiceInfo;
		// Every field is copied into invoiceInfo before any check, so a false return still leaves
		// the typed text stored in it.
		String invoiceName = invoiceNameEdit.getText().toString();
		invoiceInfo.setTitle(invoiceName);// 抬头
		String receiveName = receiveNameEdit.getText().toString();
		invoiceInfo.setReceiveName(receiveName);// 收货人
		String receivePhone = receivePhoneEdit.getText().toString();
		// validatePhone returns a non-empty message for a bad number; that message, not a boolean,
		// drives the check further down.
		String receivePhoneMsg = FieldValidator.validatePhone(receivePhone);
		invoiceInfo.setReceivePhone(receivePhone);// 收货人电话
		String invoiceAddress = invoiceAddressEdit.getText().toString();
		invoiceInfo.setAddress(invoiceAddress);// 收货地址
		String taxpayerId = taxpayerIdEdit.getText().toString();
		invoiceInfo.setTaxpayerId(taxpayerId);// 纳税人识别码
		String bank = bankEdit.getText().toString();
		invoiceInfo.setBank(bank);// 开户银行
		String bankAccount = bankAccountEdit.getText().toString();
		invoiceInfo.setBankAccount(bankAccount);// 银行账号
		String companyAddress = companyAddressEdit.getText().toString();
		invoiceInfo.setCompanyAddress(companyAddress);// 公司地址
		String companyPhone = companyPhoneEdit.getText().toString();
		// Validated here for every type, but its message is only checked for special invoices.
		String companyPhoneMsg = FieldValidator.validatePhone(companyPhone);
		invoiceInfo.setCompanyPhone(companyPhone);// 公司电话

		// 验证输入合法性
		if (TextUtils.isEmpty(invoiceName.trim()))
		{
			ToastUtil.show(this,
					invoiceNameEdit.getHint().toString());
			return false;
		}
		else if (TextUtils.isEmpty(receiveName.trim()))// 收货人
		{
			ToastUtil.show(this,
					receiveNameEdit.getHint().toString());
			return false;
		}
		else if (!TextUtils.isEmpty(receivePhoneMsg))
		{
			ToastUtil.show(this, receivePhoneMsg);
			return false;
		}
		else if (TextUtils.isEmpty(invoiceAddress.trim()))// 收货地址
		{
			ToastUtil.show(this,
					invoiceAddressEdit.getHint().toString());
			return false;
		}

		// 是专用发票
		if (invoiceType == 2)
		{
			if (TextUtils.isEmpty(taxpayerId.trim()))// 纳税人识别码
			{
				ToastUtil.show(this,
						taxpayerIdEdit.getHint().toString());
				return false;
			}
			else if (TextUtils.isEmpty(bank.trim()))// 开户银行
			{
				ToastUtil.show(this,
						bankEdit.getHint().toString());
				return false;
			}
			else if (TextUtils.isEmpty(bankAccount.trim()))// 银行账号
			{
				ToastUtil.show(this,
						bankAccountEdit.getHint().toString());
				return false;
			}
			else if (TextUtils.isEmpty(companyAddress.trim()))// 公司地址
			{
				ToastUtil.show(this,
						companyAddressEdit.getHint().toString());
				return false;
			}
			else if (!TextUtils.isEmpty(companyPhoneMsg))
			{
				ToastUtil.show(this, companyPhoneMsg);
				return false;
			}
		}
		return true;
	}

	void fillForm(InvoiceInfo info)
	{
		// Replaces invoiceInfo with the given object rather than copying into it.
		this.invoiceInfo = info;
		invoiceType = info.getType();

		// 处理发票类型
		if (info.getType() == 1)
		{
			typeIndex = 0;
			invoiceTypeView.setText(typeAdapter.getItem(0).toString());
			specialInvoiceLayout.setVisibility(View.GONE);
		}
		else
		{
			typeIndex = 1;
			invoiceTypeView.setText(typeAdapter.getItem(1).toString());
			specialInvoiceLayout.setVisibility(View.VISIBLE);
		}

		// 填充数据
		if (!TextUtils.isEmpty(info.getTitle()))
		{
			invoiceNameEdit.setText(info.getTitle());
		}
		if (!TextUtils.isEmpty(info.getReceiveName()))
		{
			receiveNameEdit.setText(info.getReceiveName());
		}
		if (!TextUtils.isEmpty(info.getReceivePhone()))
		{
			receivePhoneEdit.setText(info.getReceivePhone());
		}
		if (!TextUtils.isEmpty(info.getAddress()))
		{
			invoiceAddressEdit.setText(info.getAddress());
		}
		if (!TextUtils.isEmpty(info.getTaxpayerId()))
		{
			taxpayerIdEdit.setText(info.getTaxpayerId());
		}
		if (!TextUtils.isEmpty(info.getBank()))
		{
			bankEdit.setText(info.getBank());
		}
		if (!TextUtils.isEmpty(info.getBankAccount()))
		{
			bankAccountEdit.setText(info.getBankAccount());
		}
		if (!TextUtils.isEmpty(info.getCompanyPhone()))
		{
			companyPhoneEdit.setText(info.getCompanyPhone());
		}
		if (!TextUtils.isEmpty(info.getCompanyAddress()))
		{
			companyAddressEdit.setText(info.getCompanyAddress());
		}
	}

	// ================================================================================
	// initialize
	private void initAll()
	{
		// readIntentInvoice must run before fillFields, and bindViews before both fillFields and
		// bindListeners, which use the view fields.
		readIntentInvoice();
		bindViews();
		bindListeners();
		fillFields();
		loadInvoiceInfo();
	}

	// 读取intent传入的发票信息
	private void readIntentInvoice()
	{
		Intent intent = getIntent();
		if (intent == null) return;

		if (intent.hasExtra("invoice"))
		{
			// invoiceInfo is replaced only when the extra is present; otherwise it stays null.
			this.invoiceInfo = (InvoiceInfo) intent.getSerializableExtra("invoice");
		}
	}

	private void bindViews()
	{
		invoiceTypeView = (TextView) findViewById(R.id.tv_invoice_type);
		specialInvoiceLayout = findViewById(R.id.ll_special_invoice);

		invoiceNameEdit = (EditText) findViewById(R.id.et_invoice_name);
		taxpayerIdEdit = (EditText) findViewById(R.id.et_taxpayer_identification_number);
		receiveNameEdit = (EditText) findViewById(R.id.et_receive_name);
		receivePhoneEdit = (EditText) findViewById(R.id.et_receive_phone);
		invoiceAddressEdit = (EditText) findViewById(R.id.et_invoice_address);
		bankEdit = (EditText) findViewById(R.id.et_bank);
		bankAccountEdit = (EditText) findViewById(R.id.et_bank_acount);
		companyAddressEdit = (EditText) findViewById(R.id.et_company_address);
		companyPhoneEdit = (EditText) findViewById(R.id.et_company_phone);
	}

	private void bindListeners()
	{
		// 返回上一页
		this.findViewById(R.id.iv_back).setOnClickListener(new InvoiceBackClickListener(this));

		// 发票类型（普通/专用）
		invoiceTypeView.setOnClickListener(new InvoiceTypeClickListener(this));

		// “保存”
		this.findViewById(R.id.tv_save).setOnClickListener(new InvoiceSaveClickListener(this));
	}

	// 从invoiceInfo中识别发票类型(普通/专用)，填充相应的发票类型内容
	private void fillFields()
	{
		// Unlike fillForm, this writes every field, empty or null ones included. Within initAll it
		// has data only when an invoice came in the intent.
		if (invoiceInfo != null)
		{
			String invoiceName = invoiceInfo.getTitle();// 抬头
			invoiceNameEdit.setText(invoiceName);
			String receiveName = invoiceInfo.getReceiveName();// 收货人
			receiveNameEdit.setText(receiveName);
			String receivePhone = invoiceInfo.getReceivePhone();// 收货人电话
			receivePhoneEdit.setText(receivePhone);
			String invoiceAddress = invoiceInfo.getAddress();// 收货地址
			invoiceAddressEdit.setText(invoiceAddress);
			String taxpayerId = invoiceInfo.getTaxpayerId();// 纳税人识别码
			taxpayerIdEdit.setText(taxpayerId);
			String bank = invoiceInfo.getBank();// 开户银行
			bankEdit.setText(bank);
			String bankAccount = invoiceInfo.getBankAccount();// 银行账号
			bankAccountEdit.setText(bankAccount);
			String companyAddress = invoiceInfo.getCompanyAddress();// 公司地址
			companyAddressEdit.setText(companyAddress);
			String companyPhone = invoiceInfo.getCompanyPhone();// 公司电话
			companyPhoneEdit.setText(companyPhone);

			invoiceType = invoiceInfo.getType();// 发票类型（普通/专用）
			if (invoiceType == 1)
			{
				typeIndex = 0;
				specialInvoiceLayout.setVisibility(View.GONE);
			}
			else
			{
				typeIndex = 1;
				specialInvoiceLayout.setVisibility(View.VISIBLE);
			}
			// The label row is derived from the type directly: type 1 gives row 0 and type 2 gives
			// row 1, the same rows typeIndex picks.
			invoiceTypeView.setText(typeAdapter.getItem(invoiceType - 1)
					.toString());
		}
	}

	private void loadInvoiceInfo()
	{
		// 已登录
		int userId = UserSession.getInstance().userId;
		// A userId of 0 is treated as not logged in.
		if (userId != 0)
		{
			InvoiceInfoManager m = (InvoiceInfoManager) ManagerFactory
					.getManager(InvoiceInfoManagerKey.class);
			// The list arrives through InvoiceInfoListListener; nothing is requested when the
			// manager lookup returns null.
			if (m != null) m.getInvoiceInfoList(userId);
		}
		else if (invoiceInfo == null)
		// 未登录
		{
			// This runs after fillFields, so the default type-1 object is not shown in the form,
			// but validateAndCollect fills and reuses it.
			invoiceInfo = new InvoiceInfo();
			invoiceInfo.setType(1);
		}
	}

	final void selectFirstInvoice()
	{
		// An invoice already held, such as one passed in the intent, is kept and the saved list is
		// not applied.
		if (invoiceInfo != null) return;
		if (invoiceInfoList == null || invoiceInfoList.isEmpty()) return;

		// fillForm below replaces this new object with the list's first entry.
		invoiceInfo = new InvoiceInfo();
		InvoiceInfo item = invoiceInfoList.get(0);
		fillForm(item);
	}

	// ================================================================================
	// add listeners
	@Override
	protected void addEventListeners()
	{
		super.addEventListeners();
		// Registered with this activity as its source.
		EventCenter.addListenerWithSource(this, invoiceInfoListListener);
	}

	// ================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_info);

		ActivityStack.getInstance().addActivity(this);// 入栈

		context = this;
		initAll();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back finishes with RESULT_CANCELED and an empty bundle and consumes the key; other
			// keys go to the superclass.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			this.setResult(Activity.RESULT_CANCELED, intent);
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
}
