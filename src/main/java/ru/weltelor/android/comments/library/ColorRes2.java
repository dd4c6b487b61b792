/*
 * Holds named int constants in two groups: one field, error_captchaBackground, is a blank final
 * that gets its value only when the class initializer runs, while each field in the second list
 * carries a literal in its declaration. The split matters to callers. The literal fields are
 * compile-time constants that javac copies into every class that reads them, so changing one here
 * has no effect on those readers until they are recompiled. The blank final is read from this
 * class at run time instead. Nothing here computes anything; the class is a fixed table of values.
 */
package ru.weltelor.android.comments.library;

/**
 * Declared final so no subclass can extend it; every member is a static field, read through the
 * class name without needing an instance.
 */
public final class ColorRes2 {
    /**
     * Blank final with no initializer, so Java requires the static block below to assign it
     * exactly once. Because it is not a constant variable, it cannot appear as a switch case label
     * or an annotation element, and a reader's first access triggers initialization of this class.
     */
    public static final int
            error_captchaBackground
            ;

    /**
     * Each field here is initialized with an int literal, which makes it a constant variable. For
     * example, a class that reads accent_material_dark stores 2131558405 in its own bytecode, so
     * editing that number here does not reach it until it is recompiled.
     */
    public static final int 
            abc_background_cache_hint_selector_material_dark = 2131558522
            ,abc_background_cache_hint_selector_material_light = 2131558523
            ,abc_color_highlight_material = 2131558524
            ,abc_input_method_navigation_guard = 2131558400
            ,abc_primary_text_disable_only_material_dark = 2131558525
            ,abc_primary_text_disable_only_material_light = 2131558526
            ,abc_primary_text_material_dark = 2131558527
            ,abc_primary_text_material_light = 2131558528
            ,abc_search_url_text = 2131558529
            ,abc_search_url_text_normal = 2131558401
            ,abc_search_url_text_pressed = 2131558402
            ,abc_search_url_text_selected = 2131558403
            ,abc_secondary_text_material_dark = 2131558530
            ,abc_secondary_text_material_light = 2131558531
            ,accent_material_dark = 2131558405
            ,accent_material_light = 2131558406
            ,background_floating_material_dark = 2131558407
            ,background_floating_material_light = 2131558408
            ,background_material_dark = 2131558409
            ,background_material_light = 2131558410
            ,bright_foreground_disabled_material_dark = 2131558415
            ,bright_foreground_disabled_material_light = 2131558416
            ,bright_foreground_inverse_material_dark = 2131558417
            ,bright_foreground_inverse_material_light = 2131558418
            ,bright_foreground_material_dark = 2131558419
            ,bright_foreground_material_light = 2131558420
            ,button_material_dark = 2131558423
            ,button_material_light = 2131558424
            ,default_dividerColor = 2131558449
            ,design_fab_shadow_end_color = 2131558450
            ,design_fab_shadow_mid_color = 2131558451
            ,design_fab_shadow_start_color = 2131558452
            ,design_fab_stroke_end_inner_color = 2131558453
            ,design_fab_stroke_end_outer_color = 2131558454
            ,design_fab_stroke_top_inner_color = 2131558455
            ,design_fab_stroke_top_outer_color = 2131558456
            ,design_snackbar_background_color = 2131558457
            ,design_textinput_error_color_dark = 2131558459
            ,design_textinput_error_color_light = 2131558460
            ,dim_foreground_disabled_material_dark = 2131558461
            ,dim_foreground_disabled_material_light = 2131558462
            ,dim_foreground_material_dark = 2131558463
            ,dim_foreground_material_light = 2131558464
            ,foreground_material_dark = 2131558468
            ,foreground_material_light = 2131558469
            ,highlighted_text_material_dark = 2131558472
            ,highlighted_text_material_light = 2131558473
            ,hint_foreground_material_dark = 2131558474
            ,hint_foreground_material_light = 2131558475
            ,material_blue_grey_800 = 2131558477
            ,material_blue_grey_900 = 2131558478
            ,material_blue_grey_950 = 2131558479
            ,material_deep_teal_200 = 2131558480
            ,material_deep_teal_500 = 2131558481
            ,material_grey_100 = 2131558482
            ,material_grey_300 = 2131558483
            ,material_grey_50 = 2131558484
            ,material_grey_600 = 2131558485
            ,material_grey_800 = 2131558486
            ,material_grey_850 = 2131558487
            ,material_grey_900 = 2131558488
            ,primary_dark_material_dark = 2131558497
            ,primary_dark_material_light = 2131558498
            ,primary_material_dark = 2131558499
            ,primary_material_light = 2131558500
            ,primary_text_default_material_dark = 2131558501
            ,primary_text_default_material_light = 2131558502
            ,primary_text_disabled_material_dark = 2131558503
            ,primary_text_disabled_material_light = 2131558504
            ,ripple_material_dark = 2131558506
            ,ripple_material_light = 2131558507
            ,secondary_text_default_material_dark = 2131558509
            ,secondary_text_default_material_light = 2131558510
            ,secondary_text_disabled_material_dark = 2131558511
            ,secondary_text_disabled_material_light = 2131558512
            ,switch_thumb_disabled_material_dark = 2131558514
            ,switch_thumb_disabled_material_light = 2131558515
            ,switch_thumb_material_dark = 2131558537
            ,switch_thumb_material_light = 2131558538
            ,switch_thumb_normal_material_dark = 2131558516
            ,switch_thumb_normal_material_light = 2131558517
            ;

    static {
        // Runs once during class initialization, before any outside read of
        // error_captchaBackground can complete, and is the only assignment the blank final allows;
        // removing it makes the class fail to compile.
        error_captchaBackground = 2131558467;
    }
}
