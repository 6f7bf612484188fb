/*
 * Gates the QR code screen behind three permissions requested together: CAMERA, VIBRATE and
 * WRITE_EXTERNAL_STORAGE. requestCameraPermission calls onCameraPermissionGranted only when all
 * three are held. Otherwise it shows the activity's rationale through a CameraPermissionRequest,
 * or asks the system directly. The activity's permission result must be routed to
 * handlePermissionResult, which matches request code 0. A grant leads to onCameraPermissionGranted
 * and any refusal to onCameraPermissionDenied.
 */
package com.dorvelix.uka.ui.mine;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class QrCodePermissions {

    /**
     * Only results carrying code 0 are handled; the activity must not reuse 0 for another request
     * whose result reaches handlePermissionResult.
     */
    private static final int CAMERA_REQUEST_CODE = 0;
    /**
     * Every array entry must be granted together; refusing storage alone still counts as a denial
     * of the whole set.
     */
    private static final String[] CAMERA_PERMISSIONS =
            new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private QrCodePermissions() {
    }

    /**
     * 请求权限
     */
    static void requestCameraPermission(QrCodeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.onCameraPermissionGranted();
        } else {
            // 检查权限是否需要显示对话框
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                // The request object resumes the flow: proceed asks the system for the same array,
                // and cancel reports a denial.
                target.showPermissionRationale(new CameraPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
            }
        }

    }

    /**
     * 处理系统权限回调
     */
    static void handlePermissionResult(QrCodeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraPermissionGranted();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
        }
    }

    private static final class CameraPermissionRequest implements PermissionRequest {
        /**
         * A weak reference lets the activity be collected while the rationale is pending.
         */
        private final WeakReference<QrCodeActivity> weakTarget;

        private CameraPermissionRequest(QrCodeActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            QrCodeActivity target = weakTarget.get();
            // The result is lost if the activity is gone; no retry is scheduled.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            QrCodeActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraPermissionDenied();
        }
    }
}
