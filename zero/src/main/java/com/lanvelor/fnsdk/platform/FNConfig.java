package com.lanvelor.fnsdk.platform;

/**
 * 平台配置: the platform id and tag that SDKProxy and the SDK report.
 */
public class FNConfig {
	public static String fn_platformId   = "1";
	public static String fn_platformTag  = "default";
}
