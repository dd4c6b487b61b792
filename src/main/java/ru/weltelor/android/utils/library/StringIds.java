/*
 * Named int constants, listed by name in character-code order rather than by value, with no two
 * fields sharing a value and every value below every ViewIds value. Most get a literal where
 * declared, making them compile-time constants that callers copy in when they are compiled; the
 * other 25 are blank finals set by the static block, so callers read them from this class at run
 * time. Only the first kind can serve as switch case labels or annotation values.
 */
package ru.weltelor.android.utils.library;

/**
 * Keeps the IDE's unused-declaration inspection quiet for fields that may have no readers.
 */
@SuppressWarnings("UnusedDeclaration")
public final class StringIds {
    /**
     * The 19 abc_ fields take 2131165184 to 2131165202, one apart in listing order.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    public static final int appbar_scrolling_view_behavior = 2131165249;
    public static final int auth_btn_cancel = 2131165250;
    /**
     * Declared without a value: case StringIds.auth_btn_cancel compiles as a switch label but case
     * StringIds.auth_btn_login does not, though their values are adjacent.
     */
    public static final int auth_btn_login;
    public static final int auth_email = 2131165252;
    public static final int auth_error_fields;
    public static final int auth_error_invalid_email_or_password;
    public static final int auth_error_is_not_activated;
    public static final int auth_error_service_unavailable;
    public static final int auth_error_unknown;
    public static final int auth_error_unsupported_version;
    public static final int auth_forgot = 2131165259;
    public static final int auth_login = 2131165262;
    public static final int auth_login_process;
    public static final int auth_password = 2131165264;
    public static final int auth_pref_cat_account = 2131165265;
    public static final int auth_pref_cat_actions = 2131165266;
    public static final int auth_pref_cat_info = 2131165267;
    public static final int auth_pref_email = 2131165268;
    public static final int auth_pref_login = 2131165269;
    public static final int auth_pref_login_summary = 2131165270;
    public static final int auth_pref_logout = 2131165271;
    public static final int auth_pref_logout_summary = 2131165272;
    public static final int auth_pref_name = 2131165273;
    public static final int auth_pref_refresh = 2131165274;
    public static final int auth_pref_refresh_summary = 2131165275;
    public static final int auth_pref_refresh_update_completed = 2131165276;
    public static final int auth_pref_refresh_update_error = 2131165277;
    public static final int auth_registration = 2131165278;
    /**
     * StringIds.button, StringIds.empty and StringIds.loading share names with ViewIds fields but
     * not values, so code that sees both classes must qualify them.
     */
    public static final int button = 2131165282;
    public static final int camera_request_failed;
    public static final int change;
    public static final int character_counter_pattern = 2131165286;
    public static final int choose_photo;
    public static final int choose_video;
    public static final int email_incorrect_format;
    public static final int empty;
    public static final int empty_field;
    public static final int from_camera;
    public static final int from_gallery;
    public static final int hint_email = 2131165415;
    public static final int hint_name = 2131165416;
    public static final int hint_phone = 2131165417;
    public static final int hint_problem_description = 2131165418;
    public static final int loading;
    public static final int offline;
    public static final int page_mobile = 2131165445;
    public static final int page_web = 2131165446;
    public static final int perm_denied;
    public static final int perm_storage_external_rationale;
    public static final int photos_sort = 2131165463;
    /**
     * The 13 sd_ fields take 2131165543 to 2131165555, one apart in listing order.
     */
    public static final int sd_days_ago1 = 2131165543;
    public static final int sd_days_ago2 = 2131165544;
    public static final int sd_days_ago5 = 2131165545;
    public static final int sd_hours_ago1 = 2131165546;
    public static final int sd_hours_ago2 = 2131165547;
    public static final int sd_hours_ago5 = 2131165548;
    public static final int sd_just_now = 2131165549;
    public static final int sd_minutes_ago1 = 2131165550;
    public static final int sd_minutes_ago2 = 2131165551;
    public static final int sd_minutes_ago5 = 2131165552;
    public static final int sd_today = 2131165553;
    public static final int sd_tomorrow = 2131165554;
    public static final int sd_yesterday = 2131165555;
    public static final int start_another_app_error;
    public static final int start_market_for_another_app_error;
    public static final int start_web_app_error;
    /**
     * Listed near the end by name, but its value falls between the abc_ block and
     * appbar_scrolling_view_behavior's 2131165249.
     */
    public static final int status_bar_notification_info_overflow = 2131165234;
    /**
     * Holds the largest value in this class.
     */
    public static final int user_agent;

    static {
        // Each line stores a literal and reads no other field, so reordering these assignments
        // changes no result.
        auth_btn_login = 2131165251;
        auth_error_fields = 2131165253;
        auth_error_invalid_email_or_password = 2131165254;
        auth_error_is_not_activated = 2131165255;
        auth_error_service_unavailable = 2131165256;
        auth_error_unknown = 2131165257;
        auth_error_unsupported_version = 2131165258;
        auth_login_process = 2131165263;
        camera_request_failed = 2131165283;
        change = 2131165285;
        choose_photo = 2131165287;
        choose_video = 2131165288;
        email_incorrect_format = 2131165342;
        empty = 2131165343;
        empty_field = 2131165344;
        from_camera = 2131165413;
        from_gallery = 2131165414;
        loading = 2131165419;
        offline = 2131165443;
        perm_denied = 2131165452;
        perm_storage_external_rationale = 2131165453;
        start_another_app_error = 2131165574;
        start_market_for_another_app_error = 2131165575;
        start_web_app_error = 2131165576;
        user_agent = 2131165591;
    }
}
