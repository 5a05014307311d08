package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 油卡首页
 */
public interface IOilCardHomeView extends IBaseView {
}
