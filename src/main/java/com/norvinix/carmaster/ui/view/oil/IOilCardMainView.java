package com.norvinix.carmaster.ui.view.oil;

import com.norvinix.carmaster.ui.view.base.IBaseView;

/**
 * 油卡主页
 */
public interface IOilCardMainView extends IBaseView {
}
