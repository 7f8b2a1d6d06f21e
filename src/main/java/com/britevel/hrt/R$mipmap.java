/*
 * Maps each mipmap image resource name to the integer ID that Android's Resources API and layout
 * references use to find that image in the packaged resource table. Each of the 290 fields is a
 * public static final int initialised with a literal, so Java treats it as a constant and copies
 * its value into any class that reads it at compile time. All IDs share the high bytes 0x7f03.
 * Their low 16 bits count up by one from 0x0000 in ASCII order of the field names, with no gaps.
 * There are no methods and nothing mutable, so there is no shared state and no call order to keep.
 */
package com.britevel.hrt;

/**
 * Holds constants only, with no instance fields or methods, so an instance carries nothing.
 * Readers hold copied values, so a changed number here reaches them only after they are
 * recompiled. It must also still agree with the resource table that Android looks it up in.
 */
public final class R$mipmap {
  /**
   * Android resource IDs use the 0xPPTTEEEE layout: a package byte, a type byte, then a 16-bit
   * entry index. 0x7f030000 splits into package 0x7f, type 0x03 and entry 0x0000, so this name
   * holds the first slot. Every later field keeps 0x7f03 and differs only in the entry.
   */
  public static final int adver_detail_share=0x7f030000;
  /**
   * Entry 0x0001 is one past the field above because "ad" sorts before "ap". The same one-step
   * rule sets each value that follows.
   */
  public static final int app_logo=0x7f030001;
  public static final int arrow1=0x7f030002;
  public static final int arrow2=0x7f030003;
  public static final int arrow3=0x7f030004;
  public static final int arrow4=0x7f030005;
  public static final int arrow5=0x7f030006;
  public static final int back_img=0x7f030007;
  public static final int bg_app_login=0x7f030008;
  public static final int bg_card=0x7f030009;
  public static final int bg_cardpackage=0x7f03000a;
  public static final int bg_crc_card=0x7f03000b;
  public static final int bg_curtain_cover=0x7f03000c;
  public static final int bg_curtain_line=0x7f03000d;
  public static final int bg_grouth=0x7f03000e;
  public static final int bg_login=0x7f03000f;
  public static final int bg_point_total=0x7f030010;
  public static final int bg_shenghuo=0x7f030011;
  public static final int bg_wangdian=0x7f030012;
  public static final int black_gou_ok=0x7f030013;
  public static final int brand_normal=0x7f030014;
  public static final int brand_pressed=0x7f030015;
  public static final int btn_close=0x7f030016;
  public static final int buy_cart_img=0x7f030017;
  public static final int capture=0x7f030018;
  public static final int card_caczy_logo=0x7f030019;
  /**
   * This field gets 0x1a and card_caczy_logo gets 0x19 because both names match through
   * "card_caczy", and then '_' (0x5F) sorts below 'i' (0x69). Sorting is by raw character code
   * rather than by word, so underscores decide the order of many neighbours here.
   */
  public static final int card_caczyi_com=0x7f03001a;
  public static final int card_crbit_logo=0x7f03001b;
  public static final int card_crcofee_com=0x7f03001c;
  public static final int card_crcofee_logo=0x7f03001d;
  public static final int card_crcvingo_logo=0x7f03001e;
  public static final int card_crhealth_com=0x7f03001f;
  public static final int card_crhealth_logo=0x7f030020;
  public static final int card_crhotel_com=0x7f030021;
  public static final int card_crhotel_logo=0x7f030022;
  public static final int card_crland_com=0x7f030023;
  public static final int card_crm999_logo=0x7f030024;
  public static final int card_crmixc_logo=0x7f030025;
  public static final int card_crole_logo=0x7f030026;
  public static final int card_crsport_logo=0x7f030027;
  public static final int card_crsupermarket_com=0x7f030028;
  public static final int card_crvadd_logo=0x7f030029;
  public static final int card_pay=0x7f03002a;
  public static final int card_vanguard_logo=0x7f03002b;
  public static final int cardpackage_express_img=0x7f03002c;
  public static final int catalog_normal=0x7f03002d;
  public static final int catalog_pressed=0x7f03002e;
  public static final int clock=0x7f03002f;
  public static final int default_avatar=0x7f030030;
  public static final int default_error=0x7f030031;
  public static final int default_img_big=0x7f030032;
  public static final int default_ptr_rotate=0x7f030033;
  public static final int dialog_bg=0x7f030034;
  public static final int dialog_title_bg=0x7f030035;
  public static final int dianpu=0x7f030036;
  public static final int dot_img=0x7f030037;
  public static final int flash=0x7f030038;
  public static final int health_normal=0x7f030039;
  public static final int health_pressed=0x7f03003a;
  public static final int home_location_icon=0x7f03003b;
  public static final int home_location_icon_white=0x7f03003c;
  public static final int hrt_crcard_allline=0x7f03003d;
  public static final int hrt_crcard_callcenter=0x7f03003e;
  public static final int hrt_crcard_feedback=0x7f03003f;
  public static final int hrt_crcard_myinfo=0x7f030040;
  public static final int hrt_crcard_myrights=0x7f030041;
  public static final int hrt_crcard_refund=0x7f030042;
  public static final int hrt_crcard_related_card=0x7f030043;
  public static final int hrt_crcard_trade_log=0x7f030044;
  public static final int hrt_crcard_waitpay=0x7f030045;
  public static final int hrt_crcard_waitreceive=0x7f030046;
  public static final int hrt_crcard_waitsend=0x7f030047;
  public static final int hrt_progress=0x7f030048;
  /**
   * The ic_ run covers 0x49 here through ic_warning at 0x8b, which is 67 entries. Each value is
   * exactly one past its predecessor in name order, so a new name sorting inside this range has no
   * free slot unless the later values change. Code should therefore refer to the field names, not
   * to literal numbers.
   */
  public static final int ic_add=0x7f030049;
  public static final int ic_address_tag=0x7f03004a;
  public static final int ic_bill=0x7f03004b;
  public static final int ic_card_logo=0x7f03004c;
  public static final int ic_cardparkage=0x7f03004d;
  public static final int ic_channel_search=0x7f03004e;
  public static final int ic_checkbox_checked=0x7f03004f;
  public static final int ic_checkbox_normal=0x7f030050;
  public static final int ic_close=0x7f030051;
  public static final int ic_collection=0x7f030052;
  public static final int ic_colour_line=0x7f030053;
  public static final int ic_comment=0x7f030054;
  public static final int ic_coupon_nothing=0x7f030055;
  public static final int ic_cover_arrow=0x7f030056;
  public static final int ic_cover_arrow_white=0x7f030057;
  public static final int ic_crc_and_name=0x7f030058;
  public static final int ic_crc_made_title1=0x7f030059;
  public static final int ic_crc_made_title2=0x7f03005a;
  public static final int ic_crc_made_title3=0x7f03005b;
  public static final int ic_customer_service=0x7f03005c;
  public static final int ic_down_narrow=0x7f03005d;
  public static final int ic_feedback=0x7f03005e;
  public static final int ic_gas=0x7f03005f;
  /**
   * These four names share "ic_go", and their next characters '_', 'o', 't' and 'u' rank them.
   * That gives ic_go_top 0x60, ic_google 0x61, ic_goto_shopcar 0x62 and ic_gou 0x63.
   */
  public static final int ic_go_top=0x7f030060;
  public static final int ic_google=0x7f030061;
  public static final int ic_goto_shopcar=0x7f030062;
  public static final int ic_gou=0x7f030063;
  /**
   * A name that is a prefix of another sorts first, so ic_gou_no takes 0x64, right after ic_gou.
   */
  public static final int ic_gou_no=0x7f030064;
  public static final int ic_home=0x7f030065;
  public static final int ic_integral=0x7f030066;
  public static final int ic_jiaoyi_nothing=0x7f030067;
  public static final int ic_kongdizhi=0x7f030068;
  public static final int ic_logo_text=0x7f030069;
  public static final int ic_my_security=0x7f03006a;
  public static final int ic_new=0x7f03006b;
  public static final int ic_nonet=0x7f03006c;
  public static final int ic_order_bdsh=0x7f03006d;
  public static final int ic_order_time=0x7f03006e;
  public static final int ic_personal_avatar=0x7f03006f;
  public static final int ic_phone_code=0x7f030070;
  public static final int ic_pointer=0x7f030071;
  public static final int ic_power=0x7f030072;
  public static final int ic_product_service_tag=0x7f030073;
  public static final int ic_produect_self=0x7f030074;
  public static final int ic_q_code=0x7f030075;
  public static final int ic_return_icon=0x7f030076;
  public static final int ic_right_narrow=0x7f030077;
  public static final int ic_search_empty=0x7f030078;
  public static final int ic_setting=0x7f030079;
  public static final int ic_setting_help_center=0x7f03007a;
  public static final int ic_share_qq=0x7f03007b;
  public static final int ic_share_qzone=0x7f03007c;
  public static final int ic_share_sina=0x7f03007d;
  public static final int ic_share_wx=0x7f03007e;
  public static final int ic_share_wx_circle=0x7f03007f;
  public static final int ic_slogen=0x7f030080;
  public static final int ic_slogen_bg=0x7f030081;
  public static final int ic_songka=0x7f030082;
  public static final int ic_star=0x7f030083;
  /**
   * The prefix rule again puts ic_star at 0x83, then this field at 0x84, then ic_start_selected at
   * 0x85.
   */
  public static final int ic_start_normal=0x7f030084;
  public static final int ic_start_selected=0x7f030085;
  public static final int ic_top_bg=0x7f030086;
  public static final int ic_topbar_rotation=0x7f030087;
  public static final int ic_up_narrow=0x7f030088;
  public static final int ic_vip_interest_detail=0x7f030089;
  public static final int ic_voucher=0x7f03008a;
  public static final int ic_warning=0x7f03008b;
  /**
   * The icon_ names come after every ic_ name because, after "ic", '_' (0x5F) sorts below 'o'
   * (0x6F). That is why this field follows ic_warning (0x8b) at 0x8c.
   */
  public static final int icon_baidu_map=0x7f03008c;
  public static final int icon_cancel_focused=0x7f03008d;
  public static final int icon_cancel_unfocused=0x7f03008e;
  public static final int icon_del_focused=0x7f03008f;
  public static final int icon_del_unfocused=0x7f030090;
  public static final int icon_message=0x7f030091;
  public static final int icon_message_01=0x7f030092;
  public static final int icon_message_02=0x7f030093;
  public static final int icon_message_03=0x7f030094;
  public static final int icon_message_04=0x7f030095;
  public static final int icon_message_gray=0x7f030096;
  public static final int icon_search_01=0x7f030097;
  public static final int icon_search_arrow_01=0x7f030098;
  public static final int icon_search_arrow_02=0x7f030099;
  public static final int icon_search_arrow_03=0x7f03009a;
  public static final int icon_search_delete=0x7f03009b;
  public static final int icon_search_filter_01=0x7f03009c;
  public static final int icon_search_filter_02=0x7f03009d;
  public static final int icon_store_location=0x7f03009e;
  public static final int index_next=0x7f03009f;
  public static final int index_next_new=0x7f0300a0;
  public static final int index_next_order=0x7f0300a1;
  /**
   * loading_white_000 through loading_white_022 are 23 contiguous entries starting at 0x7f0300a2.
   * Entry n is therefore 0x7f0300a2 + n; for example, n = 10 gives 0xa2 + 0x0a = 0xac, matching
   * loading_white_010. The zero padding keeps numeric order equal to character order.
   */
  public static final int loading_white_000=0x7f0300a2;
  public static final int loading_white_001=0x7f0300a3;
  public static final int loading_white_002=0x7f0300a4;
  public static final int loading_white_003=0x7f0300a5;
  public static final int loading_white_004=0x7f0300a6;
  public static final int loading_white_005=0x7f0300a7;
  public static final int loading_white_006=0x7f0300a8;
  public static final int loading_white_007=0x7f0300a9;
  public static final int loading_white_008=0x7f0300aa;
  public static final int loading_white_009=0x7f0300ab;
  public static final int loading_white_010=0x7f0300ac;
  public static final int loading_white_011=0x7f0300ad;
  public static final int loading_white_012=0x7f0300ae;
  public static final int loading_white_013=0x7f0300af;
  public static final int loading_white_014=0x7f0300b0;
  public static final int loading_white_015=0x7f0300b1;
  public static final int loading_white_016=0x7f0300b2;
  public static final int loading_white_017=0x7f0300b3;
  public static final int loading_white_018=0x7f0300b4;
  public static final int loading_white_019=0x7f0300b5;
  public static final int loading_white_020=0x7f0300b6;
  public static final int loading_white_021=0x7f0300b7;
  public static final int loading_white_022=0x7f0300b8;
  public static final int login_pwd_unvisible=0x7f0300b9;
  public static final int login_pwd_visible=0x7f0300ba;
  public static final int login_qq=0x7f0300bb;
  public static final int login_qq_press=0x7f0300bc;
  public static final int login_weibo=0x7f0300bd;
  public static final int login_weibo_press=0x7f0300be;
  public static final int login_weixin_normal=0x7f0300bf;
  public static final int login_weixin_press=0x7f0300c0;
  public static final int logistics_gray_icon=0x7f0300c1;
  public static final int logistics_icon=0x7f0300c2;
  /**
   * logo_00000 through logo_00022 follow the same pattern from 0x7f0300c3. Entry n is 0xc3 + n;
   * for example, logo_00010 is 0xc3 + 0x0a = 0xcd, and the run ends at 0xd9.
   */
  public static final int logo_00000=0x7f0300c3;
  public static final int logo_00001=0x7f0300c4;
  public static final int logo_00002=0x7f0300c5;
  public static final int logo_00003=0x7f0300c6;
  public static final int logo_00004=0x7f0300c7;
  public static final int logo_00005=0x7f0300c8;
  public static final int logo_00006=0x7f0300c9;
  public static final int logo_00007=0x7f0300ca;
  public static final int logo_00008=0x7f0300cb;
  public static final int logo_00009=0x7f0300cc;
  public static final int logo_00010=0x7f0300cd;
  public static final int logo_00011=0x7f0300ce;
  public static final int logo_00012=0x7f0300cf;
  public static final int logo_00013=0x7f0300d0;
  public static final int logo_00014=0x7f0300d1;
  public static final int logo_00015=0x7f0300d2;
  public static final int logo_00016=0x7f0300d3;
  public static final int logo_00017=0x7f0300d4;
  public static final int logo_00018=0x7f0300d5;
  public static final int logo_00019=0x7f0300d6;
  public static final int logo_00020=0x7f0300d7;
  public static final int logo_00021=0x7f0300d8;
  public static final int logo_00022=0x7f0300d9;
  /**
   * This field takes 0xda, one past logo_00022, because "mo" sorts after "lo". The numbered run
   * above stays contiguous only while no other name sorts inside it.
   */
  public static final int more=0x7f0300da;
  public static final int multiple_point_bg=0x7f0300db;
  public static final int notice_icon=0x7f0300dc;
  public static final int order_center_empty=0x7f0300dd;
  public static final int order_shop_icon=0x7f0300de;
  public static final int order_trace_empty=0x7f0300df;
  /**
   * p1 through p6 take 0xe0 to 0xe5. Unlike the zero-padded runs, these suffixes have no padding.
   * A name like p10 would sort between p1 and p2 (since '1' < '2' after the shared "p1"), which
   * would break the one-per-step link between suffix and ID.
   */
  public static final int p1=0x7f0300e0;
  public static final int p2=0x7f0300e1;
  public static final int p3=0x7f0300e2;
  public static final int p4=0x7f0300e3;
  public static final int p5=0x7f0300e4;
  public static final int p6=0x7f0300e5;
  public static final int pay_fail=0x7f0300e6;
  public static final int pay_succ=0x7f0300e7;
  public static final int phone_img_yellow=0x7f0300e8;
  public static final int picture_cut_button_normal=0x7f0300e9;
  public static final int point=0x7f0300ea;
  public static final int point_normal=0x7f0300eb;
  public static final int point_pressed=0x7f0300ec;
  public static final int point_selected=0x7f0300ed;
  public static final int progress_back=0x7f0300ee;
  public static final int ptr_rotate_arrow=0x7f0300ef;
  public static final int public_line_1px=0x7f0300f0;
  public static final int push=0x7f0300f1;
  public static final int real_name_edit=0x7f0300f2;
  public static final int refund_delete_img=0x7f0300f3;
  public static final int refund_no_select=0x7f0300f4;
  public static final int refund_select=0x7f0300f5;
  public static final int relate_no_card_img=0x7f0300f6;
  public static final int relate_no_selected=0x7f0300f7;
  public static final int relate_tip_img=0x7f0300f8;
  public static final int relate_yes_selected=0x7f0300f9;
  public static final int scan_line=0x7f0300fa;
  public static final int search=0x7f0300fb;
  public static final int search_return_button=0x7f0300fc;
  public static final int search_return_button_press=0x7f0300fd;
  public static final int select_checkmark=0x7f0300fe;
  /**
   * The prefix rule puts select_checkmark at 0xfe and select_checkmark1 at 0xff.
   */
  public static final int select_checkmark1=0x7f0300ff;
  public static final int shadow=0x7f030100;
  public static final int small_shop_logo=0x7f030101;
  public static final int stub_img_success=0x7f030102;
  /**
   * Each tab name comes as a _false/_true pair, and 'f' sorts before 't'. Across all nine pairs,
   * from 0x103/0x104 to 0x113/0x114, the _true ID is the _false ID plus one.
   */
  public static final int tab_channel_brand_false=0x7f030103;
  public static final int tab_channel_brand_true=0x7f030104;
  public static final int tab_channel_catogry_false=0x7f030105;
  public static final int tab_channel_catogry_true=0x7f030106;
  public static final int tab_channel_health_false=0x7f030107;
  public static final int tab_channel_health_true=0x7f030108;
  public static final int tab_channel_point_false=0x7f030109;
  public static final int tab_channel_point_true=0x7f03010a;
  public static final int tab_crcard_false=0x7f03010b;
  public static final int tab_crcard_true=0x7f03010c;
  public static final int tab_main_false=0x7f03010d;
  public static final int tab_main_true=0x7f03010e;
  public static final int tab_runwu_false=0x7f03010f;
  public static final int tab_runwu_true=0x7f030110;
  public static final int tab_runxiang_false=0x7f030111;
  public static final int tab_runxiang_true=0x7f030112;
  public static final int tab_tongbao_false=0x7f030113;
  public static final int tab_tongbao_true=0x7f030114;
  public static final int tck_bg=0x7f030115;
  public static final int toast_frame=0x7f030116;
  public static final int trade_pass_delete=0x7f030117;
  public static final int wechat_pay=0x7f030118;
  /**
   * what_new_01 (0x119) follows wechat_pay (0x118) because 'e' sorts before 'h'. white_back_img
   * then follows what_new_04 because 'a' sorts before 'i'.
   */
  public static final int what_new_01=0x7f030119;
  public static final int what_new_02=0x7f03011a;
  public static final int what_new_03=0x7f03011b;
  public static final int what_new_04=0x7f03011c;
  public static final int white_back_img=0x7f03011d;
  public static final int wxshare=0x7f03011e;
  public static final int xsearch_loading=0x7f03011f;
  public static final int xsearch_msg_pull_arrow_down=0x7f030120;
  /**
   * The last entry is 0x121 (289), so entries 0x000 through 0x121 give exactly 290 IDs, one per
   * field.
   */
  public static final int zfb_pay=0x7f030121;
}
