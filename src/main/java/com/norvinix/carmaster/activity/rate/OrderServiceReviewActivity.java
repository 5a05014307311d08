/*
 * Lets the user rate an order or view a rating already given. onCreate reads the order id and any
 * stored rating from the intent extras, then binds the views. If a rating was passed, the screen
 * turns read-only, with fixed stars and the stored text shown. Submitting sends the order id,
 * whole-star score and non-blank text to the rating manager. OrderRatingSubmitListener, registered
 * in registerListeners, reports the outcome and closes the screen on success.
 */
package com.norvinix.carmaster.activity.rate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.activity.BaseActivity;
import com.norvinix.carmaster.util.ActivityStack;
import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.manager.ManagerFactory;
import com.norvinix.cmcore.manager.order.rating.IOrderRatingSubmitEvent;
import com.norvinix.cmcore.manager.order.rating.OrderRatingService;
import com.norvinix.cmcore.manager.order.rating.SubmitOrderRatingManager;
import com.norvinix.cmcore.model.order.OrderRating;
import com.norvinix.common.event.EventCenter;

public class OrderServiceReviewActivity extends BaseActivity implements View.OnClickListener {

    TextView ratingTips;
    // 评分
    TextView ratingLabel;
    private RatingBar ratingBar;
    // 用户评论
    private TextView reviewContent;
    // 评论输入
    private EditText contentInput;

    private OrderRating rating;

    private String orderId;

    IOrderRatingSubmitEvent submitListener = new OrderRatingSubmitListener(this);

    /**
     * Order matters: showRating needs the views from initViews and the rating from readIntent.
     */
    private void initData() {
        readIntent();
        initViews();
        showRating();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The starting intent is expected to carry extras; a missing rating gives null, which
            // leaves the screen in editable mode.
            orderId = bundle.getString("orderId");
            rating = (OrderRating) bundle.getSerializable("rating");
        }
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ratingLabel = (TextView) findViewById(R.id.tv_mark);
        ratingBar = (RatingBar) findViewById(R.id.rb_order_rating);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        ratingTips = (TextView) findViewById(R.id.tv_rating_tips);
        reviewContent = (TextView) findViewById(R.id.tv_review_content);
        contentInput = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.bt_order_submit).setOnClickListener(this);
    }

    private void showRating() {
        // No rating means a new review, so the label, tips and editable stars stay as laid out.
        if (rating == null) return;
        ratingLabel.setVisibility(View.GONE);
        ratingTips.setVisibility(View.GONE);
        // Indicator mode makes the bar display-only, so the shown score cannot be changed.
        ratingBar.setIsIndicator(true);
        ratingBar.setRating(rating.score);
        reviewContent.setVisibility(View.VISIBLE);
        reviewContent.setText(rating.content);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        EventCenter.addListenerWithSource(this, submitListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back reports RESULT_CANCELED so the caller can tell it apart from a successful
                // submit, which ends with RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.bt_order_submit:
                String content = contentInput.getText().toString();
                // Blank or spaces-only text is rejected, and the field's hint is shown as the
                // message; otherwise the untrimmed text is what gets sent.
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtil.show(this, contentInput.getHint().toString());
                    break;
                }
                SubmitOrderRatingManager manager =
                        (SubmitOrderRatingManager) ManagerFactory.get(OrderRatingService.class);
                if (manager != null) {
                    // The cast drops any fraction, so a rating of 3.5 is sent as 3.
                    int score = (int) ratingBar.getRating();
                    manager.submitOrderRating(orderId, score, content);
                }
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_service_review);
        ActivityStack.getInstance().addActivity(this);
        initData();
    }

}
