package com.lanvelor.fnsdk.test.tool.web;

public final class R {
	public static final class attr {
	}
	public static final class layout {
		public static final int fnsdk_webview_helper_include=0x7f030004;
		public static final int fnsdk_webview_dialog=0x7f030003;
	}
	public static final class id {
		public static final int fnsdk_webview_frame=0x7f08007f;
		public static final int fnsdk_webview_helper=0x7f080080;
		public static final int fnsdk_webview=0x7f080081;
		public static final int fnsdk_progressbar=0x7f080082;
		public static final int video_fullView=0x7f080083;
		
		public static final int fn_webview_btn_back=0x7f080084;
		public static final int fn_webview_btn_forward=0x7f080085;
		public static final int fn_webview_btn_refresh=0x7f080086;
		public static final int fn_webview_btn_close=0x7f080087;
		
		public static final int fn_edit_clientid=0x7f080079;
		public static final int fn_edit_weburl=0x7f08007a;
		public static final int fn_edit_webtype=0x7f08007b;
		
        public static final int fn_btn_show_popPage=0x7f08007c;
        public static final int fn_btn_show_x5popPage=0x7f08007d;
		public static final int fn_btn_show_webview=0x7f08007e;
	}
	
	public static final class drawable {
		public static final int fnsdk_demo_app_icon=0x7f020004;
		public static final int fnsdk_webview_progressbar=0x7f020016;
		public static final int fnsdk_webview_btn_close_red=0x7f02000b;
		public static final int fnsdk_webview_btn_close_white=0x7f02000d;
		public static final int fnsdk_webview_btn_close_selector=0x7f02000c;
		public static final int fnsdk_webview_btn_back_red=0x7f020008;
		public static final int fnsdk_webview_btn_back_white=0x7f02000a;
		public static final int fnsdk_webview_btn_back_selector=0x7f020009;
		public static final int fnsdk_webview_btn_forward_red=0x7f02000f;
		public static final int fnsdk_webview_btn_forward_white=0x7f020011;
		public static final int fnsdk_webview_btn_forward_selector=0x7f020010;
		
		public static final int fnsdk_webview_btn_refresh_red=0x7f020013;
		public static final int fnsdk_webview_btn_refresh_white=0x7f020015;
		public static final int fnsdk_webview_btn_refresh_selector=0x7f020014;
		
		public static final int fnsdk_webview_btn_back=0x7f020007;
		public static final int fnsdk_webview_btn_forward=0x7f02000e;
		public static final int fnsdk_webview_btn_refresh=0x7f020012;
		
		public static final int fnsdk_loading_text=0x7f020006;
		public static final int fnsdk_loading_circle=0x7f020005;
		public static final int base_login_loading_text=0x7f020003;
		public static final int base_login_loading_circle=0x7f020002;
		
		public static final int pay_real_name_tips=0x7f02001a;
		public static final int pay_real_name_notice=0x7f020017;
		public static final int pay_real_name_username=0x7f02001b;
		public static final int pay_real_name_shengfen=0x7f020019;
		public static final int pay_real_name_reset=0x7f020018;
	}
}
