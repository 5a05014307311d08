/*
 * Lets the user pick one of two cities, Guangzhou or Shenzhen, and returns it to the caller. The
 * current city arrives as the "city" extra and gets a green-circle mark on its row. Tapping a row
 * sends that row's displayed text back as the "city" result with RESULT_OK and closes the screen,
 * while Back closes it without a result.
 */
package com.norvinix.carmaster.activity.city;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;

/**
 * 选择城市页面
 */
public class CitySelectActivity extends BaseActivity{
    /**
     * Holds the city passed in by the caller; it may be null when no extra was given.
     */
    private String seletedCity;

    TextView cityGzView;
    TextView citySzView;

    private void initialize(){
        readCityExtra();

        findViews();

        // Runs after findViews because it sets drawables on the two rows.
        updateCityIndicator();

        bindListeners();
    }

    private void readCityExtra(){
        seletedCity = getIntent().getStringExtra("city");
    }

    private void findViews(){
        cityGzView = (TextView)findViewById(R.id.tv_city_gz);
        citySzView = (TextView)findViewById(R.id.tv_city_sz);
    }

    private void updateCityIndicator(){
        // Only a match with the Guangzhou string marks that row; null or any other value marks the
        // Shenzhen row.
        if (TextUtils.equals(seletedCity, getResources().getString(R.string.city_gz))){
            cityGzView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_green_circle, 0);
        } else {
            citySzView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_green_circle, 0);
        }
    }

    private void bindListeners(){
        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 选择广州
        cityGzView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the row's displayed label, so the caller gets whatever text the layout
                // shows.
                intent.putExtra("city", cityGzView.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // 选择深圳
        citySzView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("city", citySzView.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ActivityStack.getInstance().add(this);

        initialize();
    }
}
