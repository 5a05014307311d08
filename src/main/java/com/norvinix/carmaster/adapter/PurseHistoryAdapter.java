/*
 * Lists coin records with remark, time, coin change and resulting balance, looking up the four
 * text views on every bind. formatTime turns an all-digit timestamp into a date-time string and
 * passes any other text through unchanged.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.cmcore.model.purse.CoinRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * U币收支记录：说明、时间、变动数和变动后余额
 */
public class PurseHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<CoinRecord> records = new ArrayList<CoinRecord>();

    public PurseHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CoinRecord> records) {
        // Stores the caller's list as is, null included; getCount then reports 0, so no rows are
        // bound. The view is not notified here.
        this.records = records;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purse_history, parent, false);
        }
        CoinRecord record = records.get(position);
        ((TextView) convertView.findViewById(R.id.tv_history_mark)).setText(record.mark);
        ((TextView) convertView.findViewById(R.id.tv_history_time)).setText(formatTime(record.timestamp));
        ((TextView) convertView.findViewById(R.id.tv_history_coins)).setText(record.uCoins);
        ((TextView) convertView.findViewById(R.id.tv_history_balance)).setText("余额 " + record.newUCoins);
        return convertView;
    }

    /**
     * 时间为秒数时显示为日期，否则原样显示
     */
    private static String formatTime(String timestamp) {
        // Null, empty or non-digit text such as "2小时前" is returned unchanged.
        if (TextUtils.isEmpty(timestamp) || !TextUtils.isDigitsOnly(timestamp)) {
            return timestamp;
        }
        // A new formatter per call keeps this static method free of shared state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The digits are seconds, multiplied by 1000 for milliseconds; a digit string too long for
        // a long makes parseLong throw NumberFormatException.
        return format.format(new Date(Long.parseLong(timestamp) * 1000));
    }
}
