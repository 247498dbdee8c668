/*
 * Holds public, non-final static settings for the tencent share plugin: its id, tag, app ID and
 * login scope.
 */
package com.lanvelor.fnsdk.share.tencent;

/** 
 * tencent 分享配置
 */
public class FNShareConfig {
	public static String fn_pluginId   = "10";
	public static String fn_pluginTag  = "tencent";
	
	/**
	 * 腾讯应用ID
	 */
	public static String qqAppId 				= "YOUR_QQ_APP_ID";
	
	/**
	 * 权限范围:get_simple_userinfo
	 */
	public static String qqLoginScope 			= "get_simple_userinfo";

}
