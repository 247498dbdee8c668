/*
 * Holds public, non-final static settings for the voice tool plugin: its id, tag, oauth key, game
 * tag and game id.
 */
package com.lanvelor.fnsdk.tool.voice;

public class FNToolConfig {
	public static String fn_pluginId = "20";
	public static String fn_pluginTag = "voice";

	/** 调用key */
	public static String oauthKey = "YOUR_OAUTH_KEY";
	public static String gameTag = "gsdzz";

	public static String gameId = "";
}
