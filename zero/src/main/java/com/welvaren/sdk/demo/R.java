package com.welvaren.sdk.demo;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int fnsdk_demo_app_icon=0x7f020004;
	}
	public static final class id {
		public static final int fn_btn_play=0x7f080077;
		public static final int fn_btn_rec=0x7f080078;
		public static final int fn_edt_pay=0x7f080075;
		public static final int fn_edt_product_id=0x7f080076;
		public static final int fn_btn_show_float=0x7f08000b;
		public static final int fn_btn_hide_float=0x7f08000c;
		public static final int fn_btn_bbs=0x7f08000a;
		public static final int fn_btn_exit=0x7f080012;
		public static final int fn_btn_game_center=0x7f080009;
		public static final int fn_btn_update=0x7f080013;
		public static final int fn_btn_login=0x7f080003;
		public static final int checkbox_use_newupdate=0x7f080014;
		public static final int fn_btn_pay=0x7f080004;
		public static final int fn_btn_logout=0x7f08000d;
		public static final int fn_btn_share=0x7f080016;
		public static final int fn_btn_log_test=0x7f08000f;
		public static final int fn_btn_switch=0x7f08000e;
		public static final int fn_btn_test_djpay=0x7f080017;
		public static final int fn_btn_uc_show_vip=0x7f08001d;

		public static final int fn_btn_360_antiaddiction=0x7f08001b;
		public static final int fn_btn_360_share=0x7f08001c;
		public static final int fn_btn_360_realname=0x7f08001a;
		public static final int fn_btn_tengxun_wxlogin=0x7f08001e;

		public static final int btn_yyb_show_notice=0x7f080021;
		public static final int btn_yyb_login_with_qq=0x7f080022;
		public static final int btn_yyb_login_with_weixin=0x7f080023;
		public static final int btn_yyb_query_myInfo=0x7f080024;
		public static final int btn_yyb_free_pwd_login=0x7f080025;
		public static final int fn_btn_yyb_share=0x7f08001f;
		public static final int fn_btn_yyb_share_with_photo=0x7f080020;

		public static final int fn_btn_gfan_modifyUser=0x7f080026;
		public static final int fn_btn_gfan_loginGuest=0x7f080027;

		public static final int fn_tv_msg_bottom=0x7f080019;
		public static final int fn_btn_user_center=0x7f080008;
		
		public static final int fn_btn_momo_friend_list=0x7f080028;
		public static final int fn_btn_momo_userInfo_personal=0x7f080029;
		public static final int fn_btn_momo_userInfo_other=0x7f08002a;
		public static final int fn_btn_momo_share=0x7f08002b;
		public static final int fn_btn_momo_feedshare=0x7f08002c;
		public static final int fn_btn_momo_friendshare=0x7f08002d;
		public static final int fn_btn_momo_show_user_center_logo=0x7f08002e;
		public static final int fn_btn_momo_hide_user_center_logo=0x7f08002f;
		public static final int fn_btn_momo_show_user_center=0x7f080030;
		public static final int fn_btn_momo_feed=0x7f080031;

		public static final int fn_btn_changwan_nearbyUser=0x7f080032;
		public static final int fn_btn_bdgame_queryLoginUserAuthenticateState=0x7f080033;

		public static final int fn_btn_djsetlistener=0x7f080052;
		public static final int fn_tv_msg=0x7f080051;
		public static final int fn_btn_djconfig=0x7f080053;
		public static final int fn_btn_djpay=0x7f080054;
		public static final int fn_et_pay_price=0x7f080055;
		public static final int fn_btn_djcheck=0x7f080056;
		public static final int fn_btn_djcheckloop=0x7f080057;
		public static final int fn_et_check_time=0x7f080058;
		public static final int fn_btn_djconfirm=0x7f080059;
		public static final int fn_btn_djgetorder=0x7f08005a;
		public static final int fn_sp_order_selector=0x7f08005d;
		public static final int fn_et_status=0x7f08005b;
		public static final int fn_et_order=0x7f08005c;


		/* Share */
		//分享
		public static final int fn_share_edt_title=0x7f08005e;
		public static final int fn_share_edt_desc=0x7f08005f;
		public static final int fn_share_edt_link=0x7f080060;
		public static final int fn_share_edt_image_url=0x7f080061;
		public static final int fn_share_edt_image_path=0x7f080062;
		public static final int fn_share_btn_image_path=0x7f080063;
		public static final int fn_share_edt_thumb_path=0x7f080064;
		public static final int fn_share_btn_thumb_path=0x7f080065;
		//登录
		public static final int fn_btn_login_wechat=0x7f08006b;
		public static final int fn_btn_login_tencent=0x7f08006d;
		public static final int fn_btn_login_weibo=0x7f08006f;
		public static final int fn_btn_logout_wechat=0x7f08006c;
		public static final int fn_btn_logout_tencent=0x7f08006e;
		public static final int fn_btn_logout_weibo=0x7f080070;
		//分享按钮
		public static final int fn_btn_share_text=0x7f080066;
		public static final int fn_btn_share_link=0x7f080067;
		public static final int fn_btn_share_image_url=0x7f080068;
		public static final int fn_btn_share_image_path=0x7f080069;
		public static final int fn_btn_share_image_path_with_text=0x7f08006a;

	}
	public static final class layout {
		public static final int fnsdk_demo_test_djpay=0x7f030002;
	}
	public static final class string {
		public static final int fnsdk_demo_app_name=0x7f050003;
	}
}
