/*
 * Reads the app's own version name from the package manager.
 */
package com.dorvelix.uka.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前版本名（manifest 的 versionName），取不到时返回 ""。
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 is enough, because only versionName is read.
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be absent from the manifest, so null is mapped to "" as well.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
