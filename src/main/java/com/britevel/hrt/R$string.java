/*
 * Maps 810 names to fixed int resource ids, one public static final field per name, so that Java
 * code can name a piece of string text by a checked identifier instead of a bare number. Each
 * value follows the Android resource id layout: a top byte of 0x7f, a second byte of 0x08 that
 * every field here shares, and a 16-bit entry index in the low half. The class holds no mutable
 * state and no methods, so no call order applies. An id becomes text only when a platform lookup
 * such as Resources.getString(int) resolves it against the packaged table for the current
 * configuration. The fields are listed in name order, but the first 84 ids are not assigned in
 * that order.
 */
package com.britevel.hrt;

/**
 * Every member is a static compile-time constant, so no instance is needed and nothing here can
 * change at run time. Because javac copies such constants into each class that reads them, a new
 * value here reaches readers only after they are recompiled too. That means these ids and the
 * packaged resource table must be rebuilt together. If an id has no entry in the packaged table,
 * Resources.getString(int) throws Resources.NotFoundException instead of returning empty text.
 */
public final class R$string {

    /**
     * Lowest id in the class: 0x7f080000 splits into 0x7f, 0x08 and entry index 0. It is still
     * nonzero because the top byte is set, which matters because the platform reserves 0 to mean
     * no resource. A check such as id != 0 therefore holds for this field as it does for the rest.
     */
    public static final int abc_action_bar_home_description = 0x7f080000;
    /**
     * Entry index 1, one above the field before it. This leading run of ids counts up by one per
     * line from 0 through 9, then breaks at the font-family names that follow.
     */
    public static final int abc_action_bar_home_description_format = 0x7f080001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f080002;
    public static final int abc_action_bar_up_description = 0x7f080003;
    public static final int abc_action_menu_overflow_description = 0x7f080004;
    public static final int abc_action_mode_done = 0x7f080005;
    public static final int abc_activity_chooser_view_see_all = 0x7f080006;
    public static final int abc_activitychooserview_choose_application = 0x7f080007;
    /**
     * Entry index 8. The capital_off and capital_on pair are adjacent only because of where their
     * names sort. Code should read each field by name rather than derive one from the other with
     * arithmetic such as abc_capital_off + 1.
     */
    public static final int abc_capital_off = 0x7f080008;
    public static final int abc_capital_on = 0x7f080009;
    /**
     * Jumps to 0x48, which is 72 in decimal, even though the name sorts right after index 9. The
     * twelve font-family ids take 72 through 83. Because value order differs from name order here,
     * neighbouring fields must not be treated as neighbouring ids.
     */
    public static final int abc_font_family_body_1_material = 0x7f080048;
    public static final int abc_font_family_body_2_material = 0x7f080049;
    public static final int abc_font_family_button_material = 0x7f08004a;
    public static final int abc_font_family_caption_material = 0x7f08004b;
    public static final int abc_font_family_display_1_material = 0x7f08004c;
    public static final int abc_font_family_display_2_material = 0x7f08004d;
    public static final int abc_font_family_display_3_material = 0x7f08004e;
    public static final int abc_font_family_display_4_material = 0x7f08004f;
    public static final int abc_font_family_headline_material = 0x7f080050;
    public static final int abc_font_family_menu_material = 0x7f080051;
    public static final int abc_font_family_subhead_material = 0x7f080052;
    /**
     * 0x53, which is 83, is the highest id in the leading block. The next value, 0x54 or 84,
     * belongs to action_back further down. Any range check on these ids has to allow for the block
     * being split across the listing.
     */
    public static final int abc_font_family_title_material = 0x7f080053;
    /**
     * Resumes at 0x0a, which is 10, and so continues the 0..9 run that the font-family names
     * interrupted. This group of abc_ names reaches 0x12, which is 18, on its last line.
     */
    public static final int abc_search_hint = 0x7f08000a;
    public static final int abc_searchview_description_clear = 0x7f08000b;
    public static final int abc_searchview_description_query = 0x7f08000c;
    public static final int abc_searchview_description_search = 0x7f08000d;
    public static final int abc_searchview_description_submit = 0x7f08000e;
    public static final int abc_searchview_description_voice = 0x7f08000f;
    public static final int abc_shareactionprovider_share_with = 0x7f080010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f080011;
    /**
     * 0x12, which is 18, ends the abc_ run. The next id in value order, 0x13 or 19, sits on
     * common_android_wear_notification_needs_update_text much further down, not on the next line.
     */
    public static final int abc_toolbar_collapse_description = 0x7f080012;
    /**
     * 0x54 is 84, the first id of the long run. From here the ids rise by one in name order up to
     * 0x7f080329. The only exceptions are the common_android_wear_, common_google_play_services_,
     * common_open_on_phone, leak_canary_, search_menu_title and
     * status_bar_notification_info_overflow fields, which keep low values from the 0..83 block.
     */
    public static final int action_back = 0x7f080054;
    public static final int action_exit = 0x7f080055;
    public static final int action_finish = 0x7f080056;
    public static final int action_next = 0x7f080057;
    public static final int action_refresh = 0x7f080058;
    public static final int action_restart = 0x7f080059;
    public static final int action_settings = 0x7f08005a;
    /**
     * 0x5b is 91, seven above action_back at 84. That matches the seven action_ names that sort
     * between them, which shows how one added name would shift every later id by one.
     */
    public static final int add = 0x7f08005b;
    public static final int add_product_to_cart = 0x7f08005c;
    public static final int add_product_to_cart_succ = 0x7f08005d;
    public static final int adding_product_to_cart = 0x7f08005e;
    public static final int address_name_hint = 0x7f08005f;
    public static final int app_exit = 0x7f080060;
    /**
     * 0x61 is 97. Code that stores a resource id, for example in a saved preference or a parcel,
     * keeps a number that is only meaningful for this exact build of the table, since ids follow
     * name order.
     */
    public static final int app_name = 0x7f080061;
    public static final int app_names = 0x7f080062;
    /**
     * aufail holds 0x63, which is 99. The field is named as it stands; the Java name and the text
     * behind it are linked only through this number, so the number says nothing about the content.
     */
    public static final int aufail = 0x7f080063;
    public static final int auth_cancel = 0x7f080064;
    public static final int auth_fail = 0x7f080065;
    public static final int auth_fail_cos_service = 0x7f080066;
    /**
     * 0x67 and 0x68 (103 and 104) are the two auth_google_play_services_client_ ids. They share
     * the 0x7f08 prefix with the common_google_play_services_ ids, yet sit in the name-ordered run
     * rather than the low block.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f080067;
    public static final int auth_google_play_services_client_google_display_name = 0x7f080068;
    public static final int auth_success = 0x7f080069;
    public static final int authok = 0x7f08006a;
    /**
     * Holds the id of a default-value text, not the default itself. To get a number from it, code
     * has to resolve the text and parse it, and parsing throws if the text is not numeric. The id
     * is 0x6b, which is 107.
     */
    public static final int auto_bestphoto_count_defvalue = 0x7f08006b;
    public static final int auto_bestphoto_count_summary = 0x7f08006c;
    public static final int auto_bestphoto_count_title = 0x7f08006d;
    public static final int auto_frame_show_setting_summary = 0x7f08006e;
    public static final int auto_frame_show_switch_summary_off = 0x7f08006f;
    public static final int auto_frame_show_switch_summary_on = 0x7f080070;
    public static final int auto_frame_show_switch_title = 0x7f080071;
    public static final int avatar = 0x7f080072;
    /**
     * This is an id for key text, 0x73 or 115, not the key string. Passing the int where a
     * preference key String is expected does not compile, so the text must be resolved first with
     * getString.
     */
    public static final int bestphoto_count_key = 0x7f080073;
    public static final int bill = 0x7f080074;
    public static final int binding_card = 0x7f080075;
    public static final int birthday = 0x7f080076;
    public static final int blank_space = 0x7f080077;
    public static final int blink_detection = 0x7f080078;
    public static final int brand_park = 0x7f080079;
    public static final int btnAuthorization = 0x7f08007a;
    public static final int btn_finish_txt = 0x7f08007b;
    public static final int btn_next = 0x7f08007c;
    public static final int btn_ok = 0x7f08007d;
    public static final int btn_retry = 0x7f08007e;
    public static final int business_page_into_channel = 0x7f08007f;
    public static final int business_tab_brand = 0x7f080080;
    public static final int business_tab_cart = 0x7f080081;
    public static final int business_tab_catalog = 0x7f080082;
    public static final int business_tab_health = 0x7f080083;
    public static final int business_tab_mall = 0x7f080084;
    public static final int business_tab_morepoint = 0x7f080085;
    public static final int business_tab_order_center = 0x7f080086;
    public static final int button_ok = 0x7f080087;
    public static final int camera_capture_btn = 0x7f080088;
    public static final int camera_capture_upload_btn = 0x7f080089;
    public static final int camera_preview_btn = 0x7f08008a;
    public static final int cancel = 0x7f08008b;
    public static final int cardstock = 0x7f08008c;
    public static final int cart = 0x7f08008d;
    public static final int catalog_loading = 0x7f08008e;
    public static final int channel_point = 0x7f08008f;
    public static final int check_order_after_pay = 0x7f080090;
    public static final int commit_refund_loading = 0x7f080091;
    /**
     * 0x92 is 146. The next field, common_android_wear_notification_needs_update_text, holds 19,
     * so a value-ordered walk of the table leaves the name order at this point.
     */
    public static final int commit_success_txt = 0x7f080092;
    /**
     * 0x13 is 19, which starts the common_android_wear_ and common_google_play_services_ ids. They
     * run unbroken from 19 through 47, even though their names sort between commit_success_txt at
     * 146 and common_network_system at 147.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f080013;
    public static final int common_android_wear_update_text = 0x7f080014;
    public static final int common_android_wear_update_title = 0x7f080015;
    /**
     * 0x16 is 22. This is the first of 26 common_google_play_services_ ids, which end at 0x2f or
     * 47. Twenty-six lines across 22..47 fits a step of one with no gap.
     */
    public static final int common_google_play_services_api_unavailable_text = 0x7f080016;
    public static final int common_google_play_services_enable_button = 0x7f080017;
    public static final int common_google_play_services_enable_text = 0x7f080018;
    public static final int common_google_play_services_enable_title = 0x7f080019;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f08001a;
    public static final int common_google_play_services_install_button = 0x7f08001b;
    public static final int common_google_play_services_install_text_phone = 0x7f08001c;
    public static final int common_google_play_services_install_text_tablet = 0x7f08001d;
    public static final int common_google_play_services_install_title = 0x7f08001e;
    public static final int common_google_play_services_invalid_account_text = 0x7f08001f;
    public static final int common_google_play_services_invalid_account_title = 0x7f080020;
    public static final int common_google_play_services_needs_enabling_title = 0x7f080021;
    public static final int common_google_play_services_network_error_text = 0x7f080022;
    public static final int common_google_play_services_network_error_title = 0x7f080023;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f080024;
    public static final int common_google_play_services_notification_ticker = 0x7f080025;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f080026;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f080027;
    public static final int common_google_play_services_unknown_issue = 0x7f080028;
    public static final int common_google_play_services_unsupported_text = 0x7f080029;
    public static final int common_google_play_services_unsupported_title = 0x7f08002a;
    public static final int common_google_play_services_update_button = 0x7f08002b;
    public static final int common_google_play_services_update_text = 0x7f08002c;
    public static final int common_google_play_services_update_title = 0x7f08002d;
    public static final int common_google_play_services_updating_text = 0x7f08002e;
    /**
     * 0x2f, which is 47, is the last id of the common_google_play_services_ run. The low block
     * continues at 48 with common_open_on_phone two lines below.
     */
    public static final int common_google_play_services_updating_title = 0x7f08002f;
    /**
     * 0x93 is 147, exactly one above commit_success_txt at 146. The name-ordered run therefore
     * skips over the 29 low ids listed between them rather than counting them.
     */
    public static final int common_network_system = 0x7f080093;
    public static final int common_network_timeout = 0x7f080094;
    /**
     * 0x30 is 48. It belongs to the low block even though it sits between common_network_timeout
     * at 148 and common_session_timeout at 149 in the listing.
     */
    public static final int common_open_on_phone = 0x7f080030;
    /**
     * 0x95 is 149. It follows common_network_timeout at 148, with common_open_on_phone skipped for
     * the same reason as the run above.
     */
    public static final int common_session_timeout = 0x7f080095;
    public static final int common_sure = 0x7f080096;
    public static final int compressing = 0x7f080097;
    public static final int confirm = 0x7f080098;
    public static final int coupon_waiting = 0x7f080099;
    public static final int crc_made = 0x7f08009a;
    /**
     * 0x9b is 155. The cube_ptr_ ids run from 155 to 0xa3, which is 163: nine consecutive ids for
     * nine names. Masking with id & 0xffff gives the entry index, for example 0x7f08009b & 0xffff
     * = 155.
     */
    public static final int cube_ptr_hours_ago = 0x7f08009b;
    public static final int cube_ptr_last_update = 0x7f08009c;
    public static final int cube_ptr_minutes_ago = 0x7f08009d;
    public static final int cube_ptr_pull_down = 0x7f08009e;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f08009f;
    public static final int cube_ptr_refresh_complete = 0x7f0800a0;
    public static final int cube_ptr_refreshing = 0x7f0800a1;
    public static final int cube_ptr_release_to_refresh = 0x7f0800a2;
    public static final int cube_ptr_seconds_ago = 0x7f0800a3;
    public static final int customer_service = 0x7f0800a4;
    public static final int data_loading = 0x7f0800a5;
    public static final int data_product_loading = 0x7f0800a6;
    public static final int debug = 0x7f0800a7;
    public static final int dialog_btn_back = 0x7f0800a8;
    public static final int dialog_btn_re_commit = 0x7f0800a9;
    public static final int dialog_cancel = 0x7f0800aa;
    public static final int dialog_confirm = 0x7f0800ab;
    public static final int dialog_context_choose_no = 0x7f0800ac;
    public static final int dialog_context_choose_yes = 0x7f0800ad;
    public static final int dialog_context_confirm = 0x7f0800ae;
    public static final int dialog_context_continue = 0x7f0800af;
    public static final int dialog_context_info = 0x7f0800b0;
    public static final int dialog_context_no = 0x7f0800b1;
    public static final int dialog_context_ok = 0x7f0800b2;
    public static final int dialog_context_share_no = 0x7f0800b3;
    public static final int dialog_message_info = 0x7f0800b4;
    public static final int dialog_title_info = 0x7f0800b5;
    /**
     * emptestr holds 0xb6, which is 182. The name stands as written here. Whatever text it
     * resolves to is fixed by the resource table, not by this field.
     */
    public static final int emptestr = 0x7f0800b6;
    public static final int errcode_cancel = 0x7f0800b7;
    public static final int errcode_deny = 0x7f0800b8;
    public static final int errcode_failed = 0x7f0800b9;
    public static final int errcode_success = 0x7f0800ba;
    public static final int errcode_unknown = 0x7f0800bb;
    public static final int evaluate = 0x7f0800bc;
    public static final int face_check_3_failed_tip = 0x7f0800bd;
    public static final int face_menu_name = 0x7f0800be;
    public static final int facelost = 0x7f0800bf;
    public static final int fail = 0x7f0800c0;
    public static final int family_life = 0x7f0800c1;
    public static final int feedback = 0x7f0800c2;
    public static final int file_down_error = 0x7f0800c3;
    public static final int forget_pwd_title = 0x7f0800c4;
    /**
     * 0xc5 and 0xc6 (197 and 198) are the frame_show_ defvalue and key ids. As with other key and
     * defvalue pairs, both must be resolved to text before use as a preference key or default.
     */
    public static final int frame_show_defvalue = 0x7f0800c5;
    public static final int frame_show_key = 0x7f0800c6;
    public static final int get_address_loading_data = 0x7f0800c7;
    public static final int get_next = 0x7f0800c8;
    public static final int get_order_detail_loading = 0x7f0800c9;
    public static final int get_order_list_loading = 0x7f0800ca;
    public static final int get_product_detail_loading = 0x7f0800cb;
    public static final int get_product_price_loading = 0x7f0800cc;
    public static final int get_products_loading = 0x7f0800cd;
    public static final int get_shop_detail_loading = 0x7f0800ce;
    public static final int get_shop_detail_loading_short = 0x7f0800cf;
    public static final int get_shop_goods_loading = 0x7f0800d0;
    public static final int go_hom_after_pay = 0x7f0800d1;
    public static final int go_to_home = 0x7f0800d2;
    public static final int health_park = 0x7f0800d3;
    public static final int hello_blank_fragment = 0x7f0800d4;
    public static final int hello_world = 0x7f0800d5;
    public static final int hint_msg_close_camera = 0x7f0800d6;
    public static final int hint_msg_moreface = 0x7f0800d7;
    public static final int hint_msg_nobody = 0x7f0800d8;
    public static final int hint_msg_nodo_fail = 0x7f0800d9;
    public static final int hint_msg_nodo_warn = 0x7f0800da;
    public static final int hint_msg_straight_camera = 0x7f0800db;
    public static final int hint_msg_timeout = 0x7f0800dc;
    public static final int history = 0x7f0800dd;
    public static final int hrt_phone = 0x7f0800de;
    public static final int id_card_scan_back_title = 0x7f0800df;
    public static final int id_card_scan_check_again_tip = 0x7f0800e0;
    public static final int id_card_scan_check_tip = 0x7f0800e1;
    public static final int id_card_scan_commit_btn_tx = 0x7f0800e2;
    public static final int id_card_scan_front_title = 0x7f0800e3;
    public static final int id_card_scan_id_card_valid_tx = 0x7f0800e4;
    public static final int id_card_scan_issue_agency_hint_tx = 0x7f0800e5;
    public static final int id_card_scan_issue_agency_tx = 0x7f0800e6;
    public static final int id_card_scan_ocr_id_card_no_hint_tx = 0x7f0800e7;
    public static final int id_card_scan_ocr_id_card_no_tx = 0x7f0800e8;
    public static final int id_card_scan_ocr_name_hint_tx = 0x7f0800e9;
    public static final int id_card_scan_ocr_name_tx = 0x7f0800ea;
    public static final int id_card_scan_option_tip = 0x7f0800eb;
    public static final int id_card_scan_tip_txt = 0x7f0800ec;
    public static final int id_card_scan_window_title = 0x7f0800ed;
    public static final int identification_gallery = 0x7f0800ee;
    /**
     * 0xef is 239. Holding an id rather than text keeps the field locale-neutral. The same int
     * resolves to whichever translation the current configuration selects.
     */
    public static final int image_code_cant_null = 0x7f0800ef;
    public static final int image_validatecode_hint = 0x7f0800f0;
    public static final int in_operation = 0x7f0800f1;
    public static final int input_login_pwd = 0x7f0800f2;
    public static final int input_login_pwd_again = 0x7f0800f3;
    public static final int input_phone_code = 0x7f0800f4;
    public static final int input_phone_num = 0x7f0800f5;
    public static final int integral_detail = 0x7f0800f6;
    public static final int isneilflag_key = 0x7f0800f7;
    public static final int isneilflag_title = 0x7f0800f8;
    public static final int label_auth_body_fail = 0x7f0800f9;
    public static final int label_auth_compare_error = 0x7f0800fa;
    public static final int label_auth_fail = 0x7f0800fb;
    public static final int label_auth_id_service_result = 0x7f0800fc;
    public static final int label_auth_idphoto_fail = 0x7f0800fd;
    public static final int label_auth_name_notsame = 0x7f0800fe;
    public static final int label_auth_nobestphoto = 0x7f0800ff;
    public static final int label_auth_noidphoto = 0x7f080100;
    public static final int label_auth_notaskguid = 0x7f080101;
    public static final int label_auth_police_error = 0x7f080102;
    public static final int label_auth_success = 0x7f080103;
    public static final int label_auth_timeout = 0x7f080104;
    public static final int label_auth_unknown = 0x7f080105;
    public static final int label_auth_unqualified = 0x7f080106;
    public static final int label_hint_result = 0x7f080107;
    public static final int label_id = 0x7f080108;
    public static final int label_loading_txt1 = 0x7f080109;
    public static final int label_name = 0x7f08010a;
    public static final int label_result_fail = 0x7f08010b;
    public static final int label_result_notsure = 0x7f08010c;
    /**
     * 0x10d is 269, the last id before the leak_canary_ names. Those names break the sequence, and
     * the run resumes at 270 on live_check_result_window_title.
     */
    public static final int label_result_success = 0x7f08010d;
    /**
     * 0x33 is 51. This opens the 21 leak_canary_ ids, which end at 0x47 or 71. Together with
     * 48..50 they fill the gap between the 0..47 block and the font-family ids at 72.
     */
    public static final int leak_canary_analysis_failed = 0x7f080033;
    public static final int leak_canary_class_has_leaked = 0x7f080034;
    public static final int leak_canary_could_not_save_text = 0x7f080035;
    public static final int leak_canary_could_not_save_title = 0x7f080036;
    public static final int leak_canary_delete = 0x7f080037;
    public static final int leak_canary_delete_all = 0x7f080038;
    public static final int leak_canary_display_activity_label = 0x7f080039;
    public static final int leak_canary_excluded_row = 0x7f08003a;
    public static final int leak_canary_failure_report = 0x7f08003b;
    public static final int leak_canary_leak_excluded = 0x7f08003c;
    public static final int leak_canary_leak_list_title = 0x7f08003d;
    public static final int leak_canary_no_leak_text = 0x7f08003e;
    public static final int leak_canary_no_leak_title = 0x7f08003f;
    public static final int leak_canary_notification_message = 0x7f080040;
    public static final int leak_canary_permission_notification_text = 0x7f080041;
    public static final int leak_canary_permission_notification_title = 0x7f080042;
    public static final int leak_canary_share_heap_dump = 0x7f080043;
    public static final int leak_canary_share_leak = 0x7f080044;
    public static final int leak_canary_share_with = 0x7f080045;
    public static final int leak_canary_storage_permission_activity_label = 0x7f080046;
    /**
     * 0x47 is 71, the last leak_canary_ id. Adding one gives 72, the first font-family id, which
     * confirms that the low block has no hole.
     */
    public static final int leak_canary_toast_heap_dump = 0x7f080047;
    /**
     * 0x10e is 270, one above label_result_success at 269. The 21 leak_canary_ lines in between do
     * not take part in the name-ordered numbering.
     */
    public static final int live_check_result_window_title = 0x7f08010e;
    public static final int live_check_retry_btn_txt = 0x7f08010f;
    public static final int live_check_tip1 = 0x7f080110;
    public static final int live_check_tip2 = 0x7f080111;
    public static final int live_check_tip3 = 0x7f080112;
    public static final int live_check_window_title = 0x7f080113;
    public static final int liveness_detection_failed = 0x7f080114;
    public static final int liveness_detection_failed_action_blend = 0x7f080115;
    public static final int liveness_detection_failed_not_video = 0x7f080116;
    public static final int liveness_detection_failed_timeout = 0x7f080117;
    public static final int load_fail = 0x7f080118;
    public static final int load_succeed = 0x7f080119;
    public static final int loading = 0x7f08011a;
    public static final int loading_confirm = 0x7f08011b;
    public static final int loading_text = 0x7f08011c;
    public static final int location_allow = 0x7f08011d;
    public static final int location_city = 0x7f08011e;
    public static final int location_error = 0x7f08011f;
    public static final int location_exchang = 0x7f080120;
    public static final int location_hand_exchang = 0x7f080121;
    public static final int location_no_allow = 0x7f080122;
    public static final int location_tips = 0x7f080123;
    public static final int location_tips_01 = 0x7f080124;
    public static final int location_tips_02 = 0x7f080125;
    public static final int login_fail = 0x7f080126;
    public static final int login_first_set_pwd = 0x7f080127;
    public static final int login_main_find_pwd = 0x7f080128;
    public static final int login_reg_staff_title = 0x7f080129;
    public static final int login_succ = 0x7f08012a;
    public static final int login_user_cat_longin = 0x7f08012b;
    public static final int login_user_unexist_or_pass_wrong = 0x7f08012c;
    public static final int login_valicode_wrong = 0x7f08012d;
    public static final int logining = 0x7f08012e;
    public static final int man = 0x7f08012f;
    public static final int market_price = 0x7f080130;
    public static final int market_price_tag = 0x7f080131;
    public static final int message_order_tips = 0x7f080132;
    public static final int mingdao_share_content = 0x7f080133;
    public static final int mod_pwd_account_error = 0x7f080134;
    public static final int mouth_detection = 0x7f080135;
    public static final int my_address = 0x7f080136;
    public static final int my_feedback = 0x7f080137;
    public static final int my_grade = 0x7f080138;
    public static final int my_help_center = 0x7f080139;
    public static final int my_hrt_cache_dialog_tip = 0x7f08013a;
    public static final int my_hrt_cache_succ = 0x7f08013b;
    public static final int my_hrt_logout_dialog_tip = 0x7f08013c;
    public static final int my_hrt_logout_succ = 0x7f08013d;
    public static final int my_hrt_phone_dialog_left = 0x7f08013e;
    public static final int my_hrt_phone_dialog_right = 0x7f08013f;
    public static final int my_hrt_phone_dialog_tip = 0x7f080140;
    public static final int my_order_list = 0x7f080141;
    public static final int my_real_name = 0x7f080142;
    public static final int name = 0x7f080143;
    public static final int net_warning = 0x7f080144;
    public static final int netowrk_parse_failed = 0x7f080145;
    public static final int network_error = 0x7f080146;
    public static final int nick = 0x7f080147;
    public static final int notice = 0x7f080148;
    public static final int novalidframe = 0x7f080149;
    public static final int ocr_error_tip = 0x7f08014a;
    /**
     * one holds the id 0x14b, which is 331, not the number 1. Comparing one, two and three as ints
     * compares ids whose order follows the spelling of their names, so it says nothing about the
     * texts they name.
     */
    public static final int one = 0x7f08014b;
    /**
     * 0x14c is 332. The seven operation_action_ ids run from 332 to 338, in name order from
     * closeeye to uphead. That order comes from spelling, so it does not describe any sequence the
     * actions might take.
     */
    public static final int operation_action_closeeye = 0x7f08014c;
    public static final int operation_action_downhead = 0x7f08014d;
    public static final int operation_action_lefthead = 0x7f08014e;
    public static final int operation_action_openmouth = 0x7f08014f;
    public static final int operation_action_righthead = 0x7f080150;
    public static final int operation_action_shakehead = 0x7f080151;
    public static final int operation_action_uphead = 0x7f080152;
    /**
     * 0x153 to 0x155 are 339 to 341. The trailing digit in these names is part of the name only.
     * operation_count1 + 1 equals operation_count2 today only because no other name sorts between
     * them.
     */
    public static final int operation_count1 = 0x7f080153;
    public static final int operation_count2 = 0x7f080154;
    public static final int operation_count3 = 0x7f080155;
    public static final int operation_default = 0x7f080156;
    /**
     * 0x157 to 0x15a are 343 to 346 for done counts 0 through 3. Code that picks one by a count
     * should use an explicit mapping such as a switch or an array of these fields, not
     * base-plus-offset arithmetic.
     */
    public static final int operation_done_count0 = 0x7f080157;
    public static final int operation_done_count1 = 0x7f080158;
    public static final int operation_done_count2 = 0x7f080159;
    public static final int operation_done_count3 = 0x7f08015a;
    public static final int operation_fail = 0x7f08015b;
    public static final int operation_success = 0x7f08015c;
    /**
     * oprations_no1 to oprations_no3 hold 0x15d to 0x15f, which are 349 to 351. They are named as
     * they stand and are separate from the operation_ ids above.
     */
    public static final int oprations_no1 = 0x7f08015d;
    public static final int oprations_no2 = 0x7f08015e;
    public static final int oprations_no3 = 0x7f08015f;
    public static final int order_center = 0x7f080160;
    public static final int order_center_good_totalnum = 0x7f080161;
    public static final int order_center_loading = 0x7f080162;
    public static final int order_center_tabtxt_aftersale = 0x7f080163;
    public static final int order_center_tabtxt_all = 0x7f080164;
    public static final int order_center_tabtxt_waitpay = 0x7f080165;
    public static final int order_center_tabtxt_waitreceive = 0x7f080166;
    public static final int order_center_tabtxt_waitsend = 0x7f080167;
    public static final int order_center_todoing = 0x7f080168;
    public static final int order_detail_buyersay = 0x7f080169;
    public static final int order_detail_delivery_code = 0x7f08016a;
    public static final int order_detail_freight = 0x7f08016b;
    public static final int order_detail_goods_total_price = 0x7f08016c;
    public static final int order_detail_identy = 0x7f08016d;
    public static final int order_detail_orderno = 0x7f08016e;
    public static final int order_detail_paymethod = 0x7f08016f;
    public static final int order_detail_paymoney = 0x7f080170;
    public static final int order_detail_plat_discount = 0x7f080171;
    public static final int order_detail_point_discount = 0x7f080172;
    public static final int order_detail_receive_address = 0x7f080173;
    public static final int order_detail_receive_username = 0x7f080174;
    public static final int order_detail_shop_discount = 0x7f080175;
    public static final int order_detail_time = 0x7f080176;
    public static final int order_detail_title = 0x7f080177;
    public static final int order_detail_trade_status = 0x7f080178;
    public static final int order_detail_voince = 0x7f080179;
    public static final int order_detail_wuliu = 0x7f08017a;
    public static final int order_list_title = 0x7f08017b;
    public static final int order_self_tips = 0x7f08017c;
    public static final int order_traces_error_info = 0x7f08017d;
    public static final int order_traces_loading = 0x7f08017e;
    public static final int order_traces_no_data = 0x7f08017f;
    public static final int order_traces_title = 0x7f080180;
    /**
     * 0x181 to 0x183 are 385 to 387 for the password_ key, summary and title ids. The key id gives
     * the key string only after it has been resolved through Resources.
     */
    public static final int password_key = 0x7f080181;
    public static final int password_summary = 0x7f080182;
    public static final int password_title = 0x7f080183;
    public static final int pay_cancel_hint = 0x7f080184;
    public static final int pay_coupon_amount = 0x7f080185;
    public static final int pay_fail_and_pay_again = 0x7f080186;
    public static final int pay_fail_hint = 0x7f080187;
    public static final int pay_money_amount = 0x7f080188;
    public static final int pay_money_amount_succ = 0x7f080189;
    public static final int pay_order_succ = 0x7f08018a;
    public static final int pay_order_succ_finish = 0x7f08018b;
    public static final int pay_order_type = 0x7f08018c;
    public static final int pay_other_type_text = 0x7f08018d;
    public static final int pay_page_title = 0x7f08018e;
    public static final int pay_score_amount = 0x7f08018f;
    public static final int pay_score_amount_value = 0x7f080190;
    public static final int pay_success_hint = 0x7f080191;
    /**
     * 0x192 is 402, and pay_type_wechat follows at 403. Ids like these identify display text only.
     * Any branching on a payment choice that compares these ints depends on the ids staying
     * distinct, which they are within this table.
     */
    public static final int pay_type_alipay = 0x7f080192;
    public static final int pay_type_wechat = 0x7f080193;
    public static final int pay_virtual_pass_check_hint = 0x7f080194;
    public static final int pay_virtual_pass_forgot = 0x7f080195;
    public static final int permission = 0x7f080196;
    public static final int personal_fino = 0x7f080197;
    public static final int photograph = 0x7f080198;
    public static final int pic_tip = 0x7f080199;
    public static final int picture_error = 0x7f08019a;
    public static final int picture_face_dusky = 0x7f08019b;
    public static final int picture_face_more = 0x7f08019c;
    public static final int picture_face_none = 0x7f08019d;
    public static final int picture_face_pose = 0x7f08019e;
    public static final int picture_face_position = 0x7f08019f;
    public static final int picture_face_sidelight = 0x7f0801a0;
    public static final int picture_face_size = 0x7f0801a1;
    public static final int picture_image_loading = 0x7f0801a2;
    public static final int picture_load_image_failed = 0x7f0801a3;
    public static final int picture_next = 0x7f0801a4;
    public static final int picture_next_album = 0x7f0801a5;
    public static final int picture_none = 0x7f0801a6;
    public static final int picture_previous_album = 0x7f0801a7;
    public static final int picture_save_fail = 0x7f0801a8;
    public static final int picture_save_succeed = 0x7f0801a9;
    public static final int please_input = 0x7f0801aa;
    public static final int please_select = 0x7f0801ab;
    public static final int pos_detection = 0x7f0801ac;
    public static final int power = 0x7f0801ad;
    public static final int product_appraise = 0x7f0801ae;
    public static final int product_appraise_list = 0x7f0801af;
    public static final int product_appraise_list_null = 0x7f0801b0;
    public static final int product_base_detail = 0x7f0801b1;
    public static final int product_buy_directly = 0x7f0801b2;
    public static final int product_detail_map = 0x7f0801b3;
    public static final int product_detail_phone = 0x7f0801b4;
    public static final int product_detail_phone_tips = 0x7f0801b5;
    public static final int product_detail_see_store = 0x7f0801b6;
    public static final int product_detail_select_map = 0x7f0801b7;
    /**
     * The uppercase QQ is part of a case-sensitive Java identifier, so it is a different name from
     * a lowercase spelling. Its id is 0x1b8, which is 440: 0x7f0801b8 & 0xffff = 440.
     */
    public static final int product_detail_service_QQ = 0x7f0801b8;
    public static final int product_detail_title = 0x7f0801b9;
    public static final int product_image_detail = 0x7f0801ba;
    public static final int product_is_un_sale = 0x7f0801bb;
    public static final int product_limit_num_can_buy = 0x7f0801bc;
    public static final int product_max_num_can_buy = 0x7f0801bd;
    public static final int product_move_to_see_detail = 0x7f0801be;
    public static final int product_num = 0x7f0801bf;
    public static final int product_num_format_error = 0x7f0801c0;
    public static final int product_num_tag = 0x7f0801c1;
    public static final int product_price = 0x7f0801c2;
    public static final int product_price_score_text = 0x7f0801c3;
    public static final int product_price_tag = 0x7f0801c4;
    public static final int product_price_text = 0x7f0801c5;
    public static final int product_purchase_num = 0x7f0801c6;
    public static final int product_sale = 0x7f0801c7;
    public static final int product_sale_stock_zero = 0x7f0801c8;
    public static final int product_shop_go_in = 0x7f0801c9;
    public static final int product_shop_phone = 0x7f0801ca;
    public static final int product_sold_num = 0x7f0801cb;
    public static final int product_standard = 0x7f0801cc;
    public static final int product_stock_num = 0x7f0801cd;
    public static final int product_to_remove_store = 0x7f0801ce;
    public static final int product_to_share = 0x7f0801cf;
    public static final int product_un_sale = 0x7f0801d0;
    public static final int prompt_id = 0x7f0801d1;
    public static final int prompt_name = 0x7f0801d2;
    /**
     * 0x1d3 is 467. The pull_to_refresh_ names run on to 0x1dc, which is 476, and each holds its
     * own id. Two widgets that show the same wording still use different fields here.
     */
    public static final int pull_to_refresh = 0x7f0801d3;
    public static final int pull_to_refresh_footer_hint_ready = 0x7f0801d4;
    public static final int pull_to_refresh_header_hint_loading = 0x7f0801d5;
    public static final int pull_to_refresh_header_hint_normal = 0x7f0801d6;
    public static final int pull_to_refresh_header_hint_normal2 = 0x7f0801d7;
    public static final int pull_to_refresh_header_hint_ready = 0x7f0801d8;
    public static final int pull_to_refresh_header_last_time = 0x7f0801d9;
    public static final int pull_to_refresh_network_error = 0x7f0801da;
    public static final int pull_to_refresh_no_more_data = 0x7f0801db;
    public static final int pull_to_refresh_refreshing_label = 0x7f0801dc;
    public static final int pullup_to_load = 0x7f0801dd;
    public static final int pushmsg_center_load_more_ongoing_text = 0x7f0801de;
    public static final int pushmsg_center_no_more_msg = 0x7f0801df;
    public static final int pushmsg_center_pull_down_text = 0x7f0801e0;
    public static final int pushmsg_center_pull_down_update_time = 0x7f0801e1;
    public static final int pushmsg_center_pull_release_text = 0x7f0801e2;
    public static final int pushmsg_center_pull_up_text = 0x7f0801e3;
    public static final int qq = 0x7f0801e4;
    public static final int qq_client_inavailable = 0x7f0801e5;
    public static final int real_auth_01_txt = 0x7f0801e6;
    public static final int real_auth_02_txt = 0x7f0801e7;
    public static final int real_auth_03_txt = 0x7f0801e8;
    public static final int real_auth_commit_btn = 0x7f0801e9;
    public static final int real_auth_tip = 0x7f0801ea;
    public static final int real_auth_tip_2 = 0x7f0801eb;
    public static final int real_auth_title = 0x7f0801ec;
    public static final int real_name_check = 0x7f0801ed;
    public static final int real_name_check_pass_tip = 0x7f0801ee;
    public static final int real_name_check_wait_tip = 0x7f0801ef;
    public static final int refresh = 0x7f0801f0;
    public static final int refresh_fail = 0x7f0801f1;
    public static final int refresh_succeed = 0x7f0801f2;
    public static final int refreshing = 0x7f0801f3;
    public static final int refund_apply_detail_title = 0x7f0801f4;
    public static final int refund_apply_title = 0x7f0801f5;
    public static final int refund_log_list_title = 0x7f0801f6;
    public static final int refund_send_back_title = 0x7f0801f7;
    public static final int reg_wait_please = 0x7f0801f8;
    public static final int register_get_smscode_cant_send = 0x7f0801f9;
    public static final int register_get_smscode_often = 0x7f0801fa;
    public static final int register_get_smscode_once_min = 0x7f0801fb;
    public static final int register_get_smscode_phone_exist = 0x7f0801fc;
    public static final int register_get_smscode_phonenum_wrong = 0x7f0801fd;
    public static final int register_get_smscode_sending = 0x7f0801fe;
    public static final int register_get_smscode_succ = 0x7f0801ff;
    public static final int register_get_smscode_system_busy = 0x7f080200;
    public static final int register_get_smscode_user_unexist = 0x7f080201;
    public static final int register_get_smscode_wrong = 0x7f080202;
    public static final int register_succ = 0x7f080203;
    public static final int registering = 0x7f080204;
    public static final int relate_member_btn_name = 0x7f080205;
    public static final int relate_member_cardlist_btn = 0x7f080206;
    public static final int relate_member_cardlist_point = 0x7f080207;
    public static final int relate_member_cardlist_tip = 0x7f080208;
    public static final int relate_member_dot = 0x7f080209;
    public static final int relate_member_font_point = 0x7f08020a;
    public static final int relate_member_goshopping = 0x7f08020b;
    public static final int relate_member_idcard_no = 0x7f08020c;
    public static final int relate_member_input_tip = 0x7f08020d;
    public static final int relate_member_loading_tip = 0x7f08020e;
    public static final int relate_member_no_card_tip = 0x7f08020f;
    public static final int relate_member_old_card = 0x7f080210;
    /**
     * 0x211 to 0x216 are 529 to 534, one for each relate_member_orgname_ suffix, used as written.
     * Their order comes only from the spelling of the suffixes.
     */
    public static final int relate_member_orgname_caczy = 0x7f080211;
    public static final int relate_member_orgname_crchotel = 0x7f080212;
    public static final int relate_member_orgname_crcoffee = 0x7f080213;
    public static final int relate_member_orgname_crhealth = 0x7f080214;
    public static final int relate_member_orgname_crland = 0x7f080215;
    public static final int relate_member_orgname_vanguard = 0x7f080216;
    public static final int relate_member_owner_name = 0x7f080217;
    public static final int relate_member_self_phone = 0x7f080218;
    public static final int relate_member_shoplist = 0x7f080219;
    public static final int relate_member_tip_1 = 0x7f08021a;
    public static final int relate_member_tip_2 = 0x7f08021b;
    public static final int relate_member_tip_3 = 0x7f08021c;
    public static final int relate_member_title = 0x7f08021d;
    public static final int relate_member_try_agin = 0x7f08021e;
    public static final int release_to_load = 0x7f08021f;
    public static final int release_to_refresh = 0x7f080220;
    public static final int reset_password_user_reg = 0x7f080221;
    public static final int reset_pwd_from_setting = 0x7f080222;
    public static final int restart_warnning = 0x7f080223;
    public static final int rule = 0x7f080224;
    public static final int sava = 0x7f080225;
    public static final int save_idcard_title = 0x7f080226;
    public static final int save_photo_defvalue = 0x7f080227;
    public static final int save_photo_key = 0x7f080228;
    public static final int save_photo_switch_summary = 0x7f080229;
    public static final int save_photo_switch_title = 0x7f08022a;
    public static final int save_realname_tip = 0x7f08022b;
    public static final int score_amount_left = 0x7f08022c;
    public static final int search_baidu = 0x7f08022d;
    public static final int search_brand = 0x7f08022e;
    public static final int search_cancel = 0x7f08022f;
    public static final int search_category = 0x7f080230;
    public static final int search_clear_history = 0x7f080231;
    public static final int search_count = 0x7f080232;
    public static final int search_edit_hint = 0x7f080233;
    public static final int search_filter = 0x7f080234;
    public static final int search_gas = 0x7f080235;
    public static final int search_google = 0x7f080236;
    public static final int search_high_hint = 0x7f080237;
    public static final int search_history = 0x7f080238;
    public static final int search_hot = 0x7f080239;
    public static final int search_key_hint = 0x7f08023a;
    public static final int search_key_hint_01 = 0x7f08023b;
    public static final int search_loading = 0x7f08023c;
    /**
     * 0x23d is 573. The next field, search_menu_title, holds 49, and search_money after it holds
     * 574, so the run continues straight past that line.
     */
    public static final int search_low_hint = 0x7f08023d;
    /**
     * 0x31 is 49, a low-block id placed here only by name order. Code that assumes the ids of
     * adjacent search_ fields differ by one would break on this line.
     */
    public static final int search_menu_title = 0x7f080031;
    public static final int search_money = 0x7f08023e;
    public static final int search_noshow = 0x7f08023f;
    public static final int search_positive = 0x7f080240;
    public static final int search_price = 0x7f080241;
    public static final int search_price_region = 0x7f080242;
    public static final int search_price_unit = 0x7f080243;
    public static final int search_recommend = 0x7f080244;
    public static final int search_reset = 0x7f080245;
    public static final int search_sale = 0x7f080246;
    public static final int security_setting = 0x7f080247;
    public static final int select_album = 0x7f080248;
    public static final int send_password_email = 0x7f080249;
    /**
     * 0x24a is 586. The server_address_ defvalue, key, summary and title ids run from 586 to 589.
     * The default address text is reached only by resolving this id.
     */
    public static final int server_address_defvalue = 0x7f08024a;
    public static final int server_address_key = 0x7f08024b;
    public static final int server_address_summary = 0x7f08024c;
    public static final int server_address_title = 0x7f08024d;
    public static final int service_agreement_privacy_txt = 0x7f08024e;
    public static final int service_agreement_reg_txt = 0x7f08024f;
    public static final int service_agreement_title = 0x7f080250;
    public static final int set_login_passord = 0x7f080251;
    public static final int set_name = 0x7f080252;
    public static final int set_password_user_reg = 0x7f080253;
    public static final int setting = 0x7f080254;
    public static final int setting_aboutapp = 0x7f080255;
    public static final int setting_add_membership_card_score = 0x7f080256;
    public static final int setting_address_area_tag = 0x7f080257;
    public static final int setting_address_area_tag_hint = 0x7f080258;
    public static final int setting_address_detail = 0x7f080259;
    public static final int setting_address_detail_hint = 0x7f08025a;
    public static final int setting_address_name_hint = 0x7f08025b;
    public static final int setting_address_phone = 0x7f08025c;
    public static final int setting_address_phone_hint = 0x7f08025d;
    public static final int setting_app_version = 0x7f08025e;
    public static final int setting_clean_cache = 0x7f08025f;
    public static final int setting_feedback = 0x7f080260;
    public static final int setting_gethelp = 0x7f080261;
    public static final int setting_my_address = 0x7f080262;
    public static final int setting_my_collection = 0x7f080263;
    public static final int setting_my_comment = 0x7f080264;
    public static final int setting_my_coupon = 0x7f080265;
    public static final int setting_my_membership_card = 0x7f080266;
    public static final int setting_my_prepay_card = 0x7f080267;
    public static final int setting_my_return_apply = 0x7f080268;
    public static final int setting_my_score = 0x7f080269;
    public static final int setting_not_pay_order_num = 0x7f08026a;
    public static final int setting_phone_number = 0x7f08026b;
    public static final int setting_qr_code = 0x7f08026c;
    public static final int setting_safe_set = 0x7f08026d;
    public static final int setting_security_center = 0x7f08026e;
    public static final int setting_service_agreement = 0x7f08026f;
    public static final int setting_system_set = 0x7f080270;
    public static final int setting_version_update = 0x7f080271;
    public static final int settings_camera_frame_show = 0x7f080272;
    public static final int settings_system = 0x7f080273;
    public static final int sex = 0x7f080274;
    public static final int share_install_wb_tips = 0x7f080275;
    public static final int share_install_wx_tips = 0x7f080276;
    public static final int share_to_copy_link = 0x7f080277;
    public static final int share_to_fail = 0x7f080278;
    public static final int share_to_has_copy_link = 0x7f080279;
    public static final int share_to_qq = 0x7f08027a;
    public static final int share_to_qzone_default = 0x7f08027b;
    public static final int share_to_sina = 0x7f08027c;
    public static final int share_to_succ = 0x7f08027d;
    public static final int share_to_wx_friend = 0x7f08027e;
    public static final int share_to_wx_moment11 = 0x7f08027f;
    public static final int share_to_wx_moment_tag = 0x7f080280;
    public static final int shop_detail_service_qq = 0x7f080281;
    public static final int shop_detail_service_tel = 0x7f080282;
    public static final int shop_detail_shop_desc = 0x7f080283;
    public static final int shop_main_tab_createtime = 0x7f080284;
    public static final int shop_main_tab_price = 0x7f080285;
    public static final int shop_main_tab_salenum = 0x7f080286;
    public static final int sina_auth_cancel = 0x7f080287;
    public static final int sina_auth_fail = 0x7f080288;
    public static final int sina_auth_success = 0x7f080289;
    /**
     * 0x28a is 650, with the _1 variant at 651. The two share a stem but are separate entries, so
     * changing the text behind one leaves the other unchanged.
     */
    public static final int sina_auth_token_to_string_format = 0x7f08028a;
    public static final int sina_auth_token_to_string_format_1 = 0x7f08028b;
    public static final int sinaweibo = 0x7f08028c;
    public static final int space_two = 0x7f08028d;
    public static final int splash_cancel_download = 0x7f08028e;
    public static final int splash_cancel_download_unexist = 0x7f08028f;
    public static final int splash_force_upgrade_tip = 0x7f080290;
    public static final int splash_network_error = 0x7f080291;
    public static final int splash_server_error = 0x7f080292;
    public static final int splash_upgrade_tip = 0x7f080293;
    /**
     * 0x294 is 660. The following status_bar_notification_info_overflow holds 50, and
     * stay_evaluate resumes the run at 661.
     */
    public static final int splash_upgrade_title = 0x7f080294;
    /**
     * 0x32 is 50, the last of the three low ids in the 48..50 span, after common_open_on_phone at
     * 48 and search_menu_title at 49. It sits between 660 and 661 only because of its name.
     */
    public static final int status_bar_notification_info_overflow = 0x7f080032;
    public static final int stay_evaluate = 0x7f080295;
    public static final int steps = 0x7f080296;
    public static final int success = 0x7f080297;
    /**
     * 0x298 to 0x29b are 664 to 667 for the surface_size_ defvalue, key, summary and title ids.
     * The defvalue id yields text, which must be parsed if the setting is numeric.
     */
    public static final int surface_size_defvalue = 0x7f080298;
    public static final int surface_size_key = 0x7f080299;
    public static final int surface_size_summary = 0x7f08029a;
    public static final int surface_size_title = 0x7f08029b;
    public static final int system_setting = 0x7f08029c;
    public static final int tab_bank = 0x7f08029d;
    public static final int tab_home = 0x7f08029e;
    public static final int tab_hrtcard = 0x7f08029f;
    public static final int tab_runwu = 0x7f0802a0;
    public static final int tab_runxiang = 0x7f0802a1;
    public static final int take_picture_back_btn = 0x7f0802a2;
    public static final int take_picture_back_id_title = 0x7f0802a3;
    public static final int take_picture_cancel_btn_txt = 0x7f0802a4;
    public static final int take_picture_error_storage = 0x7f0802a5;
    public static final int take_picture_error_unavailable = 0x7f0802a6;
    public static final int take_picture_error_unknown = 0x7f0802a7;
    public static final int take_picture_error_unsupport = 0x7f0802a8;
    public static final int take_picture_front_id_title = 0x7f0802a9;
    public static final int take_picture_front_person_title = 0x7f0802aa;
    public static final int take_picture_id_card_behind_tip = 0x7f0802ab;
    public static final int take_picture_id_card_front_take_option_tip = 0x7f0802ac;
    public static final int take_picture_id_card_front_tip = 0x7f0802ad;
    public static final int take_picture_retake_btn = 0x7f0802ae;
    public static final int take_picture_sure_btn = 0x7f0802af;
    /**
     * three holds 0x2b0, which is 688, while two holds 0x2c9 (713) and one holds 0x14b (331). The
     * ids sort by spelling, so three is less than two here.
     */
    public static final int three = 0x7f0802b0;
    public static final int timeout = 0x7f0802b1;
    public static final int tip_focus_phone = 0x7f0802b2;
    public static final int tip_taking_photo = 0x7f0802b3;
    public static final int tip_taking_photo1 = 0x7f0802b4;
    public static final int tipblink = 0x7f0802b5;
    public static final int tippose = 0x7f0802b6;
    public static final int tipsmouth = 0x7f0802b7;
    /**
     * tishi holds 0x2b8, which is 696, and is named as it stands. Two fields whose names mean the
     * same must still each have their own id.
     */
    public static final int tishi = 0x7f0802b8;
    public static final int title_activity_auth = 0x7f0802b9;
    public static final int title_activity_input = 0x7f0802ba;
    public static final int title_activity_picture = 0x7f0802bb;
    public static final int title_activity_picture_upload = 0x7f0802bc;
    public static final int title_activity_result = 0x7f0802bd;
    public static final int title_activity_settings = 0x7f0802be;
    public static final int title_search = 0x7f0802bf;
    public static final int title_section1 = 0x7f0802c0;
    public static final int title_section2 = 0x7f0802c1;
    public static final int title_section3 = 0x7f0802c2;
    public static final int transaction_detail = 0x7f0802c3;
    public static final int transfer_canceled = 0x7f0802c4;
    public static final int transfer_error = 0x7f0802c5;
    public static final int transfer_fail = 0x7f0802c6;
    public static final int transfer_off_ok = 0x7f0802c7;
    public static final int transfer_ok = 0x7f0802c8;
    public static final int two = 0x7f0802c9;
    public static final int uer_pass_forgot_email_error = 0x7f0802ca;
    public static final int uer_pass_forgot_email_unexist = 0x7f0802cb;
    public static final int uer_pass_forgot_email_wrong = 0x7f0802cc;
    public static final int uer_pass_forgot_error_max_times = 0x7f0802cd;
    public static final int user_account = 0x7f0802ce;
    public static final int user_account_cant_null = 0x7f0802cf;
    public static final int user_account_phonenum_incorrect = 0x7f0802d0;
    public static final int user_account_register_cant_null = 0x7f0802d1;
    public static final int user_account_sms_code_null = 0x7f0802d2;
    public static final int user_code_cant_null = 0x7f0802d3;
    public static final int user_find_pass_back = 0x7f0802d4;
    public static final int user_info_register_failure = 0x7f0802d5;
    public static final int user_login = 0x7f0802d6;
    public static final int user_login_check_phone = 0x7f0802d7;
    public static final int user_login_use_other = 0x7f0802d8;
    public static final int user_loginto = 0x7f0802d9;
    public static final int user_parentId_hint = 0x7f0802da;
    public static final int user_pass = 0x7f0802db;
    public static final int user_pass_again = 0x7f0802dc;
    public static final int user_pass_again_cant_null = 0x7f0802dd;
    public static final int user_pass_cant_null = 0x7f0802de;
    public static final int user_pass_forgot = 0x7f0802df;
    public static final int user_pass_forgot_accout_wrong = 0x7f0802e0;
    public static final int user_pass_forgot_ask = 0x7f0802e1;
    public static final int user_pass_forgot_back = 0x7f0802e2;
    public static final int user_pass_forgot_code_change = 0x7f0802e3;
    public static final int user_pass_forgot_code_not_enough = 0x7f0802e4;
    public static final int user_pass_forgot_commit = 0x7f0802e5;
    public static final int user_pass_forgot_email_has_sent_hint = 0x7f0802e6;
    public static final int user_pass_forgot_hint = 0x7f0802e7;
    public static final int user_pass_forgot_incorrect_smscode = 0x7f0802e8;
    public static final int user_pass_forgot_new = 0x7f0802e9;
    public static final int user_pass_forgot_no_user = 0x7f0802ea;
    public static final int user_pass_forgot_set_fail = 0x7f0802eb;
    public static final int user_pass_forgot_set_succ = 0x7f0802ec;
    public static final int user_pass_forgot_sms_has_sent_hint = 0x7f0802ed;
    public static final int user_pass_forgot_timeout = 0x7f0802ee;
    public static final int user_pass_forgot_validatecode_hint = 0x7f0802ef;
    public static final int user_pass_login_input = 0x7f0802f0;
    public static final int user_pass_register = 0x7f0802f1;
    public static final int user_pass_short = 0x7f0802f2;
    public static final int user_pass_to_remember = 0x7f0802f3;
    public static final int user_phone_check_smscode = 0x7f0802f4;
    public static final int user_phone_code_get = 0x7f0802f5;
    public static final int user_phone_code_hint = 0x7f0802f6;
    public static final int user_phone_login = 0x7f0802f7;
    public static final int user_phone_register = 0x7f0802f8;
    public static final int user_phone_register_hint = 0x7f0802f9;
    public static final int user_privacy_need_read = 0x7f0802fa;
    public static final int user_qq_weibo_login = 0x7f0802fb;
    public static final int user_register = 0x7f0802fc;
    public static final int user_register_account_existed = 0x7f0802fd;
    public static final int user_register_agreement = 0x7f0802fe;
    public static final int user_register_email_incorrect = 0x7f0802ff;
    public static final int user_register_hrt = 0x7f080300;
    /**
     * The digits in these names sort as text, so incorrect12 and incorrect14 come before
     * incorrect2. The ids 0x301 to 0x307, which are 769 to 775, follow that text order, not the
     * numbers in the names.
     */
    public static final int user_register_incorrect12 = 0x7f080301;
    public static final int user_register_incorrect14 = 0x7f080302;
    public static final int user_register_incorrect2 = 0x7f080303;
    public static final int user_register_incorrect32 = 0x7f080304;
    public static final int user_register_incorrect34 = 0x7f080305;
    public static final int user_register_incorrect6 = 0x7f080306;
    public static final int user_register_incorrect8 = 0x7f080307;
    public static final int user_register_pass_unsame = 0x7f080308;
    public static final int user_sina_weibo_login = 0x7f080309;
    public static final int user_validate_code = 0x7f08030a;
    public static final int user_weibo_attention = 0x7f08030b;
    public static final int user_weixin_login = 0x7f08030c;
    /**
     * 0x30d to 0x310 are 781 to 784 for the username_ defvalue, key, summary and title ids, the
     * last of the four-part key groups. The same rule applies: resolve the id to get the key or
     * default text.
     */
    public static final int username_defvalue = 0x7f08030d;
    public static final int username_key = 0x7f08030e;
    public static final int username_summary = 0x7f08030f;
    public static final int username_title = 0x7f080310;
    public static final int verify_error = 0x7f080311;
    public static final int verify_success = 0x7f080312;
    public static final int vip_interest = 0x7f080313;
    public static final int vip_interest_detail_01 = 0x7f080314;
    public static final int vip_interest_detail_store = 0x7f080315;
    public static final int vip_interest_empty = 0x7f080316;
    public static final int vip_interest_point = 0x7f080317;
    public static final int voucher_life = 0x7f080318;
    public static final int voucher_shop = 0x7f080319;
    public static final int vouchers = 0x7f08031a;
    public static final int wallet = 0x7f08031b;
    public static final int website = 0x7f08031c;
    public static final int wechat = 0x7f08031d;
    public static final int wechat_client_inavailable = 0x7f08031e;
    public static final int wechatmoments = 0x7f08031f;
    public static final int weibo_oauth_regiseter = 0x7f080320;
    public static final int weibo_upload_content = 0x7f080321;
    public static final int woman = 0x7f080322;
    public static final int wx_app_installed_hint = 0x7f080323;
    /**
     * 0x324 is 804. In full the id is 0x7f080324, which is 2131231524 in decimal, well below
     * Integer.MAX_VALUE, so signed comparisons on these ids behave as expected.
     */
    public static final int xlistview_header_last_time = 0x7f080324;
    public static final int xsearch_loading = 0x7f080325;
    public static final int zx_transfer_dialog_loading = 0x7f080326;
    public static final int zx_transfer_off = 0x7f080327;
    public static final int zx_transfer_send = 0x7f080328;
    /**
     * Highest id: 0x7f080329, entry index 809, which is 2131231529 in decimal. Together with the
     * lowest, 0x7f080000, the 810 fields fill indices 0 through 809 exactly, so no value repeats
     * and none is skipped.
     */
    public static final int zx_transfer_sending = 0x7f080329;
}
