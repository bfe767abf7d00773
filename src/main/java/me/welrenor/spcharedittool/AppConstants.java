/*
 * Shared constants used across the app: preference file and key names, per-channel host and CDN
 * base addresses with their key prefixes, numeric error codes and a timeout message string.
 */
package me.welrenor.spcharedittool;

/**
 * Fields declared in an interface are implicitly public, static and final, so every value here is
 * a compile-time constant.
 */
public interface AppConstants {
    public static final String APP_PAGE = "me.welrenor.spcharedittool";
    public static final String BASE_KJ33_GEN = "kj33-";
    public static final String BASE_KJ491_GEN = "kj491-";
    public static final String BASE_KJ49_GEN = "kj49-";
    public static final String BASE_URL_ARRAY = "base_url_array";
    public static final String BASE_URL_KJ33 = "host-one.example";
    public static final String BASE_URL_KJ33_CDN1 = "https://cdn-one.example:1799/";
    public static final String BASE_URL_KJ33_CDN2 = "https://cdn-two.example:1799/";
    public static final String BASE_URL_KJ49 = "host-two.example";
    public static final String BASE_URL_KJ491 = "host-three.example";
    public static final String BASE_URL_KJ491_CDN1 = "https://cdn-three.example:1799/";
    public static final String BASE_URL_KJ491_CDN2 = "https://cdn-four.example:1799/";
    /**
     * The two KJ49 CDN addresses hold the same strings as the two KJ491 CDN addresses.
     */
    public static final String BASE_URL_KJ49_CDN1 = "https://cdn-three.example:1799/";
    public static final String BASE_URL_KJ49_CDN2 = "https://cdn-four.example:1799/";
    /**
     * CODE_ERROR (1) and TIMEOUT_ERROR (2) are distinct codes, so a caller can tell a general
     * failure from a timeout.
     */
    public static final int CODE_ERROR = 1;
    public static final String DIALOG_MAINTAIN = "dialog_maintain";
    public static final String GUAGUA_SITE = "GUAGUA_SITE";
    public static final String IS_OPEN_GUAGUA = "IS_OPEN_GUAGUA";
    public static final String SETTING_UU_ID = "setting_uu_id";
    public static final String SHARE_PREFERENCES_FILE_NAME = "com.me.sp.SharedPreferences";
    public static final String SOCKET_URL_ARRAY = "socket_url_array";
    /**
     * The text has the form that Throwable.toString() produces for a SocketTimeoutException whose
     * message is "timeout", so it can be compared with an exception's string.
     */
    public static final String TIMED_OUT = "java.net.SocketTimeoutException: timeout";
    public static final int TIMEOUT_ERROR = 2;
    public static final String TOKEN = "token";
    public static final String USERINFO = "userinfo";
    public static final String VERSION_TIME = "version_time";
    public static final String VERSION_TIME_KEY = "-BallBean";

    public static final String pageUrl = "#/page?";
}
