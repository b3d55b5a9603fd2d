package com.obrelor.login;

/**
 * R管理类
 */
public final class R {
    private R() {
    }

    public static final class color {
        /**
         * 黑色
         */
        public static int black=2131099689;
        public static int purple_200=2131100485;
        public static int purple_500=2131100486;
        public static int purple_700=2131100487;
        public static int teal_200=2131100549;
        public static int teal_700=2131100550;
        /**
         * 白色
         */
        public static int white=2131100579;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin=2131165266;
        public static int activity_vertical_margin=2131165267;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background=2131231079;
        public static int ic_launcher_foreground=2131231080;
        public static int login_bg_splash=2131231106;
        public static int shape_drop_gray=2131231385;
        public static int shape_drop_light_orange=2131231386;
        public static int shape_drop_orange=2131231387;
        public static int shape_fullscreen=2131231388;
        public static int shape_login_swtich_bg=2131231404;
        public static int shape_register_indicate_red_gradient=2131231419;
        public static int shape_tab_custom_indicate=2131231434;

        private drawable() {
        }
    }

    public static final class id {
        public static int box_agree=2131296453;
        public static int box_limit_len=2131296465;
        public static int box_strong=2131296473;
        public static int btn_account_login=2131296486;
        public static int btn_close=2131296520;
        public static int btn_code_failed=2131296523;
        public static int btn_code_get=2131296524;
        public static int btn_confirm=2131296527;
        public static int btn_delete=2131296538;
        public static int btn_face=2131296551;
        public static int btn_finish=2131296554;
        public static int btn_forget=2131296555;
        public static int btn_google=2131296561;
        public static int btn_login=2131296589;
        public static int btn_not_login=2131296607;
        public static int btn_qq=2131296623;
        public static int btn_register=2131296630;
        public static int btn_register_back=2131296631;
        public static int btn_start=2131296657;
        public static int btn_twitter=2131296683;
        public static int btn_web=2131296696;
        public static int btn_wechat=2131296697;
        public static int cl_auto_login_tip=2131296806;
        public static int cl_thrid_login=2131296828;
        public static int cl_top=2131296831;
        public static int code_guide=2131296880;
        public static int confirm_country_code_current_select=2131296889;
        public static int container=2131296904;
        public static int edit_account=2131297099;
        public static int edit_code=2131297112;
        public static int edit_passwd=2131297161;
        public static int guide_line_bottom=2131297476;
        public static int guide_line_logo=2131297477;
        public static int guide_line_no_login=2131297478;
        public static int guide_line_top=2131297479;
        public static int guideline_bottom=2131297486;
        public static int guideline_top=2131297487;
        public static int image_bg_flash=2131297856;
        public static int image_guide=2131297881;
        public static int image_tab_indicate=2131297962;
        public static int iv_line=2131298256;
        public static int iv_start=2131298342;
        public static int iv_tip_star1=2131298358;
        public static int layout_chain_third=2131298462;
        public static int layout_code_input=2131298474;
        public static int layout_foreign_third=2131298536;
        public static int layout_indict=2131298560;
        public static int layout_privacy=2131298681;
        public static int layout_start=2131298749;
        public static int list_history_account=2131298899;
        public static int ll_edit_code=2131298954;
        public static int ll_indicator=2131298965;
        public static int ll_third_login=2131298998;
        public static int page_login_type=2131299410;
        public static int page_register=2131299412;
        public static int page_title=2131299414;
        public static int pager_guide=2131299416;
        public static int point_first=2131299463;
        public static int point_second=2131299464;
        public static int point_third=2131299465;
        public static int register_menu=2131299556;
        public static int text_account_tip=2131299971;
        public static int text_confirm_country_code_content=2131300055;
        public static int text_confirm_country_code_title=2131300056;
        public static int text_first_tip=2131300149;
        public static int text_forget_tip=2131300153;
        public static int text_header=2131300175;
        public static int text_history_account=2131300180;
        public static int text_privacy=2131300391;
        public static int text_second_tip=2131300464;
        public static int text_tab_name=2131300550;
        public static int tv_account_login=2131300796;
        public static int tv_fast_login=2131301034;
        public static int tv_finish=2131301040;
        public static int tv_know=2131301095;
        public static int tv_login_switch=2131301109;
        public static int tv_merge_pwd_info=2131301129;
        public static int tv_next=2131301173;
        public static int tv_select_country_code=2131301325;
        public static int tv_tip=2131301398;
        public static int tv_title=2131301407;
        public static int tv_welcome=2131301550;
        public static int view_lottie=2131301688;
        public static int web_view=2131301764;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_confirm_country_code=2131492947;
        public static int activity_fullscreen=2131492974;
        public static int activity_register_or_forget=2131493045;
        public static int activity_tenda_login=2131493086;
        public static int fragment_account_input=2131493389;
        public static int fragment_account_login=2131493390;
        public static int fragment_first_guide=2131493425;
        public static int fragment_guide_first=2131493428;
        public static int fragment_guide_second=2131493432;
        public static int fragment_guide_third=2131493434;
        public static int fragment_passwd_input=2131493452;
        public static int fragment_verify_code=2131493489;
        public static int fragment_verify_code_login=2131493490;
        public static int item_history_account=2131493600;
        public static int item_tab_custom=2131493642;
        public static int layout_history_account=2131493710;
        public static int layout_register_header=2131493727;
        public static int pop_last_third_login=2131494009;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name=2131820848;

        private string() {
        }
    }

    public static final class style {
        public static int SplashTheme=2131886484;
        /**
         * 主题
         */
        public static int Theme_TendaHome=2131886717;

        private style() {
        }
    }
}
