/*
 * Helpers for payment requests: a local IPv4 address and a time-based trade number. getIp,
 * getClientInfo and getDeviceIp add nothing of their own and return whatever getLocalIpAddress
 * returns.
 */
package com.norvinix.cmcore.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;

/**
 * 支付用的工具：终端 IP（微信统一下单的 spbill_create_ip）和商户订单号。
 */
public class CmCoreUtil {

	/** 本机的 IPv4 地址，没有网络时返回 127.0.0.1 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces can return null when the machine has no interfaces, so the loop
			// guards against it before iterating.
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					// The first non-loopback IPv4 address found wins; IPv6 and loopback addresses
					// are skipped, and the interface order decides among several.
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Reached when no interface has a suitable address or the scan throws.
		return "127.0.0.1";
	}

	public static String getIp() {
		return getLocalIpAddress();
	}

	public static String getClientInfo() {
		return getLocalIpAddress();
	}

	public static String getDeviceIp() {
		return getLocalIpAddress();
	}

	/** 商户订单号：时间加 4 位随机数 */
	public static String getTradeNo() {
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		// nextInt(9000) gives 0 to 8999, so the suffix is always four digits from 1000 to 9999; a
		// 14-digit time plus, say, 4321 gives an 18-digit number.
		return time + (1000 + new Random().nextInt(9000));
	}
}
