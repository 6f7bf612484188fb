/*
 * Turns an AliasRequest into a JPush alias call: action 2 sets the alias, action 3 deletes it, and
 * the caller's sequence number is passed to JPush unchanged. The helper holds no state of its own
 * and is reached through a lazily created singleton. The public static sequence counter is kept by
 * the caller, who bumps it and passes the value into handleAction.
 */
package com.dorvelix.uka.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the JPush alias (the user id) on login and logout.
 */
public class JPushAliasHelper {

    private static final String TAG = "JPushAliasHelper";

    /**
     * Values for AliasRequest.action; handleAction logs and ignores any other value.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * 请求序号：调用方每次请求前先加一。
     */
    public static int sequence = 1;

    private static JPushAliasHelper instance;

    /**
     * Plain holder filled in by the caller; unless isAliasAction is true, handleAction returns
     * without doing anything.
     */
    public static class AliasRequest {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    private JPushAliasHelper() {
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create their own
     * instance.
     */
    public static synchronized JPushAliasHelper getInstance() {
        if (instance == null) {
            instance = new JPushAliasHelper();
        }
        return instance;
    }

    /**
     * action 2 sets request.alias, 3 deletes the alias; other actions, and setting an empty alias,
     * are ignored.
     */
    public void handleAction(Context context, int sequence, AliasRequest request) {
        // A missing context or request is dropped silently, with no log entry.
        if (context == null || request == null || !request.isAliasAction) {
            return;
        }
        switch (request.action) {
            case ACTION_SET:
                if (TextUtils.isEmpty(request.alias)) {
                    Log.w(TAG, "set alias: empty alias, sequence " + sequence);
                    return;
                }
                JPushInterface.setAlias(context, sequence, request.alias);
                break;
            case ACTION_DELETE:
                // Delete needs no alias, so request.alias is not read on this path.
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "unsupported action " + request.action);
                break;
        }
    }
}
