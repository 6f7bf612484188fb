/*
 * Wraps the system DownloadManager as a process-wide singleton. enqueueDownload starts an APK
 * download into external storage and returns its id, and getLocalUri, getDownloadStatus and
 * getDownloadedUri look that id up later. ApkInstaller uses these lookups to choose between
 * installing a finished file and downloading again.
 */
package com.dorvelix.uka.down;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * 下载工具类
 *
 */
public class DownloadManagerHelper {

    private DownloadManager downloadManager;
    private static DownloadManagerHelper instance;
    /**
     * Application context, kept instead of the caller's so that the long-lived singleton does not
     * hold an Activity.
     */
    private Context context;

    private DownloadManagerHelper(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context.getApplicationContext();
    }

    /**
     * Created on the first call; later calls ignore their context argument and return the same
     * instance.
     */
    public static DownloadManagerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerHelper(context);
        }
        return instance;
    }

    public long enqueueDownload(String url, String name) {
        Toast.makeText(this.context, "正在下载...", Toast.LENGTH_SHORT).show();
        Uri uri = Uri.parse(url);
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setMimeType("application/vnd.android.package-archive");
        //指定下载地址
        request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "com.dorvelix.uka" + File.separator + "downApk" + File.separator + name)));
        //在系统下载列表中可见
        request.setVisibleInDownloadsUi(true);
        //下载允许在MediaScanner中可见
        request.allowScanningByMediaScanner();
        request.setTitle("随手还");
        request.setDescription("随手还更新中...");
        // The returned id is the key that every other method here, and ApkInstaller's saved "ids"
        // value, rely on.
        return downloadManager.enqueue(request);
    }

    public String getLocalUri(long downloadId) {
        String uri = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                    uri = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return uri;
    }

    public Uri getDownloadedUri(long downloadId) {
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public int getDownloadStatus(long downloadId) {
        // Stays -1 when the query yields no cursor or no row, such as after the download was
        // removed. ApkInstaller treats that as nothing downloaded.
        int status = -1;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    status = cursor.getInt(columnIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return status;
    }

}
