/*
 * Detail screen for one coupon passed as the serializable "coupon" extra. It shows the coupon's
 * name, its end date (or a permanent-validity text when the end time is 0) and its price, with the
 * price's integer part drawn larger than the currency sign and decimals. The "use now" view
 * becomes clickable only once a coupon has loaded. It listens on EventBus for an
 * ActivityFinishEvent naming this class, then posts one naming PurseActivity and closes, so that
 * one event closes both screens in turn.
 */
package com.norvinix.carmaster.activity.purse;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.cmcore.model.CouponInfo;
import com.norvinix.cmcore.event.activity.ActivityFinishEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 卷详情界面
 *
 */
public class CouponDetailActivity extends BaseActivity{
	private TextView nameView;
	private TextView endDateView;
	private TextView priceView;
	private TextView useNowView;
	
	CouponInfo coupon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_detail);
		initViews();
		loadCoupon();
		// Registered after the views are filled; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
	}
	
	private void initViews(){
		View backView = findViewById(R.id.ivBack);
		backView.setOnClickListener(new CouponBackClickListener(this));

		nameView = (TextView) findViewById(R.id.tvCouponName);
		endDateView = (TextView) findViewById(R.id.tvCouponEndDate);
		priceView = (TextView) findViewById(R.id.tvCouponPrice);
		useNowView = (TextView) findViewById(R.id.tvUseRightNow);
		
		// Stays disabled when the extra is missing or null.
		useNowView.setClickable(false);
		useNowView.setOnClickListener(new CouponUseNowClickListener(this));
	}
	
	private void loadCoupon(){
		Bundle b = getIntent().getExtras();
		if(b != null && b.containsKey("coupon")){
			coupon = (CouponInfo) b.getSerializable("coupon");
			if(coupon != null){
				useNowView.setClickable(true);
				nameView.setText(coupon.getName());
				long endTime = coupon.getEndTime();
				if(endTime != 0){
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
					// The end time is in seconds, so it is multiplied by 1000 to get the
					// milliseconds that Date expects.
					String endDateStr = dateFormat.format(new Date(endTime * 1000) );
					endDateView.setText("有限期至" + endDateStr );
				}else{
					endDateView.setText("永久有效");
				}
				
				String offset = coupon.getPrice();
				if( !TextUtils.isEmpty(offset)){
					SpannableString spannableString = new SpannableString(offset);
					int flagIndex = offset.indexOf("￥");
					int pointIndex = offset.indexOf(".");
					
					// Example "￥12.50": the sign is at 0 and the point at 3, so "￥" is 14sp, "12"
					// is 26sp and ".50" is 14sp.
					if(flagIndex > -1 && pointIndex > flagIndex){
						//有￥符号和有 .
						spannableString.setSpan(new AbsoluteSizeSpan(14,true), 0, flagIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new AbsoluteSizeSpan(26,true), flagIndex + 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new AbsoluteSizeSpan(14,true), pointIndex, offset.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else if(flagIndex < 0 && pointIndex > 0){
						//没￥符号有 .
						spannableString.setSpan(new AbsoluteSizeSpan(26,true), 0, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Example "12.50": the point is at 2, so "12" is 26sp and ".50" is 14sp; a
						// point at index 0 does not match this case.
						spannableString.setSpan(new AbsoluteSizeSpan(14,true), pointIndex, offset.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}else if(flagIndex < 0 && pointIndex < 0){
						// 没￥符号 没有 .
						spannableString.setSpan(new AbsoluteSizeSpan(26,true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// With neither mark, only the first character is enlarged; for "50", "5"
						// is 26sp and "0" is 14sp.
						spannableString.setSpan(new AbsoluteSizeSpan(14,true), 1, offset.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// Other shapes, such as a sign with no point, are shown without size spans.
					priceView.setText(spannableString);
				}else{
					priceView.setText("");
				}
			}
		}
	}
	
	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onActivityFinishEvent(ActivityFinishEvent event){
		// Only events naming this class act here, so events meant for other screens are ignored.
		if(event != null && event.getActivityName().equals(CouponDetailActivity.class.getSimpleName())){
			//发送通知 关闭卷包界面
			EventBus.getDefault().post(new ActivityFinishEvent(PurseActivity.class.getSimpleName()));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops further events from reaching a finishing
		// activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
