package com.norrito.qqface;

/**
 * View id constants, each packed as 0xPPTTEEEE: package byte 0x7f for the app's own resources,
 * type byte 0x09 shared by every field here, and a 16-bit entry index. Because they are static
 * final ints, the Java compiler copies each number into every class that reads it. Changing a
 * value here without rebuilding those readers leaves them looking up a different view.
 */
public final class R$id {
    /**
     * Fields are ordered by name, not by value, so the entry indices appear shuffled. The resource
     * table matches on the number; the name only matters to Java source.
     */
    public static final int abs__action_bar = 0x7f090020;
    public static final int abs__action_bar_container = 0x7f09001f;
    public static final int abs__action_bar_subtitle = 0x7f090011;
    public static final int abs__action_bar_title = 0x7f090010;
    public static final int abs__action_context_bar = 0x7f090021;
    public static final int abs__action_menu_divider = 0x7f090002;
    public static final int abs__action_menu_presenter = 0x7f090003;
    public static final int abs__action_mode_bar = 0x7f090025;
    public static final int abs__action_mode_bar_stub = 0x7f090024;
    public static final int abs__action_mode_close_button = 0x7f090014;
    public static final int abs__activity_chooser_view_content = 0x7f090015;
    public static final int abs__checkbox = 0x7f09001c;
    public static final int abs__content = 0x7f090022;
    public static final int abs__default_activity_button = 0x7f090018;
    public static final int abs__expand_activities_button = 0x7f090016;
    /**
     * This is the lowest index, 0x0000. There are 135 fields and indices run from 0x0000 to
     * 0x0086, which is exactly 135 slots. So each index is used once, and a new id needs the next
     * free index rather than a reused one.
     */
    public static final int abs__home = 0x7f090000;
    public static final int abs__icon = 0x7f09001a;
    public static final int abs__image = 0x7f090017;
    public static final int abs__imageButton = 0x7f090012;
    public static final int abs__list_item = 0x7f090019;
    public static final int abs__progress_circular = 0x7f090004;
    public static final int abs__progress_horizontal = 0x7f090005;
    public static final int abs__radio = 0x7f09001d;
    public static final int abs__search_badge = 0x7f090028;
    public static final int abs__search_bar = 0x7f090027;
    public static final int abs__search_button = 0x7f090029;
    /**
     * Worked example: 0x7f09002e splits into package 0x7f, type 0x09 and entry 0x002e, which is
     * index 46. Looking up 0x7f09002f instead would reach the next entry, the submit area.
     */
    public static final int abs__search_close_btn = 0x7f09002e;
    public static final int abs__search_edit_frame = 0x7f09002a;
    public static final int abs__search_go_btn = 0x7f090030;
    public static final int abs__search_mag_icon = 0x7f09002b;
    public static final int abs__search_plate = 0x7f09002c;
    public static final int abs__search_src_text = 0x7f09002d;
    public static final int abs__search_voice_btn = 0x7f090031;
    public static final int abs__shortcut = 0x7f09001e;
    public static final int abs__split_action_bar = 0x7f090023;
    public static final int abs__submit_area = 0x7f09002f;
    public static final int abs__textButton = 0x7f090013;
    public static final int abs__title = 0x7f09001b;
    public static final int abs__up = 0x7f090001;
    public static final int ad_image = 0x7f09005d;
    public static final int app_upgrade_progressbar = 0x7f090054;
    public static final int app_upgrade_progressblock = 0x7f090053;
    public static final int app_upgrade_progresstext = 0x7f090052;
    public static final int brush_0 = 0x7f090037;
    public static final int brush_1 = 0x7f090038;
    public static final int brush_2 = 0x7f090039;
    public static final int brush_3 = 0x7f09003a;
    public static final int brush_4 = 0x7f09003b;
    public static final int btn_symbol = 0x7f09005c;
    public static final int btn_text = 0x7f090055;
    public static final int custom_round_progress_bar = 0x7f090034;
    public static final int custom_round_progress_message = 0x7f090035;
    public static final int disableHome = 0x7f09000a;
    public static final int down_logo = 0x7f090051;
    public static final int edit_query = 0x7f090026;
    public static final int edit_text = 0x7f090063;
    public static final int edit_text_panel = 0x7f090062;
    public static final int gv_facelist = 0x7f09004f;
    public static final int gv_symbols = 0x7f090066;
    public static final int homeAsUp = 0x7f09000b;
    public static final int image = 0x7f090033;
    public static final int insert_frame = 0x7f09005a;
    public static final int ivPenSize = 0x7f090045;
    public static final int iv_list = 0x7f090057;
    public static final int l_brush = 0x7f090048;
    public static final int l_brush_sel = 0x7f090036;
    public static final int l_color = 0x7f09004a;
    public static final int l_color_sel = 0x7f09003c;
    public static final int l_delete = 0x7f09004d;
    public static final int l_pen = 0x7f090049;
    public static final int l_pen_sel = 0x7f090044;
    public static final int l_pic = 0x7f09004c;
    public static final int l_text = 0x7f09004b;
    public static final int l_undo = 0x7f090047;
    public static final int list = 0x7f090056;
    public static final int listMode = 0x7f090007;
    public static final int loading = 0x7f090061;
    public static final int mywebview = 0x7f090032;
    public static final int normal = 0x7f090008;
    public static final int paintSurfaceView = 0x7f09005b;
    public static final int progress_frame = 0x7f09005f;
    public static final int promoter_frame = 0x7f09005e;
    public static final int rect_0 = 0x7f09003d;
    public static final int rect_1 = 0x7f09003e;
    public static final int rect_2 = 0x7f09003f;
    public static final int rect_3 = 0x7f090040;
    public static final int rect_4 = 0x7f090041;
    public static final int rect_5 = 0x7f090042;
    public static final int rect_6 = 0x7f090043;
    public static final int rela_log_down = 0x7f090050;
    public static final int save = 0x7f090058;
    public static final int seekBarPenSize = 0x7f090046;
    public static final int showCustom = 0x7f09000c;
    public static final int showHome = 0x7f09000d;
    public static final int showTitle = 0x7f09000e;
    public static final int status_msg = 0x7f090060;
    public static final int tabMode = 0x7f090009;
    public static final int tv_clipboard_copy = 0x7f090064;
    public static final int tv_help = 0x7f09004e;
    public static final int tv_inputtext = 0x7f090065;
    public static final int tv_send = 0x7f090059;
    public static final int umeng_common_icon_view = 0x7f090067;
    public static final int umeng_common_notification = 0x7f09006b;
    public static final int umeng_common_notification_controller = 0x7f090068;
    public static final int umeng_common_progress_bar = 0x7f09006e;
    public static final int umeng_common_progress_text = 0x7f09006d;
    public static final int umeng_common_rich_notification_cancel = 0x7f09006a;
    public static final int umeng_common_rich_notification_continue = 0x7f090069;
    public static final int umeng_common_title = 0x7f09006c;
    public static final int umeng_fb_action_collapse = 0x7f090071;
    public static final int umeng_fb_contact_spinner = 0x7f090078;
    public static final int umeng_fb_contact_title = 0x7f090070;
    public static final int umeng_fb_container = 0x7f09006f;
    public static final int umeng_fb_reply_content = 0x7f09007b;
    public static final int umeng_fb_reply_date = 0x7f09007c;
    public static final int umeng_fb_reply_item_view_line = 0x7f090077;
    public static final int umeng_fb_reply_item_view_tag = 0x7f090076;
    public static final int umeng_fb_reply_list = 0x7f090075;
    public static final int umeng_fb_resend = 0x7f09007d;
    public static final int umeng_fb_send_btn = 0x7f090079;
    public static final int umeng_fb_send_content = 0x7f09007a;
    public static final int umeng_fb_send_layout = 0x7f090073;
    public static final int umeng_fb_spinnerTarget = 0x7f090072;
    public static final int umeng_fb_swipe_container = 0x7f090074;
    public static final int umeng_fb_welcome_info = 0x7f09007e;
    public static final int umeng_update_content = 0x7f090082;
    public static final int umeng_update_frame = 0x7f09007f;
    public static final int umeng_update_id_cancel = 0x7f090085;
    public static final int umeng_update_id_check = 0x7f090083;
    public static final int umeng_update_id_close = 0x7f090081;
    public static final int umeng_update_id_ignore = 0x7f090086;
    public static final int umeng_update_id_ok = 0x7f090084;
    public static final int umeng_update_wifi_indicator = 0x7f090080;
    public static final int useLogo = 0x7f09000f;
    public static final int wrap_content = 0x7f090006;

    /**
     * The class holds only static constants. An instance created through this constructor carries
     * no state, and every field is read through the class itself.
     */
    public R$id() {
    }
}
