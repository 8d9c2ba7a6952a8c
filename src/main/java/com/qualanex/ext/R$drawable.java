/*
 * Declares named int constants for drawable resources, one `public static final` field per name,
 * with no methods and no mutable state. Reading a value needs no instance. The fields are listed
 * in ascending character order of their names. Each value is exactly one more than the value
 * before it, running from 0x7f070006 to 0x7f0701ba over 437 constants. So within this class a
 * name's position in the list decides its number, and no two names share a value.
 */
package com.qualanex.ext;

/**
 * The class is final and, further down, has only a private constructor, so it can be neither
 * subclassed nor instantiated from outside. Every member is a static constant, so callers read the
 * values through the class name. Nothing here holds state that could differ between reads.
 */
public final class R$drawable {
    /**
     * The first value, 0x7f070006, is 2131165190 in decimal. It is positive because the top bit of
     * the 32-bit int is clear, and every later value here stays below 0x80000000 too. Names
     * starting with an underscore come first because '_' (0x5F) sorts before every lowercase
     * letter (0x61 and up).
     */
    public static final int _xpopup_round3_bg = 0x7f070006;

    public static final int _xpopup_round3_dark_bg = 0x7f070007;

    public static final int _xpopup_shadow = 0x7f070008;

    /**
     * This is the fourth constant, and its value 0x7f070009 is the first value plus three. With a
     * step of one, a field's value equals 0x7f070006 plus the number of fields above it. Adding a
     * name in the middle while keeping both the name order and the step of one would move every
     * later value up by one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070009;

    public static final int abc_action_bar_item_background_material = 0x7f07000a;

    public static final int abc_btn_borderless_material = 0x7f07000b;

    public static final int abc_btn_check_material = 0x7f07000c;

    public static final int abc_btn_check_material_anim = 0x7f07000d;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000e;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000f;

    public static final int abc_btn_colored_material = 0x7f070010;

    public static final int abc_btn_default_mtrl_shape = 0x7f070011;

    public static final int abc_btn_radio_material = 0x7f070012;

    public static final int abc_btn_radio_material_anim = 0x7f070013;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070014;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070015;

    /**
     * Names with numeric suffixes sort as text, character by character, not by number. The
     * zero-padded suffixes 00001 and 00012 still come out in numeric order. Unpadded suffixes
     * would not: "_2" would sort after "_12".
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070016;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070017;

    public static final int abc_cab_background_internal_bg = 0x7f070018;

    public static final int abc_cab_background_top_material = 0x7f070019;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07001a;

    public static final int abc_control_background_material = 0x7f07001b;

    public static final int abc_dialog_material_background = 0x7f07001c;

    public static final int abc_edit_text_material = 0x7f07001d;

    public static final int abc_ic_ab_back_material = 0x7f07001e;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001f;

    public static final int abc_ic_clear_material = 0x7f070020;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070021;

    public static final int abc_ic_go_search_api_material = 0x7f070022;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070023;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070024;

    public static final int abc_ic_menu_overflow_material = 0x7f070025;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070026;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070027;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070028;

    public static final int abc_ic_search_api_material = 0x7f070029;

    public static final int abc_ic_voice_search_api_material = 0x7f07002a;

    public static final int abc_item_background_holo_dark = 0x7f07002b;

    public static final int abc_item_background_holo_light = 0x7f07002c;

    public static final int abc_list_divider_material = 0x7f07002d;

    public static final int abc_list_divider_mtrl_alpha = 0x7f07002e;

    public static final int abc_list_focused_holo = 0x7f07002f;

    public static final int abc_list_longpressed_holo = 0x7f070030;

    public static final int abc_list_pressed_holo_dark = 0x7f070031;

    public static final int abc_list_pressed_holo_light = 0x7f070032;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070033;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070034;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070035;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070036;

    public static final int abc_list_selector_holo_dark = 0x7f070037;

    public static final int abc_list_selector_holo_light = 0x7f070038;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070039;

    public static final int abc_popup_background_mtrl_mult = 0x7f07003a;

    public static final int abc_ratingbar_indicator_material = 0x7f07003b;

    public static final int abc_ratingbar_material = 0x7f07003c;

    public static final int abc_ratingbar_small_material = 0x7f07003d;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003e;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003f;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070040;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070041;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070042;

    public static final int abc_seekbar_thumb_material = 0x7f070043;

    public static final int abc_seekbar_tick_mark_material = 0x7f070044;

    public static final int abc_seekbar_track_material = 0x7f070045;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f070046;

    public static final int abc_spinner_textfield_background_material = 0x7f070047;

    public static final int abc_star_black_48dp = 0x7f070048;

    public static final int abc_star_half_black_48dp = 0x7f070049;

    public static final int abc_switch_thumb_material = 0x7f07004a;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07004b;

    public static final int abc_tab_indicator_material = 0x7f07004c;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004d;

    public static final int abc_text_cursor_material = 0x7f07004e;

    public static final int abc_text_select_handle_left_mtrl = 0x7f07004f;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f070050;

    public static final int abc_text_select_handle_right_mtrl = 0x7f070051;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070052;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070053;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070054;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070055;

    public static final int abc_textfield_search_material = 0x7f070056;

    public static final int abc_vector_test = 0x7f070057;

    /**
     * The adsdk_ names begin at 0x7f070058, which is 2131165272. The offset from the first value
     * is 0x58 − 0x06 = 0x52, or 82, so 82 fields come before adsdk_clickad and it is the 83rd
     * constant.
     */
    public static final int adsdk_clickad = 0x7f070058;

    public static final int adsdk_csj = 0x7f070059;

    public static final int adsdk_download_confirm_background_confirm = 0x7f07005a;

    public static final int adsdk_download_confirm_background_landscape = 0x7f07005b;

    public static final int adsdk_download_confirm_background_portrait = 0x7f07005c;

    public static final int adsdk_exit_center = 0x7f07005d;

    public static final int adsdk_gdt = 0x7f07005e;

    public static final int adsdk_ic_download_confirm_close = 0x7f07005f;

    public static final int adsdk_right = 0x7f070060;

    public static final int adsdk_shape_clickad = 0x7f070061;

    public static final int adsdk_shape_clickad1 = 0x7f070062;

    public static final int adsdk_shape_dialog = 0x7f070063;

    public static final int adsdk_shape_dialog2_jump_time = 0x7f070064;

    public static final int adsdk_shape_dialog_jump = 0x7f070065;

    public static final int adsdk_shape_splash_ad = 0x7f070066;

    public static final int adsdk_shape_splash_jump = 0x7f070067;

    public static final int arrow_right_gray_icon = 0x7f070068;

    public static final int avd_hide_password = 0x7f070069;

    public static final int avd_show_password = 0x7f07006a;

    public static final int back_black = 0x7f07006b;

    /**
     * Character order puts radius_4 after radius_24, because '4' (0x34) is greater than '2'
     * (0x32). So bg_blue_solid_radius_4 gets 0x7f070071, one above bg_blue_solid_radius_24 at
     * 0x7f070070, even though the number in its name is smaller.
     */
    public static final int bg_blue_line_radius_12 = 0x7f07006c;

    public static final int bg_blue_solid_radius_12 = 0x7f07006d;

    public static final int bg_blue_solid_radius_14 = 0x7f07006e;

    public static final int bg_blue_solid_radius_22 = 0x7f07006f;

    public static final int bg_blue_solid_radius_24 = 0x7f070070;

    public static final int bg_blue_solid_radius_4 = 0x7f070071;

    public static final int bg_btn_dis = 0x7f070072;

    public static final int bg_btn_nor = 0x7f070073;

    public static final int bg_btn_pre = 0x7f070074;

    public static final int bg_folder_item = 0x7f070075;

    public static final int bg_image_folder = 0x7f070076;

    public static final int bg_line_gray_radius_5 = 0x7f070077;

    public static final int bg_photo_dialog_cancel = 0x7f070078;

    public static final int bg_photo_dialog_select = 0x7f070079;

    public static final int bg_solid_white_radius_10 = 0x7f07007a;

    public static final int bg_solid_white_radius_4 = 0x7f07007b;

    public static final int bg_solid_white_radius_8 = 0x7f07007c;

    public static final int bg_tab_line = 0x7f07007d;

    public static final int bkground_5_bk = 0x7f07007e;

    public static final int black_background = 0x7f07007f;

    public static final int brvah_sample_footer_loading = 0x7f070080;

    public static final int brvah_sample_footer_loading_progress = 0x7f070081;

    public static final int btn_checkbox_checked_mtrl = 0x7f070082;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070083;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f070084;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070085;

    public static final int btn_radio_off_mtrl = 0x7f070086;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070087;

    public static final int btn_radio_on_mtrl = 0x7f070088;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070089;

    public static final int cart_icon = 0x7f07008a;

    public static final int cartridge_life = 0x7f07008b;

    public static final int check_off = 0x7f07008c;

    public static final int check_on = 0x7f07008d;

    public static final int checkbox_bg = 0x7f07008e;

    public static final int code_icon = 0x7f07008f;

    public static final int common_shape_splash_skip = 0x7f070090;

    public static final int common_share_friend_link = 0x7f070091;

    public static final int common_share_friend_qq = 0x7f070092;

    public static final int common_share_friend_qzone = 0x7f070093;

    public static final int common_share_friend_sina = 0x7f070094;

    public static final int common_share_friend_weixin = 0x7f070095;

    public static final int common_share_friend_weixin_circle = 0x7f070096;

    public static final int common_share_icon_bk = 0x7f070097;

    /**
     * Names that differ only by a trailing underscore are separate fields with separate values.
     * For example, common_share_icon_bk is 0x7f070097 and common_share_icon_gray_bk_ is
     * 0x7f070098. Java rejects two fields with the same name in one class, so no two entries here
     * can collide by name.
     */
    public static final int common_share_icon_gray_bk_ = 0x7f070098;

    public static final int common_share_icon_white_bk_ = 0x7f070099;

    /**
     * common_splash_image (0x7f07009a) and common_splash_image_ (0x7f07009b) differ by one. The
     * shorter name comes first because a string that is a prefix of another sorts before it.
     */
    public static final int common_splash_image = 0x7f07009a;

    public static final int common_splash_image_ = 0x7f07009b;

    public static final int common_tab_1_nor = 0x7f07009c;

    public static final int common_tab_1_sel = 0x7f07009d;

    public static final int common_tab_2_nor = 0x7f07009e;

    public static final int common_tab_2_sel = 0x7f07009f;

    public static final int common_tab_3_nor = 0x7f0700a0;

    public static final int common_tab_3_sel = 0x7f0700a1;

    public static final int common_tab_4_nor = 0x7f0700a2;

    public static final int common_tab_4_sel = 0x7f0700a3;

    public static final int common_update_bg = 0x7f0700a4;

    public static final int common_webview_progess = 0x7f0700a5;

    /**
     * These fields are compile-time constants, so Java copies their values into any class that
     * reads them when that class is compiled. If a value here changes, classes compiled earlier
     * keep the old number until they are recompiled too.
     */
    public static final int default_image = 0x7f0700a6;

    public static final int default_image_360_360 = 0x7f0700a7;

    public static final int default_image_circle = 0x7f0700a8;

    public static final int design_bottom_navigation_item_background = 0x7f0700a9;

    public static final int design_fab_background = 0x7f0700aa;

    public static final int design_ic_visibility = 0x7f0700ab;

    public static final int design_ic_visibility_off = 0x7f0700ac;

    public static final int design_password_eye = 0x7f0700ad;

    public static final int design_snackbar_background = 0x7f0700ae;

    public static final int device_info_location = 0x7f0700af;

    public static final int device_info_logo = 0x7f0700b0;

    public static final int device_info_middle_bg = 0x7f0700b1;

    public static final int device_info_switch = 0x7f0700b2;

    public static final int device_info_water = 0x7f0700b3;

    public static final int device_info_water_more = 0x7f0700b4;

    public static final int device_info_wifi = 0x7f0700b5;

    public static final int dialog_bg = 0x7f0700b6;

    public static final int early_warm_icon = 0x7f0700b7;

    public static final int eva_goods_star_nor = 0x7f0700b8;

    public static final int eva_goods_star_sel = 0x7f0700b9;

    public static final int gdt_ic_back = 0x7f0700ba;

    public static final int gdt_ic_browse = 0x7f0700bb;

    public static final int gdt_ic_download = 0x7f0700bc;

    public static final int gdt_ic_enter_fullscreen = 0x7f0700bd;

    public static final int gdt_ic_exit_fullscreen = 0x7f0700be;

    public static final int gdt_ic_express_back_to_port = 0x7f0700bf;

    public static final int gdt_ic_express_close = 0x7f0700c0;

    public static final int gdt_ic_express_enter_fullscreen = 0x7f0700c1;

    public static final int gdt_ic_express_pause = 0x7f0700c2;

    public static final int gdt_ic_express_play = 0x7f0700c3;

    public static final int gdt_ic_express_volume_off = 0x7f0700c4;

    public static final int gdt_ic_express_volume_on = 0x7f0700c5;

    public static final int gdt_ic_native_back = 0x7f0700c6;

    public static final int gdt_ic_native_download = 0x7f0700c7;

    public static final int gdt_ic_native_volume_off = 0x7f0700c8;

    public static final int gdt_ic_native_volume_on = 0x7f0700c9;

    public static final int gdt_ic_pause = 0x7f0700ca;

    public static final int gdt_ic_play = 0x7f0700cb;

    public static final int gdt_ic_progress_thumb_normal = 0x7f0700cc;

    public static final int gdt_ic_replay = 0x7f0700cd;

    public static final int gdt_ic_seekbar_background = 0x7f0700ce;

    public static final int gdt_ic_seekbar_progress = 0x7f0700cf;

    public static final int gdt_ic_video_detail_close = 0x7f0700d0;

    public static final int gdt_ic_volume_off = 0x7f0700d1;

    public static final int gdt_ic_volume_on = 0x7f0700d2;

    public static final int give_integral_gradient_bg = 0x7f0700d3;

    public static final int goods_add_icon = 0x7f0700d4;

    public static final int goods_minus_icon = 0x7f0700d5;

    public static final int goods_pay_now_shape = 0x7f0700d6;

    public static final int gray_radius = 0x7f0700d7;

    public static final int home_banner_dot_nor_bk = 0x7f0700d8;

    public static final int home_banner_dot_sel_bk = 0x7f0700d9;

    public static final int home_bid_progress_drawable = 0x7f0700da;

    /**
     * The eight home_bottomN_icon values run without a gap from 0x7f0700db to 0x7f0700e2. As
     * listed, home_bottom1_icon + 4 is 0x7f0700df, which equals home_bottom5_icon. That equality
     * holds only while no name is inserted between them.
     */
    public static final int home_bottom1_icon = 0x7f0700db;

    public static final int home_bottom2_icon = 0x7f0700dc;

    public static final int home_bottom3_icon = 0x7f0700dd;

    public static final int home_bottom4_icon = 0x7f0700de;

    public static final int home_bottom5_icon = 0x7f0700df;

    public static final int home_bottom6_icon = 0x7f0700e0;

    public static final int home_bottom7_icon = 0x7f0700e1;

    public static final int home_bottom8_icon = 0x7f0700e2;

    public static final int home_gradient_bg = 0x7f0700e3;

    public static final int home_page_icon_down = 0x7f0700e4;

    public static final int home_page_icon_location = 0x7f0700e5;

    public static final int home_page_icon_search = 0x7f0700e6;

    public static final int home_video_user_item_tran_black_bk = 0x7f0700e7;

    public static final int ic_arrow_back = 0x7f0700e8;

    public static final int ic_arrow_drop_down_white_24dp = 0x7f0700e9;

    public static final int ic_check_white_18dp = 0x7f0700ea;

    public static final int ic_close = 0x7f0700eb;

    public static final int ic_cover_shade = 0x7f0700ec;

    public static final int ic_default_image = 0x7f0700ed;

    /**
     * In these three names, 'p' (0x70) comes before 't' (0x74) at the fourth character after
     * "ic_em". So ic_emtpy_light sorts after both ic_empty_ names and gets 0x7f0700f0, the highest
     * of the three.
     */
    public static final int ic_empty_dracula = 0x7f0700ee;

    public static final int ic_empty_zhihu = 0x7f0700ef;

    public static final int ic_emtpy_light = 0x7f0700f0;

    public static final int ic_gif = 0x7f0700f1;

    public static final int ic_mtrl_chip_checked_black = 0x7f0700f2;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0700f3;

    public static final int ic_mtrl_chip_close_circle = 0x7f0700f4;

    public static final int ic_open = 0x7f0700f5;

    public static final int ic_photo = 0x7f0700f6;

    public static final int ic_photo_camera_white_24dp = 0x7f0700f7;

    public static final int ic_play_circle_outline_white_48dp = 0x7f0700f8;

    public static final int ic_vector_check = 0x7f0700f9;

    public static final int ic_vector_delete = 0x7f0700fa;

    public static final int identity_back = 0x7f0700fb;

    public static final int identity_front = 0x7f0700fc;

    public static final int integral_edit_shape = 0x7f0700fd;

    public static final int integral_submit_btn = 0x7f0700fe;

    public static final int jpush_ic_richpush_actionbar_back = 0x7f0700ff;

    public static final int jpush_ic_richpush_actionbar_divider = 0x7f070100;

    public static final int jpush_richpush_btn_selector = 0x7f070101;

    public static final int jpush_richpush_progressbar = 0x7f070102;

    public static final int kefu_icon = 0x7f070103;

    public static final int layer_list_progress_drawable = 0x7f070104;

    public static final int layout_divider = 0x7f070105;

    public static final int layout_divider_left15 = 0x7f070106;

    public static final int line_gray_bg = 0x7f070107;

    public static final int list_empty_icon = 0x7f070108;

    public static final int login_line_bg = 0x7f070109;

    public static final int login_password_icon = 0x7f07010a;

    public static final int login_phone_icon = 0x7f07010b;

    public static final int map_purple_pin = 0x7f07010c;

    public static final int marquee_view_icon = 0x7f07010d;

    /**
     * The numbered mine1_icon to mine7_icon come before mine_device_arrow because digits (0x31 to
     * 0x37) sort below '_' (0x5F). That places mine7_icon at 0x7f070114 and mine_device_arrow
     * right after it at 0x7f070115.
     */
    public static final int mine1_icon = 0x7f07010e;

    public static final int mine2_icon = 0x7f07010f;

    public static final int mine3_icon = 0x7f070110;

    public static final int mine4_icon = 0x7f070111;

    public static final int mine5_icon = 0x7f070112;

    public static final int mine6_icon = 0x7f070113;

    public static final int mine7_icon = 0x7f070114;

    public static final int mine_device_arrow = 0x7f070115;

    public static final int mine_identity_bg = 0x7f070116;

    public static final int mine_more = 0x7f070117;

    public static final int more_right = 0x7f070118;

    public static final int mtrl_snackbar_background = 0x7f070119;

    public static final int mtrl_tabs_default_indicator = 0x7f07011a;

    public static final int my_team_bg = 0x7f07011b;

    public static final int navigation_empty_icon = 0x7f07011c;

    public static final int no_banner = 0x7f07011d;

    public static final int notification_action_background = 0x7f07011e;

    public static final int notification_bg = 0x7f07011f;

    public static final int notification_bg_low = 0x7f070120;

    public static final int notification_bg_low_normal = 0x7f070121;

    public static final int notification_bg_low_pressed = 0x7f070122;

    public static final int notification_bg_normal = 0x7f070123;

    public static final int notification_bg_normal_pressed = 0x7f070124;

    public static final int notification_icon_background = 0x7f070125;

    public static final int notification_template_icon_bg = 0x7f070126;

    public static final int notification_template_icon_low_bg = 0x7f070127;

    public static final int notification_tile_bg = 0x7f070128;

    public static final int notify_panel_notification_icon_bg = 0x7f070129;

    public static final int password_keyboard_delete_normal = 0x7f07012a;

    public static final int password_keyboard_delete_pressed = 0x7f07012b;

    public static final int pay_bc_icon = 0x7f07012c;

    public static final int pay_certificate_icon = 0x7f07012d;

    public static final int pay_weixin_icon = 0x7f07012e;

    public static final int pay_zfb_icon = 0x7f07012f;

    /**
     * Among the primary_ names, primary_10_ and primary_15_ come before primary_3_, primary_5_ and
     * primary_8_ because '1' is lower than the other leading digits. primary_8_bk (0x7f070138)
     * comes before primary_line (0x7f070139) because '8' (0x38) sorts below 'l' (0x6C).
     */
    public static final int primary_10_bk = 0x7f070130;

    public static final int primary_10_line = 0x7f070131;

    public static final int primary_15_bk = 0x7f070132;

    public static final int primary_15_line = 0x7f070133;

    public static final int primary_3_bk = 0x7f070134;

    public static final int primary_3_line = 0x7f070135;

    public static final int primary_5_bk = 0x7f070136;

    public static final int primary_5_line = 0x7f070137;

    public static final int primary_8_bk = 0x7f070138;

    public static final int primary_line = 0x7f070139;

    public static final int privacy_dialog_bg = 0x7f07013a;

    public static final int progess_style = 0x7f07013b;

    public static final int promotion_bg = 0x7f07013c;

    public static final int promotion_title = 0x7f07013d;

    public static final int promotion_white_bg = 0x7f07013e;

    public static final int promotion_ym_logo = 0x7f07013f;

    public static final int retry_btn_default = 0x7f070140;

    public static final int retry_btn_press = 0x7f070141;

    public static final int retry_btn_selector = 0x7f070142;

    public static final int rsb_default_thumb = 0x7f070143;

    public static final int scan = 0x7f070144;

    public static final int select_city_bg = 0x7f070145;

    public static final int selector_back_press = 0x7f070146;

    public static final int selector_grid_camera_bg = 0x7f070147;

    public static final int selector_item_checked = 0x7f070148;

    public static final int selector_pickerview_btn = 0x7f070149;

    public static final int selector_top_ok = 0x7f07014a;

    public static final int send_code_bg = 0x7f07014b;

    public static final int service_icon = 0x7f07014c;

    public static final int shape_progressbar_bg = 0x7f07014d;

    public static final int shape_progressbar_progress = 0x7f07014e;

    public static final int shape_rect_btn_update = 0x7f07014f;

    public static final int shape_rect_btn_update_cancel = 0x7f070150;

    public static final int shop_bar_search_icon = 0x7f070151;

    public static final int shop_cart_check_nor = 0x7f070152;

    public static final int shop_cart_check_sel = 0x7f070153;

    public static final int shop_cart_checkbox = 0x7f070154;

    public static final int shop_category_down = 0x7f070155;

    public static final int shop_category_selected_bg = 0x7f070156;

    public static final int shop_category_unselected_bg = 0x7f070157;

    public static final int shop_category_up = 0x7f070158;

    public static final int shop_password_keyboard_delete = 0x7f070159;

    public static final int shop_search_icon = 0x7f07015a;

    public static final int shop_search_sort_bottom = 0x7f07015b;

    public static final int shop_search_sort_default = 0x7f07015c;

    public static final int shop_search_sort_top = 0x7f07015d;

    public static final int shopping_cart_is_null = 0x7f07015e;

    public static final int show_password_close = 0x7f07015f;

    public static final int show_password_open = 0x7f070160;

    public static final int solid_red_bg = 0x7f070161;

    public static final int spec_item_n = 0x7f070162;

    public static final int spec_item_s = 0x7f070163;

    public static final int spite_15_line = 0x7f070164;

    public static final int spite_3_bk = 0x7f070165;

    public static final int spite_3_line = 0x7f070166;

    public static final int spite_5_bk = 0x7f070167;

    public static final int spite_5_line = 0x7f070168;

    public static final int splash_img = 0x7f070169;

    public static final int star_rating_bar_evaluation_goods = 0x7f07016a;

    public static final int store_detail_share = 0x7f07016b;

    /**
     * switch_off (0x7f07016c) comes before switch_off_on (0x7f07016d), which is a prefix extension
     * of it. switch_off_on comes before switch_on (0x7f07016e) because 'f' sorts below 'n' at the
     * position after "switch_o".
     */
    public static final int switch_off = 0x7f07016c;

    public static final int switch_off_on = 0x7f07016d;

    public static final int switch_on = 0x7f07016e;

    public static final int tab_divider_shape = 0x7f07016f;

    public static final int today_water_bg = 0x7f070170;

    /**
     * Because each field is a constant expression, any of them can serve as a case label in a
     * switch. All values in this class differ, so a switch using several of these fields as labels
     * cannot fail to compile for a repeated label.
     */
    public static final int toolslib_dialog_spots_bk = 0x7f070171;

    public static final int toolslib_drop_down_drop_down = 0x7f070172;

    public static final int toolslib_drop_down_duigou = 0x7f070173;

    public static final int toolslib_empty = 0x7f070174;

    public static final int toolslib_ico_clean = 0x7f070175;

    public static final int toolslib_no_network = 0x7f070176;

    public static final int toolslib_shadow_bottom = 0x7f070177;

    public static final int toolslib_shadow_left = 0x7f070178;

    public static final int toolslib_shadow_right = 0x7f070179;

    public static final int toolslib_tab_message_notify_bk = 0x7f07017a;

    public static final int toolslib_upload_image_delete_icon = 0x7f07017b;

    public static final int toolslib_upload_image_icon = 0x7f07017c;

    public static final int tooltip_frame_dark = 0x7f07017d;

    public static final int tooltip_frame_light = 0x7f07017e;

    public static final int top_back = 0x7f07017f;

    public static final int top_msg_icon = 0x7f070180;

    public static final int top_view_back = 0x7f070181;

    public static final int trade_detail_bg = 0x7f070182;

    public static final int tran_5_bk = 0x7f070183;

    public static final int tt_appdownloader_action_bg = 0x7f070184;

    public static final int tt_appdownloader_action_new_bg = 0x7f070185;

    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070186;

    public static final int tt_appdownloader_detail_download_success_bg = 0x7f070187;

    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070188;

    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070189;

    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f07018a;

    public static final int ttdownloader_bg_appinfo_btn = 0x7f07018b;

    public static final int ttdownloader_bg_appinfo_dialog = 0x7f07018c;

    public static final int ttdownloader_bg_button_blue_corner = 0x7f07018d;

    public static final int ttdownloader_bg_kllk_btn1 = 0x7f07018e;

    public static final int ttdownloader_bg_kllk_btn2 = 0x7f07018f;

    public static final int ttdownloader_bg_transparent = 0x7f070190;

    public static final int ttdownloader_bg_white_corner = 0x7f070191;

    public static final int ttdownloader_dash_line = 0x7f070192;

    public static final int ttdownloader_icon_back_arrow = 0x7f070193;

    public static final int ttdownloader_icon_download = 0x7f070194;

    public static final int ttdownloader_icon_yes = 0x7f070195;

    /**
     * The ucrop_ block has twelve constants, from 0x7f070196 to 0x7f0701a1. The ucrop_ic_ names
     * come before ucrop_shadow_upside and the ucrop_vector_ names because 'i' sorts below 's' and
     * 'v'.
     */
    public static final int ucrop_ic_angle = 0x7f070196;

    public static final int ucrop_ic_crop = 0x7f070197;

    public static final int ucrop_ic_cross = 0x7f070198;

    public static final int ucrop_ic_done = 0x7f070199;

    public static final int ucrop_ic_next = 0x7f07019a;

    public static final int ucrop_ic_reset = 0x7f07019b;

    public static final int ucrop_ic_rotate = 0x7f07019c;

    public static final int ucrop_ic_scale = 0x7f07019d;

    public static final int ucrop_shadow_upside = 0x7f07019e;

    public static final int ucrop_vector_ic_crop = 0x7f07019f;

    public static final int ucrop_vector_loader = 0x7f0701a0;

    public static final int ucrop_vector_loader_animated = 0x7f0701a1;

    public static final int unread_icon = 0x7f0701a2;

    public static final int user_chose_city_address_select = 0x7f0701a3;

    public static final int user_chose_city_now_bk = 0x7f0701a4;

    public static final int user_login_third_party_qq = 0x7f0701a5;

    public static final int user_login_third_party_wechat = 0x7f0701a6;

    public static final int user_verification_code_bg = 0x7f0701a7;

    public static final int user_verification_code_bg_gray = 0x7f0701a8;

    public static final int user_verification_code_bg_nor = 0x7f0701a9;

    public static final int vip_pay_now_shape = 0x7f0701aa;

    public static final int water_quality_bg = 0x7f0701ab;

    public static final int webview_cancle_icon = 0x7f0701ac;

    public static final int webview_share_icon = 0x7f0701ad;

    public static final int weibosdk_common_shadow_top = 0x7f0701ae;

    public static final int weibosdk_empty_failed = 0x7f0701af;

    /**
     * As with primary_, white_10_bk, white_13_bk and white_15_bk come before white_3_bk and
     * white_5_bk. white_radius (0x7f0701b7) follows the digit-led names because 'r' sorts above
     * every digit.
     */
    public static final int white_10_bk = 0x7f0701b0;

    public static final int white_13_bk = 0x7f0701b1;

    public static final int white_15_bk = 0x7f0701b2;

    public static final int white_3_bk = 0x7f0701b3;

    public static final int white_3_line = 0x7f0701b4;

    public static final int white_5_bk = 0x7f0701b5;

    public static final int white_5_line = 0x7f0701b6;

    public static final int white_radius = 0x7f0701b7;

    public static final int yestoday_water_bg = 0x7f0701b8;

    /**
     * ym_logo is 0x7f0701b9, or 2131165625, and comes before ymlogo because '_' (0x5F) sorts below
     * 'l' (0x6C). The next and final field, ymlogo, is 0x7f0701ba, or 2131165626. That puts the
     * whole range 0x1b4, or 436, steps above the first value, which matches 437 fields at a step
     * of one.
     */
    public static final int ym_logo = 0x7f0701b9;

    public static final int ymlogo = 0x7f0701ba;

    /**
     * This is the only constructor, and it is private with an empty body, so no code outside the
     * class can create an instance. Since the class has no instance members, an instance would
     * carry nothing the static fields don't already provide.
     */
    private R$drawable() {}
}
