/*
 * Deletes app storage and measures its size. Each clear method resolves a directory from the
 * Context or from a path, then passes it to deleteChildren, which removes only that directory's
 * direct entries. deleteRecursive walks a whole tree on its own. getDirSize sums file lengths
 * recursively, and formatSize turns a byte count into a two-decimal KB/MB/GB/TB string;
 * getFormattedSize chains the two. No state is kept, so the methods can be called in any order.
 */
package com.dorvelix.uka.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;


import java.io.File;
import java.math.BigDecimal;

/**
 * File deletion and size helpers; failures are caught and printed with printStackTrace rather than thrown.
 */
public class CacheUtils {
    /**
     * 清除/data/data/包名/cache 目录下的数据
     */
    public static void clearInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * 清除/data/data/包名/databases 目录下的所有数据
     */
    public static void clearDatabases(Context context) {
        // The path is built from the package name under /data/data instead of being asked from the
        // Context.
        deleteChildren(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * 清除/data/data/包名/shared_prefs 目录下的所有文件
     */
    public static void clearSharedPrefs(Context context) {
        deleteChildren(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * 清除/data/data/包名/databases 目录下的特定数据库及其相关文件
     */
    public static void deleteDatabaseFile(Context context, String dbName) {
        // Unlike the other clear methods, this goes through Context.deleteDatabase, which removes
        // the named database together with its journal files.
        context.deleteDatabase(dbName);
    }

    /**
     * 清除/data/data/包名/files 目录下的所有数据
     */
    public static void clearFilesDir(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /**
     * 清除SD卡cache目录下的数据
     */
    public static void clearExternalCache(Context context) {
        // The external cache dir is read only while external storage is mounted. It can still be
        // null, which deleteChildren ignores.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    /**
     * 根据传入的文件路径，清除相关文件的缓存
     */
    public static void clearPath(String filePath) {
        deleteChildren(new File(filePath));
    }


    /**
     * 清除所有路径缓存
     */
    public static void clearAll(Context context, String... filePaths) {
        // Fixed order: the five app directories first, then each extra path. A null varargs array
        // skips the extras.
        clearInternalCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        if (filePaths != null)
            for (String path : filePaths) {
                clearPath(path);
            }
    }

    /**
     * 把dir目录下的文件都删除掉
     */
    private static void deleteChildren(File dir) {
        // A null, missing or non-directory argument does nothing, so callers can pass a
        // possibly-null dir.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] cacheFiles = dir.listFiles();
            for (File cache : cacheFiles) {
                // File.delete removes only files and empty directories, so a non-empty
                // subdirectory and its contents remain. The boolean it returns is ignored.
                cache.delete();
            }
        }
    }


    /**
     * 递归遍历目录获取目录的大小
     */
    public static long getDirSize(File file) throws Exception {
        long size = 0;
        // If listFiles returns null, as for a plain file or a missing path, the loop throws. The
        // catch prints the error and returns the size gathered so far, e.g. 0 for a missing path.
        try {
            // 获取目录下所有文件或文件夹
            File[] files = file.listFiles();
            // 遍历目录下所有的文件
            for (int i = 0; i < files.length; i++) {
                // A subdirectory adds its own recursive total. Failures inside it are caught in
                // that call, so siblings are still counted.
                if (files[i].isDirectory()) {
                    // 目录进行递归
                    size = size + getDirSize(files[i]);
                } else {
                    // 把每个文件的大小进行累加
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param _path     要删除的根目录
     * @param isSelfDel 是否删除该路径本身的文件
     */
    public static void deleteRecursive(String _path, boolean isSelfDel) {

        // A null or empty path returns at once.
        if (TextUtils.isEmpty(_path)) {
            return;
        }

        try {
            File file = new File(_path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Children always get isSelfDel=true, so every file below the root is deleted
                    // whatever flag the root got.
                    deleteRecursive(files[i].getAbsolutePath(), true);
                }
            }
            // With isSelfDel false the root itself is kept, even when it is a plain file.
            if (isSelfDel) {
                // 如果是文件删除
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Units step by 1024. Below 1 KB the result is "0kb" only for exactly 0 bytes, otherwise
     * "1kb". E.g. 1536 bytes gives "1.50KB". setScale rounds half up.
     */
    public static String formatSize(double size) {
        final double KB = size / 1024;
        if (KB < 1) {
            return KB == 0 ? "0kb" : "1kb";
        } else {
            final double MB = KB / 1024;
            if (MB < 1) {
                BigDecimal temp = new BigDecimal(Double.toString(KB));
                return temp.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
            } else {
                final double GB = MB / 1024;
                if (GB < 1) {
                    // Going through Double.toString rounds the printed decimal digits. E.g.
                    // 1,572,864 bytes makes KB 1536 and MB 1.5, giving "1.50MB".
                    BigDecimal temp = new BigDecimal(Double.toString(MB));
                    return temp.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
                } else {
                    final double TB = GB / 1024;
                    if (TB < 1) {
                        BigDecimal temp = new BigDecimal(Double.toString(GB));
                        return temp.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
                    } else {
                        // Any size of 1024 GB or more stays in TB, however large it is.
                        BigDecimal temp = new BigDecimal(TB);
                        return temp.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
                    }
                }
            }
        }
    }


    /**
     * 获取目录大小并格式化单位
     */
    public static String getFormattedSize(File file) throws Exception {
        // getDirSize catches its own errors, so a missing or unreadable directory formats as "0kb"
        // instead of throwing.
        return formatSize(getDirSize(file));
    }

}
