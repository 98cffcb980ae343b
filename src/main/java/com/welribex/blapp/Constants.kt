/*
 * Holds compile-time constants shared across the app: web and support links, preference keys,
 * language codes, JSON field names, agent identifiers and an activity result code. Each is a const
 * val, so its value is copied into every use site at compile time, and changing one means
 * rebuilding the code that reads it.
 */
package com.welribex.blapp

object Constants {

    const val BASE_URL = "https://api.vendor.example/api/v1/"

    const val DASHBOARD_WEBSITE_URL = "https://dash.vendor.example/"
    const val REGISTER = "https://dash.vendor.example/en/sign-up"
    const val FORGOT_PASSWORD = "https://dash.vendor.example/en/password-recovery"
    const val SHOW_OPTIMIZATION = "optimization"

    const val HOME_WEBSITE_URL = "https://vendor.example"
    /**
     * Built from HOME_WEBSITE_URL at compile time, so it follows any change to that base.
     */
    const val HOW_WORKS_URL = "$HOME_WEBSITE_URL/#how-it-works"

    // SUPPORT
    const val SUPPORT_EMAIL = "mailto:support@vendor.example"
    const val TELEGRAM_URL = "https://t.me/vendor_support_bot"
    const val VIBER_URL = "viber://pa?chatURI=vendorapp"
    const val TWITTER_URL = "https://twitter.com/messages/compose?recipient_id=0000000000000000000"
    const val WhatsApp_URL = "https://api.whatsapp.com/send/?phone=440000000000&text&type=phone_number&app_absent=0"
    const val LINE_URL = "https://lin.ee/exampleid"
    const val FB_URL = "https://m.me/000000000000000"
    const val IG_URL = "https://ig.me/m/vendor_app"

    const val CHANNEL_ID = "main_channel"

    // PREFERENCE
    const val APP_PREFERENCES = "settings"
    const val VERSION = "version"
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val GTOKEN = "gtoken"
    const val PEERID = "peerid"
    const val AGENT_MASTER = "agent.master"
    const val AGENT_AUTH = "agent.auth"
    const val STATUS = "status"
    /**
     * Key for the device id that PreferenceManager.retrieveUUId generates once and then reuses.
     */
    const val UUID_PREF = "uuid"

    // UI
    const val LANGUAGE_KEY = "selectedLanguage"
    /**
     * Language codes; langCode and codeLang in Extensions write "en" and "ru" as literals and
     * never produce the Portuguese or German codes.
     */
    const val LANG_ENG = "en"
    const val LANG_RUS = "ru"
    const val LANG_PORTG = "pt" // Portuguese
    const val LANG_GERMAN = "de"

    // API
    const val STATUS_MESSAGE = "message"
    const val STATUS_CODE = "status"
    const val API_STATUS = "api_status"
    const val AGENT_STATUS = "agent_status"

    const val AGENT_VERSION = "0.2"
    const val AGENT_TYPE = "TYPE_ANDROID"

    // RestClient
    const val GOOGLE_TYPE = "TYPE_GOOGLE"
    const val PASSWORD_TYPE = "TYPE_PASSWORD"

    // Result
    const val GOOGLE_SIGN_IN = 9001
}
