package com.norvinix.carmaster.model.component;

import java.io.Serializable;

/** 
 * @ClassName MyGarageActivityData 
 * @Description 我的车库数据
 */
public class MyGarageActivityData implements Serializable{
    
    /**
     * 创建一个新的实例 MyGarageActivityData.
     */
    public MyGarageActivityData() {
        // Carries no fields; it only marks that the garage page was opened.
        super();
    }
}
