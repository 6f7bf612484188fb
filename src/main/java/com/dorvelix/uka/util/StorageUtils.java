/*
 * Static helpers for checking external storage, building its paths, measuring free space, and
 * emptying an app folder on it. The private constructor throws, so the class is used only through
 * its static methods.
 */
package com.dorvelix.uka.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    private StorageUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    // 判断外部存储是否可用
    public static boolean isExternalStorageReady() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    //获取外部存储sdcard路径。并不一定有访问权限
    //需要<uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE" />权限
    public static String getSDCardPath() {
        // The trailing separator is part of the prefix test in getAvailableSpaceForPath.
        return android.os.Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
    }

    // 获取外部可用存储空间
    public static long getAvailableSdCardSize() {
        // Returns 0 when not mounted. Free space is block size times (available blocks − 4); for
        // example, 4096-byte blocks with 1004 available give 4,096,000. With fewer than 4 free
        // blocks the result is negative.
        long ret = 0;
        if (isExternalStorageReady()) {
            StatFs stat = new StatFs(getSDCardPath());
            long blocks = stat.getAvailableBlocks() - 4;
            ret = stat.getBlockSize() * blocks;
        }
        return ret;
    }

    // 获取指定路径所在存储的可用空间
    public static long getAvailableSpaceForPath(String path) {
        // Any path under the SD card root is measured there; every other path, such as one under
        // the system root, is measured on the data directory.
        if (path.startsWith(StorageUtils.getSDCardPath())) {
            path = StorageUtils.getSDCardPath();
        } else {
            path = Environment.getDataDirectory().getAbsolutePath();
        }

        StatFs stat = new StatFs(path);
        long blocks = stat.getAvailableBlocks() - 4;
        return stat.getBlockSize() * blocks;
    }

    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    public static void clearDirectory(String customDir) {
        if (isExternalStorageMounted()) {
            // Targets <external>/com.dorvelix.uka/<customDir>/. A missing folder is created empty.
            // In an existing folder each direct entry is deleted, but File.delete fails on
            // non-empty subdirectories, so their contents stay. Nothing happens when storage is
            // not mounted.
            File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "com.dorvelix.uka" + File.separator + customDir + File.separator);
            if (!directory.exists()) {
                directory.mkdirs();
            } else {
                File[] files = directory.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }
        }
    }

    /**
     * Checks whether external media is mounted.
     */
    public static boolean isExternalStorageMounted() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }
}
