/*
 * Holds int identifiers for string resources as static final fields. Code in this package either
 * passes them to Resources.getString, as CommentAddLimitWatcher does, or returns them from
 * CommentAddMessageMapper. Most fields have inline values. A subset is declared blank and assigned
 * in the static block, so those are read at run time and the first read initializes this class.
 * Each value must exist in the resource table the app is built with, otherwise getString throws
 * Resources.NotFoundException.
 */
package ru.weltelor.android.comments.library;

public final class CommentLibraryStrings {
    /**
     * Fields with an inline literal are compile-time constants. The compiler copies them into
     * every class that reads them, so changing one needs those classes recompiled. The abc_
     * entries here use the consecutive values up to abc_toolbar_collapse_description.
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
    public static final int auth_btn_login = 2131165251;
    public static final int auth_email = 2131165252;
    public static final int auth_error_fields = 2131165253;
    public static final int auth_error_invalid_email_or_password = 2131165254;
    public static final int auth_error_is_not_activated = 2131165255;
    public static final int auth_error_service_unavailable = 2131165256;
    public static final int auth_error_unknown = 2131165257;
    public static final int auth_error_unsupported_version = 2131165258;
    public static final int auth_forgot = 2131165259;
    public static final int auth_login = 2131165262;
    public static final int auth_login_process = 2131165263;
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
    public static final int bottom_sheet_behavior = 2131165280;
    public static final int button = 2131165282;
    public static final int camera_request_failed = 2131165283;
    public static final int change = 2131165285;
    public static final int character_counter_pattern = 2131165286;
    public static final int choose_photo = 2131165287;
    public static final int choose_video = 2131165288;
    /**
     * This field has no initializer; its value is assigned in the static block. A blank final like
     * this is not a constant variable: it cannot serve as a switch case label, but it may be
     * returned or passed, which is all the shown code does.
     */
    public static final int comment_add_added;
    public static final int comment_add_author = 2131165291;
    public static final int comment_add_captcha = 2131165292;
    public static final int comment_add_child = 2131165293;
    public static final int comment_add_clear = 2131165294;
    public static final int comment_add_clear_ext = 2131165295;
    public static final int comment_add_failed;
    /**
     * This id is formatted with two int arguments, the current length then the limit. A resource
     * format expecting a third argument would throw MissingFormatArgumentException at getString.
     */
    public static final int comment_add_limit;
    public static final int comment_add_log_in = 2131165298;
    public static final int comment_add_log_out = 2131165299;
    public static final int comment_add_on_moderation;
    public static final int comment_add_send;
    public static final int comment_add_send_anon = 2131165302;
    public static final int comment_add_send_ext = 2131165303;
    public static final int comment_add_sending;
    public static final int comment_add_text = 2131165305;
    public static final int comment_child_comments;
    public static final int comment_child_comments_collapse;
    public static final int comment_clipboard_label;
    public static final int comment_copied_to_clipboard;
    public static final int comment_created_day;
    public static final int comment_created_day_year;
    public static final int comment_created_time;
    public static final int comment_removed;
    public static final int comment_thread_is_deleted;
    public static final int comment_vote_minus;
    public static final int comment_vote_minus_description = 2131165316;
    public static final int comment_vote_plus;
    public static final int comment_vote_plus_desription = 2131165318;
    public static final int comment_vote_separator = 2131165319;
    public static final int comment_vote_unsigned;
    public static final int comments_test_author = 2131165322;
    public static final int comments_test_text = 2131165323;
    public static final int comments_top = 2131165324;
    /**
     * The four confirmation_ ids are what CommentAddMessageMapper returns for codes 17 to 20.
     */
    public static final int confirmation_message;
    public static final int confirmation_no;
    public static final int confirmation_title;
    public static final int confirmation_yes;
    public static final int email_incorrect_format = 2131165342;
    public static final int empty = 2131165343;
    public static final int empty_field = 2131165344;
    /**
     * CommentAddMessageMapper returns the error_ entries for codes 3 to 16. error_load_comments,
     * error_unauthorized and the error_vote_ entries are not returned by it.
     */
    public static final int error_add_captcha;
    public static final int error_add_data;
    public static final int error_add_long_author;
    public static final int error_add_long_text;
    public static final int error_add_not_authorized;
    public static final int error_add_only_auth;
    public static final int error_comments_disabled;
    public static final int error_comments_readonly;
    public static final int error_empty_fields;
    public static final int error_load_captcha;
    public static final int error_load_comments;
    public static final int error_max_length_exceeded;
    public static final int error_no_grants;
    public static final int error_service_unavailable;
    public static final int error_unauthorized;
    public static final int error_vote_already;
    public static final int error_vote_comment;
    public static final int error_vote_disable;
    public static final int error_vote_only_auth;
    public static final int from_camera = 2131165413;
    public static final int from_gallery = 2131165414;
    public static final int hint_email = 2131165415;
    public static final int hint_name = 2131165416;
    public static final int hint_phone = 2131165417;
    public static final int hint_problem_description = 2131165418;
    public static final int loading = 2131165419;
    public static final int lsf_repeat = 2131165421;
    public static final int more_comments_tail;
    public static final int offline;
    public static final int page_mobile = 2131165445;
    public static final int page_web = 2131165446;
    public static final int perm_denied = 2131165452;
    public static final int perm_storage_external_rationale = 2131165453;
    public static final int photos_sort = 2131165463;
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
    public static final int start_another_app_error = 2131165574;
    public static final int start_market_for_another_app_error = 2131165575;
    public static final int start_web_app_error = 2131165576;
    public static final int status_bar_notification_info_overflow = 2131165234;
    public static final int user_agent = 2131165591;

    static {
        // This block runs once at class initialization. Each blank final above must be assigned
        // exactly once here, or the class does not compile. No assignment reads another field, so
        // their order does not matter.
        comment_add_added = 2131165290;
        comment_add_failed = 2131165296;
        comment_add_limit = 2131165297;
        comment_add_on_moderation = 2131165300;
        comment_add_send = 2131165301;
        comment_add_sending = 2131165304;
        comment_child_comments = 2131165306;
        comment_child_comments_collapse = 2131165307;
        comment_clipboard_label = 2131165308;
        comment_copied_to_clipboard = 2131165309;
        comment_created_day = 2131165310;
        comment_created_day_year = 2131165311;
        comment_created_time = 2131165312;
        comment_removed = 2131165313;
        comment_thread_is_deleted = 2131165314;
        comment_vote_minus = 2131165315;
        comment_vote_plus = 2131165317;
        comment_vote_unsigned = 2131165320;
        confirmation_message = 2131165325;
        confirmation_no = 2131165326;
        confirmation_title = 2131165327;
        confirmation_yes = 2131165328;
        error_add_captcha = 2131165345;
        error_add_data = 2131165347;
        error_add_long_author = 2131165349;
        error_add_long_text = 2131165350;
        error_add_not_authorized = 2131165351;
        error_add_only_auth = 2131165352;
        error_comments_disabled = 2131165354;
        error_comments_readonly = 2131165355;
        error_empty_fields = 2131165357;
        error_load_captcha = 2131165360;
        error_load_comments = 2131165361;
        error_max_length_exceeded = 2131165370;
        error_no_grants = 2131165371;
        error_service_unavailable = 2131165374;
        error_unauthorized = 2131165375;
        error_vote_already = 2131165376;
        error_vote_comment = 2131165377;
        error_vote_disable = 2131165378;
        error_vote_only_auth = 2131165379;
        more_comments_tail = 2131165434;
        offline = 2131165443;
    }
}
