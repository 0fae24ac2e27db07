package com.lanvelor.fnsdk.tool.fnscan;

public final class R {
    public static final class raw {
        public static final int fnsdk_zxing_beep=0x7f0d0000;
    }
    public static final class drawable {
        public static final int fnsdk_qrscan_4399_logo=0x7f01007a;
        public static final int fnsdk_qrscan_btn_cancel_selector=0x7f01007b;
        public static final int fnsdk_qrscan_btn_confirm_selector=0x7f01007c;
        public static final int fnsdk_zxing_qr_btn_back=0x7f01007d;
        public static final int fnsdk_zxing_qr_code_bg=0x7f01007e;
        public static final int fnsdk_zxing_scan_line=0x7f01007f;
    }
    public static final class layout {
        public static final int fnsdk_demo_test_realname_cancel=0x7f0c0028;
        public static final int fnsdk_demo_test_realname_input=0x7f0c0029;
        public static final int fnsdk_demo_test_realname_settings=0x7f0c002a;
        public static final int fnsdk_demo_test_realname_submit=0x7f0c002b;
        public static final int fnsdk_qrscan_activity_verify=0x7f0c002f;
        public static final int fnsdk_zxing_activity_capture=0x7f0c0030;
    }
    public static final class style {
        public static final int RealNameDialog=0x7f0500b3;
    }
    public static final class string {
        public static final int fnsdk_demo_app_name=0x7f040050;
    }
    public static final class id {
        public static final int btn_auth_failed=0x7f020022;
        public static final int btn_auth_failed_submit=0x7f020023;
        public static final int btn_auth_processing=0x7f020024;
        public static final int btn_auth_processing_submit=0x7f020025;
        public static final int btn_auth_succeed=0x7f020026;
        public static final int btn_auth_succeed_submit=0x7f020027;
        public static final int btn_auth_waiting=0x7f020028;
        public static final int btn_cancel_error=0x7f020029;
        public static final int btn_realname_failed=0x7f02002a;
        public static final int btn_realname_succeed=0x7f02002b;
        public static final int btn_yyb_free_pwd_login=0x7f02002c;
        public static final int btn_yyb_login_with_qq=0x7f02002d;
        public static final int btn_yyb_login_with_weixin=0x7f02002e;
        public static final int btn_yyb_query_myInfo=0x7f02002f;
        public static final int btn_yyb_show_notice=0x7f020030;
        public static final int checkbox_foucs_use_normal_update=0x7f020036;
        public static final int checkbox_use_newupdate=0x7f020037;
        public static final int et_id=0x7f02005f;
        public static final int et_id_age=0x7f020060;
        public static final int et_name=0x7f020061;
        public static final int et_real_age=0x7f020062;
        public static final int et_real_age_submit=0x7f020063;
        public static final int fn_btn_=0x7f02006a;
        public static final int fn_btn_360_antiaddiction=0x7f02006b;
        public static final int fn_btn_360_realname=0x7f02006c;
        public static final int fn_btn_360_share=0x7f02006d;
        public static final int fn_btn_add_param=0x7f02006e;
        public static final int fn_btn_bbs=0x7f02006f;
        public static final int fn_btn_bdgame_queryLoginUserAuthenticateState=0x7f020070;
        public static final int fn_btn_changwan_nearbyUser=0x7f020071;
        public static final int fn_btn_djcheck=0x7f020073;
        public static final int fn_btn_djcheckloop=0x7f020074;
        public static final int fn_btn_djconfig=0x7f020075;
        public static final int fn_btn_djconfirm=0x7f020076;
        public static final int fn_btn_djgetorder=0x7f020077;
        public static final int fn_btn_djpay=0x7f020078;
        public static final int fn_btn_djsetlistener=0x7f020079;
        public static final int fn_btn_exit=0x7f02007b;
        public static final int fn_btn_game_center=0x7f02007c;
        public static final int fn_btn_gfan_loginGuest=0x7f02007d;
        public static final int fn_btn_gfan_modifyUser=0x7f02007e;
        public static final int fn_btn_hide_float=0x7f02007f;
        public static final int fn_btn_invoke=0x7f020080;
        public static final int fn_btn_log_create_role=0x7f020081;
        public static final int fn_btn_log_custom_event=0x7f020082;
        public static final int fn_btn_log_enter_game=0x7f020083;
        public static final int fn_btn_log_finish_login=0x7f020084;
        public static final int fn_btn_log_game_event=0x7f020085;
        public static final int fn_btn_log_pay_finish=0x7f020086;
        public static final int fn_btn_log_role_level=0x7f020087;
        public static final int fn_btn_log_select_server=0x7f020088;
        public static final int fn_btn_log_test=0x7f020089;
        public static final int fn_btn_login=0x7f02008a;
        public static final int fn_btn_login_tencent=0x7f02008b;
        public static final int fn_btn_login_wechat=0x7f02008c;
        public static final int fn_btn_login_weibo=0x7f02008d;
        public static final int fn_btn_logout=0x7f02008e;
        public static final int fn_btn_logout_tencent=0x7f02008f;
        public static final int fn_btn_logout_wechat=0x7f020090;
        public static final int fn_btn_logout_weibo=0x7f020091;

        public static final int fn_btn_momo_feed=0x7f020092;
        public static final int fn_btn_momo_feedshare=0x7f020093;
        public static final int fn_btn_momo_friend_list=0x7f020094;
        public static final int fn_btn_momo_friendshare=0x7f020095;
        public static final int fn_btn_momo_hide_user_center_logo=0x7f020096;
        public static final int fn_btn_momo_share=0x7f020097;
        public static final int fn_btn_momo_show_user_center=0x7f020098;
        public static final int fn_btn_momo_show_user_center_logo=0x7f020099;
        public static final int fn_btn_momo_userInfo_other=0x7f02009a;
        public static final int fn_btn_momo_userInfo_personal=0x7f02009b;
        public static final int fn_btn_pay=0x7f02009c;
        public static final int fn_btn_sepcial_api_test=0x7f02009e;
        public static final int fn_btn_share=0x7f02009f;
        public static final int fn_btn_share_image_path=0x7f0200a0;
        public static final int fn_btn_share_image_path_with_text=0x7f0200a1;
        public static final int fn_btn_share_image_url=0x7f0200a2;
        public static final int fn_btn_share_kakao=0x7f0200a3;
        public static final int fn_btn_share_link=0x7f0200a4;
        public static final int fn_btn_share_text=0x7f0200a5;
        public static final int fn_btn_showInsert=0x7f0200a6;
        public static final int fn_btn_showMedia=0x7f0200a7;
        public static final int fn_btn_show_float=0x7f0200a8;
        public static final int fn_btn_special=0x7f0200a9;
        public static final int fn_btn_switch=0x7f0200aa;
        public static final int fn_btn_tengxun_wxlogin=0x7f0200ab;
        public static final int fn_btn_test1=0x7f0200ac;
        public static final int fn_btn_test2=0x7f0200ad;
        public static final int fn_btn_test_djpay=0x7f0200ae;
        public static final int fn_btn_uc_show_vip=0x7f0200b1;
        public static final int fn_btn_update=0x7f0200b2;
        public static final int fn_btn_user_center=0x7f0200b4;
        public static final int fn_btn_yyb_share=0x7f0200b5;
        public static final int fn_btn_yyb_share_with_photo=0x7f0200b6;
        public static final int fn_cb_openPayconfig=0x7f0200b7;
        public static final int fn_cb_open_log_config=0x7f0200b8;
        public static final int fn_cb_use_full_screen=0x7f0200b9;
        public static final int fn_content_layout=0x7f0200ba;
        public static final int fn_edit_coinName=0x7f0200bc;
        public static final int fn_edit_ext=0x7f0200bd;
        public static final int fn_edit_money=0x7f0200be;
        public static final int fn_edit_orderEnv=0x7f0200bf;
        public static final int fn_edit_productCount=0x7f0200c0;
        public static final int fn_edit_productDesc=0x7f0200c1;
        public static final int fn_edit_productId=0x7f0200c2;
        public static final int fn_edit_productName=0x7f0200c3;
        public static final int fn_edit_rate=0x7f0200c4;
        public static final int fn_edit_roleId=0x7f0200c5;
        public static final int fn_edit_roleLevel=0x7f0200c6;
        public static final int fn_edit_roleName=0x7f0200c7;
        public static final int fn_edit_serverId=0x7f0200c8;
        public static final int fn_edt_event=0x7f0200c9;
        public static final int fn_edt_event_name=0x7f0200ca;
        public static final int fn_edt_event_value=0x7f0200cb;
        public static final int fn_edt_func=0x7f0200cc;
        public static final int fn_edt_role_id=0x7f0200ce;
        public static final int fn_edt_role_level=0x7f0200cf;
        public static final int fn_edt_role_name=0x7f0200d0;
        public static final int fn_edt_server_id=0x7f0200d1;
        public static final int fn_edt_server_name=0x7f0200d2;
        public static final int fn_edt_user_name=0x7f0200d3;
        public static final int fn_et_check_time=0x7f0200d4;
        public static final int fn_et_order=0x7f0200d5;
        public static final int fn_et_pay_price=0x7f0200d6;
        public static final int fn_et_status=0x7f0200d7;
        public static final int fn_log_view=0x7f0200de;
        public static final int fn_payView=0x7f0200e6;
        public static final int fn_realname_cancel=0x7f0200e7;
        public static final int fn_realname_init=0x7f0200e8;
        public static final int fn_realname_submit=0x7f0200e9;
        public static final int root=0x7f020142;
        public static final int fn_sp_order_selector = 0x7f0200f4;
        public static final int fn_tv_msg = 0x7f0200fa;
        public static final int fn_tv_msg_bottom = 0x7f0200fb;
        public static final int fn_test_special_api_frame = 0x7f0200f5;

        public static final int fn_share_edt_title = 0x7f0200f3;
        public static final int fn_share_edt_desc = 0x7f0200ec;
        public static final int fn_share_edt_image_url = 0x7f0200ee;
        public static final int fn_share_edt_link = 0x7f0200f1;
        public static final int fn_share_edt_image_path = 0x7f0200ed;
        public static final int fn_share_edt_thumb_path = 0x7f0200f2;
        public static final int fn_share_edt_kakao_button_text = 0x7f0200f0;
        public static final int fn_share_edt_kakao_button_link = 0x7f0200ef;
        public static final int fn_share_btn_image_path = 0x7f0200ea;
        public static final int fn_share_btn_thumb_path = 0x7f0200eb;

        public static final int fnsdk_qrscan_btn_cancel=0x7f020102;
        public static final int fnsdk_qrscan_btn_confirm=0x7f020103;
        public static final int fnsdk_qrscan_tv_tip=0x7f020104;
        public static final int fnsdk_qrscan_tv_title=0x7f020105;
        public static final int fnsdk_qrscan_tv_username=0x7f020106;
        public static final int fnsdk_zxing_capture_back=0x7f020109;
        public static final int fnsdk_zxing_capture_container=0x7f02010a;
        public static final int fnsdk_zxing_capture_crop_view=0x7f02010b;
        public static final int fnsdk_zxing_capture_game_icon=0x7f02010c;
        public static final int fnsdk_zxing_capture_preview=0x7f02010d;
        public static final int fnsdk_zxing_capture_scan_line=0x7f02010e;
        public static final int fnsdk_zxing_capture_scan_line_new=0x7f02010f;
        public static final int fnsdk_zxing_capture_top_bar=0x7f020110;
        public static final int fnsdk_zxing_capture_tv_msg=0x7f020111;
        public static final int fnsdk_zxing_capture_tv_tip=0x7f020112;
        public static final int fnsdk_zxing_decode=0x7f020113;
        public static final int fnsdk_zxing_decode_failed=0x7f020114;
        public static final int fnsdk_zxing_decode_succeeded=0x7f020115;
        public static final int fnsdk_zxing_quit=0x7f020116;
        public static final int fnsdk_zxing_restart_preview=0x7f020117;
        public static final int fnsdk_zxing_return_scan_result=0x7f020118;
        public static final int rb_group_login=0x7f020137;
        public static final int rb_group_pay=0x7f020138;
        public static final int rb_login_mandatory=0x7f020139;
        public static final int rb_login_non_mandatory=0x7f02013a;
        public static final int rb_login_off_mandatory=0x7f02013b;
        public static final int rb_pay_mandatory=0x7f02013c;
        public static final int rb_pay_non_mandatory=0x7f02013d;
        public static final int rb_pay_off_mandatory=0x7f02013e;
    }

    public static final class xml {
        public static final int fn_file_paths = 0x7f0e0000;
    }
}
