/*
 * Updates the activity's rating label whenever the bar changes. The rating is cut to a whole
 * number, clamped into the MARKS range and shown as the score followed by its word.
 */
package com.norvinix.carmaster.activity.rate;

import android.widget.RatingBar;

/**
 * 星级变化时更新分数文字
 */
class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	/**
	 * Indexed by whole score; index 0 has an empty word, so a rating of 0 shows only 0分.
	 */
	static final String[] MARKS = { "", "很差", "一般", "满意", "很满意", "非常满意" };

	final OrderServiceReviewActivity activity;

	RatingChangeListener(OrderServiceReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// The cast drops the fraction, so 3.5 gives 3 (满意), and anything at 6 or above is held at
		// 5.
		int score = (int) rating;
		if (score < 0) {
			score = 0;
		} else if (score >= MARKS.length) {
			score = MARKS.length - 1;
		}
		activity.ratingLabel.setText(score + "分 " + MARKS[score]);
	}
}
