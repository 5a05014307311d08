/*
 * Oil card tab that shows card number, coin amount and total saving, and opens the card screens.
 * While resumed, it registers OilCardInfoListener, given this fragment, with EventCenter. When
 * logged in, it asks the OilCardManagerKey manager for card info. showOilCard fills the three text
 * views, and the bind entry passes the current card list as an intent extra.
 */
package com.norvinix.carmaster.fragment.oilcard;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.card.AddOilCardActivity;
import com.norvinix.carmaster.activity.card.AroundOilStationActivity;
import com.norvinix.carmaster.activity.card.BindOilCardActivity;
import com.norvinix.carmaster.activity.card.OilCardChargeActivity;
import com.norvinix.carmaster.activity.card.OilCardTypeActivity;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.IGetOilCardEvent;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.cmcore.model.OilCard;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.common.event.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 加油卡页签（OilCardActivity 的页签版）：我的第一张油卡，开通、充值、绑定、附近油站、联系客服。
 */
public class OilCardFragment extends Fragment implements View.OnClickListener {

	/**
	 * Raw list read by the bind entry; null there is sent as an empty list.
	 */
	List oilCards;
	View oilCardView;
	private TextView cardNumberView;
	private TextView cardAmountView;
	private TextView cardSavingView;

	/**
	 * Created once per fragment, so the same listener is added on each resume and dropped on each
	 * pause.
	 */
	private IGetOilCardEvent oilCardListener = new OilCardInfoListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_oil_card, container, false);
		oilCardView = view.findViewById(R.id.ll_user_oil_card_info);
		cardNumberView = (TextView) view.findViewById(R.id.tv_oil_card_number);
		cardAmountView = (TextView) view.findViewById(R.id.tv_card_amount);
		cardSavingView = (TextView) view.findViewById(R.id.tv_total_austerity);
		cardNumberView.setOnClickListener(this);
		view.findViewById(R.id.tv_contact_customer).setOnClickListener(this);
		view.findViewById(R.id.ll_dredge_oil_card).setOnClickListener(this);
		view.findViewById(R.id.ll_charge_card).setOnClickListener(this);
		view.findViewById(R.id.ll_bind_card).setOnClickListener(this);
		view.findViewById(R.id.ll_station_around).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		EventCenter.addListenerWithSource(this, oilCardListener);
		if (UserSession.getInstance().isLogin) {
			OilCardManagerKey manager = (OilCardManagerKey) ManagerFactory.getManager(OilCardManagerKey.class);
			// A null manager skips the request and leaves the views as last drawn.
			if (manager != null) manager.getOilCardInfo();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		EventCenter.removeSource(this);
	}

	/**
	 * Expects a non-null card; each value is joined to its label by string concatenation, so a
	 * null value prints as "null".
	 */
	void showOilCard(OilCard card) {
		cardNumberView.setText("我的油卡卡号：" + card.getCardNumber());
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE2624"));
		String amount = "U币金额：" + card.getCoinAmount();
		SpannableString amountText = new SpannableString(amount);
		// The span starts at the label length, so only the value is coloured. The label is 5
		// characters, so an amount of 120 gives a text of length 8, coloured from index 5 to 8.
		amountText.setSpan(colorSpan, "U币金额：".length(), amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		cardAmountView.setText(amountText);
		String saving = "加油累计省钱：" + card.getTotalSaving();
		SpannableString savingText = new SpannableString(saving);
		// Same pattern with a 7-character label, so colouring starts at index 7.
		savingText.setSpan(new ForegroundColorSpan(Color.parseColor("#FE2624")), "加油累计省钱：".length(),
				saving.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		cardSavingView.setText(savingText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_oil_card_number:
			startActivity(new Intent(getActivity(), AddOilCardActivity.class));
			break;
		case R.id.tv_contact_customer:
			// ACTION_DIAL only opens the dialler with the number filled in; the user still places
			// the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.oil_card_service_phone))));
			break;
		case R.id.ll_dredge_oil_card:
			startActivity(new Intent(getActivity(), OilCardTypeActivity.class));
			break;
		case R.id.ll_charge_card:
			startActivity(new Intent(getActivity(), OilCardChargeActivity.class));
			break;
		case R.id.ll_bind_card: {
			Intent intent = new Intent(getActivity(), BindOilCardActivity.class);
			// Copied into a new ArrayList, which is Serializable, so it can go in the intent; a
			// null list is sent as an empty one.
			ArrayList cards = oilCards == null ? new ArrayList() : new ArrayList(oilCards);
			intent.putExtra("cardInfoList", (Serializable) cards);
			startActivity(intent);
			break;
		}
		case R.id.ll_station_around:
			startActivity(new Intent(getActivity(), AroundOilStationActivity.class));
			break;
		default:
			break;
		}
	}
}
