/*
 * Holds named int constants in two sets: thirty-eight fields declared without values and assigned
 * in the static initializer, and a longer list whose fields each take a literal in place. Readers
 * of the literal list get the number compiled into their own code. Readers of the first set load
 * it from this class after initialization. The static block pairs with the first declaration one
 * for one and in the same order, so adding a name to that declaration means adding its assignment
 * there too.
 */
package ru.weltelor.android.comments.library;

/**
 * Final class exposing only static fields; reading any blank final from outside triggers class
 * initialization, which assigns every field of the first set together in the static block.
 */
public final class IdRes {
    /**
     * Blank finals, so none of these is a constant variable. None can be a switch case label, and
     * their values come from the static block at run time; comment_text_container, for example,
     * reads as 2131624147 once that block has run.
     */
    public static final int
            add_child_comment
            ,anonymous
            ,bottom_section
            ,button_clear
            ,button_post
            ,captcha_code
            ,captcha_progress
            ,child_comments
            ,comment_author
            ,comment_city
            ,comment_created_day
            ,comment_created_time
            ,comment_list_item
            ,comment_separator
            ,comment_text
            ,comment_text_container
            ,comment_vote_buttons
            ,comment_vote_minus
            ,comment_vote_minus_btn
            ,comment_vote_plus
            ,comment_vote_plus_btn
            ,comment_votes
            ,container_buttons
            ,container_captcha
            ,container_limit
            ,field_captcha
            ,field_captcha_input
            ,field_name
            ,field_name_input
            ,field_text
            ,label_name
            ,limit_section
            ,limit_text
            ,login_button
            ,message
            ,progress
            ,root
            ,scrollable_content
            ;

    /**
     * Literal-initialized constant variables, inlined by javac wherever they are read and usable
     * as switch case labels. They appear in name order, not value order. For instance, RootView is
     * 2131624104 while the next field, action0, is 2131624227, so a range check over neighbouring
     * names would not select a contiguous block of numbers.
     */
    public static final int

            RootView = 2131624104
            ,action0 = 2131624227
            ,action_bar = 2131624089
            ,action_bar_activity_content = 2131623936
            ,action_bar_container = 2131624088
            ,action_bar_root = 2131624084
            ,action_bar_spinner = 2131623937
            ,action_bar_subtitle = 2131624059
            ,action_bar_title = 2131624058
            ,action_context_bar = 2131624090
            ,action_divider = 2131624231
            ,action_menu_divider = 2131623938
            ,action_menu_presenter = 2131623939
            ,action_mode_bar = 2131624086
            ,action_mode_bar_stub = 2131624085
            ,action_mode_close_button = 2131624060
            ,activity_chooser_view_content = 2131624061
            ,alertTitle = 2131624072
            ,always = 2131624045
            ,auth_header_label = 2131623941
            ,auth_progress = 2131623942
            ,beginning = 2131624031
            ,bold = 2131624014
            ,bottom = 2131624004
            ,btn_auth_cancel = 2131623944
            ,btn_auth_login = 2131623945
            ,button = 2131624166
            ,buttonPanel = 2131624067
            ,cancel_action = 2131624228
            ,captcha_container = 2131624144
            ,center = 2131624005
            ,center_horizontal = 2131624006
            ,center_vertical = 2131624007
            ,checkbox = 2131624081
            ,chronometer = 2131624233
            ,clip_horizontal = 2131624024
            ,clip_vertical = 2131624025
            ,collapseActionView = 2131624046
            ,container = 2131624209
            ,container_name = 2131624135
            ,contentPanel = 2131624073
            ,custom = 2131624079
            ,customPanel = 2131624078
            ,decor_content_parent = 2131624087
            ,default_activity_button = 2131624064
            ,design_bottom_sheet = 2131624158
            ,design_menu_item_action_area = 2131624165
            ,design_menu_item_action_area_stub = 2131624164
            ,design_menu_item_text = 2131624163
            ,design_navigation_view = 2131624162
            ,disableHome = 2131623989
            ,edit_query = 2131624091
            ,empty = 2131624028
            ,end = 2131624008
            ,end_padder = 2131624238
            ,enterAlways = 2131623996
            ,enterAlwaysCollapsed = 2131623997
            ,et_auth_email = 2131623962
            ,et_auth_password = 2131623963
            ,exitUntilCollapsed = 2131623998
            ,expand_activities_button = 2131624062
            ,expanded_menu = 2131624080
            ,field_description = 2131624205
            ,field_description_input = 2131624204
            ,field_email = 2131624201
            ,field_email_input = 2131624200
            ,field_phone = 2131624203
            ,field_phone_input = 2131624202
            ,fill = 2131624026
            ,fill_horizontal = 2131624027
            ,fill_vertical = 2131624009
            ,fixed = 2131624056
            ,gallery = 2131624206
            ,gallery_message = 2131624207
            ,grid = 2131624216
            ,home = 2131623966
            ,homeAsUp = 2131623990
            ,icon = 2131624065
            ,ifRoom = 2131624047
            ,image = 2131624063
            ,info = 2131624237
            ,italic = 2131624015
            ,item_touch_helper_previous_elevation = 2131623967
            ,left = 2131624010
            ,line1 = 2131624232
            ,line3 = 2131624235
            ,listMode = 2131623986
            ,list_item = 2131623970
            ,loading = 2131624029
            ,lsf_error_container = 2131623971
            ,lsf_message = 2131623972
            ,lsf_progress = 2131623973
            ,lsf_repeat = 2131623974
            ,media_actions = 2131624230
            ,middle = 2131624032
            ,mini = 2131624030
            ,monospace = 2131624016
            ,multiply = 2131624019
            ,navigation_header_container = 2131624161
            ,never = 2131624048
            ,none = 2131623991
            ,normal = 2131623987
            ,normal_hint = 2131623976
            ,overlay = 2131624210
            ,pager = 2131624155
            ,parallax = 2131624002
            ,parentPanel = 2131624069
            ,pin = 2131624003
            ,progress_circular = 2131623977
            ,progress_horizontal = 2131623978
            ,progress_wheel = 2131624211
            ,radio = 2131624083
            ,remove = 2131624212
            ,right = 2131624011
            ,sans = 2131624017
            ,screen = 2131624020
            ,scroll = 2131623999
            ,scrollIndicatorDown = 2131624077
            ,scrollIndicatorUp = 2131624074
            ,scrollView = 2131624075
            ,scrollable = 2131624057
            ,search_badge = 2131624093
            ,search_bar = 2131624092
            ,search_button = 2131624094
            ,search_close_btn = 2131624099
            ,search_edit_frame = 2131624095
            ,search_go_btn = 2131624101
            ,search_mag_icon = 2131624096
            ,search_plate = 2131624097
            ,search_src_text = 2131624098
            ,search_voice_btn = 2131624102
            ,select_dialog_listview = 2131624103
            ,serif = 2131624018
            ,shortcut = 2131624082
            ,showCustom = 2131623992
            ,showHome = 2131623993
            ,showTitle = 2131623994
            ,sliding_tabs = 2131624153
            ,sliding_tabs_container = 2131624152
            ,sliding_tabs_filler = 2131624154
            ,snackbar_action = 2131624160
            ,snackbar_text = 2131624159
            ,snap = 2131624000
            ,spacer = 2131624068
            ,split_action_bar = 2131623979
            ,src_atop = 2131624021
            ,src_in = 2131624022
            ,src_over = 2131624023
            ,start = 2131624012
            ,status_bar_latest_event_content = 2131624229
            ,submit_area = 2131624100
            ,tabMode = 2131623988
            ,text = 2131624236
            ,text2 = 2131624234
            ,textSpacerNoButtons = 2131624076
            ,time = 2131624117
            ,title = 2131624066
            ,title_template = 2131624071
            ,top = 2131624013
            ,topPanel = 2131624070
            ,touch_outside = 2131624157
            ,tv_auth_forgot = 2131623981
            ,tv_auth_message = 2131623982
            ,tv_auth_registration = 2131623983
            ,up = 2131623984
            ,useLogo = 2131623995
            ,view_offset_helper = 2131623985
            ,withText = 2131624049
            ,wrap_content = 2131624001
            ;

    static {
        // Assignments follow the declaration order above one for one. Each blank final is set
        // exactly once, and a name missing from this block would stop the class from compiling.
        add_child_comment = 2131623940;
        anonymous = 2131624140;
        bottom_section = 2131623943;
        button_clear = 2131623946;
        button_post = 2131623947;
        captcha_code = 2131624145;
        captcha_progress = 2131624146;
        // Values here are not in ascending order: child_comments is 2131623948 while anonymous,
        // two lines up, is 2131624140, so no code should infer a field from its position or its
        // numeric neighbours.
        child_comments = 2131623948;
        comment_author = 2131623949;
        comment_city = 2131623950;
        comment_created_day = 2131623951;
        comment_created_time = 2131623952;
        comment_list_item = 2131623953;
        comment_separator = 2131623954;
        comment_text = 2131623955;
        // Because this is a blank final, code that branches on a value cannot use
        // comment_text_container as a case label and must compare it with if/else instead.
        comment_text_container = 2131624147;
        comment_vote_buttons = 2131623956;
        comment_vote_minus = 2131623957;
        comment_vote_minus_btn = 2131623958;
        comment_vote_plus = 2131623959;
        comment_vote_plus_btn = 2131623960;
        comment_votes = 2131623961;
        // Nothing in the class checks these numbers. Giving two fields the same value still
        // compiles, so any distinctness callers need depends entirely on the values written here
        // and in the literal list above.
        container_buttons = 2131624134;
        container_captcha = 2131624141;
        container_limit = 2131624149;
        field_captcha = 2131624143;
        field_captcha_input = 2131624142;
        field_name = 2131624137;
        field_name_input = 2131624136;
        field_text = 2131624148;
        label_name = 2131624138;
        limit_section = 2131623968;
        limit_text = 2131623969;
        login_button = 2131624139;
        message = 2131624124;
        progress = 2131624123;
        root = 2131624132;
        // Last assignment of the block; once it runs, initialization is finished and every field
        // of the class keeps its final value from then on.
        scrollable_content = 2131624133;
    }
}
