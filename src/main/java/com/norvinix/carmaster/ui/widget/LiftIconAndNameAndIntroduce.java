/*
 * Builds an icon, name and description row from XML only, inflating its layout and filling it from
 * the view's styled attributes.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;

public class LiftIconAndNameAndIntroduce extends RelativeLayout {

    public LiftIconAndNameAndIntroduce(Context context, AttributeSet attrs) {
        super(context, attrs);
        View myView =  LayoutInflater.from(context).inflate(R.layout.view_icon_name_introduce, this,false);
        addView(myView);

        TextView tvName = (TextView) findViewById(R.id.tvName);
        TextView tvIntroduce = (TextView) findViewById(R.id.tvIntroduce);
        ImageView ivIcon = (ImageView) findViewById(R.id.ivIcon);

        // Values are read by position in the LiftIconAndNameAndIntroduce styleable: 0 and 1 are
        // the two texts and 2 an icon resource that falls back to ic_launcher when unset; recycle
        // releases the array once all three are read.
        TypedArray a =  context.obtainStyledAttributes(attrs,R.styleable.LiftIconAndNameAndIntroduce);

        String name= a.getString(0);
        String introduce= a.getString(1);
        int icon =a.getResourceId(2, R.mipmap.ic_launcher);

        tvName.setText(name);
        tvIntroduce.setText(introduce);
        ivIcon.setImageResource(icon);

        a.recycle();
    }
}
