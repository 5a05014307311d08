/*
 * Lets the user enter an oil card number and request its binding. The number is stripped of spaces
 * and rejected if it matches a card already in the "cardInfoList" extra or is not 16 characters
 * long. Otherwise it is sent to CardBindingManager, and CardBindingListener, registered through
 * EventCenter, reports the result.
 */
package com.norvinix.carmaster.activity.card;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.FieldValidator;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.bind.CardBindingManager;
import com.norvinix.cmcore.manager.oilcard.bind.ICardBindingEvent;
import com.norvinix.cmcore.model.OilCard;
import com.norvinix.common.event.EventCenter;

import java.util.Iterator;
import java.util.List;

public class BindOilCardActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private EditText cardNumberInput;
	private TextView bindButton;
	/**
	 * Cards that are already bound, read from the intent extras in onCreate and scanned by the
	 * duplicate check in onClick.
	 */
	private List boundCards;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		cardNumberInput = (EditText) findViewById(R.id.et_number);
		// FieldValidator.applyInputFilter constrains what the number field accepts.
		FieldValidator.applyInputFilter(cardNumberInput);
		bindButton = (TextView) findViewById(R.id.tv_binding);
		bindButton.setOnClickListener(this);
	}

	private ICardBindingEvent bindingListener = new CardBindingListener(this);

	@Override
	protected void registerEvents() {
		super.registerEvents();
		EventCenter.addListenerWithSource(this, bindingListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		case R.id.tv_binding:
			// the input may contain spaces, compare and submit the bare number
			String cardNumber = cardNumberInput.getText().toString().trim()
					.replaceAll(" ", "");
			// A match against any bound card's number shows a toast and returns before the length
			// check.
			Iterator iterator = boundCards.iterator();
			while (iterator.hasNext()) {
				if (((OilCard) iterator.next()).getCardNumber().equals(
						cardNumber)) {
					ToastUtil.show(this, "卡号已存在");
					return;
				}
			}
			// The number must be exactly 16 characters after stripping spaces. For example, "1000
			// 1130 0000 1234" becomes 16 digits and is submitted.
			if (cardNumber.length() == 16) {
				((CardBindingManager) ManagerFactory
						.getManager(CardBindingManager.class))
						.submitCardBinding(cardNumber);
			} else {
				ToastUtil.show(this, "油卡号位数不正确");
				return;
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_binding);
		ActivityStack.getInstance().addActivity(this);

		initViews();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			boundCards = (List) extras.getSerializable("cardInfoList");
		}
	}
}
