package com.norvinix.carmaster.fragment.order;

/**
 * 登录后的订单页签，与 OrderFragment 相同
 */
public class OrderListFragment extends OrderFragment {
}
