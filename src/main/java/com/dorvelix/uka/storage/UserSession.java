/*
 * Keeps per-user state in private preference files through PrefsUtils. The login file holds login
 * values and the user record as JSON; location, gesture, id and phone data each have their own
 * file. The user record is parsed from JSON on every read, and the id and token come from it.
 * logout closes the lock screens, removes the push alias for the current user id and then clears
 * the login file. The class also sizes and clears the directories in cachePaths, and formats
 * second-based timestamps as relative Chinese text or with a date pattern.
 */
package com.dorvelix.uka.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.dorvelix.uka.base.MyApplication;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.event.EventBus;
import com.dorvelix.uka.jpush.JPushAliasHelper;
import com.dorvelix.uka.jpush.JPushAliasHelper.AliasRequest;
import com.dorvelix.uka.ui.set.FingerprintActivity;
import com.dorvelix.uka.ui.set.GestureActivity;
import com.dorvelix.uka.util.ActivityStack;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.StringUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserSession {
    /**
     * Set by the constructor and shared by all instances. The static methods use their own Context
     * parameter instead.
     */
    static Context context;
    /**
     * The indexes matter: getCacheSize sums all four entries, clearCache deletes entries 0 and 3,
     * and clearAppData empties all four. The external entry is resolved once, when the class
     * loads.
     */
    static final String[] cachePaths = new String[]{
            "/data/data/com.dorvelix.uka/cache",
            "/data/data/com.dorvelix.uka/databases",
            "/data/data/com.dorvelix.uka/files",
            Environment.getExternalStorageDirectory().getPath() + File.separator + "com.dorvelix.uka" + File.separator + "ACache"
    };

    public UserSession(Context context) {
        this.context = context;
    }


    /**
     * Returns null when no record was saved or after logout cleared it. Otherwise it returns a new
     * object parsed from the stored JSON.
     */
    public static UserBean getUserBean(Context context) {
        String json = PrefsUtils.getUserLoginPref(context, "userbean");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.fromJson(json, UserBean.class);
    }

    public static String getUserId(Context context) {
        // Each getUserBean call reads and parses the JSON again. A missing record gives "".
        if (getUserBean(context) == null) return "";
        return getUserBean(context).getId();
    }

    public static String getToken(Context context) {
        if (getUserBean(context) == null) return "";
        return getUserBean(context).getToken();
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is read twice: once for the error-level log and once for the return value.
        Log.e("getDeviceId: ", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setUserLatitude(Context context, String val) {
        PrefsUtils.putPrefString(context, "user_loc_lat", val, "user_loc_file");
    }

    public static void setUserLongitude(Context context, String val) {
        PrefsUtils.putPrefString(context, "user_loc_lon", val, "user_loc_file");
    }


    public static double getLocationDouble(Context context, String key) {
        SharedPreferences sharedPreferences = PrefsUtils.getPrefs(context, "user_loc_file", Context.MODE_PRIVATE);
        // A missing key parses as 0.0. A stored value that isn't a number throws
        // NumberFormatException. The keys written here are user_loc_lat and user_loc_lon.
        return Double.parseDouble(sharedPreferences.getString(key, "0"));
    }

    /**
     * 保存当前省份
     */
    public static void setUserProvince(Context context, String province) {
        PrefsUtils.putPrefString(context, "user_loc_province", province, "user_loc_file");
    }

    /**
     * 保存当前城市
     */
    public static void setUserCity(Context context, String city) {
        PrefsUtils.putPrefString(context, "user_loc_city", city, "user_loc_file");
    }

    /**
     * 获得当前省份
     */
    public static String getUserProvince(Context context) {
        SharedPreferences sharedPreferences = PrefsUtils.getPrefs(context, "user_loc_file", Context.MODE_PRIVATE);
        return sharedPreferences.getString("user_loc_province", "");
    }

    /**
     * 获得当前城市
     */
    public static String getUserCity(Context context) {
        SharedPreferences sharedPreferences = PrefsUtils.getPrefs(context, "user_loc_file", Context.MODE_PRIVATE);
        return sharedPreferences.getString("user_loc_city", "");
    }

    /**
     * 保存手势数据
     */
    public static void setGestureValue(Context context, String key, String val) {
        PrefsUtils.putPrefString(context, key, val, "user_gesture_file");
    }

    /**
     * 得到手势数据
     */
    public static String getGestureValue(Context context, String key) {
        return PrefsUtils.getPrefString(context, "user_gesture_file", Context.MODE_PRIVATE, key);
    }


    /**
     * 保存需要持久化的id
     */
    public static void setIdLong(Context context, String key, long value) {
        PrefsUtils.getPrefs(context, "user_ids_file", Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    /**
     * 获取需要持久化的id
     */
    public static long getIdLong(Context context, String key) {
        // Returns -1 when the key was never saved, so that can't be told apart from a stored -1.
        return PrefsUtils.getPrefs(context, "user_ids_file", Context.MODE_PRIVATE).getLong(key, -1);
    }

    /**
     * 保存当前在场人的电话
     */
    public static void setAtPresentTelValue(Context context, String key, String val) {
        PrefsUtils.putPrefString(context, key, val, "user_atpresenttel_file");
    }

    /**
     * 得到当前在场人的电话
     */
    public static String getAtPresentTelValue(Context context, String key) {
        return PrefsUtils.getPrefString(context, "user_atpresenttel_file", Context.MODE_PRIVATE, key);
    }

    /**
     * 保存userbean
     */
    public static void setUserBean(Context context, String val) {
        // The record must already be JSON; getUserBean parses it back from this same key.
        setLoginValue(context, "userbean", val);
    }

    /**
     * 保存user session数据
     */
    public static void setLoginValue(Context context, String key, String val) {
        PrefsUtils.putPrefString(context, key, val, "user_login_file");
    }

    /**
     * 保存user session数据
     */
    public static void setLoginFlag(Context context, String key, boolean val) {
        PrefsUtils.putPrefBoolean(context, key, val, "user_login_file");
    }

    /**
     * 得到user session数据
     */
    public static String getLoginValue(Context context, String key) {
        return PrefsUtils.getPrefString(context, "user_login_file", Context.MODE_PRIVATE, key);
    }

    /**
     * 个人信息是否显示
     */
    public static boolean isMyInfoHidden(Context context) {
        // Reads the my_info_show flag, false when absent. logout clears it along with the rest of
        // the login file.
        return PrefsUtils.getPrefs(context, "user_login_file", Context.MODE_PRIVATE).getBoolean("my_info_show", false);
    }


    /**
     * 退出登录
     */
    public static void logout(Context context) {

        // Order: the home refresh event and the closing of the lock screens come first, then alias
        // removal, and the login file is cleared last.
        EventBus.post("refresh_home_set");

        ActivityStack.getInstance().finishActivities(GestureActivity.class, FingerprintActivity.class);
        // The user id must be read before the clear below. Read afterwards, it would come back as
        // "" and the alias call would get an empty alias.
        deleteAlias(getUserId(context));
        SharedPreferences userSession = context.getSharedPreferences("user_login_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor userSessionEdit = userSession.edit();
        userSessionEdit.clear();
        // commit is synchronous, so getUserBean returns null as soon as logout returns.
        userSessionEdit.commit();
    }


    /**
     * 删除别名
     */
    public static void deleteAlias(String alias) {
        AliasRequest aliasRequest = new AliasRequest();
        // setAlias sends ACTION_SET where this sends ACTION_DELETE; the rest is the same.
        aliasRequest.action = JPushAliasHelper.ACTION_DELETE;
        // The shared static sequence is increased first and then passed as this request's number,
        // so each call sends a new number.
        JPushAliasHelper.sequence++;
        aliasRequest.alias = alias;
        aliasRequest.isAliasAction = true;
        // Uses the application context, not the caller's context.
        JPushAliasHelper.getInstance().handleAction(MyApplication.getContext(), JPushAliasHelper.sequence, aliasRequest);
    }

    /**
     * 设置别名
     */
    public static void setAlias(String alias) {
        AliasRequest aliasRequest = new AliasRequest();
        aliasRequest.action = JPushAliasHelper.ACTION_SET;
        JPushAliasHelper.sequence++;
        aliasRequest.alias = alias;
        aliasRequest.isAliasAction = true;
        JPushAliasHelper.getInstance().handleAction(MyApplication.getContext(), JPushAliasHelper.sequence, aliasRequest);
    }


    /**
     * 获取缓存大小
     */

    public static String getCacheSize() {
        // Returned only if an exception gets out. getDirSize catches its own errors, so a missing
        // directory just counts as 0.
        String cacheSize = "0M";

        try {
            // Byte total of all four paths, e.g. 1,048,576 + 0 + 0 + 524,288 = 1,572,864, which
            // formats as "1.50MB".
            double dirSize = CacheUtils.getDirSize(new File(cachePaths[0])) +
                    CacheUtils.getDirSize(new File(cachePaths[1])) +
                    CacheUtils.getDirSize(new File(cachePaths[2])) +
                    CacheUtils.getDirSize(new File(cachePaths[3]));
            cacheSize = CacheUtils.formatSize(dirSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cacheSize;
    }

    /**
     * 清理缓存
     */
    public static void clearCache() {

        // Only the internal cache (entry 0) and the external ACache folder (entry 3) are deleted;
        // databases and files stay.
        CacheUtils.deleteRecursive(cachePaths[0], true);
        CacheUtils.deleteRecursive(cachePaths[3], true);

        try {
            String size = getCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除 app 下所有数据
     */
    public static void clearAppData(Context context) {

        // clearAll empties the Context's own directories first, then runs deleteChildren on each
        // cachePaths entry. The first three entries repeat directories it has already emptied, and
        // non-empty subdirectories stay.
        CacheUtils.clearAll(context, cachePaths);
    }


    /**
     * 将时间戳转化为相对时间，如果一分钟以内返回xx秒前，如果一小时以内返回xx分钟前，同理得到xx小时前
     * 如果超过一天，返回传入的pattern时间格式
     *
     * @param timeSeconds 秒级时间戳
     * @param pattern    日期格式
     */
    public static String formatRelativeTime(long timeSeconds, String pattern) {
        // All math is in whole seconds. The input is seconds since the epoch and is multiplied by
        // 1000 only for SimpleDateFormat.
        long now = System.currentTimeMillis() / 1000;

        long secondsAgo = now - timeSeconds;

        // E.g. 90 seconds ago gives "1分钟前" and 7,200 gives "2小时前". From 86,400 seconds on, or for
        // a time now or in the future, the date pattern is used.
        if (secondsAgo > 0) {
            return secondsAgo < 60 ? secondsAgo + "秒前"
                    : secondsAgo < 60 * 60 ? secondsAgo / 60 + "分钟前"
                    : secondsAgo < 60 * 60 * 24 ? secondsAgo / 60 / 60 + "小时前"
                    : new SimpleDateFormat(pattern).format(timeSeconds * 1000);
        } else {
            return new SimpleDateFormat(pattern).format(timeSeconds * 1000);
        }
    }


    public static String formatDateString(String date) {
        if (StringUtils.isEmpty(date)) {
            return "";
        } else {
            // Text that StringUtils.isEmpty rejects returns "". Any other non-numeric text throws
            // NumberFormatException from Long.parseLong.
            return formatRelativeTime(Long.parseLong(date), "yyyy.MM.dd");
        }
    }


    public static String formatTimestamp(String timestamp, String pattern) {
        if (StringUtils.isEmpty(timestamp)) {
            return "";
        } else {
            // Same flow as formatDateString, but the caller picks the date pattern used past one
            // day.
            return formatRelativeTime(Long.parseLong(timestamp), pattern);
        }
    }


    public static String formatTimestampStrict(String timestamp, String pattern) {
        // There is no empty check and no relative form: the timestamp is always printed with the
        // pattern, and empty text throws NumberFormatException.
        long timeSeconds = Long.parseLong(timestamp);
        long secondsAgo = System.currentTimeMillis() / 1000 - timeSeconds;
        return new SimpleDateFormat(pattern).format(timeSeconds * 1000);

    }


    /**
     * 将格式化的日期字符串转化为另一种格式化的日期字符串
     *
     * @param str       日期字符串
     * @param inFormat  输入格式
     * @param outFormat 输出格式
     */
    public static String convertDateFormat(String str, String inFormat, String outFormat) {
        String res = "";
        if (StringUtils.isEmpty(str)) {
            return res;
        }
        SimpleDateFormat sdf_in = new SimpleDateFormat(inFormat);
        try {
            // A parse failure is printed and leaves res as "", so empty and unparseable input both
            // give "". SimpleDateFormat is lenient by default, so out-of-range fields roll over
            // instead of failing.
            Date date = sdf_in.parse(str);

            res = new SimpleDateFormat(outFormat).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 根据图片名称获取mipmap资源id
     */
    public static int getMipmapResId(Context context, String imageName) {
        // getIdentifier returns 0 when no mipmap has that name.
        return context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
    }


}
