package com.obrelor.wizard;

public final class R {

    private R() {
    }

    public static final class color {

        public static int purple_200 = 0x7f060345;
        public static int purple_500 = 0x7f060346;
        public static int purple_700 = 0x7f060347;
        public static int teal_200 = 0x7f060385;
        public static int teal_700 = 0x7f060386;
        public static int black = 0x7f060029;
        public static int white = 0x7f0603a3;

        private color() {
        }
    }

    public static final class drawable {

        public static int ic_launcher_background = 0x7f080167;
        public static int ic_launcher_foreground = 0x7f080168;
        public static int shape_bg_guide_bottom_layout =
                0x7f080267;
        public static int shape_bg_guide_main_layout =
                0x7f080269;
        public static int shape_bg_guide_wifi_copy = 0x7f08026b;

        private drawable() {
        }
    }

    public static final class id {

        public static int btn_close_same = 0x7f090109;
        public static int btn_close_wifi = 0x7f09010a;
        public static int btn_complete = 0x7f09010d;
        public static int btn_confirm = 0x7f09010f;
        public static int btn_connect = 0x7f090110;
        public static int btn_connected = 0x7f090112;
        public static int btn_continue = 0x7f090114;
        public static int btn_copy = 0x7f090115;
        public static int btn_detect = 0x7f09011c;
        public static int btn_done = 0x7f090123;
        public static int btn_double = 0x7f090124;
        public static int btn_double_switch = 0x7f090125;
        public static int btn_finish = 0x7f09012a;
        public static int btn_ip_switch = 0x7f090142;
        public static int btn_isp = 0x7f090146;
        public static int btn_jump = 0x7f090147;
        public static int btn_next = 0x7f09015c;
        public static int btn_obtain = 0x7f090160;
        public static int btn_other = 0x7f090166;
        public static int btn_redo_detect = 0x7f090174;
        public static int btn_retry = 0x7f09017d;
        public static int btn_save = 0x7f09017f;
        public static int btn_switch = 0x7f090194;
        public static int btn_upgrade_switch = 0x7f0901b5;
        public static int edit_admin_pwd = 0x7f09034d;
        public static int edit_confirm = 0x7f09035a;
        public static int edit_dns_primary = 0x7f090360;
        public static int edit_dns_sub = 0x7f090363;
        public static int edit_gateway = 0x7f09036b;
        public static int edit_internet = 0x7f090378;
        public static int edit_ipaddr = 0x7f09037a;
        public static int edit_iptv = 0x7f09037b;
        public static int edit_mask = 0x7f090381;
        public static int edit_passwd = 0x7f090389;
        public static int edit_passwd_24g = 0x7f09038a;
        public static int edit_passwd_5g = 0x7f09038b;
        public static int edit_pppoe_account = 0x7f090393;
        public static int edit_pppoe_pwd = 0x7f090395;
        public static int edit_russia_server = 0x7f09039c;
        public static int edit_ssid = 0x7f0903a6;
        public static int edit_ssid_24g = 0x7f0903a7;
        public static int edit_ssid_5g = 0x7f0903a8;
        public static int fragment_content = 0x7f090490;
        public static int group_wifi = 0x7f0904b4;
        public static int image_choice = 0x7f090645;
        public static int image_ip = 0x7f090664;
        public static int image_lock = 0x7f09066a;
        public static int image_logo = 0x7f09066b;
        public static int image_new = 0x7f09066f;
        public static int image_no_wan = 0x7f090674;
        public static int image_refresh = 0x7f09068f;
        public static int image_signal = 0x7f090698;
        public static int image_strong = 0x7f0906a1;
        public static int image_upper = 0x7f0906b0;
        public static int item_sub_node_check = 0x7f09073f;
        public static int item_wired_check = 0x7f09075e;
        public static int item_wireless_check = 0x7f09075f;
        public static int item_wisp_check = 0x7f090760;
        public static int iv_button_step1 = 0x7f090783;
        public static int iv_button_step2 = 0x7f090784;
        public static int iv_button_step3 = 0x7f090785;
        public static int iv_dev_tip = 0x7f0907a6;
        public static int iv_setting_web = 0x7f090821;
        public static int iv_wired_step1 = 0x7f090855;
        public static int iv_wired_step2 = 0x7f090856;
        public static int layout_24g = 0x7f09086d;
        public static int layout_5g = 0x7f09086f;
        public static int layout_admin = 0x7f09087e;
        public static int layout_admin_control = 0x7f09087f;
        public static int layout_auto = 0x7f09088d;
        public static int layout_bottom = 0x7f090898;
        public static int layout_button_step1_img = 0x7f090899;
        public static int layout_button_step2_img = 0x7f09089a;
        public static int layout_button_step3_img = 0x7f09089b;
        public static int layout_dns_advance = 0x7f0908c5;
        public static int layout_dns_primary = 0x7f0908c7;
        public static int layout_dns_sub = 0x7f0908c9;
        public static int layout_dynamic = 0x7f0908ce;
        public static int layout_expander = 0x7f0908df;
        public static int layout_foreign_area = 0x7f0908e7;
        public static int layout_gateway = 0x7f0908f0;
        public static int layout_header = 0x7f0908fa;
        public static int layout_ipaddr = 0x7f090907;
        public static int layout_item_root = 0x7f09090d;
        public static int layout_led_tip = 0x7f090913;
        public static int layout_manual_dynamic = 0x7f090920;
        public static int layout_mask = 0x7f090927;
        public static int layout_normal = 0x7f090954;
        public static int layout_pppoe = 0x7f090974;
        public static int layout_pppoe_manual = 0x7f090976;
        public static int layout_pppoe_tip = 0x7f090978;
        public static int layout_refresh = 0x7f090986;
        public static int layout_repeat_admin = 0x7f090988;
        public static int layout_russia = 0x7f09099d;
        public static int layout_russia_l2tp = 0x7f09099e;
        public static int layout_russia_pppoe = 0x7f09099f;
        public static int layout_russia_pptp = 0x7f0909a0;
        public static int layout_search = 0x7f0909a3;
        public static int layout_server = 0x7f0909a7;
        public static int layout_state = 0x7f0909c3;
        public static int layout_static = 0x7f0909c7;
        public static int layout_static_manual = 0x7f0909c8;
        public static int layout_strong = 0x7f0909cf;
        public static int layout_sub_node_mode = 0x7f0909d1;
        public static int layout_tab_button = 0x7f0909dc;
        public static int layout_tab_wired = 0x7f0909dd;
        public static int layout_type = 0x7f0909f3;
        public static int layout_upgrade = 0x7f0909f6;
        public static int layout_wifi = 0x7f090a0c;
        public static int layout_wired_mode = 0x7f090a12;
        public static int layout_wired_step1_img = 0x7f090a13;
        public static int layout_wired_step2_img = 0x7f090a14;
        public static int layout_wireless_mode = 0x7f090a18;
        public static int layout_wireless_type = 0x7f090a19;
        public static int layout_wisp_mode = 0x7f090a1c;
        public static int line = 0x7f090a2f;
        public static int list_wifi = 0x7f090a6d;
        public static int ll_default_extender_wifi = 0x7f090a84;
        public static int ll_extender_info_5g = 0x7f090a8c;
        public static int page_control = 0x7f090c4e;
        public static int page_title = 0x7f090c56;
        public static int scroll_content = 0x7f090d90;
        public static int suggest_title_label = 0x7f090e29;
        public static int text_24g_passed = 0x7f090e69;
        public static int text_24g_ssid = 0x7f090e6c;
        public static int text_5g_passed = 0x7f090e75;
        public static int text_5g_ssid = 0x7f090e78;
        public static int text_account_title = 0x7f090e84;
        public static int text_admin = 0x7f090e88;
        public static int text_admin_label = 0x7f090e89;
        public static int text_admin_title = 0x7f090e8a;
        public static int text_area = 0x7f090e9f;
        public static int text_auto = 0x7f090ea1;
        public static int text_auto_suggest = 0x7f090ea3;
        public static int text_auto_tip = 0x7f090ea4;
        public static int text_band = 0x7f090ea5;
        public static int text_band_title = 0x7f090ea7;
        public static int text_change_wired = 0x7f090ebb;
        public static int text_continue = 0x7f090ee1;
        public static int text_detect_type = 0x7f090eef;
        public static int text_dns_advance = 0x7f090f06;
        public static int text_double_content = 0x7f090f0a;
        public static int text_double_name = 0x7f090f0b;
        public static int text_double_title = 0x7f090f0c;
        public static int text_dynamic = 0x7f090f15;
        public static int text_dynamic_tip = 0x7f090f16;
        public static int text_error = 0x7f090f26;
        public static int text_error_content = 0x7f090f27;
        public static int text_error_reason = 0x7f090f28;
        public static int text_fail_ssid = 0x7f090f32;
        public static int text_handle = 0x7f090f4c;
        public static int text_import = 0x7f090f5a;
        public static int text_ipaddr = 0x7f090f64;
        public static int text_iptv_tip = 0x7f090f67;
        public static int text_jump = 0x7f090f7f;
        public static int text_l2tp_suggest = 0x7f090f81;
        public static int text_main_tip = 0x7f090f9d;
        public static int text_net_status = 0x7f090fcc;
        public static int text_net_tip = 0x7f090fd3;
        public static int text_new = 0x7f090fda;
        public static int text_new_tip = 0x7f090fe0;
        public static int text_old = 0x7f090ff4;
        public static int text_passwd_24g = 0x7f090ffc;
        public static int text_passwd_5g = 0x7f090ffd;
        public static int text_passwd_title = 0x7f091000;
        public static int text_passwd_title_24g = 0x7f091001;
        public static int text_passwd_title_5g = 0x7f091002;
        public static int text_pppoe = 0x7f09101e;
        public static int text_pppoe2_suggest = 0x7f09101f;
        public static int text_pppoe_suggest = 0x7f091020;
        public static int text_pppoe_tip = 0x7f091021;
        public static int text_pptp_suggest = 0x7f091023;
        public static int text_pwd = 0x7f091038;
        public static int text_pwd_title = 0x7f09103b;
        public static int text_reboot_tip = 0x7f091044;
        public static int text_repeat_name = 0x7f091046;
        public static int text_reset_repeat = 0x7f09104b;
        public static int text_search_tip = 0x7f09106d;
        public static int text_security = 0x7f091071;
        public static int text_select_24g = 0x7f091074;
        public static int text_select_5g = 0x7f091075;
        public static int text_server_title = 0x7f091078;
        public static int text_set_new = 0x7f09107b;
        public static int text_set_upper = 0x7f09107d;
        public static int text_signal_type = 0x7f091085;
        public static int text_ssid = 0x7f091099;
        public static int text_ssid_24g = 0x7f09109a;
        public static int text_ssid_5g = 0x7f09109b;
        public static int text_ssid_title = 0x7f09109d;
        public static int text_ssid_title_5g = 0x7f09109e;
        public static int text_static = 0x7f0910a6;
        public static int text_static_suggest = 0x7f0910a9;
        public static int text_static_tip = 0x7f0910aa;
        public static int text_sub_node_tip = 0x7f0910bb;
        public static int text_sub_node_title = 0x7f0910bc;
        public static int text_unselect_24g = 0x7f0910e2;
        public static int text_unselect_5g = 0x7f0910e3;
        public static int text_wifi_label = 0x7f09111f;
        public static int text_wifi_title = 0x7f091127;
        public static int text_wifi_type = 0x7f09112a;
        public static int text_wired_tip = 0x7f09112c;
        public static int text_wired_title = 0x7f09112d;
        public static int text_wireless_tip = 0x7f09112f;
        public static int text_wireless_title = 0x7f091130;
        public static int text_wisp_tip = 0x7f091132;
        public static int text_wisp_title = 0x7f091133;
        public static int tv_button_step1 = 0x7f091200;
        public static int tv_button_step2 = 0x7f091201;
        public static int tv_button_step3 = 0x7f091202;
        public static int tv_connect_customer_service = 0x7f09121e;
        public static int tv_pppoe_tip = 0x7f091384;
        public static int tv_red_light = 0x7f0913a5;
        public static int tv_red_light_tip = 0x7f0913a6;
        public static int tv_repeat_failed_info = 0x7f0913b0;
        public static int tv_tab_button = 0x7f091403;
        public static int tv_tab_wired = 0x7f091404;
        public static int tv_tip = 0x7f091416;
        public static int tv_wifi_24g_name = 0x7f0914b1;
        public static int tv_wired_step1 = 0x7f0914c5;
        public static int tv_wired_step2 = 0x7f0914c6;
        public static int tv_yellow_light = 0x7f0914d2;
        public static int tv_yellow_light_tip = 0x7f0914d3;
        public static int view_lottie = 0x7f091538;
        public static int view_tab_button_line = 0x7f091540;
        public static int view_tab_wired_line = 0x7f091541;
        public static int wifi_name_24g_name_view = 0x7f0915d1;
        public static int wifi_name_5g_name_view = 0x7f0915d3;

        private id() {
        }
    }

    public static final class layout {

        public static int activity_a33_mesh_guide = 0x7f0c002d;
        public static int activity_choice_wifi = 0x7f0c004b;
        public static int activity_config_network = 0x7f0c0052;
        public static int activity_guide_done = 0x7f0c0074;
        public static int activity_guide_trouble = 0x7f0c0076;
        public static int activity_guide_type_choose = 0x7f0c0077;
        public static int activity_guide_wifi = 0x7f0c0078;
        public static int activity_import_adsl = 0x7f0c007b;
        public static int activity_line_block = 0x7f0c0088;
        public static int activity_repeat_admin = 0x7f0c00b7;
        public static int activity_repeat_admin_new = 0x7f0c00b8;
        public static int activity_repeat_config = 0x7f0c00b9;
        public static int activity_repeat_manual = 0x7f0c00ba;
        public static int activity_repeat_wizard = 0x7f0c00bb;
        public static int activity_setup_wizard = 0x7f0c00c6;
        public static int activity_work_mode_sub_node_mesh_success =
                0x7f0c010b;
        public static int activity_work_mode_sub_node_select = 0x7f0c010c;
        public static int fragment_guide_check_wan = 0x7f0c0232;
        public static int fragment_guide_dynamic = 0x7f0c0233;
        public static int fragment_guide_no_wan = 0x7f0c0235;
        public static int fragment_guide_pppoe = 0x7f0c0236;
        public static int fragment_guide_russia = 0x7f0c0237;
        public static int fragment_guide_static = 0x7f0c0239;
        public static int fragment_import_failed = 0x7f0c023c;
        public static int fragment_import_success = 0x7f0c023d;
        public static int fragment_pppoe_import_step_one = 0x7f0c024f;
        public static int fragment_pppoe_import_step_two = 0x7f0c0250;
        public static int fragment_repeat_admin_password = 0x7f0c0252;
        public static int fragment_repeat_success = 0x7f0c0253;
        public static int fragment_repeat_wifi_signal = 0x7f0c0254;
        public static int fragment_repeat_wired = 0x7f0c0255;
        public static int fragment_repeat_wireless = 0x7f0c0256;
        public static int item_wifi_info_layout = 0x7f0c031e;

        private layout() {
        }
    }

    public static final class string {

        public static int app_name = 0x7f110130;

        private string() {
        }
    }

    public static final class style {

        public static int Theme_TendaHome = 0x7f12027d;

        private style() {
        }
    }
}
