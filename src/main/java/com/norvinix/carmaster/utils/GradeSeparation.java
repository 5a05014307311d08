/*
 * Picks a circle drawable for a score: below 40 is red, 40 to 69 is yellow, and 70 or above is
 * green, so a score of 55 gives yellow.
 */
package com.norvinix.carmaster.utils;

import com.norvinix.carmaster.R;

public class GradeSeparation {

    public static int getGradeColour(int score){
        int resId = 0;
        if(score < 40){
            resId = R.drawable.shape_circle_red_inner;
        }else if(score < 70){
            resId = R.drawable.shape_circle_yellow_inner;
        }else{
            resId = R.drawable.shape_circle_green_inner;
        }
        return resId;
    }

}
