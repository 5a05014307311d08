/*
 * Converts dp to px by multiplying by the display density and rounding half up, e.g. 10dp at
 * density 1.5 gives 15px.
 */
package com.norvinix.carmaster.utils;

import android.content.Context;

/**
 * 单位转换
 */
public class ConversionUnit {

    /**
     * dp 转 px
     */
    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
