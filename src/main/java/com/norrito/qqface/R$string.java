package com.norrito.qqface;

/**
 * String ids use type byte 0x0a. Fields are sorted by name with uppercase names first, because
 * uppercase letters come before lowercase in code-point order. Entry indices follow a separate
 * order, so fields that sit next to each other here are not neighbours in the table. The id is the
 * same in every locale; the text it resolves to through getString depends on the device
 * configuration.
 */
public final class R$string {
    /**
     * Worked example: 0x7f0a006f has entry 0x006f, which is index 111. There are 117 fields
     * covering indices 0x0000 through 0x0074, which is exactly 117 slots, so each index is taken
     * once.
     */
    public static final int UMAppUpdate = 0x7f0a006f;
    public static final int UMBreak_Network = 0x7f0a0067;
    public static final int UMDialog_InstallAPK = 0x7f0a0073;
    public static final int UMGprsCondition = 0x7f0a006d;
    public static final int UMIgnore = 0x7f0a0071;
    public static final int UMNewVersion = 0x7f0a0069;
    public static final int UMNotNow = 0x7f0a0070;
    public static final int UMTargetSize = 0x7f0a006c;
    public static final int UMToast_IsUpdating = 0x7f0a0072;
    public static final int UMUpdateCheck = 0x7f0a0074;
    public static final int UMUpdateContent = 0x7f0a006a;
    public static final int UMUpdateNow = 0x7f0a006e;
    public static final int UMUpdateSize = 0x7f0a006b;
    public static final int UMUpdateTitle = 0x7f0a0068;
    /**
     * Index 0x0000 starts here even though uppercase names sort earlier by field name. Table order
     * and field order are independent.
     */
    public static final int abs__action_bar_home_description = 0x7f0a0000;
    public static final int abs__action_bar_up_description = 0x7f0a0001;
    public static final int abs__action_menu_overflow_description = 0x7f0a0002;
    public static final int abs__action_mode_done = 0x7f0a0003;
    public static final int abs__activity_chooser_view_see_all = 0x7f0a0004;
    public static final int abs__activitychooserview_choose_application = 0x7f0a0005;
    public static final int abs__searchview_description_clear = 0x7f0a000a;
    public static final int abs__searchview_description_query = 0x7f0a0009;
    public static final int abs__searchview_description_search = 0x7f0a0008;
    public static final int abs__searchview_description_submit = 0x7f0a000b;
    public static final int abs__searchview_description_voice = 0x7f0a000c;
    public static final int abs__shareactionprovider_share_with = 0x7f0a0006;
    public static final int abs__shareactionprovider_share_with_application = 0x7f0a0007;
    /**
     * A string id is not the text itself. Passing the int where a CharSequence is expected, for
     * example to a string concatenation, yields the number rather than the resource.
     */
    public static final int app_name = 0x7f0a000d;
    public static final int cancel = 0x7f0a0038;
    public static final int check_update = 0x7f0a0018;
    public static final int clear_confirm = 0x7f0a001f;
    public static final int clipboard_copy = 0x7f0a0028;
    public static final int clipboard_empty = 0x7f0a0029;
    public static final int closead = 0x7f0a002e;
    public static final int delete = 0x7f0a001d;
    public static final int delete_tip = 0x7f0a002c;
    public static final int done = 0x7f0a0024;
    public static final int download_network_alert = 0x7f0a0036;
    public static final int download_network_alert_continue = 0x7f0a0037;
    public static final int download_queue_added = 0x7f0a0035;
    public static final int exit_confirm = 0x7f0a000e;
    public static final int facelist = 0x7f0a001b;
    public static final int facelist_empty = 0x7f0a002b;
    public static final int feedback = 0x7f0a0014;
    public static final int feedback_summary = 0x7f0a0015;
    public static final int get_points = 0x7f0a0030;
    public static final int get_points_hint = 0x7f0a002f;
    public static final int input_text = 0x7f0a0021;
    public static final int input_text_tip1 = 0x7f0a0022;
    public static final int input_text_tip2 = 0x7f0a0023;
    public static final int local = 0x7f0a0032;
    public static final int menu_more = 0x7f0a0034;
    public static final int myapp = 0x7f0a0016;
    public static final int myapp_summary = 0x7f0a0017;
    public static final int no_market = 0x7f0a000f;
    public static final int normal_setting = 0x7f0a0010;
    public static final int online = 0x7f0a0033;
    public static final int open_with_browser = 0x7f0a003a;
    public static final int other = 0x7f0a0011;
    public static final int pick_color = 0x7f0a001e;
    public static final int processing = 0x7f0a0025;
    public static final int rate = 0x7f0a0013;
    public static final int rate_summary = 0x7f0a0012;
    public static final int save = 0x7f0a002a;
    public static final int save_ok = 0x7f0a0027;
    public static final int sd_card_error = 0x7f0a0026;
    public static final int sd_card_no_space = 0x7f0a0039;
    public static final int select_image = 0x7f0a002d;
    public static final int send = 0x7f0a003b;
    public static final int settings = 0x7f0a0019;
    public static final int share = 0x7f0a0031;
    public static final int tb_munion_tip_download_prefix = 0x7f0a003c;
    public static final int tip = 0x7f0a0020;
    public static final int umeng_common_action_cancel = 0x7f0a0041;
    public static final int umeng_common_action_continue = 0x7f0a0040;
    public static final int umeng_common_action_info_exist = 0x7f0a003d;
    public static final int umeng_common_action_pause = 0x7f0a003f;
    public static final int umeng_common_download_failed = 0x7f0a0047;
    public static final int umeng_common_download_finish = 0x7f0a0048;
    public static final int umeng_common_download_notification_prefix = 0x7f0a0042;
    public static final int umeng_common_icon = 0x7f0a004b;
    public static final int umeng_common_info_interrupt = 0x7f0a003e;
    public static final int umeng_common_network_break_alert = 0x7f0a0046;
    public static final int umeng_common_patch_finish = 0x7f0a0049;
    public static final int umeng_common_pause_notification_prefix = 0x7f0a0043;
    public static final int umeng_common_start_download_notification = 0x7f0a0044;
    public static final int umeng_common_start_patch_notification = 0x7f0a0045;
    public static final int umeng_common_silent_download_finish = 0x7f0a004a;
    public static final int umeng_fb_back = 0x7f0a004d;
    public static final int umeng_fb_change_contact_title = 0x7f0a0050;
    public static final int umeng_fb_contact_email = 0x7f0a005e;
    public static final int umeng_fb_contact_info = 0x7f0a0051;
    public static final int umeng_fb_contact_info_hint = 0x7f0a004c;
    public static final int umeng_fb_contact_key_email = 0x7f0a0064;
    public static final int umeng_fb_contact_key_other = 0x7f0a0066;
    public static final int umeng_fb_contact_key_phone = 0x7f0a0065;
    /**
     * Strings are only resolvable when the packaged table has an entry at this index. A stale id
     * after a resource change resolves to a different string or throws
     * Resources.NotFoundException.
     */
    public static final int umeng_fb_contact_key_qq = 0x7f0a0063;
    public static final int umeng_fb_contact_other = 0x7f0a0060;
    public static final int umeng_fb_contact_phone = 0x7f0a005f;
    public static final int umeng_fb_contact_qq = 0x7f0a005d;
    public static final int umeng_fb_contact_save = 0x7f0a0058;
    public static final int umeng_fb_feedback = 0x7f0a0057;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0a0056;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0a0055;
    public static final int umeng_fb_notification_ticker_text = 0x7f0a0054;
    public static final int umeng_fb_reply_content_default = 0x7f0a0053;
    public static final int umeng_fb_send = 0x7f0a0052;
    public static final int umeng_fb_send_fail = 0x7f0a0061;
    public static final int umeng_fb_sending = 0x7f0a0062;
    public static final int umeng_fb_time_minutes_ago = 0x7f0a005a;
    public static final int umeng_fb_time_pre_year_format = 0x7f0a005c;
    public static final int umeng_fb_time_right_now = 0x7f0a0059;
    public static final int umeng_fb_time_this_year_format = 0x7f0a005b;
    public static final int umeng_fb_title = 0x7f0a004e;
    public static final int umeng_fb_write_contact_title = 0x7f0a004f;
    public static final int usage = 0x7f0a001a;
    public static final int use = 0x7f0a001c;

    /**
     * Static constants only. An instance from this constructor has no state.
     */
    public R$string() {
    }
}
