/*
 * Holds named int constants. Three fields, comment_level_indent and the two
 * comment_new_button_min_width variants, are declared without values and filled in by the static
 * initializer at the end, while the long second list gives each field a literal directly. The
 * literal fields are compile-time constants inlined into the code that uses them. The three blank
 * finals are fetched from this class when read, after its initializer has run. Callers only read
 * these values; nothing here changes or derives them.
 */
package ru.weltelor.android.comments.library;

/**
 * Final, so no subclass can extend it; every member is a static field read through the class name.
 */
public final class DimenRes {
    /**
     * These three blank finals have no value until the static block runs, so they are not constant
     * variables. They cannot serve as switch case labels or annotation values, and code that reads
     * them sees the value set here at run time rather than a copy made at its own compile time.
     */
    public static final int

            comment_level_indent
            ,comment_new_button_min_width
            ,comment_new_button_min_width_ext
            ;

    /**
     * Every field in this list is a constant variable because its initializer is an int literal,
     * and javac substitutes the literal at each use. A class reading abc_switch_padding holds
     * 2131296290 in its own bytecode and keeps that number if this line changes without that class
     * being recompiled. Entries are listed by name, not by value:
     * abc_action_bar_content_inset_material is 2131296274 and the next one is 2131296258, so
     * adjacent fields need not have adjacent numbers.
     */
    public static final int

            abc_action_bar_content_inset_material = 2131296274
            ,abc_action_bar_default_height_material = 2131296258
            ,abc_action_bar_default_padding_end_material = 2131296275
            ,abc_action_bar_default_padding_start_material = 2131296276
            ,abc_action_bar_icon_vertical_padding_material = 2131296292
            ,abc_action_bar_overflow_padding_end_material = 2131296293
            ,abc_action_bar_overflow_padding_start_material = 2131296294
            ,abc_action_bar_progress_bar_size = 2131296259
            ,abc_action_bar_stacked_max_height = 2131296295
            ,abc_action_bar_stacked_tab_max_width = 2131296296
            ,abc_action_bar_subtitle_bottom_margin_material = 2131296297
            ,abc_action_bar_subtitle_top_margin_material = 2131296298
            ,abc_action_button_min_height_material = 2131296299
            ,abc_action_button_min_width_material = 2131296300
            ,abc_action_button_min_width_overflow_material = 2131296301
            ,abc_alert_dialog_button_bar_height = 2131296256
            ,abc_button_inset_horizontal_material = 2131296302
            ,abc_button_inset_vertical_material = 2131296303
            ,abc_button_padding_horizontal_material = 2131296304
            ,abc_button_padding_vertical_material = 2131296305
            ,abc_config_prefDialogWidth = 2131296262
            ,abc_control_corner_material = 2131296306
            ,abc_control_inset_material = 2131296307
            ,abc_control_padding_material = 2131296308
            ,abc_dialog_fixed_height_major = 2131296263
            ,abc_dialog_fixed_height_minor = 2131296264
            ,abc_dialog_fixed_width_major = 2131296265
            ,abc_dialog_fixed_width_minor = 2131296266
            ,abc_dialog_list_padding_vertical_material = 2131296309
            ,abc_dialog_min_width_major = 2131296267
            ,abc_dialog_min_width_minor = 2131296268
            ,abc_dialog_padding_material = 2131296310
            ,abc_dialog_padding_top_material = 2131296311
            ,abc_disabled_alpha_material_dark = 2131296312
            ,abc_disabled_alpha_material_light = 2131296313
            ,abc_dropdownitem_icon_width = 2131296314
            ,abc_dropdownitem_text_padding_left = 2131296315
            ,abc_dropdownitem_text_padding_right = 2131296316
            ,abc_edit_text_inset_bottom_material = 2131296317
            ,abc_edit_text_inset_horizontal_material = 2131296318
            ,abc_edit_text_inset_top_material = 2131296319
            ,abc_floating_window_z = 2131296320
            ,abc_list_item_padding_horizontal_material = 2131296321
            ,abc_panel_menu_list_width = 2131296322
            ,abc_search_view_preferred_width = 2131296323
            ,abc_search_view_text_min_width = 2131296269
            ,abc_seekbar_track_background_height_material = 2131296324
            ,abc_seekbar_track_progress_height_material = 2131296325
            ,abc_select_dialog_padding_start_material = 2131296326
            ,abc_switch_padding = 2131296290
            ,abc_text_size_body_1_material = 2131296327
            ,abc_text_size_body_2_material = 2131296328
            ,abc_text_size_button_material = 2131296329
            ,abc_text_size_caption_material = 2131296330
            ,abc_text_size_display_1_material = 2131296331
            ,abc_text_size_display_2_material = 2131296332
            ,abc_text_size_display_3_material = 2131296333
            ,abc_text_size_display_4_material = 2131296334
            ,abc_text_size_headline_material = 2131296335
            ,abc_text_size_large_material = 2131296336
            ,abc_text_size_medium_material = 2131296337
            ,abc_text_size_menu_material = 2131296338
            ,abc_text_size_small_material = 2131296339
            ,abc_text_size_subhead_material = 2131296340
            ,abc_text_size_subtitle_material_toolbar = 2131296260
            ,abc_text_size_title_material = 2131296341
            ,abc_text_size_title_material_toolbar = 2131296261
            ,add_comment_form_minWidth = 2131296346
            ,auth_form_padding = 2131296349
            ,comment_new_divider = 2131296364
            ,comment_text_size = 2131296365
            ,design_appbar_elevation = 2131296375
            ,design_bottom_sheet_modal_elevation = 2131296376
            ,design_bottom_sheet_modal_peek_height = 2131296377
            ,design_fab_border_width = 2131296378
            ,design_fab_elevation = 2131296379
            ,design_fab_image_size = 2131296380
            ,design_fab_size_mini = 2131296381
            ,design_fab_size_normal = 2131296382
            ,design_fab_translation_z_pressed = 2131296383
            ,design_navigation_elevation = 2131296384
            ,design_navigation_icon_padding = 2131296385
            ,design_navigation_icon_size = 2131296386
            ,design_navigation_max_width = 2131296277
            ,design_navigation_padding_bottom = 2131296387
            ,design_navigation_separator_vertical_padding = 2131296388
            ,design_snackbar_action_inline_max_width = 2131296278
            ,design_snackbar_background_corner_radius = 2131296279
            ,design_snackbar_elevation = 2131296389
            ,design_snackbar_extra_spacing_horizontal = 2131296280
            ,design_snackbar_max_width = 2131296281
            ,design_snackbar_min_width = 2131296282
            ,design_snackbar_padding_horizontal = 2131296390
            ,design_snackbar_padding_vertical = 2131296391
            ,design_snackbar_padding_vertical_2lines = 2131296283
            ,design_snackbar_text_size = 2131296392
            ,design_tab_max_width = 2131296393
            ,design_tab_scrollable_min_width = 2131296284
            ,design_tab_text_size = 2131296394
            ,design_tab_text_size_2line = 2131296395
            ,disabled_alpha_material_dark = 2131296396
            ,disabled_alpha_material_light = 2131296397
            ,gallery_indent = 2131296407
            ,gallery_item_size = 2131296285
            ,highlight_alpha_material_colored = 2131296408
            ,highlight_alpha_material_dark = 2131296409
            ,highlight_alpha_material_light = 2131296410
            ,item_touch_helper_max_drag_scroll_per_frame = 2131296411
            ,item_touch_helper_swipe_escape_max_velocity = 2131296412
            ,item_touch_helper_swipe_escape_velocity = 2131296413
            ,notification_large_icon_height = 2131296421
            ,notification_large_icon_width = 2131296422
            ,notification_subtext_size = 2131296423
            ;

    static {
        // Each blank final must be assigned exactly once here; leaving one out is a compile error,
        // and assigning one twice is also rejected.
        comment_level_indent = 2131296361;
        // These assignments run in textual order during class initialization, so by the time any
        // outside read of these fields returns, all three have completed.
        comment_new_button_min_width = 2131296362;
        // This value is one above comment_new_button_min_width's, but nothing in the class links
        // the two; each number stands on its own and can be changed independently of the other.
        comment_new_button_min_width_ext = 2131296363;
    }
}
