package com.obrelor.base;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_enter_bottom=0x7f02001a;

    public static int anim_exit_bottom=0x7f02001b;

    private anim() {}
  }

  public static final class attr {
    public static int ViewfinderViewStyle=0x7f010003;

    public static int attachTo=0x7f010043;

    public static int bgColor=0x7f010079;

    public static int borderColor=0x7f01007b;

    public static int borderRadius=0x7f01007c;

    public static int borderRadius_bottomEnd=0x7f01007d;

    public static int borderRadius_bottomStart=0x7f01007e;

    public static int borderRadius_topEnd=0x7f01007f;

    public static int borderRadius_topStart=0x7f010080;

    public static int bottom_color=0x7f010092;

    public static int box_bg_focus=0x7f01009e;

    public static int box_bg_normal=0x7f01009f;

    public static int box_height=0x7f0100a0;

    public static int box_len=0x7f0100a1;

    public static int box_width=0x7f0100a2;

    public static int child_h_padding=0x7f0100d2;

    public static int child_v_padding=0x7f0100d3;

    public static int cipher=0x7f0100e8;

    public static int code_number=0x7f010100;

    public static int code_text_color=0x7f010101;

    public static int code_text_size=0x7f010102;

    public static int content_len=0x7f010154;

    public static int coordinate_color=0x7f010159;

    public static int coordinate_text_color=0x7f01015a;

    public static int cropViewMaskColor=0x7f010180;

    public static int dashColor=0x7f01018e;

    public static int dashGap=0x7f01018f;

    public static int dashLength=0x7f010190;

    public static int dotted_line_color=0x7f0101b1;

    public static int doubleClickScale=0x7f0101b2;

    public static int dragEdge=0x7f0101b4;

    public static int flingVelocity=0x7f010207;

    public static int func_content=0x7f010236;

    public static int func_content_background=0x7f010237;

    public static int func_content_color=0x7f010238;

    public static int func_content_size=0x7f010239;

    public static int func_content_visible=0x7f01023a;

    public static int func_icon=0x7f01023b;

    public static int func_title=0x7f01023c;

    public static int func_title_color=0x7f01023d;

    public static int func_title_size=0x7f01023e;

    public static int heightMaxPercent=0x7f010248;

    public static int indicatorBorderColor=0x7f010276;

    public static int indicatorBorderWidth=0x7f010277;

    public static int indicatorColor=0x7f010278;

    public static int indicatorHeight=0x7f01027b;

    public static int indicatorOffset=0x7f01027d;

    public static int indicatorStyle=0x7f01027f;

    public static int indicatorWidth=0x7f010280;

    public static int indicator_marginEnd=0x7f010281;

    public static int indicator_marginStart=0x7f010282;

    public static int inner_corner_color=0x7f010284;

    public static int inner_corner_length=0x7f010285;

    public static int inner_corner_width=0x7f010286;

    public static int inner_height=0x7f010287;

    public static int inner_marginTop=0x7f010288;

    public static int inner_mask_color=0x7f010289;

    public static int inner_result_color=0x7f01028a;

    public static int inner_result_point_color=0x7f01028b;

    public static int inner_scan_animation_interval=0x7f01028c;

    public static int inner_scan_bitmap=0x7f01028d;

    public static int inner_scan_bitmap_tint=0x7f01028e;

    public static int inner_scan_isCircle=0x7f01028f;

    public static int inner_scan_speed=0x7f010290;

    public static int inner_width=0x7f010291;

    public static int inputType=0x7f010292;

    public static int is_have_star=0x7f0102a4;

    public static int is_hide_arrow_right=0x7f0102a5;

    public static int is_hide_right=0x7f0102a6;

    public static int is_hide_tips=0x7f0102a7;

    public static int line_color_default=0x7f010328;

    public static int line_color_focus=0x7f010329;

    public static int maxScale=0x7f010382;

    public static int minDistRequestDisallowParent=0x7f010390;

    public static int mode=0x7f01039e;

    public static int passwd_len=0x7f0103e5;

    public static int progress_text_color=0x7f010417;

    public static int progress_text_size=0x7f010418;

    public static int progress_width=0x7f010419;

    public static int radius=0x7f010434;

    public static int select_color=0x7f01046f;

    public static int shadowColor=0x7f010478;

    public static int shadowDx=0x7f010479;

    public static int shadowDy=0x7f01047a;

    public static int shadowRadius=0x7f01047b;

    public static int shape_padding=0x7f010481;

    public static int shape_paddingBottom=0x7f010482;

    public static int shape_paddingEnd=0x7f010483;

    public static int shape_paddingStart=0x7f010484;

    public static int shape_paddingTop=0x7f010485;

    public static int show_arrow=0x7f010490;

    public static int show_bottom_line=0x7f010491;

    public static int show_top_line=0x7f010492;

    public static int text_bold=0x7f010577;

    public static int text_color=0x7f010578;

    public static int text_left=0x7f01057c;

    public static int text_left_color=0x7f01057d;

    public static int text_left_size=0x7f01057e;

    public static int text_left_size_style=0x7f01057f;

    public static int text_right=0x7f010580;

    public static int text_right_color=0x7f010581;

    public static int text_size=0x7f010582;

    public static int text_tips=0x7f010585;

    public static int text_tips_color=0x7f010586;

    public static int top_color=0x7f0105c1;

    public static int widthMaxPercent=0x7f01061c;

    private attr() {}
  }

  public static final class color {
    public static int purple_200=0x7f060345;

    public static int purple_500=0x7f060346;

    public static int purple_700=0x7f060347;

    public static int teal_200=0x7f060385;

    public static int teal_700=0x7f060386;

    private color() {}
  }

  public static final class drawable {
    public static int ic_default_scan_line=0x7f08015e;

    public static int ic_pop_arrow=0x7f080172;

    public static int login_bg_splash=0x7f080182;

    public static int selector_bg_btn_main=0x7f080236;

    public static int selector_bg_btn_main_small=0x7f080237;

    public static int selector_bg_btn_radius_12=0x7f080238;

    public static int selector_bg_btn_score_feedback=0x7f080239;

    public static int selector_bg_btn_second=0x7f08023a;

    public static int selector_bg_btn_second_small=0x7f08023b;

    public static int selector_bg_btn_second_white=0x7f08023c;

    public static int selector_bg_btn_warning=0x7f08023d;

    public static int selector_bg_reboot_date=0x7f08023e;

    public static int selector_bg_week=0x7f080240;

    public static int selector_box_check_choice=0x7f080247;

    public static int selector_box_check_correct=0x7f080248;

    public static int selector_box_check_normal=0x7f080249;

    public static int selector_box_select_normal=0x7f08024a;

    public static int selector_flow_unit_check_normal=0x7f08024c;

    public static int selector_progress_bar=0x7f080250;

    public static int selector_text_color_bottom_menu=0x7f080251;

    public static int selector_text_color_btn_main=0x7f080252;

    public static int selector_text_color_btn_score_feedback=0x7f080253;

    public static int selector_text_color_btn_second=0x7f080254;

    public static int selector_text_color_btn_second_white=0x7f080255;

    public static int selector_text_color_btn_warning=0x7f080256;

    public static int selector_text_color_edit=0x7f080257;

    public static int selector_text_color_reboot_date=0x7f080259;

    public static int selector_toggle_switch=0x7f08025a;

    public static int shape_alph_red_radius_2=0x7f08025d;

    public static int shape_bg_btn_radius4=0x7f08025e;

    public static int shape_bg_dialog=0x7f08025f;

    public static int shape_bg_dialog_small=0x7f080260;

    public static int shape_bg_dialog_small_green=0x7f080261;

    public static int shape_bg_dialog_small_pink=0x7f080262;

    public static int shape_bg_dialog_small_stroke=0x7f080263;

    public static int shape_bg_edit_normal=0x7f080264;

    public static int shape_bg_gray_radius8=0x7f080266;

    public static int shape_bg_light_yellow=0x7f08026d;

    public static int shape_bg_node_list=0x7f08026e;

    public static int shape_bg_node_offline=0x7f08026f;

    public static int shape_bg_node_online=0x7f080270;

    public static int shape_bg_orange=0x7f080271;

    public static int shape_bg_orange_radius4=0x7f080272;

    public static int shape_bg_oval=0x7f080273;

    public static int shape_bg_rate_limit=0x7f080274;

    public static int shape_bg_reboot_dialog=0x7f080275;

    public static int shape_bg_roaming_title=0x7f080276;

    public static int shape_bg_select_router=0x7f080277;

    public static int shape_bg_toast=0x7f080278;

    public static int shape_bg_top_left_right_radius=0x7f080279;

    public static int shape_bg_white=0x7f08027b;

    public static int shape_blue_cfe4ff_radius2=0x7f08027f;

    public static int shape_blue_e4e7fe_radius2=0x7f080280;

    public static int shape_blue_f7f9fa_radius8=0x7f080281;

    public static int shape_bottom_corner_12dp=0x7f080282;

    public static int shape_bottom_left_right_radius_12=0x7f080283;

    public static int shape_bottom_line=0x7f080284;

    public static int shape_btn_main_disable=0x7f080287;

    public static int shape_btn_main_pressed=0x7f080288;

    public static int shape_btn_score_feedback_pressed=0x7f080289;

    public static int shape_btn_second_pressed=0x7f08028a;

    public static int shape_btn_second_white_pressed=0x7f08028b;

    public static int shape_btn_warning_pressed=0x7f08028c;

    public static int shape_dash_line=0x7f08028d;

    public static int shape_dashed_line=0x7f080290;

    public static int shape_device_online=0x7f080292;

    public static int shape_device_place=0x7f080293;

    public static int shape_device_wired=0x7f080296;

    public static int shape_gradient_progress=0x7f08029e;

    public static int shape_gray_corner_16=0x7f08029f;

    public static int shape_label_bind_device_expired=0x7f0802a2;

    public static int shape_label_node_new=0x7f0802a3;

    public static int shape_label_node_primary=0x7f0802a4;

    public static int shape_loading_dialog=0x7f0802ab;

    public static int shape_normal_shade=0x7f0802ad;

    public static int shape_point_alpha_green=0x7f0802ae;

    public static int shape_point_alpha_red=0x7f0802af;

    public static int shape_point_alpha_yellow=0x7f0802b0;

    public static int shape_point_green=0x7f0802b2;

    public static int shape_point_red=0x7f0802b3;

    public static int shape_point_yellow=0x7f0802b4;

    public static int shape_pop_arrow=0x7f0802b5;

    public static int shape_rectangle_corner_oval_gray=0x7f0802b6;

    public static int shape_rectangle_corner_oval_red=0x7f0802b7;

    public static int shape_red_gradient_radius_4=0x7f0802b8;

    public static int shape_red_radius_4=0x7f0802b9;

    public static int shape_red_radius_7=0x7f0802ba;

    public static int shape_round_gradient=0x7f0802c2;

    public static int shape_terminal_offline=0x7f0802cb;

    public static int shape_text_cursor=0x7f0802cc;

    public static int shape_top_corner_12dp=0x7f0802cd;

    public static int shape_top_corner_8dp=0x7f0802ce;

    public static int shape_top_left_right_radius_12=0x7f0802cf;

    public static int shape_top_line=0x7f0802d0;

    public static int shape_white_bg_corner_12dp=0x7f0802d1;

    public static int shape_white_bg_corner_18dp=0x7f0802d2;

    public static int shape_white_bg_corner_8dp=0x7f0802d3;

    public static int svg_default_disconnected=0x7f080362;

    private drawable() {}
  }

  public static final class id {
    public static int auto_focus=0x7f090094;

    public static int box_agree=0x7f0900c5;

    public static int box_date=0x7f0900ce;

    public static int box_week=0x7f0900db;

    public static int btn_back=0x7f0900f7;

    public static int btn_cancel=0x7f090105;

    public static int btn_close=0x7f090108;

    public static int btn_code_failed=0x7f09010b;

    public static int btn_code_get=0x7f09010c;

    public static int btn_confirm=0x7f09010f;

    public static int btn_register_back=0x7f090177;

    public static int btn_switch=0x7f090194;

    public static int cb_language=0x7f0901e9;

    public static int cl_top=0x7f09023f;

    public static int container=0x7f090288;

    public static int decode=0x7f0902a9;

    public static int decode_failed=0x7f0902aa;

    public static int decode_succeeded=0x7f0902ab;

    public static int edit_content=0x7f09035b;

    public static int edit_down_limit=0x7f090365;

    public static int edit_limit=0x7f09037f;

    public static int edit_up_limit=0x7f0903b2;

    public static int encode_failed=0x7f0903ca;

    public static int encode_succeeded=0x7f0903cb;

    public static int et_search_country_code=0x7f090429;

    public static int guideline=0x7f0904cb;

    public static int image_arrow=0x7f09063c;

    public static int image_bg=0x7f09063f;

    public static int image_close=0x7f090646;

    public static int image_content=0x7f090647;

    public static int image_device=0x7f09064e;

    public static int image_example=0x7f090652;

    public static int image_mesh=0x7f09066c;

    public static int image_node_icon=0x7f090676;

    public static int image_perm=0x7f09067f;

    public static int image_permission=0x7f090680;

    public static int image_router=0x7f090695;

    public static int image_start=0x7f09069d;

    public static int image_sub_node=0x7f0906a2;

    public static int image_wired=0x7f0906b7;

    public static int image_wireless=0x7f0906b8;

    public static int image_wisp=0x7f0906b9;

    public static int item_check=0x7f090723;

    public static int iv_add_pic=0x7f090770;

    public static int iv_arrow=0x7f09077a;

    public static int iv_arrow_right=0x7f09077b;

    public static int iv_dashed_rectangle=0x7f09079a;

    public static int iv_delete_pic=0x7f09079e;

    public static int iv_empty=0x7f0907b5;

    public static int iv_network_error=0x7f0907f1;

    public static int iv_type_choice=0x7f09083a;

    public static int iv_wifi_qr_code=0x7f090850;

    public static int launch_product_query=0x7f09086b;

    public static int layout_content=0x7f0908b3;

    public static int layout_edit=0x7f0908cf;

    public static int layout_item=0x7f09090c;

    public static int layout_max=0x7f090928;

    public static int layout_mesh=0x7f09092a;

    public static int layout_min=0x7f09092f;

    public static int layout_node_bg=0x7f090951;

    public static int layout_privacy=0x7f090979;

    public static int layout_router=0x7f090992;

    public static int layout_service_switch=0x7f0909a9;

    public static int layout_sub_node=0x7f0909d0;

    public static int layout_sub_node_mode=0x7f0909d1;

    public static int layout_time=0x7f0909e6;

    public static int layout_wired=0x7f090a11;

    public static int layout_wireless=0x7f090a15;

    public static int layout_wisp=0x7f090a1b;

    public static int line_center=0x7f090a32;

    public static int list_country_code=0x7f090a49;

    public static int list_date=0x7f090a4a;

    public static int list_repeat=0x7f090a5e;

    public static int ll_code_content=0x7f090a80;

    public static int ll_edit_code=0x7f090a8a;

    public static int ll_empty=0x7f090a8b;

    public static int ll_indicator=0x7f090a95;

    public static int ll_network_error=0x7f090aa6;

    public static int normal=0x7f090c1b;

    public static int option_list=0x7f090c42;

    public static int page_register=0x7f090c54;

    public static int page_title=0x7f090c56;

    public static int preview_view=0x7f090ca7;

    public static int progress_bar=0x7f090cad;

    public static int quit=0x7f090cc5;

    public static int rb_unit_gb=0x7f090cd5;

    public static int rb_unit_mb=0x7f090cd6;

    public static int rb_unit_tb=0x7f090cd7;

    public static int register_menu=0x7f090ce4;

    public static int restart_preview=0x7f090cf1;

    public static int return_scan_result=0x7f090cf2;

    public static int rg_unit=0x7f090cf9;

    public static int rl_content=0x7f090d15;

    public static int rv_content=0x7f090d61;

    public static int same_level=0x7f090d7f;

    public static int search_book_contents_failed=0x7f090d97;

    public static int search_book_contents_succeeded=0x7f090d98;

    public static int text_account_tip=0x7f090e83;

    public static int text_code_check=0x7f090ed0;

    public static int text_code_help=0x7f090ed1;

    public static int text_content=0x7f090edf;

    public static int text_custom=0x7f090ee6;

    public static int text_dialog_click_content=0x7f090efd;

    public static int text_dialog_content=0x7f090efe;

    public static int text_dialog_title=0x7f090eff;

    public static int text_example=0x7f090f29;

    public static int text_func_content=0x7f090f3c;

    public static int text_func_title=0x7f090f40;

    public static int text_header=0x7f090f4f;

    public static int text_label=0x7f090f82;

    public static int text_max=0x7f090fa0;

    public static int text_mesh_content=0x7f090fa2;

    public static int text_mesh_title=0x7f090fa4;

    public static int text_min=0x7f090fa5;

    public static int text_network_tips=0x7f090fd9;

    public static int text_node_name=0x7f090fea;

    public static int text_num=0x7f090ff1;

    public static int text_option=0x7f090ff9;

    public static int text_pop=0x7f09100a;

    public static int text_privacy=0x7f091027;

    public static int text_progress=0x7f091031;

    public static int text_router_content=0x7f091054;

    public static int text_router_title=0x7f091058;

    public static int text_service=0x7f091079;

    public static int text_show=0x7f091083;

    public static int text_sub_node_content=0x7f0910ba;

    public static int text_sub_node_title=0x7f0910bc;

    public static int text_title=0x7f0910da;

    public static int text_update_detail=0x7f0910eb;

    public static int text_update_title=0x7f0910ec;

    public static int text_wired_content=0x7f09112b;

    public static int text_wired_title=0x7f09112d;

    public static int text_wireless_content=0x7f09112e;

    public static int text_wireless_title=0x7f091130;

    public static int text_wisp_content=0x7f091131;

    public static int text_wisp_title=0x7f091133;

    public static int title_menu=0x7f091182;

    public static int tv_code=0x7f091215;

    public static int tv_content=0x7f091233;

    public static int tv_language=0x7f0912ec;

    public static int tv_left_title=0x7f0912f0;

    public static int tv_network_error=0x7f091332;

    public static int tv_refresh=0x7f0913a7;

    public static int tv_right=0x7f0913b6;

    public static int tv_star=0x7f0913ee;

    public static int tv_tip=0x7f091416;

    public static int tv_tips=0x7f09141e;

    public static int tv_title=0x7f09141f;

    public static int tv_type_info=0x7f091436;

    public static int tv_type_name=0x7f091438;

    public static int view_divider_router=0x7f09152e;

    public static int view_divider_sub_node=0x7f09152f;

    public static int view_divider_wired=0x7f091530;

    public static int view_divider_wireless=0x7f091531;

    public static int view_divider_wisp=0x7f091532;

    public static int view_lottie=0x7f091538;

    public static int view_progress=0x7f09153d;

    public static int viewfinder_view=0x7f09154c;

    public static int vm_line=0x7f09155f;

    public static int web_view=0x7f091584;

    public static int wheel_duration=0x7f091589;

    public static int wheel_end=0x7f09158a;

    public static int wheel_month=0x7f09158b;

    public static int wheel_option=0x7f09158c;

    public static int wheel_start=0x7f0915a7;

    public static int wheel_year=0x7f0915aa;

    private id() {}
  }

  public static final class layout {
    public static int activity_code_receiver_help=0x7f0c0051;

    public static int activity_default_capture=0x7f0c0058;

    public static int activity_domain=0x7f0c005d;

    public static int activity_select_country_code=0x7f0c00c3;

    public static int activity_verify_code=0x7f0c00f3;

    public static int activity_web=0x7f0c00f8;

    public static int dialog_4g08_no_wan_layout=0x7f0c0127;

    public static int dialog_content_click_normal_layout=0x7f0c0131;

    public static int dialog_duration_rule_layout=0x7f0c0133;

    public static int dialog_feedback_type=0x7f0c0134;

    public static int dialog_find_device_layout=0x7f0c0135;

    public static int dialog_flow_month_limit=0x7f0c0136;

    public static int dialog_image_example_layout=0x7f0c013f;

    public static int dialog_image_normal_layout=0x7f0c0140;

    public static int dialog_image_single_layout=0x7f0c0141;

    public static int dialog_loading_layout=0x7f0c0144;

    public static int dialog_mul_select_layout=0x7f0c0145;

    public static int dialog_normal_delete_layout=0x7f0c0146;

    public static int dialog_normal_edit_layout=0x7f0c0147;

    public static int dialog_normal_layout=0x7f0c0148;

    public static int dialog_normal_passwd_layout=0x7f0c0149;

    public static int dialog_normal_reboot_layout=0x7f0c014a;

    public static int dialog_normal_single_layout=0x7f0c014b;

    public static int dialog_normal_single_new_layout=0x7f0c014c;

    public static int dialog_one_picker_layout=0x7f0c014d;

    public static int dialog_permission_layout=0x7f0c014f;

    public static int dialog_privacy_layout=0x7f0c0151;

    public static int dialog_score_layout=0x7f0c0154;

    public static int dialog_smart_limit_rate=0x7f0c0155;

    public static int dialog_switch_environment=0x7f0c0157;

    public static int dialog_time_layout=0x7f0c0158;

    public static int dialog_time_reboot_layout=0x7f0c0159;

    public static int dialog_time_rule_layout=0x7f0c015a;

    public static int dialog_upgrade_layout=0x7f0c015b;

    public static int dialog_version_update=0x7f0c015c;

    public static int dialog_wifi_qr_code_layout=0x7f0c0161;

    public static int dialog_work_mode_layout=0x7f0c0163;

    public static int dialog_work_sub_mode_layout=0x7f0c0164;

    public static int dialog_year_month_layout=0x7f0c0165;

    public static int fragment_verify_code=0x7f0c0271;

    public static int item_bottom_menu_layout=0x7f0c02ca;

    public static int item_choice_feedback_type=0x7f0c02cf;

    public static int item_reboot_date_choice=0x7f0c02f8;

    public static int item_select_country_code=0x7f0c0303;

    public static int item_topology_node=0x7f0c0311;

    public static int item_week_choice=0x7f0c031b;

    public static int layout_bottom_menu=0x7f0c0329;

    public static int layout_empty=0x7f0c0342;

    public static int layout_empty_devices=0x7f0c0343;

    public static int layout_empty_list=0x7f0c0344;

    public static int layout_error=0x7f0c0345;

    public static int layout_func_view=0x7f0c0347;

    public static int layout_normal_image_title=0x7f0c035b;

    public static int layout_normal_text_title=0x7f0c035c;

    public static int layout_register_header=0x7f0c035f;

    public static int layout_second_text_title=0x7f0c0361;

    public static int layout_speed_image_title=0x7f0c0365;

    public static int layout_toast_error=0x7f0c0366;

    public static int layout_toast_success=0x7f0c0368;

    public static int layout_toast_warning=0x7f0c0369;

    public static int pop_arrow_layout=0x7f0c0477;

    public static int pop_edit_layout=0x7f0c0478;

    public static int pop_safe_loading_layout=0x7f0c047a;

    public static int verifation_code_item=0x7f0c04a8;

    public static int verification_code=0x7f0c04a9;

    public static int widget_feedback_choice_pic=0x7f0c04b3;

    public static int widget_persion_choice_line_btn=0x7f0c04b4;

    public static int widget_refresh_header_view=0x7f0c04b5;

    private layout() {}
  }

  public static final class raw {
    public static int beep=0x7f100000;

    private raw() {}
  }

  public static final class string {
    public static int ali_push_app_key=0x7f11012a;

    public static int ali_push_app_secret=0x7f11012b;

    public static int app_name=0x7f110130;

    public static int facebook_app_id=0x7f11049d;

    public static int facebook_client_token=0x7f11049e;

    public static int fb_login_protocol_scheme=0x7f11049f;

    private string() {}
  }

  public static final class style {
    public static int AppTheme_TextInputLayout=0x7f12000f;

    public static int EditTextStyle_Alignment=0x7f120131;

    public static int LoadingDialog=0x7f120135;

    public static int SplashTheme=0x7f120194;

    public static int TextViewStyle_TextDirection=0x7f12020c;

    public static int Theme_TendaLife=0x7f120281;

    public static int TranslucentNoActionBarTheme=0x7f1202e5;

    public static int ViewfinderView=0x7f1202e8;

    public static int WheelStyleDemo=0x7f1202ea;

    public static int XQRCodeTheme=0x7f12044c;

    public static int bottomPopAnimStyle=0x7f12044d;

    public static int btn_style_normal=0x7f12044e;

    public static int btn_style_score_feedback=0x7f12044f;

    public static int btn_style_second=0x7f120450;

    public static int btn_style_warning=0x7f120451;

    public static int btn_style_white=0x7f120452;

    public static int edit_style_normal=0x7f120454;

    public static int switch_style_normal=0x7f12045f;

    public static int text_auto_fit_size=0x7f120461;

    public static int view_divider_line_1dp=0x7f120464;

    private style() {}
  }

  public static final class styleable {
    public static int[] AccountEditText;

    public static int[] CodeView;

    public static int[] CropView;

    public static int[] DottedLineView;

    public static int[] FunctionViewLayout;

    public static int[] GradientProgress;

    public static int[] IndicatorConstraintLayout;

    public static int[] ItemGroupWidget;

    public static int[] MyChartView;

    public static int[] PasswdEditText;

    public static int[] PercentTextView;

    public static int[] SwipeRevealLayout;

    public static int[] Verificationcode;

    public static int[] ViewfinderView;

    static {
      AccountEditText = new int[] {
        0x7f010154
      };
      CodeView = new int[] {
        0x7f01009e, 0x7f01009f, 0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100d2, 0x7f0100d3, 0x7f010292, 0x7f010577, 0x7f010578, 0x7f010582
      };
      CropView = new int[] {
        0x7f010079, 0x7f01007b, 0x7f010180, 0x7f0101b2, 0x7f010382, 0x7f010434
      };
      DottedLineView = new int[] {
        0x7f01018e, 0x7f01018f, 0x7f010190
      };
      FunctionViewLayout = new int[] {
        0x7f010236, 0x7f010237, 0x7f010238, 0x7f010239, 0x7f01023a, 0x7f01023b, 0x7f01023c, 0x7f01023d, 0x7f01023e, 0x7f010490, 0x7f010491, 0x7f010492
      };
      GradientProgress = new int[] {
        0x7f010417, 0x7f010418, 0x7f010419
      };
      IndicatorConstraintLayout = new int[] {
        0x7f010043, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080, 0x7f010276, 0x7f010277, 0x7f010278, 0x7f01027b, 0x7f01027d, 0x7f01027f, 0x7f010280, 0x7f010281, 0x7f010282, 0x7f010478, 0x7f010479, 0x7f01047a, 0x7f01047b, 0x7f010481, 0x7f010482, 0x7f010483, 0x7f010484, 0x7f010485
      };
      ItemGroupWidget = new int[] {
        0x7f0102a4, 0x7f0102a5, 0x7f0102a6, 0x7f0102a7, 0x7f01057c, 0x7f01057d, 0x7f01057e, 0x7f01057f, 0x7f010580, 0x7f010581, 0x7f010585, 0x7f010586
      };
      MyChartView = new int[] {
        0x7f010092, 0x7f010159, 0x7f01015a, 0x7f0101b1, 0x7f01046f, 0x7f0105c1
      };
      PasswdEditText = new int[] {
        0x7f0100e8, 0x7f0103e5
      };
      PercentTextView = new int[] {
        0x7f010248, 0x7f01061c
      };
      SwipeRevealLayout = new int[] {
        0x7f0101b4, 0x7f010207, 0x7f010390, 0x7f01039e
      };
      Verificationcode = new int[] {
        0x7f010100, 0x7f010101, 0x7f010102, 0x7f010328, 0x7f010329
      };
      ViewfinderView = new int[] {
        0x7f010037, 0x7f010284, 0x7f010285, 0x7f010286, 0x7f010287, 0x7f010288, 0x7f010289, 0x7f01028a, 0x7f01028b, 0x7f01028c, 0x7f01028d, 0x7f01028e, 0x7f01028f, 0x7f010290, 0x7f010291, 0x7f010353, 0x7f010465, 0x7f010498
      };
    }

    public static int AccountEditText_content_len= 0;

    public static int CodeView_box_bg_focus= 0;

    public static int CodeView_box_bg_normal= 1;

    public static int CodeView_box_height= 2;

    public static int CodeView_box_len= 3;

    public static int CodeView_box_width= 4;

    public static int CodeView_child_h_padding= 5;

    public static int CodeView_child_v_padding= 6;

    public static int CodeView_inputType= 7;

    public static int CodeView_text_bold= 8;

    public static int CodeView_text_color= 9;

    public static int CodeView_text_size= 10;

    public static int CropView_bgColor= 0;

    public static int CropView_borderColor= 1;

    public static int CropView_cropViewMaskColor= 2;

    public static int CropView_doubleClickScale= 3;

    public static int CropView_maxScale= 4;

    public static int CropView_radius= 5;

    public static int DottedLineView_dashColor= 0;

    public static int DottedLineView_dashGap= 1;

    public static int DottedLineView_dashLength= 2;

    public static int FunctionViewLayout_func_content= 0;

    public static int FunctionViewLayout_func_content_background= 1;

    public static int FunctionViewLayout_func_content_color= 2;

    public static int FunctionViewLayout_func_content_size= 3;

    public static int FunctionViewLayout_func_content_visible= 4;

    public static int FunctionViewLayout_func_icon= 5;

    public static int FunctionViewLayout_func_title= 6;

    public static int FunctionViewLayout_func_title_color= 7;

    public static int FunctionViewLayout_func_title_size= 8;

    public static int FunctionViewLayout_show_arrow= 9;

    public static int FunctionViewLayout_show_bottom_line= 10;

    public static int FunctionViewLayout_show_top_line= 11;

    public static int GradientProgress_progress_text_color= 0;

    public static int GradientProgress_progress_text_size= 1;

    public static int GradientProgress_progress_width= 2;

    public static int IndicatorConstraintLayout_attachTo= 0;

    public static int IndicatorConstraintLayout_borderRadius= 1;

    public static int IndicatorConstraintLayout_borderRadius_bottomEnd= 2;

    public static int IndicatorConstraintLayout_borderRadius_bottomStart= 3;

    public static int IndicatorConstraintLayout_borderRadius_topEnd= 4;

    public static int IndicatorConstraintLayout_borderRadius_topStart= 5;

    public static int IndicatorConstraintLayout_indicatorBorderColor= 6;

    public static int IndicatorConstraintLayout_indicatorBorderWidth= 7;

    public static int IndicatorConstraintLayout_indicatorColor= 8;

    public static int IndicatorConstraintLayout_indicatorHeight= 9;

    public static int IndicatorConstraintLayout_indicatorOffset= 10;

    public static int IndicatorConstraintLayout_indicatorStyle= 11;

    public static int IndicatorConstraintLayout_indicatorWidth= 12;

    public static int IndicatorConstraintLayout_indicator_marginEnd= 13;

    public static int IndicatorConstraintLayout_indicator_marginStart= 14;

    public static int IndicatorConstraintLayout_shadowColor= 15;

    public static int IndicatorConstraintLayout_shadowDx= 16;

    public static int IndicatorConstraintLayout_shadowDy= 17;

    public static int IndicatorConstraintLayout_shadowRadius= 18;

    public static int IndicatorConstraintLayout_shape_padding= 19;

    public static int IndicatorConstraintLayout_shape_paddingBottom= 20;

    public static int IndicatorConstraintLayout_shape_paddingEnd= 21;

    public static int IndicatorConstraintLayout_shape_paddingStart= 22;

    public static int IndicatorConstraintLayout_shape_paddingTop= 23;

    public static int ItemGroupWidget_is_have_star= 0;

    public static int ItemGroupWidget_is_hide_arrow_right= 1;

    public static int ItemGroupWidget_is_hide_right= 2;

    public static int ItemGroupWidget_is_hide_tips= 3;

    public static int ItemGroupWidget_text_left= 4;

    public static int ItemGroupWidget_text_left_color= 5;

    public static int ItemGroupWidget_text_left_size= 6;

    public static int ItemGroupWidget_text_left_size_style= 7;

    public static int ItemGroupWidget_text_right= 8;

    public static int ItemGroupWidget_text_right_color= 9;

    public static int ItemGroupWidget_text_tips= 10;

    public static int ItemGroupWidget_text_tips_color= 11;

    public static int MyChartView_bottom_color= 0;

    public static int MyChartView_coordinate_color= 1;

    public static int MyChartView_coordinate_text_color= 2;

    public static int MyChartView_dotted_line_color= 3;

    public static int MyChartView_select_color= 4;

    public static int MyChartView_top_color= 5;

    public static int PasswdEditText_cipher= 0;

    public static int PasswdEditText_passwd_len= 1;

    public static int PercentTextView_heightMaxPercent= 0;

    public static int PercentTextView_widthMaxPercent= 1;

    public static int SwipeRevealLayout_dragEdge= 0;

    public static int SwipeRevealLayout_flingVelocity= 1;

    public static int SwipeRevealLayout_minDistRequestDisallowParent= 2;

    public static int SwipeRevealLayout_mode= 3;

    public static int Verificationcode_code_number= 0;

    public static int Verificationcode_code_text_color= 1;

    public static int Verificationcode_code_text_size= 2;

    public static int Verificationcode_line_color_default= 3;

    public static int Verificationcode_line_color_focus= 4;

    public static int ViewfinderView_angleColor= 0;

    public static int ViewfinderView_inner_corner_color= 1;

    public static int ViewfinderView_inner_corner_length= 2;

    public static int ViewfinderView_inner_corner_width= 3;

    public static int ViewfinderView_inner_height= 4;

    public static int ViewfinderView_inner_marginTop= 5;

    public static int ViewfinderView_inner_mask_color= 6;

    public static int ViewfinderView_inner_result_color= 7;

    public static int ViewfinderView_inner_result_point_color= 8;

    public static int ViewfinderView_inner_scan_animation_interval= 9;

    public static int ViewfinderView_inner_scan_bitmap= 10;

    public static int ViewfinderView_inner_scan_bitmap_tint= 11;

    public static int ViewfinderView_inner_scan_isCircle= 12;

    public static int ViewfinderView_inner_scan_speed= 13;

    public static int ViewfinderView_inner_width= 14;

    public static int ViewfinderView_maskColor= 15;

    public static int ViewfinderView_scanBg= 16;

    public static int ViewfinderView_slideIcon= 17;

    private styleable() {}
  }
}
