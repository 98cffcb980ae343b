package com.welribex.blapp;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int blue = 2131034146;
        public static final int dark = 2131034176;
        public static final int dark_violet = 2131034177;
        public static final int grey_blue = 2131034224;
        public static final int grey_dark = 2131034225;
        public static final int grey_light = 2131034226;
        public static final int grey_white = 2131034227;
        public static final int hint_light = 2131034230;
        public static final int light_blue = 2131034231;
        public static final int pink = 2131034857;
        public static final int purple_200 = 2131034867;
        public static final int purple_500 = 2131034868;
        public static final int purple_700 = 2131034869;
        public static final int purple_main = 2131034870;
        public static final int teal_200 = 2131034883;
        public static final int teal_700 = 2131034884;
        public static final int violet = 2131034887;
        public static final int white = 2131034888;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int desired_spinner_margin_top = 2131099794;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_debug = 2131165310;
        public static final int bg_debug_pressed = 2131165311;
        public static final int bg_debug_selector = 2131165312;
        public static final int bg_earning_light = 2131165313;
        public static final int bg_opacity_blue = 2131165314;
        public static final int bg_payout = 2131165315;
        public static final int bg_payout_pressed = 2131165316;
        public static final int bg_payout_selector = 2131165317;
        public static final int bg_pg = 2131165318;
        public static final int bg_rounded = 2131165319;
        public static final int bg_rounded_pressed = 2131165320;
        public static final int bg_rounded_selector = 2131165321;
        public static final int bg_rounded_transparent_blue = 2131165322;
        public static final int bg_rounded_transparent_pressed = 2131165323;
        public static final int bg_rounded_transparent_selector = 2131165324;
        public static final int bg_shape_gradient = 2131165325;
        public static final int bg_shape_gradient_pressed = 2131165326;
        public static final int bg_shape_gradient_selector = 2131165327;
        public static final int bg_transparent_white_corners = 2131165328;
        public static final int bottom_selector_text = 2131165329;
        public static final int bt_refresh = 2131165330;
        public static final int ic_arrow_down = 2131165366;
        public static final int ic_arrow_right = 2131165368;
        public static final int ic_btn_whatsapp = 2131165369;
        public static final int ic_dashboard = 2131165378;
        public static final int ic_google = 2131165379;
        public static final int ic_launcher_background = 2131165381;
        public static final int ic_launcher_foreground = 2131165382;
        public static final int ic_lock = 2131165383;
        public static final int ic_logo = 2131165384;
        public static final int ic_logo_rounded = 2131165385;
        public static final int ic_settings = 2131165394;
        public static final int ic_support = 2131165395;
        public static final int language_backgground = 2131165396;
        public static final int logo_anim = 2131165397;
        public static final int notification_button_background = 2131165464;
        public static final int popup_bottom_background = 2131165470;
        public static final int popup_top_background = 2131165471;
        public static final int switch_thumb = 2131165473;
        public static final int switch_track = 2131165474;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action = 2131230768;
        public static final int action_navigation_welcome_to_navigation_login = 2131230788;
        public static final int anim_logo = 2131230801;
        public static final int bt_send = 2131230829;
        public static final int btnFgtPassword = 2131230830;
        public static final int btnHowWorks = 2131230831;
        public static final int btnRegister = 2131230832;
        public static final int btnStartEarning = 2131230833;
        public static final int btn_payout = 2131230834;
        public static final int btn_refresh = 2131230835;
        public static final int button = 2131230836;
        public static final int buttonCancel = 2131230837;
        public static final int buttonOk = 2131230838;
        public static final int buttonRefresh = 2131230840;
        public static final int buttons = 2131230841;
        public static final int captcha_input_layout = 2131230845;
        public static final int card_battery = 2131230846;
        public static final int card_disable = 2131230847;
        public static final int card_restart = 2131230848;
        public static final int clLogo = 2131230862;
        public static final int clTop = 2131230863;
        public static final int cl_earns = 2131230864;
        public static final int cl_message = 2131230865;
        public static final int cl_send_success = 2131230866;
        public static final int cl_top = 2131230867;
        public static final int constraintLayout = 2131230877;
        public static final int container = 2131230878;
        public static final int cv_battery = 2131230891;
        public static final int cv_how = 2131230892;
        public static final int cv_logout = 2131230893;
        public static final int cv_share = 2131230894;
        public static final int cv_socials = 2131230895;
        public static final int descBattery = 2131230904;
        public static final int descRestart = 2131230905;
        public static final int disableOptimization = 2131230916;
        public static final int edit = 2131230934;
        public static final int edits = 2131230936;
        public static final int email_input_edit_text = 2131230938;
        public static final int email_input_layout = 2131230939;
        public static final int flLogo = 2131230959;
        public static final int image = 2131230987;
        public static final int ivAction = 2131230996;
        public static final int ivEmail = 2131230997;
        public static final int ivFacebook = 2131230998;
        public static final int ivHowWorks = 2131230999;
        public static final int ivInstagram = 2131231000;
        public static final int ivLine = 2131231001;
        public static final int ivTelegram = 2131231002;
        public static final int ivViber = 2131231003;
        public static final int ivWhatsapp = 2131231004;
        public static final int llItems = 2131231018;
        public static final int llSocial = 2131231019;
        public static final int llSocials = 2131231020;
        public static final int loading_screen = 2131231021;
        public static final int loginEmail = 2131231023;
        public static final int login_navigation = 2131231024;
        public static final int logo = 2131231025;
        public static final int mobile_navigation = 2131231056;
        public static final int myTextView = 2131231088;
        public static final int nav_host_fragment_activity_login = 2131231090;
        public static final int nav_host_fragment_activity_main = 2131231091;
        public static final int nav_view = 2131231093;
        public static final int navigation_dashboard = 2131231100;
        public static final int navigation_login = 2131231102;
        public static final int navigation_settings = 2131231103;
        public static final int navigation_support = 2131231104;
        public static final int navigation_welcome = 2131231105;
        public static final int password_input_edit_text = 2131231129;
        public static final int password_input_layout = 2131231130;
        public static final int pbScreen = 2131231134;
        public static final int popup_recycler = 2131231138;
        public static final int settings_screen = 2131231198;
        public static final int signin_google = 2131231205;
        public static final int space_bottom = 2131231217;
        public static final int success_text = 2131231241;
        public static final int switch_battery = 2131231244;
        public static final int switch_network = 2131231245;
        public static final int text = 2131231260;
        public static final int titleBattery = 2131231278;
        public static final int titleRestart = 2131231280;
        public static final int toolbar = 2131231283;
        public static final int tv = 2131231295;
        public static final int tvDesc = 2131231296;
        public static final int tvProblem = 2131231297;
        public static final int tvShare = 2131231298;
        public static final int tvWelcome = 2131231299;
        public static final int tv_disable = 2131231300;
        public static final int tv_money = 2131231301;
        public static final int tv_money_value = 2131231302;
        public static final int tv_peer_id = 2131231303;
        public static final int tv_peer_status = 2131231304;
        public static final int tv_socials = 2131231305;
        public static final int tv_title = 2131231306;
        public static final int tv_traffic = 2131231307;
        public static final int tv_traffic_value = 2131231308;
        public static final int tv_uptime = 2131231309;
        public static final int tv_uptime_value = 2131231310;
        public static final int tv_username = 2131231311;
        public static final int version = 2131231317;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_battery_settings = 2131427356;
        public static final int activity_login = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int actvity_splash = 2131427359;
        public static final int fragment_dashboard = 2131427379;
        public static final int fragment_login = 2131427380;
        public static final int fragment_settings = 2131427381;
        public static final int fragment_support = 2131427382;
        public static final int fragment_welcome = 2131427383;
        public static final int item_autocomplete_text_view = 2131427385;
        public static final int layout_captcha_dialog = 2131427386;
        public static final int layout_modal_dialog = 2131427387;
        public static final int layout_modal_dialog_2_buttons = 2131427388;
        public static final int layout_popup = 2131427389;
        public static final int layout_progressbar_screen = 2131427390;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int bg_flask = 2131623936;
        public static final int bg_flask_big = 2131623937;
        public static final int bg_flask_mid = 2131623938;
        public static final int ic_btn_email = 2131623939;
        public static final int ic_btn_facebook = 2131623940;
        public static final int ic_btn_instagram = 2131623941;
        public static final int ic_btn_line = 2131623942;
        public static final int ic_btn_telegram = 2131623943;
        public static final int ic_btn_viber = 2131623944;
        public static final int ic_btn_whatsapp = 2131623945;
        public static final int ic_launcher = 2131623946;
        public static final int ic_launcher_round = 2131623947;
        public static final int logo = 2131623948;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int login_navigation = 2131689472;
        public static final int main_navigation = 2131689473;

        private navigation() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int battery_description = 2131820574;
        public static final int battery_text = 2131820575;
        public static final int desc_setting_disable_restrictions = 2131820613;
        public static final int desc_setting_restart = 2131820614;
        public static final int dialog_message = 2131820615;
        public static final int dialog_negative_button = 2131820616;
        public static final int dialog_positive_button = 2131820617;
        public static final int dialog_title = 2131820618;
        public static final int fail_to_open = 2131820625;
        public static final int get_in_touch = 2131820629;
        public static final int greeting = 2131820630;
        public static final int language = 2131820634;
        public static final int message = 2131820672;
        public static final int money_earned = 2131820673;
        public static final int nav_name_dashboard = 2131820738;
        public static final int nav_name_settings = 2131820739;
        public static final int nav_name_support = 2131820740;
        public static final int notification_connected = 2131820742;
        public static final int notification_connecting = 2131820743;
        public static final int notification_disconnected = 2131820744;
        public static final int notification_error = 2131820745;
        public static final int notification_not_connected = 2131820746;
        public static final int notification_title = 2131820747;
        public static final int optimizations_text = 2131820748;
        public static final int refresh_balance = 2131820755;
        public static final int request_payout = 2131820756;
        public static final int server_client_id = 2131820761;
        public static final int share_internet = 2131820762;
        public static final int share_internet_description = 2131820763;
        public static final int shared_traffic = 2131820764;
        public static final int status_bad_request = 2131820767;
        public static final int status_captcha_required = 2131820769;
        public static final int status_error = 2131820770;
        public static final int status_forbidden = 2131820771;
        public static final int status_invalid_connect_id = 2131820772;
        public static final int status_invalid_credentials = 2131820773;
        public static final int status_statistic = 2131820774;
        public static final int status_to_many_requests = 2131820775;
        public static final int status_unavailable_legal = 2131820776;
        public static final int text_already_active = 2131820778;
        public static final int text_answer = 2131820779;
        public static final int text_balance = 2131820780;
        public static final int text_cancel = 2131820781;
        public static final int text_clear = 2131820782;
        public static final int text_connection_error = 2131820783;
        public static final int text_earning = 2131820784;
        public static final int text_email = 2131820785;
        public static final int text_feedback = 2131820786;
        public static final int text_forget_password = 2131820787;
        public static final int text_grant_notification = 2131820788;
        public static final int text_how = 2131820789;
        public static final int text_id = 2131820790;
        public static final int text_invalid_email = 2131820791;
        public static final int text_invalid_password = 2131820792;
        public static final int text_login_account = 2131820793;
        public static final int text_login_email = 2131820794;
        public static final int text_login_to = 2131820795;
        public static final int text_logout = 2131820796;
        public static final int text_new_version = 2131820797;
        public static final int text_ok = 2131820798;
        public static final int text_password = 2131820799;
        public static final int text_refresh_captcha = 2131820800;
        public static final int text_refresh_error = 2131820801;
        public static final int text_register_for = 2131820802;
        public static final int text_send = 2131820803;
        public static final int text_send_failed = 2131820804;
        public static final int text_send_success = 2131820805;
        public static final int text_service_started = 2131820806;
        public static final int text_service_stopped = 2131820807;
        public static final int text_sign_google = 2131820808;
        public static final int text_tell_problem = 2131820809;
        public static final int text_update = 2131820810;
        public static final int text_welcome = 2131820811;
        public static final int text_welcome_desc = 2131820812;
        public static final int title_setting_disable_restrictions = 2131820813;
        public static final int title_setting_restart = 2131820814;
        public static final int uptime = 2131820815;

        private string() {
        }
    }

    public static final class style {
        public static final int ErrorText = 2131886365;
        public static final int ErrorTextAppearance = 2131886366;
        public static final int Theme_WelriBex = 2131886650;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
