package com.norvinix.carmaster.utils;

import com.norvinix.carmaster.model.entity.StoreInfo;

import java.util.Comparator;

/**
 * Sorts stores by star rating from high to low.
 */
public class StoreRateComparator implements Comparator<StoreInfo> {

    @Override
    public int compare(StoreInfo lhs, StoreInfo rhs) {
        // The operands are swapped on purpose: rhs's stars come first, which reverses the order so
        // higher stars come first.
        Float rhsStar = Float.valueOf(rhs.getStar());
        Float lhsStar = Float.valueOf(lhs.getStar());

        if(rhsStar < lhsStar){
            return -1;
        }
        else if(rhsStar > lhsStar){
            return 1;
        }
        else{
            return 0;
        }
    }
}
