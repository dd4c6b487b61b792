/*
 * Maps dimension resource names to integer ids as public static final int fields, so code can name
 * a dimension by field instead of by a raw number. The class only stores the ids and has no
 * methods. Every field but one is a compile-time constant, which javac copies into each class that
 * reads it, so changing a value here reaches other classes only after they are rebuilt.
 * gallery_item_size is the exception and is read from this class at run time.
 */
package ru.weltelor.android.utils.library;

/* Dimension resource ids */

public final class Dimens {
  /**
   * Fields are ordered alphabetically by name, not by value: this first entry is 0x7f090012 and
   * the next is 0x7f090002, so neighbours in the listing are often far apart in value. Checked
   * entry by entry, every value in the class is different, so each id belongs to exactly one name;
   * a new entry that reused a value would make two names indistinguishable.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f090012;
  public static final int abc_action_bar_default_height_material = 0x7f090002;
  public static final int abc_action_bar_default_padding_end_material = 0x7f090013;
  public static final int abc_action_bar_default_padding_start_material = 0x7f090014;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090024;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f090025;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f090026;
  public static final int abc_action_bar_progress_bar_size = 0x7f090003;
  public static final int abc_action_bar_stacked_max_height = 0x7f090027;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f090028;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090029;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09002a;
  public static final int abc_action_button_min_height_material = 0x7f09002b;
  public static final int abc_action_button_min_width_material = 0x7f09002c;
  public static final int abc_action_button_min_width_overflow_material = 0x7f09002d;
  /**
   * This entry holds 0x7f090000, the smallest value in the class. Across all fields the values
   * differ only in the last byte, which runs from 0x00 to 0xa7 with gaps; for example, no field
   * uses 0x01.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
  public static final int abc_button_inset_horizontal_material = 0x7f09002e;
  public static final int abc_button_inset_vertical_material = 0x7f09002f;
  public static final int abc_button_padding_horizontal_material = 0x7f090030;
  public static final int abc_button_padding_vertical_material = 0x7f090031;
  public static final int abc_config_prefDialogWidth = 0x7f090006;
  public static final int abc_control_corner_material = 0x7f090032;
  public static final int abc_control_inset_material = 0x7f090033;
  public static final int abc_control_padding_material = 0x7f090034;
  public static final int abc_dialog_fixed_height_major = 0x7f090007;
  public static final int abc_dialog_fixed_height_minor = 0x7f090008;
  public static final int abc_dialog_fixed_width_major = 0x7f090009;
  public static final int abc_dialog_fixed_width_minor = 0x7f09000a;
  public static final int abc_dialog_list_padding_vertical_material = 0x7f090035;
  public static final int abc_dialog_min_width_major = 0x7f09000b;
  public static final int abc_dialog_min_width_minor = 0x7f09000c;
  public static final int abc_dialog_padding_material = 0x7f090036;
  public static final int abc_dialog_padding_top_material = 0x7f090037;
  public static final int abc_disabled_alpha_material_dark = 0x7f090038;
  public static final int abc_disabled_alpha_material_light = 0x7f090039;
  public static final int abc_dropdownitem_icon_width = 0x7f09003a;
  public static final int abc_dropdownitem_text_padding_left = 0x7f09003b;
  public static final int abc_dropdownitem_text_padding_right = 0x7f09003c;
  public static final int abc_edit_text_inset_bottom_material = 0x7f09003d;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f09003e;
  public static final int abc_edit_text_inset_top_material = 0x7f09003f;
  public static final int abc_floating_window_z = 0x7f090040;
  public static final int abc_list_item_padding_horizontal_material = 0x7f090041;
  public static final int abc_panel_menu_list_width = 0x7f090042;
  public static final int abc_search_view_preferred_width = 0x7f090043;
  public static final int abc_search_view_text_min_width = 0x7f09000d;
  public static final int abc_seekbar_track_background_height_material = 0x7f090044;
  public static final int abc_seekbar_track_progress_height_material = 0x7f090045;
  public static final int abc_select_dialog_padding_start_material = 0x7f090046;
  public static final int abc_switch_padding = 0x7f090022;
  public static final int abc_text_size_body_1_material = 0x7f090047;
  public static final int abc_text_size_body_2_material = 0x7f090048;
  public static final int abc_text_size_button_material = 0x7f090049;
  public static final int abc_text_size_caption_material = 0x7f09004a;
  public static final int abc_text_size_display_1_material = 0x7f09004b;
  public static final int abc_text_size_display_2_material = 0x7f09004c;
  public static final int abc_text_size_display_3_material = 0x7f09004d;
  public static final int abc_text_size_display_4_material = 0x7f09004e;
  public static final int abc_text_size_headline_material = 0x7f09004f;
  public static final int abc_text_size_large_material = 0x7f090050;
  public static final int abc_text_size_medium_material = 0x7f090051;
  public static final int abc_text_size_menu_material = 0x7f090052;
  public static final int abc_text_size_small_material = 0x7f090053;
  public static final int abc_text_size_subhead_material = 0x7f090054;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f090004;
  public static final int abc_text_size_title_material = 0x7f090055;
  public static final int abc_text_size_title_material_toolbar = 0x7f090005;
  /**
   * Values jump from 0x7f090055 in the preceding entry to 0x7f09005d here, and no field takes any
   * of the numbers between them.
   */
  public static final int auth_form_padding = 0x7f09005d;
  public static final int design_appbar_elevation = 0x7f090077;
  public static final int design_fab_border_width = 0x7f09007a;
  public static final int design_fab_elevation = 0x7f09007b;
  public static final int design_fab_size_mini = 0x7f09007d;
  public static final int design_fab_size_normal = 0x7f09007e;
  public static final int design_fab_translation_z_pressed = 0x7f09007f;
  public static final int design_navigation_elevation = 0x7f090080;
  public static final int design_navigation_icon_padding = 0x7f090081;
  public static final int design_navigation_icon_size = 0x7f090082;
  /**
   * This entry holds 0x7f090015, although the entries around it hold values in the 0x80s, another
   * case where alphabetical position and value disagree.
   */
  public static final int design_navigation_max_width = 0x7f090015;
  public static final int design_navigation_padding_bottom = 0x7f090083;
  public static final int design_navigation_separator_vertical_padding = 0x7f090084;
  public static final int design_snackbar_action_inline_max_width = 0x7f090016;
  public static final int design_snackbar_background_corner_radius = 0x7f090017;
  public static final int design_snackbar_elevation = 0x7f090085;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f090018;
  public static final int design_snackbar_max_width = 0x7f090019;
  public static final int design_snackbar_min_width = 0x7f09001a;
  public static final int design_snackbar_padding_horizontal = 0x7f090086;
  public static final int design_snackbar_padding_vertical = 0x7f090087;
  public static final int design_snackbar_padding_vertical_2lines = 0x7f09001b;
  public static final int design_snackbar_text_size = 0x7f090088;
  public static final int design_tab_max_width = 0x7f090089;
  public static final int design_tab_scrollable_min_width = 0x7f09001c;
  public static final int design_tab_text_size = 0x7f09008a;
  public static final int design_tab_text_size_2line = 0x7f09008b;
  public static final int disabled_alpha_material_dark = 0x7f09008c;
  public static final int disabled_alpha_material_light = 0x7f09008d;
  public static final int gallery_indent = 0x7f090097;
  /**
   * Declared as a blank final without an initializer, so Java requires exactly one assignment to
   * it, made in the static initializer below. Without a constant initializer it is not a
   * compile-time constant: it cannot serve as a switch case label, and readers load the field from
   * this class once it is initialized instead of carrying a copied value.
   */
  public static final int gallery_item_size;
  public static final int highlight_alpha_material_colored = 0x7f090098;
  public static final int highlight_alpha_material_dark = 0x7f090099;
  public static final int highlight_alpha_material_light = 0x7f09009a;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09009b;
  public static final int notification_large_icon_height = 0x7f0900a5;
  public static final int notification_large_icon_width = 0x7f0900a6;
  /**
   * The last entry also holds the largest value in the class, 0x7f0900a7.
   */
  public static final int notification_subtext_size = 0x7f0900a7;

  static {
    // Runs once, when the class is first initialized, and gives gallery_item_size the value
    // 0x7f09001d, which no other field uses.
    gallery_item_size = 0x7f09001d;
  }
}
