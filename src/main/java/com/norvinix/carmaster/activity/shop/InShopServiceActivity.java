/*
 * Collects name, phone, plate, shop, date and hour for an in-shop visit and hands them back to the
 * screen that opened this one. The shop arrives from ShopSelectActivity through onActivityResult,
 * which also fills shopId. Tapping the hour view asks HourManager2 for reservation hours of that
 * shop and the shown date. The reply arrives later on hourEvent, which opens a single-choice
 * dialog over hourAdapter, and setHour keeps the hour view and selectedHour in step. Saving checks
 * the fields in order and, once all are filled, returns them in a Bundle through setResult and
 * finishes.
 */
package com.norvinix.carmaster.activity.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.activity.maintain.ItemSelectActivity;
import com.norvinix.carmaster.adapter.HourChoiceAdapter;
import com.norvinix.carmaster.view.DatePickerHelper;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.hour.HourManager2;
import com.norvinix.cmcore.manager.hour.IHourEvent;
import com.norvinix.common.event.EventCenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 到店服务
 */
public class InShopServiceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = InShopServiceActivity.class.getSimpleName();
    private EditText userNameEdit;
    private EditText phoneEdit;
    private EditText licenceEdit;
    private TextView shopText;
    /**
     * Empty until a shop is picked, and sent as-is with the hour request, so asking for hours
     * before choosing a shop carries an empty id.
     */
    private String shopId = "";

    private TextView dateText;
    private TextView hourText;
    /**
     * Starts at 12 from initDateAndHour, is changed only through setHour, and is returned under
     * "hour" on save.
     */
    int selectedHour;
    // 时间段回调
    private IHourEvent hourEvent = new IHourEvent() {
        /**
         * 接收获取时间段的回调
         */
        @Override
        public void onReceiveReservationHour( BaseNetEvent event ) {
            // The event itself is not read; the dialog lists what hourAdapter holds and preselects
            // its checked index. hourAdapter is built in a field initializer, so it already exists
            // when this callback runs.
            new AlertDialog.Builder( InShopServiceActivity.this ).setIcon( android.R.drawable.ic_dialog_info )
                    .setSingleChoiceItems( hourAdapter, hourAdapter.getCheckedIndex(), new InShopHourListener( InShopServiceActivity.this ) ).show();
        }
    };
    // 时间段选择
    HourChoiceAdapter hourAdapter = new InShopHourAdapter( this, this );

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_in_shop );
        ActivityStack.getInstance().addActivity( this );
        initViews();
    }

    private void initViews() {
        // 返回按钮
        ( (ImageView) findViewById( R.id.back ) ).setOnClickListener( this );
        userNameEdit = (EditText) findViewById( R.id.et_user_name );
        phoneEdit = (EditText) findViewById( R.id.et_phone );
        licenceEdit = (EditText) findViewById( R.id.et_licence );
        shopText = (TextView) findViewById( R.id.tv_shop );
        ( (LinearLayout) findViewById( R.id.ll_select_shop ) ).setOnClickListener( this );
        Button saveButton = (Button) findViewById( R.id.btn_save );
        saveButton.setOnClickListener( this );
        // 初始化日期和时间
        initDateAndHour();
    }

    // 初始化日期和时间
    private void initDateAndHour() {
        // 日期选择
        dateText = (TextView) findViewById( R.id.tv_date );
        dateText.setOnClickListener( this );
        // 初始化默认时间段为12点
        hourText = (TextView) findViewById( R.id.tv_hour );
        // Shows "12:00" and stores 12, so saving without opening the hour dialog still returns
        // hour 12; hourText has to be looked up first because setHour writes to it.
        setHour( 12 );
        hourText.setOnClickListener( this );
        // 设置默认时间为明天
        SimpleDateFormat getTimeFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.CHINA );
        Date currentDate = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime( currentDate );
        // Calendar rolls the month and year as needed, so on the last day of a month the default
        // becomes the first of the next month.
        cal.add( Calendar.DAY_OF_MONTH, 1 );
        String dataStr = getTimeFormat.format( cal.getTime() );
        Log.w( "devuser", "dataStr=" + dataStr );
        dateText.setText( dataStr );
        // 日期选择器
        new DatePickerHelper( dateText ).bind( this, findViewById( R.id.tv_date ) );
    }

    @Override
    public void onClick( View v ) {
        switch( v.getId() ) {
        // 返回
            case R.id.back:
                finish();
                break;
            // 门店选择
            case R.id.ll_select_shop:
                openShopSelect();
                break;
            // 保存按钮
            case R.id.btn_save:
                submitInShop();
                break;
            // 时间段选择
            case R.id.tv_hour:
                // Hours are asked for the date text shown right now, so picking a new date first
                // changes which hours come back; the answer is not returned here but delivered to
                // hourEvent.
                String dateStr = dateText.getText().toString().trim();
                ( (HourManager2) ManagerFactory.getManager( HourManager2.class ) ).reqReservationHour( shopId, 0, dateStr );
                break;
            default:
                break;
        }
    }

    private void submitInShop() {
        // Only the first empty field is reported. equals("") does not trim, so a field holding
        // only spaces passes.
        if( userNameEdit.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "姓名不能为空！" );
        } else if( phoneEdit.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "手机不能为空！" );
        } else if( licenceEdit.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "车牌不能为空！" );
        } else if( shopText.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "请选择门店不能为空！" );
        } else {
            ToastUtil.show( this, "保存成功，您已选择了到店服务" );
            // The intent names ItemSelectActivity but is not started here; setResult hands it,
            // with the extras below, to the activity that launched this one once finish runs.
            Intent intent = new Intent( this, ItemSelectActivity.class );
            Bundle bundle = new Bundle();
            bundle.putString( "fromWhere", "inShop" );
            bundle.putString( "realname", userNameEdit.getText().toString() );
            bundle.putString( "cell", phoneEdit.getText().toString() );
            bundle.putString( "licence", licenceEdit.getText().toString() );
            bundle.putString( "shop", shopText.getText().toString() );
            bundle.putString( "shopId", shopId );
            bundle.putString( "date", dateText.getText().toString().trim() );
            bundle.putInt( "hour", selectedHour );
            intent.putExtras( bundle );
            setResult( RESULT_OK, intent );
            finish();
        }
    }

    // 门店选择
    private void openShopSelect() {
        // 跳转到门店选择页面
        Intent intent = new Intent( this, ShopSelectActivity.class );
        startActivityForResult( intent, 0 );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Only resultCode is read, so any RESULT_OK return counts as a shop selection; a cancelled
        // return leaves the shown shop and shopId unchanged.
        switch( resultCode ) {
        // 成功
            case RESULT_OK:
                onShopSelected( data );
                break;
            default:
                break;
        }
    }

    private void onShopSelected( Intent data ) {
        // 接受门店name
        Bundle bundle = data.getExtras();
        shopText.setText( bundle.getString( "shopSelected" ) );
        // Falls back to "" when the key is missing, keeping shopId non-null for the hour request.
        shopId = bundle.getString( "shopId", "" );
    }

    /**
     * 设置选中的时间段
     */
    public void setHour( int selectedHour ) {
        hourText.setText( selectedHour + ":00" );
        this.selectedHour = selectedHour;
    }

    // ========注册监听器========

    @Override
    protected void registerLoginListener() {
        // Links hourEvent to this activity in EventCenter after the base registration; the hour
        // dialog is opened only from that callback.
        super.registerLoginListener();
        EventCenter.addListenerWithSource( this, hourEvent );
    }
}
