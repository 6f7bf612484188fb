/*
 * Thin wrappers over SharedPreferences. Each read or write first opens the named file through
 * getPrefs, then either reads with a fallback value or writes through an Editor that is committed
 * synchronously. The put methods that take no mode argument use MODE_PRIVATE.
 */
package com.dorvelix.uka.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PrefsUtils {

    /**
     * 封装创建 SharedPreferences实例
     */

    public static SharedPreferences getPrefs(Context context, String prefsName, int mode) {
        return context.getSharedPreferences(prefsName, mode);
    }


    /**
     * 保存到SharedPreferences
     */

    public static void putStringMap(Context context, String prefsName, int mode, Map<String, String> data) {
        // An empty map returns before the file is opened, so nothing is written; a null map throws
        // here.
        if (data.size() == 0) return;

        SharedPreferences sharedPreferences = getPrefs(context, prefsName, mode);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            // commit writes to disk before returning; its success flag is ignored.
            editor.commit();
        }
    }

    /**
     * 清空shared preference
     */
    public static void clearPrefs(Context context, String prefsName, int mode) {
        SharedPreferences sharedPreferences = getPrefs(context, prefsName, mode);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear followed by commit removes every key in this one file only.
            editor.clear();
            editor.commit();
        }
    }

    /**
     * 从SharedPreferences读出
     */
    public static String getPrefString(Context context, String prefsName, int mode, String key) {
        // A missing key reads as "", so it can't be told apart from a stored empty string.
        return getPrefs(context, prefsName, mode).getString(key, "");
    }

    /**
     * 带有默认值的读取 SharedPreferences
     */
    public static String getPrefStringWithDefault(Context context, String prefsName, int mode, String key, String def) {
        return getPrefs(context, prefsName, mode).getString(key, def);
    }

    /**
     * 设置 SharedPreferences
     */
    public static void putPrefString(Context context, String key, String val, String prefsName) {
        // The mode is fixed to MODE_PRIVATE here, unlike the getters, which take a mode.
        SharedPreferences sharedPreferences = getPrefs(context, prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * 设置 SharedPreferences
     */
    public static void putPrefBoolean(Context context, String key, boolean val, String prefsName) {
        SharedPreferences sharedPreferences = getPrefs(context, prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    /**
     * 封装user_login相关数据获取
     */
    public static String getUserLoginPref(Context context, String key) {
        // This is the same file that setLoginValue writes and UserSession.logout clears.
        return getPrefs(context, "user_login_file", Context.MODE_PRIVATE).getString(key, "");
    }


}
