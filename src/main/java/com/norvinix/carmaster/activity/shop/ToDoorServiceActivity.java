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
import com.norvinix.carmaster.activity.user.ToDoorAddressActivity;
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
 * 上门服务
 */

public class ToDoorServiceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ToDoorServiceActivity.class.getSimpleName();
    private EditText userNameEdit;
    private EditText phoneEdit;
    private EditText licenceEdit;
    private LinearLayout selectAddressLayout;
    private TextView doorAddressText;

    private TextView dateText;
    private TextView hourText;
    /**
     * Set to 12 during initDateAndHour and afterwards only through setHour; sent back as "hour" on
     * save.
     */
    int selectedHour;
    // 选择地址
    private static int REQUEST_ADDRESS = 0;
    // 时间段回调
    private IHourEvent hourEvent = new IHourEvent() {
        /**
         * 接收获取时间段的回调
         */
        @Override
        public void onReceiveReservationHour( BaseNetEvent event ) {
            // Ignores the event's contents and shows what hourAdapter currently holds, with its
            // checked index preselected; hourAdapter comes from a field initializer, so it is
            // ready before any reply can arrive.
            new AlertDialog.Builder( ToDoorServiceActivity.this ).setIcon( android.R.drawable.ic_dialog_info )
                    .setSingleChoiceItems( hourAdapter, hourAdapter.getCheckedIndex(), new ToDoorHourListener( ToDoorServiceActivity.this ) ).show();
        }
    };
    // 时间段选择
    HourChoiceAdapter hourAdapter = new ToDoorHourAdapter( this, this );

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_to_door );
        ActivityStack.getInstance().addActivity( this );
        initViews();
    }

    private void initViews() {
        // 返回按钮
        ( (ImageView) findViewById( R.id.back ) ).setOnClickListener( this );
        // 保存按钮
        Button saveButton = (Button) findViewById( R.id.btn_save );
        saveButton.setOnClickListener( this );
        userNameEdit = (EditText) findViewById( R.id.et_user_name );
        licenceEdit = (EditText) findViewById( R.id.et_licence );
        phoneEdit = (EditText) findViewById( R.id.et_phone );
        selectAddressLayout = (LinearLayout) findViewById( R.id.ll_select_address );
        selectAddressLayout.setOnClickListener( this );
        // Held as a TextView; its text is filled only from the address result and is checked for
        // emptiness before saving.
        doorAddressText = (TextView) findViewById( R.id.et_door_address );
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
        // Shows "12:00" and stores 12 before any click, so saving without touching the hour still
        // returns 12; hourText must already be found because setHour writes to it.
        setHour( 12 );
        hourText.setOnClickListener( this );
        // 设置默认时间为明天
        SimpleDateFormat getTimeFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.CHINA );
        Date currentDate = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime( currentDate );
        // Adding a day lets Calendar carry into the next month or year, so the default is the day
        // after today.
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
            // 地址选择
            case R.id.ll_select_address:
                openAddressSelect();
                break;
            // 保存按钮
            case R.id.btn_save:
                submitToDoor();
                break;
            // 时间段选择
            case R.id.tv_hour:
                // No shop id is sent for this service, only an empty string, the constant 1 and
                // the date text shown now; the result arrives later on hourEvent, not from this
                // call.
                String dateStr = dateText.getText().toString().trim();
                ( (HourManager2) ManagerFactory.getManager( HourManager2.class ) ).reqReservationHour( "", 1, dateStr );
                break;
            default:
                break;
        }
    }

    // 地址选择
    private void openAddressSelect() {
        // 跳转到地址编辑页面
        Intent intent = new Intent( this, ToDoorAddressActivity.class );
        // 携带上门地址标识
        Bundle bundle = new Bundle();
        // The opened screen gets "address" set to "getAddress"; onAddressSelected reads its reply
        // under "addressSelected".
        bundle.putString( "address", "getAddress" );
        intent.putExtras( bundle );
        // REQUEST_ADDRESS is 0, and onActivityResult below does not compare requestCode against
        // it.
        startActivityForResult( intent, REQUEST_ADDRESS );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Only resultCode is read: any RESULT_OK return is taken as an address, while a cancelled
        // return keeps the address already shown.
        switch( resultCode ) {
        // 成功
            case RESULT_OK:
                onAddressSelected( data );
                break;
            default:
                break;
        }
    }

    private void onAddressSelected( Intent data ) {
        // 接受地址name
        Bundle addressBundle = data.getExtras();
        // Replaces any earlier address; this text is what the save check and the "address" extra
        // use.
        doorAddressText.setText( addressBundle.getString( "addressSelected" ) );
    }

    private void submitToDoor() {
        // Fields are checked as name, phone, plate, address, and only the first empty one is
        // toasted; equals("") does not trim, so whitespace alone passes.
        if( userNameEdit.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "姓名不能为空！" );
        } else if( phoneEdit.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "手机不能为空！" );
        } else if( licenceEdit.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "车牌不能为空！" );
        } else if( doorAddressText.getText().toString().equals( "" ) ) {
            ToastUtil.show( this, "请选择上门服务！" );
        } else {
            ToastUtil.show( this, "保存成功，您已选择了上门服务" );
            // ItemSelectActivity is only named in the intent, which is not started here; it
            // travels back as result data via setResult and reaches the caller once finish runs.
            Intent intent = new Intent( this, ItemSelectActivity.class );
            Bundle bundle = new Bundle();
            bundle.putString( "fromWhere", "toDoor" );
            bundle.putString( "realname", userNameEdit.getText().toString() );
            bundle.putString( "cell", phoneEdit.getText().toString() );
            bundle.putString( "licence", licenceEdit.getText().toString() );
            bundle.putString( "address", doorAddressText.getText().toString() );
            // The date is trimmed, while the other text fields are returned exactly as typed.
            bundle.putString( "date", dateText.getText().toString().trim() );
            bundle.putInt( "hour", selectedHour );
            intent.putExtras( bundle );
            setResult( RESULT_OK, intent );
            finish();
        }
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
        super.registerLoginListener();
        // Links hourEvent to this activity in EventCenter after the base registration; the hour
        // dialog is opened only from that callback.
        EventCenter.addListenerWithSource( this, hourEvent );
    }
}
