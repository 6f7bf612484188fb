/*
 * Reports one download's progress to a Handler. Each time the observed content changes, onChange
 * re-queries DownloadManager for the id given to the constructor and posts a message whose what
 * value is the percent complete. Once the status reaches successful, it posts 100 and ignores
 * further changes.
 */
package com.dorvelix.uka.down;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * 下载进度监听
 */
public class DownloadProgressObserver extends ContentObserver {

    private Handler mHandler;
    private Context mContext;
    private DownloadManager downloadManager;
    private DownloadManager.Query query;
    private Cursor cursor;
    /**
     * Cleared once the download succeeds, which turns later onChange calls into no-ops.
     */
    boolean downloading;
    private int progress;


    @SuppressLint("NewApi")
    public DownloadProgressObserver(Handler handler, Context context, long downloadId) {
        super(handler);
        downloading = true;
        mHandler = handler;
        mContext = context;
        downloadManager = (DownloadManager) mContext
                .getSystemService(Context.DOWNLOAD_SERVICE);
        query = new DownloadManager.Query().setFilterById(downloadId);
    }

    @SuppressLint("NewApi")
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int download_so_far;
        int download_total;
        if (downloading) {
            cursor = downloadManager.query(query);
            // A cancelled or removed download has no row left to read.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            download_so_far = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            download_total = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // 进度以百分比作为消息发送
            if (download_so_far >= 0 && download_total > 0) {
                // The long multiply keeps bytes times 100 from overflowing int; for example,
                // 3,000,000 of 12,000,000 bytes gives 25. A total of -1 (unknown) or 0 skips the
                // message.
                progress = (int) (download_so_far * 100L / download_total);
                // Delayed by 100 ms. Messages are not deduplicated, so the Handler may see the
                // same percent several times.
                mHandler.sendEmptyMessageDelayed(progress, 100);
            }
            int status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                downloading = false;
                mHandler.sendEmptyMessageDelayed(100, 100);
            }
            cursor.close();
        }
    }


}
