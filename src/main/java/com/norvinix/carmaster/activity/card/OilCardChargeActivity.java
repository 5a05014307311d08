/*
 * Lets the user recharge an oil card. On creation it requests the charge type list and the user's
 * card info; the listeners fill the type adapter and build a list of card numbers whose status is
 * 1. Pressing charge builds an order from the shown card, the type at selectedTypeIndex and the
 * quantity. It then either submits that order, or, when the order matches the last submitted one
 * that already has an id, starts payment for that existing order again. A successful submit stores
 * the order id and starts payment through PayHelper, and the WeChat pay events then chain from
 * access token to unified order to pay request.
 */
package com.norvinix.carmaster.activity.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.pay.PayHelper;
import com.norvinix.carmaster.adapter.OilCardNumberAdapter;
import com.norvinix.carmaster.adapter.OilCardTypeAdapter;
import com.norvinix.cmcore.model.OilCard;
import com.norvinix.cmcore.model.OilCardConfirmInfo;
import com.norvinix.cmcore.model.OilCardHolder;
import com.norvinix.cmcore.model.OilCardOrderHolder;
import com.norvinix.cmcore.model.OilCardType;
import com.norvinix.cmcore.model.OilCardTypeHolder;
import com.norvinix.cmcore.model.UserSession;
import com.norvinix.cmcore.handler.LoadingDialogHolder;
import com.norvinix.cmcore.util.CmCoreUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.event.specEvent.EventGetWxAccessToken;
import com.norvinix.cmcore.event.specEvent.EventUnifiedOrder;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.oilcard.IGetOilCardEvent;
import com.norvinix.cmcore.manager.oilcard.OilCardManagerKey;
import com.norvinix.cmcore.manager.oilcard.purchase.ISubmitOilCardOrderEvent;
import com.norvinix.cmcore.manager.oilcard.type.IGetOilCardTypeListEvent;
import com.norvinix.cmcore.manager.oilcard.type.OilCardTypeManagerKey;
import com.norvinix.cmcore.manager.pay.IWxPayEvent;
import com.norvinix.cmcore.manager.pay.PayManager;
import com.norvinix.cmcore.manager.pay.WxPayManager;
import com.norvinix.common.util.log.Logger;
import com.norvinix.common.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class OilCardChargeActivity extends BaseActivity implements OnClickListener {
	private ImageView backButton;
	private LinearLayout chooseCardLayout;
	TextView numberSelectView;
	private ListView chargeTypeList;

    OilCardTypeAdapter chargeTypeAdapter;
	
	TextView cardNumberView;
	
	int selectedTypeIndex=0;		//当前选中的加油卡类型
	int quantity=1;					//当前数量

	/**
	 * An empty string means no order id is held, which makes submitCharge submit a new order; it
	 * only receives an id in orderListener.
	 */
	String orderId="";	//订单id
	
	/**
	 * Holds unit price times quantity as text. Float.parseFloat and reqUnifiedOrder read it later,
	 * so it must hold numeric text before those run.
	 */
	String chargeAmount;		//总金额
	/**
	 * Raw list of card number strings; it stays null until card info arrives.
	 */
	List cardList;		//加油卡号list
	
	/**
	 * Static, so it is shared by every instance; it is set to true when the WeChat access token
	 * arrives.
	 */
	public static boolean wxPaying=false;
	
	TextView chargeView;
	/**
	 * Fields of the most recently submitted order, which submitCharge compares to decide whether
	 * the held orderId can be reused; it starts empty.
	 */
	private OilCardConfirmInfo lastOrder = new OilCardConfirmInfo();
	
	PayHelper payHelper;
	
	/**
	 * On success the adapter data is replaced with the types from the OilCardTypeHolder singleton;
	 * otherwise a toast says there are no charge items.
	 */
	private IGetOilCardTypeListEvent typeListListener = new IGetOilCardTypeListEvent() {
		
		@Override
		public void getOilCardTypeListComplete(BaseNetEvent arg0) {
			if(arg0.state == 1){
				List<OilCardType> infoList = OilCardTypeHolder.getInstance().getTypes();
	            chargeTypeAdapter.setData(infoList);
	            chargeTypeAdapter.notifyDataSetChanged();
	        }else {
	        	ToastUtil.show(OilCardChargeActivity.this, "目前没有可充值项目");
	        }
		}
	};
	/**
	 * On success the new id is taken from OilCardOrderHolder and payment starts at once for the
	 * amount computed in submitCharge. On failure orderId stays empty, because submitCharge
	 * cleared it, so the next tap submits again.
	 */
	ISubmitOilCardOrderEvent orderListener = new ISubmitOilCardOrderEvent() {
		
		@Override
		public void onSubmitOilCardOrderComplete(BaseNetEvent arg0) {
			if(arg0.state == 1){
				orderId = OilCardOrderHolder.getInstance().order.getOrderId();
				payHelper.startPay(orderId, "星途加油卡充值", "广东中国石油/BP油站畅行加油卡充值", 
						Float.parseFloat(chargeAmount), chargeView, new NewOrderPayCallback(OilCardChargeActivity.this));
	        }else {
	        	ToastUtil.show(OilCardChargeActivity.this, "提交订单失败");
	        }
		}
	};
	
	private IGetOilCardEvent cardInfoListener = new IGetOilCardEvent() {
		@Override
		public void onGetOilCardInfoComplete(BaseNetEvent arg0) {
			if(arg0.state == 1){
				List<OilCard> infoList = OilCardHolder.getInstance().getOilCards();
				if(infoList.size()==0){
					ToastUtil.show(OilCardChargeActivity.this, "还没有已绑定的油卡");
				}else{
					// 只保留状态为1的卡号
					cardList = new ArrayList();
					// The first kept number becomes the default choice. If no card has status 1,
					// the view keeps its previous text and cardList stays empty, so the card
					// picker shows the no-card toast.
					for(int i=0;i<infoList.size();i++){
						Logger.log("OilCardChargeActivity", "infoList"+i+"="+infoList.get(i).getCardNumber());
						if(infoList.get(i).getStatus()==1)
							cardList.add(infoList.get(i).getCardNumber());
					}
					if(cardList.size()>0)
						cardNumberView.setText((CharSequence)cardList.get(0));
				}
			}else {
				ToastUtil.show(OilCardChargeActivity.this, "数据请求失败");
			}
		}
	};
	
	private void showCardPopup(View view,List list){
		
    	View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.listview_oil_cards,null);
    	ListView listview_num = (ListView) popupWindow_view.findViewById(R.id.lv_card_num);
    	
    	OilCardNumberAdapter list_adapter=new OilCardNumberAdapter(this);
		list_adapter.setData(list);
		listview_num.setAdapter(list_adapter);
    	list_adapter.notifyDataSetChanged();
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		
		// The popup is as wide as the screen and as tall as its content, and it is anchored to the
		// bottom of the anchor view's window.
		final PopupWindow window = new PopupWindow(popupWindow_view, screenWidth, LayoutParams.WRAP_CONTENT);
		window.update();
		window.setTouchable(true);
		window.setFocusable(true);
		window.setBackgroundDrawable(getResources().getDrawable(R.color.bg_yellow));
		window.setOutsideTouchable(true);
		window.setAnimationStyle(R.style.popwin_anim_style);
		window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		
		listview_num.setOnItemClickListener(new CardNumberItemClickListener(this,list_adapter,window));
    }
    
    
    /**
     * The type adapter starts with no data until typeListListener fills it.
     */
    private void initViews() {
    	backButton = (ImageView)findViewById(R.id.iv_back);
    	chooseCardLayout = (LinearLayout)findViewById(R.id.ll_choose_card);
    	numberSelectView = (TextView)findViewById(R.id.tv_number_select);
    	cardNumberView = (TextView)findViewById(R.id.tv_card_num);
    	chargeView=(TextView)findViewById(R.id.tv_charge);
    	chargeTypeList = (ListView)findViewById(R.id.lv_charge_type);
    	
    	chargeTypeAdapter=new OilCardTypeAdapter(this);
    	chargeTypeList.setAdapter(chargeTypeAdapter);
	}

    private void bindListeners() {
    	backButton.setOnClickListener(this);
    	chooseCardLayout.setOnClickListener(this);
    	chargeView.setOnClickListener(this);
    	
    	chargeTypeList.setOnItemClickListener(new ChargeTypeItemClickListener(this));
    	findViewById(R.id.tv_number_select_sub).setOnClickListener(new QuantitySubClickListener(this));
    	findViewById(R.id.tv_number_select_add).setOnClickListener(new QuantityAddClickListener(this));
    }
    
    private void submitCharge(){
    	String card = cardNumberView.getText().toString().trim();
    	if(TextUtils.isEmpty(card)){
    		ToastUtil.show(OilCardChargeActivity.this, "请先选择油卡！");
    	}else{
    		OilCardConfirmInfo newOrder = new OilCardConfirmInfo();
        	newOrder.setUserId(""+UserSession.getInstance().userId);
        	newOrder.setCardNumber(""+card);
        	// selectedTypeIndex starts at 0, so the first charge type is used until it changes.
        	newOrder.setTypeId(""+((OilCardType)chargeTypeAdapter.getItem(selectedTypeIndex)).getId());
        	// A unit price of 100 with quantity 2 gives an amount of 200 as text. The amount is
        	// kept in a field because orderListener and wxPayListener read it after this method
        	// returns.
        	chargeAmount=""+chargeTypeAdapter.getUnitPrice(selectedTypeIndex)*quantity;
        	newOrder.setAmount(""+chargeAmount);
        	String Q = ""+quantity;
        	newOrder.setQuantity(""+Q);
        	
        	// A new order is needed when no id is held or when the card, type, amount or quantity
        	// differs from lastOrder; only an exact match with a held id reuses it.
        	if(orderId.equals("")||!card.equals(lastOrder.getCardNumber())||!newOrder.getTypeId().equals(lastOrder.getTypeId())||
				            		!newOrder.getAmount().equals(lastOrder.getAmount())||
				            		!newOrder.getQuantity().equals(lastOrder.getQuantity()))
        	{
        		OilCardManagerKey oilCardManagerKey = 
		    			(OilCardManagerKey)ManagerFactory.getManager(OilCardManagerKey.class);
		    	// Cleared before the request, so a tap made before the response arrives submits
		    	// again rather than paying a stale id.
		    	orderId="";
		    	oilCardManagerKey.submitOilCardOrder(newOrder);
		    	// Recorded when the order is submitted, before the result is known.
		    	lastOrder = newOrder;
        	}else{
        		// The order is unchanged and already has an id, so payment restarts for that same
        		// order.
        		payHelper.startPay(orderId, "星途加油卡充值", "广东中国石油/BP油站畅行加油卡充值", 
						Float.parseFloat(chargeAmount), chargeView, new ExistingOrderPayCallback(OilCardChargeActivity.this));
        	}
    	}
    }
    
    @Override
    protected void registerEventListeners() {
    	super.registerEventListeners();
    	EventCenter.addListenerWithSource(this, typeListListener);
    	EventCenter.addListenerWithSource(this, orderListener);
    	EventCenter.addListenerWithSource(this, cardInfoListener);
    	EventCenter.addListenerWithSource(this, wxPayListener);
    }
    
    @Override
	public void onClick(View view) {
    	switch (view.getId()) {
    		case R.id.iv_back:
    			finish();
    			break;
            case R.id.ll_choose_card:

            	// cardList is null before card info arrives and empty when no card has status 1;
            	// both cases show the toast instead of the popup.
            	if(cardList==null||cardList.size()==0)
            		ToastUtil.show(OilCardChargeActivity.this, "还没有已绑定的油卡");
            	else
            		showCardPopup(chooseCardLayout,cardList);
            	break;
            case R.id.tv_charge:
            	submitCharge();
            	break;
    	}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_charge);
        ActivityStack.getInstance().add(this);
        
        initViews();
        bindListeners();
        ((OilCardTypeManagerKey)ManagerFactory.getManager(OilCardTypeManagerKey.class))
        .getOilCardTypeList();
        // 获取油卡信息，为充值选择油卡使用
        OilCardManagerKey oilCardManagerKey = 
        		(OilCardManagerKey)ManagerFactory.getManager(OilCardManagerKey.class);
        oilCardManagerKey.getOilCardInfo();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Created on the first resume and reused afterwards.
    	if(payHelper==null)
        	payHelper=new PayHelper(this);
		Bundle bundle = getIntent().getExtras();
		// A paySuccess extra in the launching intent means payment finished, so the shared loading
		// dialog is dismissed and the screen closes.
		if(bundle!=null&&bundle.containsKey("paySuccess")){
			Logger.log("OilCardChargeActivity", "paySuccess..");
			LoadingDialogHolder.getInstance().dialog.dismiss();
			finish();
		}
    }
    
	/**
	 * Only state -1 is acted on for both WeChat events; any other state is ignored.
	 */
	private IWxPayEvent wxPayListener = new IWxPayEvent() {
		
		@Override
		public void onWxUnifiedOrderReceived(BaseNetEvent event) {
			if(event.state == -1){
				// The unified order result is the last step of the chain and is handed to
				// PayHelper to send the pay request.
				payHelper.sendWxPayRequest(((EventUnifiedOrder)event).result);
			}
		}
		
		@Override
		public void onWxAccessTokenReceived(BaseNetEvent event) {
			if(event.state == -1){
				
				String access_token = ((EventGetWxAccessToken)event).result.accessToken;
				wxPaying = true;
				WxPayManager wxPayManager = (WxPayManager)ManagerFactory.getManager(PayManager.class);
				if(wxPayManager!=null){
					// The order id comes from OilCardOrderHolder rather than the orderId field. If
					// no manager is registered, the chain stops here even though wxPaying is
					// already true.
					wxPayManager.reqUnifiedOrder(chargeAmount, OilCardOrderHolder.getInstance().order.getOrderId(), ((EventGetWxAccessToken)event).result.openId, CmCoreUtil.getClientInfo());
				}
			}
		}
	};
}
