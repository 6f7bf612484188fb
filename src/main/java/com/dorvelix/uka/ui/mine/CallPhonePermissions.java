/*
 * Gates the user-detail screen's phone call behind the CALL_PHONE runtime permission.
 * requestCallPhone calls callPhone at once when the permission is already held. Otherwise it
 * either passes a CallPhoneRequest to the activity's rationale UI or asks the system directly. The
 * activity has to forward its permission result to handlePermissionResult, which reacts only to
 * request code 2. A granted result leads to callPhone and a denied one to showPermissionDenied.
 */
package com.dorvelix.uka.ui.mine;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CallPhonePermissions {

    private static final String[] CALL_PHONE_PERMISSIONS =
            new String[]{Manifest.permission.CALL_PHONE};

    /**
     * handlePermissionResult reacts only to this value, so a result that carries any other code is
     * dropped without any callback.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 2;

    private CallPhonePermissions() {
    }

    /**
     * 请求权限
     */
    static void requestCallPhone(UserDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CALL_PHONE_PERMISSIONS)) {
            target.callPhone();
        } else {
            // 检查权限是否需要显示对话框
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
                // Nothing is requested on this path; the permission flow continues only when the
                // activity calls proceed or cancel on the request object.
                target.showPermissionRationale(new CallPhoneRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, CALL_PHONE_REQUEST_CODE);
            }
        }

    }

    /**
     * 处理系统权限回调
     */
    static void handlePermissionResult(UserDetailActivity target, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case CALL_PHONE_REQUEST_CODE:
                // Check if the only required permission has been granted
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPhone();
                } else {
                    target.showPermissionDenied();
                }
                break;
        }
    }

    private static final class CallPhoneRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog left open does not keep the activity alive.
         */
        private final WeakReference<UserDetailActivity> weakTarget;

        private CallPhoneRequest(UserDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            UserDetailActivity target = weakTarget.get();
            // If the activity has already been collected, the user's choice is silently ignored.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, CALL_PHONE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            UserDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.showPermissionDenied();
        }
    }
}
