/*
 * Subclasses WXPayEventHandlerActivity with an empty body, so it takes all its behaviour from that
 * class.
 */
package com.lanvelor.fnsdk.test.tool.ssjjcz.wxapi;

import com.welvaren.sdk.wxapi.WXPayEventHandlerActivity;

public class WXPayEntryActivity extends WXPayEventHandlerActivity {

}
