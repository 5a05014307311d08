/*
 * Modal spinner dialog styled by the loading_dialog theme; taps outside it do not dismiss it,
 * though the dialog stays cancelable by back.
 */
package com.norvinix.cmcore.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.norvinix.carmaster.R;

/**
 * 加载中对话框：透明背景上的一个转圈进度条。
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
		setContentView(new ProgressBar(context));
		setCanceledOnTouchOutside(false);
	}
}
