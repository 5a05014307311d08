package com.norvinix.carmaster.rxbus.event;

/**
 * 登录失败、发送验证码失败
 */

public class ELoginInfoErr {
}
