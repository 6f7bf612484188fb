/*
 * Runs the runtime-permission flow for SplashActivity over one fixed set of storage and location
 * permissions. requestPermissions does one of three things: it calls onPermissionGranted when
 * every permission is already held, shows the rationale dialog with a callback, or asks the system
 * directly. The system's answer returns through SplashActivity.onRequestPermissionsResult into
 * onPermissionsResult and is matched by PERMISSION_REQUEST_CODE. A failed result leads to the
 * settings dialog.
 */
package com.dorvelix.uka.ui.guide;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PermissionHelper{
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private PermissionHelper() {
    }
    static void requestPermissions(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, REQUIRED_PERMISSIONS)) {
            target.onPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, REQUIRED_PERMISSIONS)) {
            target.showPermissionRationale(new PermissionRequestCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }
    /**
     * verifyPermissions passes only when every entry in grantResults is granted. Results for any
     * other request code are ignored here.
     */
    static void onPermissionsResult(SplashActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionGranted();
                } else {
                    target.showSettingsDialog();
                }
                break;
            default:
                break;
        }
    }
    private static final class PermissionRequestCallback implements PermissionRequest {
        /**
         * The activity is held weakly so a pending rationale callback does not keep a destroyed
         * activity alive. Once the reference is cleared, proceed and cancel do nothing.
         */
        private final WeakReference<SplashActivity> activityRef;
        private PermissionRequestCallback(SplashActivity target) {
            this.activityRef = new WeakReference<>(target);
        }
        @Override
        public void proceed() {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, PERMISSION_REQUEST_CODE);
            }
        }
        @Override
        public void cancel() {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.showSettingsDialog();
            }
        }
    }
}
