/*
 * Input checks: validate accepts exactly 11 digits starting with 1 and otherwise returns a
 * message. applyInputFilter turns an EditText into a card-number field that keeps only digits,
 * grouped in fours. validatePhone only forwards to validate.
 */
package com.norvinix.carmaster.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入校验
 */
public class FieldValidator {

	/**
	 * 校验手机号码
	 * 
	 * @return 空串表示合法，否则为提示信息
	 */
	public static String validate(String phone) {
		if (TextUtils.isEmpty(phone)) {
			return "手机号码不能为空";
		}
		if (!phone.matches("^1\\d{10}$")) {
			return "手机号码格式不正确";
		}
		return "";
	}

	public static String validatePhone(String phone) {
		return validate(phone);
	}

	/**
	 * 卡号输入框：只能输入数字，每4位以空格分隔
	 */
	public static void applyInputFilter(final EditText editText) {
		// 19 characters fit 16 digits plus the 3 spaces between their groups.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19) });
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String digits = s.toString().replaceAll("[^0-9]", "");
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < digits.length(); i++) {
					if (i > 0 && i % 4 == 0) {
						sb.append(' ');
					}
					sb.append(digits.charAt(i));
				}
				String grouped = sb.toString();
				// Replacing the text calls afterTextChanged again, and this check ends that second
				// pass: "12345" becomes "1234 5", which then matches.
				if (!grouped.equals(s.toString())) {
					s.replace(0, s.length(), grouped);
				}
			}
		});
	}
}
