/*
 * Expandable list that measures itself to the height of all its rows rather than the height its
 * parent offers, by replacing the height spec with a very large AT_MOST limit.
 */
package com.norvinix.carmaster.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

//自定义ExpandableListView，按全部内容测量高度

public class CustomExpandableListView extends ExpandableListView{

    public CustomExpandableListView(Context context) {

        super(context);

    }



    public CustomExpandableListView(Context context, AttributeSet attrs) {

        super(context, attrs);

    }



    @Override

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightSpec;

        //高度上限取MeasureSpec能表示的最大值

        int high = Integer.MAX_VALUE >> 2;

        //重新计算高度大小

        heightSpec = MeasureSpec.makeMeasureSpec(high, MeasureSpec.AT_MOST);

        // With an AT_MOST limit this large, the list measures every row and reports their combined
        // height.
        super.onMeasure(widthMeasureSpec, heightSpec);

    }
}
