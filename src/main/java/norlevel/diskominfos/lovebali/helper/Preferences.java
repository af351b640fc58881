/*
 * Keeps the signed-in account and a few app settings as keys in one app-private SharedPreferences
 * file, through static methods that each take a Context. Every setter goes through one of three
 * private helpers that open an editor, change one key and call apply. Later getters in the process
 * see the new value at once, while the disk write happens in the background. Getters give a fixed
 * default for a missing key. logout drops the account keys in one edit, while the language,
 * currency and don't-show-setting keys stay.
 */
package norlevel.diskominfos.lovebali.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account and the app settings. A null Integer or String given to a setter removes
 * the value, so its getter gives the default again.
 */
public class Preferences {
    /**
     * Stored values live under this file name, so changing it makes the app start from an empty
     * store.
     */
    private static final String PREFERENCES_NAME = "love_bali";

    /**
     * These strings are the stored key names. Renaming one leaves the value saved under the old
     * name unread, and its getter gives the default.
     */
    private static final String LOGIN = "login";
    private static final String ID = "id";
    private static final String USER_TYPE = "user_type";
    private static final String TOKEN = "token";
    private static final String USERNAME = "username";
    private static final String EMAIL = "email";
    private static final String GUEST_ID = "guest_id";
    private static final String NATIONALITY = "nationality";
    private static final String PHOTO = "photo";
    private static final String UPDATE_PROFILE = "update_profile";
    private static final String GROUP_TOKEN = "group_token";
    private static final String LANG = "lang";
    private static final String CURRENCY = "currency";
    private static final String DONT_SHOW_SETTING = "dont_show_setting";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static void putInteger(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // putInt takes a primitive int, so unboxing a null here would throw. Removing the key
        // instead makes getId and the other int getters give 0 again.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putInt(key, value);
        }
        editor.apply();
    }

    private static void putString(Context context, String key, String value) {
        // A null value given to putString removes the key, so the getter gives its default; for
        // example, getLang gives en after setLang(null).
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Only ever stores true. In this class, login and update-profile are cleared only by logout,
     * and don't-show-setting is never cleared.
     */
    private static void putTrue(Context context, String key) {
        getPreferences(context).edit().putBoolean(key, true).apply();
    }

    public static void setLogin(Context context) {
        putTrue(context, LOGIN);
    }

    public static boolean isLogin(Context context) {
        return getPreferences(context).getBoolean(LOGIN, false);
    }

    public static void setId(Context context, Integer id) {
        putInteger(context, ID, id);
    }

    /**
     * Gives 0 both before setId and after setId(null) or logout, so a stored id of 0 cannot be
     * told apart from no id.
     */
    public static int getId(Context context) {
        return getPreferences(context).getInt(ID, 0);
    }

    public static void setUserType(Context context, Integer userType) {
        putInteger(context, USER_TYPE, userType);
    }

    public static int getUserType(Context context) {
        return getPreferences(context).getInt(USER_TYPE, 0);
    }

    public static void setToken(Context context, String token) {
        putString(context, TOKEN, token);
    }

    public static String getToken(Context context) {
        // A missing token reads as an empty string, whereas getPhoto and getGroupToken give null
        // for a missing value.
        return getPreferences(context).getString(TOKEN, "");
    }

    public static void setUsername(Context context, String username) {
        putString(context, USERNAME, username);
    }

    public static String getUsername(Context context) {
        return getPreferences(context).getString(USERNAME, "");
    }

    public static void setEmail(Context context, String email) {
        putString(context, EMAIL, email);
    }

    public static String getEmail(Context context) {
        return getPreferences(context).getString(EMAIL, "");
    }

    public static void setGuestId(Context context, Integer guestId) {
        putInteger(context, GUEST_ID, guestId);
    }

    public static int getGuestId(Context context) {
        return getPreferences(context).getInt(GUEST_ID, 0);
    }

    public static void setNationality(Context context, Integer nationality) {
        putInteger(context, NATIONALITY, nationality);
    }

    /**
     * 0 when no nationality is known.
     */
    public static int getNationality(Context context) {
        return getPreferences(context).getInt(NATIONALITY, 0);
    }

    public static void setPhoto(Context context, String photo) {
        putString(context, PHOTO, photo);
    }

    /**
     * The guest's photo file name, or null when none is stored.
     */
    public static String getPhoto(Context context) {
        return getPreferences(context).getString(PHOTO, null);
    }

    public static void setUpdateProfile(Context context) {
        putTrue(context, UPDATE_PROFILE);
    }

    public static boolean isUpdateProfile(Context context) {
        return getPreferences(context).getBoolean(UPDATE_PROFILE, false);
    }

    public static void setGroupToken(Context context, String groupToken) {
        putString(context, GROUP_TOKEN, groupToken);
    }

    /**
     * Null until a trip has been registered.
     */
    public static String getGroupToken(Context context) {
        return getPreferences(context).getString(GROUP_TOKEN, null);
    }

    public static void setLang(Context context, String lang) {
        putString(context, LANG, lang);
    }

    public static String getLang(Context context) {
        // logout does not remove this key, so a chosen language outlives the account. en is given
        // only while no language is stored.
        return getPreferences(context).getString(LANG, "en");
    }

    public static void setCurrency(Context context, String currency) {
        putString(context, CURRENCY, currency);
    }

    public static String getCurrency(Context context) {
        // Kept across logout like the language; USD is given only while nothing is stored.
        return getPreferences(context).getString(CURRENCY, "USD");
    }

    public static void setDontShowSetting(Context context) {
        putTrue(context, DONT_SHOW_SETTING);
    }

    public static boolean isDontShowSetting(Context context) {
        return getPreferences(context).getBoolean(DONT_SHOW_SETTING, false);
    }

    /**
     * Forgets the account; the language, the currency and the don't-show-setting flag stay.
     */
    public static void logout(Context context) {
        // Lists the account keys one by one instead of clearing the file, which is what keeps
        // lang, currency and don't-show-setting. A new account key must be added here, or it
        // survives logout. All removals share one editor, so they are applied together.
        getPreferences(context).edit()
                .remove(LOGIN)
                .remove(ID)
                .remove(USER_TYPE)
                .remove(TOKEN)
                .remove(USERNAME)
                .remove(EMAIL)
                .remove(GUEST_ID)
                .remove(NATIONALITY)
                .remove(PHOTO)
                .remove(UPDATE_PROFILE)
                .remove(GROUP_TOKEN)
                .apply();
    }
}
