/*
 * Named int constants for 161 fields, ordered by name in character code, no two sharing a value,
 * and each one above every StringIds value. Most take their literal at declaration; 31 are blank
 * finals set in the static block. Reading one of those makes the JVM initialize ViewIds first,
 * while a constant such as action_bar is copied into the calling class at compile time and touches
 * no ViewIds code at run time.
 */
package ru.weltelor.android.utils.library;

@SuppressWarnings("UnusedDeclaration")
public final class ViewIds {
    /**
     * Sorts first because capital letters precede lower-case ones in character-code order; the
     * same rule puts listMode before list_item and scrollView before scrollable.
     */
    public static final int RootView = 2131624104;
    /**
     * Opens a run from 2131624227 to 2131624238 that cancel_action, media_actions, line1,
     * chronometer, text and end_padder also belong to, scattered through the listing.
     */
    public static final int action0 = 2131624227;
    public static final int action_bar = 2131624089;
    /**
     * 2131623936 is the lowest value here and end_padder's 2131624238 the highest, 302 apart, with
     * some numbers in between unused.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624088;
    public static final int action_bar_root = 2131624084;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624059;
    public static final int action_bar_title = 2131624058;
    public static final int action_context_bar = 2131624090;
    public static final int action_divider = 2131624231;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624086;
    public static final int action_mode_bar_stub = 2131624085;
    public static final int action_mode_close_button = 2131624060;
    public static final int activity_chooser_view_content = 2131624061;
    public static final int alertTitle = 2131624072;
    /**
     * always, collapseActionView, ifRoom, never and withText take 2131624045 to 2131624049 in
     * listing order.
     */
    public static final int always = 2131624045;
    /**
     * First of the blank finals; as it is not a constant expression, a class that reads it picks
     * up a changed value when only ViewIds is recompiled, unlike action_bar above.
     */
    public static final int auth_header_label;
    public static final int auth_progress;
    public static final int beginning = 2131624031;
    public static final int bottom = 2131624004;
    public static final int btn_auth_cancel;
    public static final int btn_auth_login;
    /**
     * Its value 2131624166 is one above design_menu_item_action_area, ending the run that starts
     * at 2131624162 with design_navigation_view.
     */
    public static final int button;
    public static final int buttonPanel = 2131624067;
    public static final int cancel_action = 2131624228;
    public static final int center = 2131624005;
    public static final int center_horizontal = 2131624006;
    public static final int center_vertical = 2131624007;
    public static final int checkbox = 2131624081;
    public static final int chronometer = 2131624233;
    public static final int clip_horizontal = 2131624024;
    public static final int clip_vertical = 2131624025;
    public static final int collapseActionView = 2131624046;
    public static final int container = 2131624209;
    public static final int contentPanel = 2131624073;
    public static final int custom = 2131624079;
    public static final int customPanel = 2131624078;
    public static final int decor_content_parent = 2131624087;
    public static final int default_activity_button = 2131624064;
    public static final int design_menu_item_action_area = 2131624165;
    public static final int design_menu_item_action_area_stub = 2131624164;
    public static final int design_menu_item_text = 2131624163;
    public static final int design_navigation_view = 2131624162;
    public static final int disableHome = 2131623989;
    public static final int edit_query = 2131624091;
    /**
     * empty here, and loading below, are constants, while StringIds.empty and StringIds.loading
     * are blank finals, so only the ViewIds pair can be switch case labels.
     */
    public static final int empty = 2131624028;
    public static final int end = 2131624008;
    public static final int end_padder = 2131624238;
    /**
     * enterAlways, enterAlwaysCollapsed, exitUntilCollapsed, scroll and snap take 2131623996 to
     * 2131624000 in that order.
     */
    public static final int enterAlways = 2131623996;
    public static final int enterAlwaysCollapsed = 2131623997;
    public static final int et_auth_email;
    public static final int et_auth_password;
    public static final int exitUntilCollapsed = 2131623998;
    public static final int expand_activities_button = 2131624062;
    public static final int expanded_menu = 2131624080;
    /**
     * Each field_*_input value is one below its field_* partner: description 2131624204 and
     * 2131624205, email 2131624200 and 2131624201, name 2131624136 and 2131624137, phone
     * 2131624202 and 2131624203.
     */
    public static final int field_description;
    public static final int field_description_input;
    public static final int field_email;
    public static final int field_email_input;
    public static final int field_name;
    public static final int field_name_input;
    public static final int field_phone;
    public static final int field_phone_input;
    public static final int fill = 2131624026;
    public static final int fill_horizontal = 2131624027;
    public static final int fill_vertical = 2131624009;
    public static final int fixed = 2131624056;
    /**
     * gallery and gallery_message take 2131624206 and 2131624207, right after field_description;
     * container, overlay, progress_wheel and remove follow at 2131624209 to 2131624212.
     */
    public static final int gallery;
    public static final int gallery_message;
    public static final int grid;
    public static final int home = 2131623966;
    public static final int homeAsUp = 2131623990;
    public static final int icon;
    public static final int ifRoom = 2131624047;
    public static final int image;
    public static final int info = 2131624237;
    public static final int item_touch_helper_previous_elevation = 2131623967;
    public static final int left = 2131624010;
    public static final int line1 = 2131624232;
    public static final int line3 = 2131624235;
    public static final int listMode = 2131623986;
    public static final int list_item = 2131623970;
    public static final int loading = 2131624029;
    public static final int media_actions = 2131624230;
    public static final int message;
    public static final int middle = 2131624032;
    public static final int mini = 2131624030;
    public static final int multiply = 2131624019;
    public static final int navigation_header_container = 2131624161;
    public static final int never = 2131624048;
    public static final int none = 2131623991;
    public static final int normal = 2131623987;
    public static final int normal_hint;
    public static final int overlay;
    public static final int pager = 2131624155;
    public static final int parallax = 2131624002;
    public static final int parentPanel = 2131624069;
    public static final int pin = 2131624003;
    public static final int progress;
    public static final int progress_circular = 2131623977;
    public static final int progress_horizontal = 2131623978;
    public static final int progress_wheel;
    public static final int radio = 2131624083;
    public static final int remove;
    public static final int right = 2131624011;
    public static final int root;
    public static final int screen = 2131624020;
    public static final int scroll = 2131623999;
    public static final int scrollIndicatorDown = 2131624077;
    public static final int scrollIndicatorUp = 2131624074;
    public static final int scrollView = 2131624075;
    public static final int scrollable = 2131624057;
    /**
     * The search_ fields with submit_area and select_dialog_listview fill 2131624092 to 2131624103
     * without gaps; search_bar, listed second, holds the lowest.
     */
    public static final int search_badge = 2131624093;
    public static final int search_bar = 2131624092;
    public static final int search_button = 2131624094;
    public static final int search_close_btn = 2131624099;
    public static final int search_edit_frame = 2131624095;
    public static final int search_go_btn = 2131624101;
    public static final int search_mag_icon = 2131624096;
    public static final int search_plate = 2131624097;
    public static final int search_src_text = 2131624098;
    public static final int search_voice_btn = 2131624102;
    public static final int select_dialog_listview = 2131624103;
    public static final int shortcut = 2131624082;
    public static final int showCustom = 2131623992;
    public static final int showHome = 2131623993;
    public static final int showTitle = 2131623994;
    /**
     * sliding_tabs_container, sliding_tabs, sliding_tabs_filler and pager take 2131624152 to
     * 2131624155 in that order, not in listing order.
     */
    public static final int sliding_tabs = 2131624153;
    public static final int sliding_tabs_container = 2131624152;
    public static final int sliding_tabs_filler = 2131624154;
    /**
     * snackbar_text holds 2131624159, one below snackbar_action, the reverse of listing order.
     */
    public static final int snackbar_action = 2131624160;
    public static final int snackbar_text = 2131624159;
    public static final int snap = 2131624000;
    public static final int spacer = 2131624068;
    public static final int split_action_bar = 2131623979;
    public static final int src_atop = 2131624021;
    public static final int src_in = 2131624022;
    public static final int src_over = 2131624023;
    public static final int start = 2131624012;
    public static final int status_bar_latest_event_content = 2131624229;
    public static final int submit_area = 2131624100;
    public static final int tabMode = 2131623988;
    public static final int text;
    public static final int text2 = 2131624234;
    public static final int textSpacerNoButtons = 2131624076;
    public static final int time = 2131624117;
    public static final int title = 2131624066;
    public static final int title_template = 2131624071;
    public static final int top = 2131624013;
    public static final int topPanel = 2131624070;
    /**
     * The three tv_auth_ fields take 2131623981 to 2131623983, just below up at 2131623984.
     */
    public static final int tv_auth_forgot;
    public static final int tv_auth_message;
    public static final int tv_auth_registration;
    public static final int up = 2131623984;
    public static final int useLogo = 2131623995;
    public static final int view_offset_helper = 2131623985;
    public static final int withText = 2131624049;
    public static final int wrap_content = 2131624001;

    static {
        // Each line stores a literal in declaration order, so no assignment depends on another.
        auth_header_label = 2131623941;
        auth_progress = 2131623942;
        btn_auth_cancel = 2131623944;
        btn_auth_login = 2131623945;
        button = 2131624166;
        et_auth_email = 2131623962;
        et_auth_password = 2131623963;
        field_description = 2131624205;
        field_description_input = 2131624204;
        field_email = 2131624201;
        field_email_input = 2131624200;
        field_name = 2131624137;
        field_name_input = 2131624136;
        field_phone = 2131624203;
        field_phone_input = 2131624202;
        gallery = 2131624206;
        gallery_message = 2131624207;
        grid = 2131624216;
        icon = 2131624065;
        image = 2131624063;
        message = 2131624124;
        normal_hint = 2131623976;
        overlay = 2131624210;
        progress = 2131624123;
        progress_wheel = 2131624211;
        remove = 2131624212;
        // root and RootView differ only in letter case; Java names are case-sensitive, so they are
        // distinct fields with values 2131624132 and 2131624104.
        root = 2131624132;
        text = 2131624236;
        tv_auth_forgot = 2131623981;
        tv_auth_message = 2131623982;
        tv_auth_registration = 2131623983;
    }
}
