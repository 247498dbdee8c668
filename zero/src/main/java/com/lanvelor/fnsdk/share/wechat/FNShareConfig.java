/*
 * Holds public, non-final static settings for the wechat share plugin: its id, tag, app key, app
 * ID and login scope.
 */
package com.lanvelor.fnsdk.share.wechat;

public class FNShareConfig {
	public static String fn_pluginId   = "8";
	public static String fn_pluginTag  = "wechat";
	
	public static String wxAppKey 				= "YOUR_WX_APP_KEY";		
	
	public static String wxAppId 				= "";		
	
	/**
	 * 权限范围:snsapi_userinfo
	 */
	public static String wxLoginScope 			= "snsapi_userinfo"; 

}
