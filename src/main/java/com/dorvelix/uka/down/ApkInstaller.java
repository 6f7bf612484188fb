/*
 * Decides whether an app update must be downloaded or can be installed from an earlier download.
 * downloadOrInstall reads the last download id saved in UserSession under "ids" and asks
 * DownloadManagerHelper for its status and local file. It then installs that file, removes it and
 * downloads again, or leaves an active download alone. enqueueDownload overwrites the saved id, so
 * the next call checks the newest request.
 */
package com.dorvelix.uka.down;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;

import com.dorvelix.uka.storage.UserSession;

/**
 * 下载和安装apk工具集
 *
 */
public class ApkInstaller {

    public static final String TAG = ApkInstaller.class.getSimpleName();


    /**
     * 已下载且是更新版本时直接安装，否则重新下载
     * @param context
     * @param url
     * @param name
     */
    public static void downloadOrInstall(Context context, String url, String name) {
        // -1 means no download has been recorded. getDownloadStatus also returns -1 when the
        // system no longer has a row for the id.
        long id = UserSession.getIdLong(context, "ids");
        if (id != -1) {
            DownloadManagerHelper downloadManagerHelper = DownloadManagerHelper.getInstance(context);
            int status = downloadManagerHelper.getDownloadStatus(id);
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String local = downloadManagerHelper.getLocalUri(id);
                Uri uri = Uri.parse(local);
                if (uri != null) {
                    PackageInfo packageInfo = getArchivePackageInfo(context, uri.getPath());
                    // A saved archive is installed only if it has this app's package name, a
                    // higher versionCode and matching signatures. For example, installed
                    // versionCode 12 and archive 13 with the same signatures installs at once. An
                    // archive of 12, or one from another package, is treated as stale.
                    if (isNewerVersion(packageInfo, context)) {
                        try {
                            installApk(context, new File(new URI(uri.toString())));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // Returns even if the URI conversion failed, so no new download starts in
                        // that case.
                        return;
                    } else {
                        //删除已下载无更新版本
                        downloadManagerHelper.getDownloadManager().remove(id);
                    }
                }
                enqueueDownload(context, url, name);
            } else if (status == DownloadManager.STATUS_FAILED) {
                //重新下载
                enqueueDownload(context, url, name);
            } else if (status == -1) {
                enqueueDownload(context, url, name);
            } else {
                // Pending, running or paused downloads are left alone, so repeated calls while a
                // download runs do not enqueue another copy.
                Log.d(TAG, "apk is already downloading");
            }
        } else {
            enqueueDownload(context, url, name);
        }
    }

    private static void enqueueDownload(Context context, String url, String name) {
        DownloadManagerHelper downloadManagerHelper = DownloadManagerHelper.getInstance(context);
        long id = downloadManagerHelper.enqueueDownload(url, name);
        UserSession.setIdLong(context, "ids", id);
        Log.d(TAG, "apk start download " + id);
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri fileUri = FileProvider.getUriForFile(context, "com.dorvelix.uka.file_provider", apkFile);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // Starts the installer only if some activity can handle the intent, which avoids
        // ActivityNotFoundException; otherwise the call does nothing.
        List<ResolveInfo> paList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (paList.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Parses an archive on disk without installing it. A null result, for an unreadable or
     * non-package file, makes isNewerVersion return false.
     */
    private static PackageInfo getArchivePackageInfo(Context mContext, String archiveFilePath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(archiveFilePath,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if (info == null) {
            return null;
        }
        return info;
    }


    private static boolean isNewerVersion(PackageInfo info, Context context) {

        boolean flag = false;
        if (info != null) {
            String packageName = context.getPackageName();
            if (info.packageName.equals(packageName)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    if (info.versionCode > packageInfo.versionCode
                            && hasSameSignatures(info, packageInfo)) {
                        flag = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Arrays.equals compares certificate by certificate, so both sets must have the same count and
     * order. An archive with no signatures is never accepted.
     */
    private static boolean hasSameSignatures(PackageInfo archive, PackageInfo installed) {
        if (archive.signatures == null || installed.signatures == null
                || archive.signatures.length == 0) {
            return false;
        }
        return Arrays.equals(archive.signatures, installed.signatures);
    }

}
