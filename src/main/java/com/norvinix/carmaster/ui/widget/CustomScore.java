/*
 * Shows a five-star rating row inflated from a layout; setStar turns a numeric grade into full,
 * half and gray star images. setStar looks the five star views up again on every call, after the
 * inflated layout has been added as a child, and then sets each image by position.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvinix.carmaster.R;

public class CustomScore extends LinearLayout

{

    private ImageView ivStarOne,ivStarTwo,ivStarThree,ivStarFour,ivStarFive;


    /**
     * Holds the five star views by position; the initial entries are the still-null fields and are
     * replaced by findViewById results.
     */
    private ImageView[] ivStar = { ivStarOne,ivStarTwo,ivStarThree,ivStarFour,ivStarFive };

    /**
     * 设置布局
     * @param context 上下文
     */
    public CustomScore(Context context) {
        super(context);
        View myView =  LayoutInflater.from(context).inflate(R.layout.control_custom_score, this,false);

        ivStar[0] = (ImageView) findViewById(R.id.ivStarOne);
        ivStar[1] = (ImageView) findViewById(R.id.ivStarTwo);
        ivStar[2] = (ImageView) findViewById(R.id.ivStarThree);
        ivStar[3] = (ImageView) findViewById(R.id.ivStarFour);
        ivStar[4] = (ImageView) findViewById(R.id.ivStarFive);

        addView(myView);
    }

    public CustomScore(Context context, AttributeSet attrs) {
        super(context, attrs);

        View myView =  LayoutInflater.from(context).inflate(R.layout.control_custom_score, this,false);

        ivStar[0] = (ImageView) findViewById(R.id.ivStarOne);
        ivStar[1] = (ImageView) findViewById(R.id.ivStarTwo);
        ivStar[2] = (ImageView) findViewById(R.id.ivStarThree);
        ivStar[3] = (ImageView) findViewById(R.id.ivStarFour);
        ivStar[4] = (ImageView) findViewById(R.id.ivStarFive);

        addView(myView);

    }


    /**
     * 根据评分填充星级
     * @param grade 评分
     */
    public void setStar(float grade){

        ivStar[0] = (ImageView) findViewById(R.id.ivStarOne);
        ivStar[1] = (ImageView) findViewById(R.id.ivStarTwo);
        ivStar[2] = (ImageView) findViewById(R.id.ivStarThree);
        ivStar[3] = (ImageView) findViewById(R.id.ivStarFour);
        ivStar[4] = (ImageView) findViewById(R.id.ivStarFive);
        /**
         * 默认星级满星1.0
         */
        float fullStar = 1.0f;

        // Whole stars: the grade divided by one and truncated, e.g. 3.5 gives 3.
        int star = (int) (grade / fullStar);

        // Positions below the whole-star count get the full image and the rest the gray one; for
        // 3.5 that is three full and two gray at this point.
        for (int i =0;i<5;i++) {
            if(i<star){
                ivStar[i].setImageResource(R.mipmap.icon_star_all);
            }else {
                ivStar[i].setImageResource(R.mipmap.icon_star_gray);
            }
        }
        // Any fractional remainder turns the first gray star into a half star, so 3.5 ends as
        // full, full, full, half, gray, and 3.1 gets a half star as well.
        if((grade%fullStar)!=0){
            ivStar[star].setImageResource(R.mipmap.icon_star_half);
        }
    }
}
