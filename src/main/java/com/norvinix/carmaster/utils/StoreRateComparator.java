package com.norvinix.carmaster.utils;

import com.norvinix.carmaster.model.entity.StoreInfo;

import java.util.Comparator;

/**
 * Sorts stores by star rating from high to low.
 */
public class StoreRateComparator implements Comparator<StoreInfo> {

    @Override
    public int compare(StoreInfo lhs, StoreInfo rhs) {
        // The operands are swapped on purpose: lhs is compared with rhs's stars, which reverses
        // the order so higher stars come first.
        Float lRate = Float.valueOf(rhs.getStar());
        Float rRate = Float.valueOf(lhs.getStar());

        if(lRate < rRate){
            return -1;
        }
        else if(lRate > rRate){
            return 1;
        }
        else{
            return 0;
        }
    }
}
