/*
 * Shows the user's first oil card. Each time the screen resumes with a logged-in session, it asks
 * the oil card manager for card info, and the answer comes back through cardInfoListener once
 * registerEventListeners has added it to EventCenter. On success the listener reads the cards from
 * the shared OilCardHolder and fills the card number, coin amount and total saving views, with the
 * figures drawn in a highlight colour. The views must already be found in onCreate, because the
 * listener and showCardInfo write to them directly. Button taps are handled by separate listener
 * classes that receive this activity.
 */
package com.norvinix.carmaster.activity.card;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.adapter.CardListAdapter;
import com.norvinix.cmcore.model.OilCard;
import com.norvinix.cmcore.model.OilCardHolder;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.IGetOilCardEvent;
import com.norvinix.cmcore.manager.oilcard.OilCardManager;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

import java.util.List;

public class OilCardActivity extends BaseActivity
{
    Context context;
    private TextView  cardNumberView;
	private TextView  cardAmountView;
	private TextView  cardSavingView;
    List<?> cardList;
	View cardInfoLayout;
    
	CardListAdapter adapter=new OilCardListAdapter(this,this);
    int index;
    
    /**
     * Only state 1 counts as success, and the cards are then read from the OilCardHolder singleton
     * rather than from the event. A null or empty list leaves the layout as it was, a null first
     * entry hides it, and any other state shows a failure toast.
     */
    IGetOilCardEvent cardInfoListener = new IGetOilCardEvent() {
		@Override
		public void onGetOilCardInfoComplete(BaseNetEvent arg0) {
			if(arg0.state == 1){
				cardList= OilCardHolder.getInstance().getOilCards();
				if(cardList!=null&&!cardList.isEmpty()){
					// Only the first card is displayed; the list is loosely typed, so the element
					// is cast to OilCard.
					OilCard card = (OilCard) cardList.get(0);
					if(card==null){
						cardInfoLayout.setVisibility(View.GONE);
					}else{
						cardInfoLayout.setVisibility(View.VISIBLE);
						showCardInfo(card);
					}
				}
			}else {
				ToastUtil.show(OilCardActivity.this, "获取油卡信息失败");
			}
		}
    };
    
    /**
     * Each label stays plain and only the value after it is coloured, because the span runs from
     * the label's length to the text's length. For the coin label (5 characters) followed by a
     * 3-character amount, the span covers positions 5 to 8.
     */
    private void showCardInfo(OilCard card) {
    	cardNumberView.setText("我的油卡卡号："+card.getCardNumber());
    	String str="U币金额："+card.getCoinAmount();
		SpannableString msp=new SpannableString(str);
		// the same highlight span is used for both texts
		ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#FE2624"));
	    msp.setSpan(colorSpan, "U币金额：".length(),str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
	    cardAmountView.setText(msp);
	    
	    String str1="加油累计省钱："+card.getTotalSaving();
		SpannableString msp1=new SpannableString(str1);
	    msp1.setSpan(colorSpan, "加油累计省钱：".length(),str1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
	    cardSavingView.setText(msp1);
	}
    

    /**
     * Views are looked up first because bindListeners attaches a click listener to cardNumberView,
     * which would still be null otherwise.
     */
    private void initViews() {
        findViews();
        bindListeners();
    }
    
    private void findViews() {
    	cardInfoLayout = (View) findViewById(R.id.ll_user_oil_card_info);
    	cardNumberView = (TextView) findViewById(R.id.tv_oil_card_number);
		cardAmountView = (TextView) findViewById(R.id.tv_card_amount);
		cardSavingView= (TextView) findViewById(R.id.tv_total_austerity);
	}

	private void bindListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new OilCardBackListener(this));
        cardNumberView.setOnClickListener(new OilCardNumberClickListener(this));
        
        findViewById(R.id.tv_contact_customer).setOnClickListener(new ContactCustomerClickListener(this));
        
        
        
        findViewById(R.id.ll_dredge_oil_card).setOnClickListener(new DredgeCardClickListener(this));
        findViewById(R.id.ll_charge_card).setOnClickListener(new ChargeCardClickListener(this));
        findViewById(R.id.ll_bind_card).setOnClickListener(new BindCardClickListener(this));
        
        findViewById(R.id.ll_station_around).setOnClickListener(new StationAroundClickListener(this));
    }
    
    /**
     * Does nothing when the session is not logged in or when no manager is registered for the key.
     * The result is not returned here; it arrives later at cardInfoListener.
     */
    private void loadOilCardInfo(){
    	if(UserSession.getInstance().isLogin){
    		Logger.log("OilCarActivity", "loading");
    		OilCardManager oilCardManager = 
				(OilCardManager)ManagerFactory.getManager(OilCardManagerKey.class);
    		Logger.log(getClass().getSimpleName(), " ,用户id = "+UserSession.getInstance().userId);
    		
    		if(oilCardManager!=null)
    			oilCardManager.getOilCardInfo();
    	}
    }
    
    @Override
    protected void registerEventListeners() {
    	super.registerEventListeners();
    	// Without this registration the screen would not receive the result of loadOilCardInfo
    	// through cardInfoListener.
    	EventCenter.addListenerWithSource(this, cardInfoListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card);
        context=this;
        ActivityStack.getInstance().add(this);
        
        initViews();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		Logger.log("OilCardActivity", "onResume");
    	// Reloads on every resume, so returning from another screen refreshes the card data.
    	loadOilCardInfo();
    }
    
}
