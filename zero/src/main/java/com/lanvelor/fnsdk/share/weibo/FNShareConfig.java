/*
 * Holds a public, non-final static id, tag and app key for the weibo share plugin.
 */
package com.lanvelor.fnsdk.share.weibo;

public class FNShareConfig {
	public static String fn_pluginId   = "12";
	public static String fn_pluginTag  = "weibo";
	
	/**
	 * 微博分享的appkey
	 */
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
}
