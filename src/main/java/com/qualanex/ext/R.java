package com.qualanex.ext;

public final class R {
  private R() {}

  public static final class layout {
    private layout() {}

    public static final int _xpopup_adapter_text = 0x7f0b0000;

    public static final int _xpopup_attach_impl_list = 0x7f0b0001;

    public static final int _xpopup_attach_popup_view = 0x7f0b0002;

    public static final int _xpopup_bottom_popup_view = 0x7f0b0003;

    public static final int _xpopup_center_impl_confirm = 0x7f0b0004;

    public static final int _xpopup_center_impl_list = 0x7f0b0005;

    public static final int _xpopup_center_impl_loading = 0x7f0b0006;

    public static final int _xpopup_center_popup_view = 0x7f0b0007;

    public static final int _xpopup_divider = 0x7f0b0008;

    public static final int _xpopup_drawer_popup_view = 0x7f0b0009;

    public static final int _xpopup_image_viewer_popup_view = 0x7f0b000a;

    public static final int _xpopup_part_shadow_popup_view = 0x7f0b000b;

    public static final int abc_action_bar_title_item = 0x7f0b000c;

    public static final int abc_action_bar_up_container = 0x7f0b000d;

    public static final int abc_action_menu_item_layout = 0x7f0b000e;

    public static final int abc_action_menu_layout = 0x7f0b000f;

    public static final int abc_action_mode_bar = 0x7f0b0010;

    public static final int abc_action_mode_close_item_material = 0x7f0b0011;

    public static final int abc_activity_chooser_view = 0x7f0b0012;

    public static final int abc_activity_chooser_view_list_item = 0x7f0b0013;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0014;

    public static final int abc_alert_dialog_material = 0x7f0b0015;

    public static final int abc_alert_dialog_title_material = 0x7f0b0016;

    public static final int abc_cascading_menu_item_layout = 0x7f0b0017;

    public static final int abc_dialog_title_material = 0x7f0b0018;

    public static final int abc_expanded_menu_layout = 0x7f0b0019;

    public static final int abc_list_menu_item_checkbox = 0x7f0b001a;

    public static final int abc_list_menu_item_icon = 0x7f0b001b;

    public static final int abc_list_menu_item_layout = 0x7f0b001c;

    public static final int abc_list_menu_item_radio = 0x7f0b001d;

    public static final int abc_popup_menu_header_item_layout = 0x7f0b001e;

    public static final int abc_popup_menu_item_layout = 0x7f0b001f;

    public static final int abc_screen_content_include = 0x7f0b0020;

    public static final int abc_screen_simple = 0x7f0b0021;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0022;

    public static final int abc_screen_toolbar = 0x7f0b0023;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0024;

    public static final int abc_search_view = 0x7f0b0025;

    public static final int abc_select_dialog_material = 0x7f0b0026;

    public static final int abc_tooltip = 0x7f0b0027;

    public static final int activity_capture = 0x7f0b0028;

    public static final int activity_confirm_order = 0x7f0b0029;

    public static final int activity_container = 0x7f0b002a;

    public static final int activity_give_integral = 0x7f0b002b;

    public static final int activity_guang_gao = 0x7f0b002c;

    public static final int activity_image_crop = 0x7f0b002d;

    public static final int activity_image_grid = 0x7f0b002e;

    public static final int activity_image_preview = 0x7f0b002f;

    public static final int activity_imagebrowser = 0x7f0b0030;

    public static final int activity_integral_shop = 0x7f0b0031;

    public static final int activity_integral_tip = 0x7f0b0032;

    public static final int activity_matisse = 0x7f0b0033;

    public static final int activity_media_preview = 0x7f0b0034;

    public static final int activity_my_integral = 0x7f0b0035;

    public static final int activity_vip = 0x7f0b0036;

    public static final int adapter_camera_item = 0x7f0b0037;

    public static final int adapter_folder_list_item = 0x7f0b0038;

    public static final int adapter_image_list_item = 0x7f0b0039;

    public static final int adsdk_autosize_dialog2 = 0x7f0b003a;

    public static final int adsdk_dialog1 = 0x7f0b003b;

    public static final int adsdk_dialog2 = 0x7f0b003c;

    public static final int adsdk_download_confirm_dialog = 0x7f0b003d;

    public static final int adsdk_feed = 0x7f0b003e;

    public static final int adsdk_splash1_csj = 0x7f0b003f;

    public static final int adsdk_splash1_gdt = 0x7f0b0040;

    public static final int adsdk_splash1_ks = 0x7f0b0041;

    public static final int adsdk_splash2_csj = 0x7f0b0042;

    public static final int adsdk_splash2_gdt = 0x7f0b0043;

    public static final int adsdk_splash2_ks = 0x7f0b0044;

    public static final int adsdk_splash3 = 0x7f0b0045;

    public static final int adsdk_splash_f1_c = 0x7f0b0046;

    public static final int adsdk_splash_f1_g = 0x7f0b0047;

    public static final int adsdk_splash_f1_jhg_gm = 0x7f0b0048;

    public static final int adsdk_splash_f2_c = 0x7f0b0049;

    public static final int adsdk_splash_f2_g = 0x7f0b004a;

    public static final int adsdk_splash_f2_jhg_gm = 0x7f0b004b;

    public static final int album_list_item = 0x7f0b004c;

    public static final int bank_card_activity = 0x7f0b004d;

    public static final int banner = 0x7f0b004e;

    public static final int bind_device_activity = 0x7f0b004f;

    public static final int brvah_quick_view_load_more = 0x7f0b0050;

    public static final int city_picker = 0x7f0b0051;

    public static final int commissions_activity = 0x7f0b0052;

    public static final int commissions_dialog = 0x7f0b0053;

    public static final int commissions_item = 0x7f0b0054;

    public static final int common_activity_chose_address = 0x7f0b0055;

    public static final int common_activity_main = 0x7f0b0056;

    public static final int common_activity_main_temp = 0x7f0b0057;

    public static final int common_activity_ptr_recyclelist = 0x7f0b0058;

    public static final int common_activity_recyclelist = 0x7f0b0059;

    public static final int common_activity_setting = 0x7f0b005a;

    public static final int common_activity_update = 0x7f0b005b;

    public static final int common_activity_webview = 0x7f0b005c;

    public static final int common_fragment_ptr_recyclelist = 0x7f0b005d;

    public static final int common_fragment_recyclelist = 0x7f0b005e;

    public static final int common_list_item_poiaddress = 0x7f0b005f;

    public static final int common_list_item_weight_imagegride = 0x7f0b0060;

    public static final int common_question_fragment = 0x7f0b0061;

    public static final int common_share_activity = 0x7f0b0062;

    public static final int common_splash_activity = 0x7f0b0063;

    public static final int common_weight_imagegride = 0x7f0b0064;

    public static final int community_activity_search_poiaddress = 0x7f0b0065;

    public static final int company_account_activity = 0x7f0b0066;

    public static final int company_account_item = 0x7f0b0067;

    public static final int cube_ptr_classic_default_header = 0x7f0b0068;

    public static final int custom_dialog = 0x7f0b0069;

    public static final int design_bottom_navigation_item = 0x7f0b006a;

    public static final int design_bottom_sheet_dialog = 0x7f0b006b;

    public static final int design_layout_snackbar = 0x7f0b006c;

    public static final int design_layout_snackbar_include = 0x7f0b006d;

    public static final int design_layout_tab_icon = 0x7f0b006e;

    public static final int design_layout_tab_text = 0x7f0b006f;

    public static final int design_menu_item_action_area = 0x7f0b0070;

    public static final int design_navigation_item = 0x7f0b0071;

    public static final int design_navigation_item_header = 0x7f0b0072;

    public static final int design_navigation_item_separator = 0x7f0b0073;

    public static final int design_navigation_item_subheader = 0x7f0b0074;

    public static final int design_navigation_menu = 0x7f0b0075;

    public static final int design_navigation_menu_item = 0x7f0b0076;

    public static final int design_text_input_password_icon = 0x7f0b0077;

    public static final int device_info_activity = 0x7f0b0078;

    public static final int dialog_list_item = 0x7f0b0079;

    public static final int dialog_loading_layout = 0x7f0b007a;

    public static final int early_warn_item = 0x7f0b007b;

    public static final int forget_login_psd_activity = 0x7f0b007c;

    public static final int fragment_media_selection = 0x7f0b007d;

    public static final int fragment_notice = 0x7f0b007e;

    public static final int fragment_photo_dialog = 0x7f0b007f;

    public static final int fragment_preview_item = 0x7f0b0080;

    public static final int full_rich_text_activity = 0x7f0b0081;

    public static final int gesture_activity = 0x7f0b0082;

    public static final int goods_item_item = 0x7f0b0083;

    public static final int home_bottom_grid_view = 0x7f0b0084;

    public static final int home_page_fragment = 0x7f0b0085;

    public static final int image_brose_item = 0x7f0b0086;

    public static final int include_pickerview_topbar = 0x7f0b0087;

    public static final int include_top_bar = 0x7f0b0088;

    public static final int input_goods_num_dialog = 0x7f0b0089;

    public static final int jpush_popwin_layout = 0x7f0b008a;

    public static final int jpush_webview_layout = 0x7f0b008b;

    public static final int layout_basepickerview = 0x7f0b008c;

    public static final int left_goods_list_item = 0x7f0b008d;

    public static final int left_goods_list_item1 = 0x7f0b008e;

    public static final int list_dialog_layout = 0x7f0b008f;

    public static final int list_empty_view = 0x7f0b0090;

    public static final int loadmore_default_footer = 0x7f0b0091;

    public static final int login_activity = 0x7f0b0092;

    public static final int logout_dialog = 0x7f0b0093;

    public static final int media_grid_content = 0x7f0b0094;

    public static final int media_grid_item = 0x7f0b0095;

    public static final int mine_fragment_tab = 0x7f0b0096;

    public static final int modify_bank_card_activity = 0x7f0b0097;

    public static final int modify_login_psd_activity = 0x7f0b0098;

    public static final int modify_nickname_activity = 0x7f0b0099;

    public static final int mtrl_layout_snackbar = 0x7f0b009a;

    public static final int mtrl_layout_snackbar_include = 0x7f0b009b;

    public static final int my_data_activity = 0x7f0b009c;

    public static final int my_device_activity = 0x7f0b009d;

    public static final int my_device_item = 0x7f0b009e;

    public static final int my_dialog = 0x7f0b009f;

    public static final int my_team_activity = 0x7f0b00a0;

    public static final int my_team_info_activity = 0x7f0b00a1;

    public static final int my_team_info_fragment = 0x7f0b00a2;

    public static final int my_team_info_item = 0x7f0b00a3;

    public static final int my_tip_dialog = 0x7f0b00a4;

    public static final int native_tab_button = 0x7f0b00a5;

    public static final int no_data_layout = 0x7f0b00a6;

    public static final int no_network_layout = 0x7f0b00a7;

    public static final int notice_detail_activity = 0x7f0b00a8;

    public static final int notification_action = 0x7f0b00a9;

    public static final int notification_action_tombstone = 0x7f0b00aa;

    public static final int notification_media_action = 0x7f0b00ab;

    public static final int notification_media_cancel_action = 0x7f0b00ac;

    public static final int notification_template_big_media = 0x7f0b00ad;

    public static final int notification_template_big_media_custom = 0x7f0b00ae;

    public static final int notification_template_big_media_narrow = 0x7f0b00af;

    public static final int notification_template_big_media_narrow_custom = 0x7f0b00b0;

    public static final int notification_template_custom_big = 0x7f0b00b1;

    public static final int notification_template_icon_group = 0x7f0b00b2;

    public static final int notification_template_lines_media = 0x7f0b00b3;

    public static final int notification_template_media = 0x7f0b00b4;

    public static final int notification_template_media_custom = 0x7f0b00b5;

    public static final int notification_template_part_chronometer = 0x7f0b00b6;

    public static final int notification_template_part_time = 0x7f0b00b7;

    public static final int order_activity = 0x7f0b00b8;

    public static final int order_item = 0x7f0b00b9;

    public static final int order_tab_layout = 0x7f0b00ba;

    public static final int pay_order_activity = 0x7f0b00bb;

    public static final int perfect_user_info_activity = 0x7f0b00bc;

    public static final int photo_capture_item = 0x7f0b00bd;

    public static final int photo_dialog_activity = 0x7f0b00be;

    public static final int pickerview_options = 0x7f0b00bf;

    public static final int pickerview_time = 0x7f0b00c0;

    public static final int pop_folder = 0x7f0b00c1;

    public static final int popup_item_layout = 0x7f0b00c2;

    public static final int popup_layout = 0x7f0b00c3;

    public static final int progressbar_item = 0x7f0b00c4;

    public static final int promotion_fragment = 0x7f0b00c5;

    public static final int recommend_list_fragment = 0x7f0b00c6;

    public static final int register_activity = 0x7f0b00c7;

    public static final int remark_activity = 0x7f0b00c8;

    public static final int rich_text_activity = 0x7f0b00c9;

    public static final int right_goods_list_item = 0x7f0b00ca;

    public static final int right_goods_list_item1 = 0x7f0b00cb;

    public static final int scan_layout = 0x7f0b00cc;

    public static final int select_dialog_item_material = 0x7f0b00cd;

    public static final int select_dialog_multichoice_material = 0x7f0b00ce;

    public static final int select_dialog_singlechoice_material = 0x7f0b00cf;

    public static final int service_tal_activity = 0x7f0b00d0;

    public static final int set_activity = 0x7f0b00d1;

    public static final int shop_cart_activity = 0x7f0b00d2;

    public static final int shop_cart_item = 0x7f0b00d3;

    public static final int shop_fragment = 0x7f0b00d4;

    public static final int shop_weight_search_sort_button = 0x7f0b00d5;

    public static final int shop_wight_pay_customer_keyboard = 0x7f0b00d6;

    public static final int show_privacy_dialog = 0x7f0b00d7;

    public static final int spec_dialog = 0x7f0b00d8;

    public static final int spec_list_item = 0x7f0b00d9;

    public static final int spec_sub_list_item = 0x7f0b00da;

    public static final int srl_classics_footer = 0x7f0b00db;

    public static final int srl_classics_header = 0x7f0b00dc;

    public static final int support_simple_spinner_dropdown_item = 0x7f0b00dd;

    public static final int swipeback_layout = 0x7f0b00de;

    public static final int top_view = 0x7f0b00df;

    public static final int transfer_list_item = 0x7f0b00e0;

    public static final int tt_appdownloader_notification_layout = 0x7f0b00e1;

    public static final int ttdownloader_activity_app_detail_info = 0x7f0b00e2;

    public static final int ttdownloader_activity_app_privacy_policy = 0x7f0b00e3;

    public static final int ttdownloader_dialog_appinfo = 0x7f0b00e4;

    public static final int ttdownloader_dialog_select_operation = 0x7f0b00e5;

    public static final int ttdownloader_item_permission = 0x7f0b00e6;

    public static final int ucrop_activity_photobox = 0x7f0b00e7;

    public static final int ucrop_aspect_ratio = 0x7f0b00e8;

    public static final int ucrop_controls = 0x7f0b00e9;

    public static final int ucrop_layout_rotate_wheel = 0x7f0b00ea;

    public static final int ucrop_layout_scale_wheel = 0x7f0b00eb;

    public static final int ucrop_view = 0x7f0b00ec;

    public static final int upload_grid_list_item = 0x7f0b00ed;

    public static final int upload_image_layout = 0x7f0b00ee;

    public static final int use_water_item = 0x7f0b00ef;

    public static final int user_activity_chose_city = 0x7f0b00f0;

    public static final int user_activity_conversation = 0x7f0b00f1;

    public static final int view_loading_layout = 0x7f0b00f2;

    public static final int water_purifier_detail_activity = 0x7f0b00f3;

    public static final int water_purifier_detail_activity1 = 0x7f0b00f4;

    public static final int withdraw_activity = 0x7f0b00f5;
  }

  public static final class menu {
    private menu() {}

    public static final int ucrop_menu_activity = 0x7f0c0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int checkbox_checked = 0x7f0d0000;

    public static final int checkbox_normal = 0x7f0d0001;

    public static final int cwhy = 0x7f0d0002;

    public static final int dhsm = 0x7f0d0003;

    public static final int ggzq = 0x7f0d0004;

    public static final int grid_camera = 0x7f0d0005;

    public static final int ic_launcher = 0x7f0d0006;

    public static final int ic_launcher_round = 0x7f0d0007;

    public static final int jiekuan = 0x7f0d0008;

    public static final int kt_vip_bg = 0x7f0d0009;

    public static final int logo_icon = 0x7f0d000a;

    public static final int lxwm = 0x7f0d000b;

    public static final int text_indicator = 0x7f0d000c;

    public static final int toolslib_draglayout_shadow = 0x7f0d000d;

    public static final int turn_off = 0x7f0d000e;

    public static final int turn_on = 0x7f0d000f;

    public static final int vip_bg = 0x7f0d0010;

    public static final int vip_icon = 0x7f0d0011;

    public static final int vip_right_arrow = 0x7f0d0012;

    public static final int white_back = 0x7f0d0013;

    public static final int ye = 0x7f0d0014;

    public static final int ymlogo = 0x7f0d0015;
  }

  public static final class raw {
    private raw() {}

    public static final int beep = 0x7f0e0000;
  }
}
