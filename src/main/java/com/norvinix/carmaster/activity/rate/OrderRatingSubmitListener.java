package com.norvinix.carmaster.activity.rate;

import android.app.Activity;

import com.norvinix.carmaster.util.ToastUtil;
import com.norvinix.cmcore.event.BaseNetEvent;
import com.norvinix.cmcore.manager.order.rating.IOrderRatingSubmitEvent;

/**
 * Handles the reply to a rating submission from OrderServiceReviewActivity. State 1 shows a
 * success toast, returns RESULT_OK and closes the screen, while any other state shows the server
 * message and leaves the screen open for another try.
 */
class OrderRatingSubmitListener implements IOrderRatingSubmitEvent {

    final OrderServiceReviewActivity activity;

    OrderRatingSubmitListener(OrderServiceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderRatingSubmitted(BaseNetEvent event) {
        if (event.state == 1) {
            ToastUtil.show(activity, "评价提交成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtil.show(activity, event.msg);
        }
    }
}
