package com.norvinix.carmaster.fragment.home;

import com.norvinix.carmaster.fragment.store.StoreFragment;

/**
 * 登录后主页“服务门店”标签页：门店列表
 */
public class HomeFragment extends StoreFragment {
}
