/*
 * Flow on execute: onPreExecute disables the view and shows the starting count. doInBackground
 * only reads the interval. onPostExecute posts the first tick, and each tick counts down by one
 * and reposts itself until the count reaches 0. finish() removes pending ticks and restores the
 * view; it is reached by running out or by cancellation, whether the task is cancelled before
 * onPostExecute (onCancelled) or later (the isCancelled check in tick).
 */
package com.dorvelix.uka.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：execute(interval) 后按钮不可点并显示 "Ns"，每个 interval 减一，
 * 结束或 cancel(true) 后恢复可点并显示 textResId 的文字。
 * The ticks run on the main thread's Handler rather than sleeping in doInBackground, so a running
 * countdown does not hold AsyncTask's serial executor for two minutes.
 */
public class CountDownTask extends AsyncTask<Integer, Integer, Void> {

    private final TextView textView;
    private final int textResId;
    /**
     * Bound to the main looper so that ticks can update the view directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    /**
     * Milliseconds per tick; stays at 1000 unless execute is given a positive value.
     */
    private long interval = 1000;

    public CountDownTask(TextView textView, int seconds, int textResId) {
        this.textView = textView;
        this.remaining = seconds;
        this.textResId = textResId;
    }

    @Override
    protected void onPreExecute() {
        textView.setEnabled(false);
        textView.setText(remaining + "s");
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // A missing, null, zero or negative argument keeps the default interval.
        if (params != null && params.length > 0 && params[0] != null && params[0] > 0) {
            interval = params[0];
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The first tick comes one interval after start. Example: with 60 seconds, "60s" shows at
        // once, "59s" after one interval, and after 60 ticks the original text returns.
        handler.postDelayed(tick, interval);
    }

    @Override
    protected void onCancelled() {
        // Runs only if cancel came before onPostExecute; a later cancel is picked up by the
        // isCancelled check in tick.
        finish();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isCancelled()) {
                finish();
                return;
            }
            // Text is updated only while the count is above 0; at 0 the button text is restored
            // instead of showing "0s".
            remaining--;
            if (remaining <= 0) {
                finish();
            } else {
                textView.setText(remaining + "s");
                handler.postDelayed(this, interval);
            }
        }
    };

    private void finish() {
        // Removes a tick that may already be queued, so it cannot fire after the view has been
        // restored.
        handler.removeCallbacks(tick);
        textView.setEnabled(true);
        textView.setText(textView.getContext().getString(textResId));
    }
}
