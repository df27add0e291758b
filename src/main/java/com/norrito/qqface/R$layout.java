package com.norrito.qqface;

/**
 * Layout ids use package 0x7f and type byte 0x03. As with the other resource classes, these
 * compile-time constants are inlined into callers. Every value must therefore stay in step with
 * the packaged resource table, or inflating a layout by id loads the wrong file or fails.
 */
public final class R$layout {
    /**
     * There are 49 fields covering indices 0x0000 through 0x0030, one per index. In this class,
     * name order and index order happen to agree.
     */
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__list_menu_item_checkbox = 0x7f03000a;
    public static final int abs__list_menu_item_icon = 0x7f03000b;
    public static final int abs__list_menu_item_radio = 0x7f03000c;
    public static final int abs__popup_menu_item_layout = 0x7f03000d;
    public static final int abs__screen_action_bar = 0x7f03000e;
    public static final int abs__screen_action_bar_overlay = 0x7f03000f;
    public static final int abs__screen_simple = 0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030012;
    public static final int abs__search_view = 0x7f030013;
    public static final int abs__simple_dropdown_hint = 0x7f030014;
    /**
     * Index 0x15 comes straight after the last index of the preceding group, so the numbering is
     * continuous across prefixes.
     */
    public static final int activity_web = 0x7f030015;
    public static final int brush = 0x7f030016;
    public static final int custom_loading = 0x7f030017;
    public static final int doodle_brush_sel = 0x7f030018;
    public static final int doodle_color_sel = 0x7f030019;
    public static final int doodle_pen_sel = 0x7f03001a;
    public static final int doodle_toolbar = 0x7f03001b;
    public static final int facelist = 0x7f03001c;
    public static final int gird_item = 0x7f03001d;
    public static final int mygirdview = 0x7f03001e;
    public static final int notification_upgrade = 0x7f03001f;
    public static final int paint = 0x7f030020;
    public static final int sherlock_spinner_dropdown_item = 0x7f030021;
    public static final int sherlock_spinner_item = 0x7f030022;
    public static final int symbol_item = 0x7f030023;
    public static final int tb_munion_aditem = 0x7f030024;
    public static final int tb_munion_adview = 0x7f030025;
    public static final int text_input = 0x7f030026;
    public static final int umeng_common_download_notification = 0x7f030027;
    public static final int umeng_fb_activity_conversation = 0x7f030028;
    public static final int umeng_fb_contact = 0x7f030029;
    public static final int umeng_fb_contact_spinner = 0x7f03002a;
    public static final int umeng_fb_fragment = 0x7f03002b;
    public static final int umeng_fb_input_contact = 0x7f03002c;
    public static final int umeng_fb_input_conversation = 0x7f03002d;
    public static final int umeng_fb_reply_item = 0x7f03002e;
    public static final int umeng_fb_welcome_item = 0x7f03002f;
    public static final int umeng_update_dialog = 0x7f030030;

    public R$layout() {
    }
}
