/*
 * Lets the user pick an image from the gallery or take one with the camera, optionally crops it,
 * and hands a file path to a Callback. showPopup or pickImage store the callback; openCamera and
 * openAlbum first check the runtime permission and, if it is missing, ask for it through
 * requestPermissionWithRationale. The host Activity must forward permission results to
 * onPermissionResult and activity results to handleActivityResult. Those results are routed by
 * request code either to a crop request or straight to the callback. The helper and capturePath
 * set by the open calls must survive until the results arrive, and onStop clears a shared flag in
 * AppConstants while a pick is in progress.
 */
package com.dorvelix.uka.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.view.MyButton;

public class PhotoPicker {

    public interface Callback {
        void onImagePicked(String path);
    }

    private Context context;
    /**
     * Set when the popup opens or a pick or capture result arrives; onStop reads it to clear
     * AppConstants.STATE_FLAG_ONE and then resets it.
     */
    private boolean pickingImage;
    /**
     * Path returned by helper.takePhoto; when the capture result arrives it is either inserted
     * into MediaStore for cropping or passed straight to the callback.
     */
    private String capturePath;
    /**
     * Recreated on each openCamera or openAlbum; handleActivityResult relies on it having been set
     * by an earlier open call on this same instance.
     */
    private BitmapUtil helper;
    private Callback callback;
    /**
     * Chooses the default crop size when no explicit size is set: 481x480 when true, 1280x720 when
     * false.
     */
    private boolean compactCrop = true;
    private boolean cropEnabled = true;
    private android.support.v7.app.AlertDialog permissionDialog;

    /**
     * Zero means unset; if either of the two is zero, the default size chosen by compactCrop is
     * used instead.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;

    /**
     * The host must pass these codes back unchanged. The pick and capture codes go to BitmapUtil,
     * and the permission codes go to ActivityCompat.requestPermissions.
     */
    private static final int REQUEST_PICK_IMAGE = 17;
    private static final int REQUEST_CAPTURE_IMAGE = 18;
    private static final int REQUEST_CROP_IMAGE = 19;
    private static final int REQUEST_STORAGE_PERMISSION = 20;
    private static final int REQUEST_CAMERA_PERMISSION = 21;

    public PhotoPicker(Context context) {
        this.context = context;
    }

    /**
     * The context is cast to Activity when permissions are requested, so it has to be an Activity.
     */
    public PhotoPicker(Context context, boolean compactCrop) {
        this.context = context;
        this.compactCrop = compactCrop;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Both values must be nonzero to take effect; for example, setCropSize(600, 0) still crops to
     * the default size.
     */
    public void setCropSize(int cropW, int cropH) {
        this.cropWidth = cropW;
        this.cropHeight = cropH;
    }

    public PopupWindow showPopup(Callback callback) {
        // Set before the user chooses anything, so even cancelling the popup leaves a pick marked
        // as in progress for onStop.
        pickingImage = true;
        this.callback = callback;

        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_edit_head, null);
        com.zhy.autolayout.utils.AutoUtils.auto(view);

        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.AnimationFade);
        NetworkUtil.applyWindowStyle(context, popup);
        popup.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);

        MyButton button_album = (MyButton) view.findViewById(R.id.pop_edit_album);//从本地获取
        MyButton button_cancel = (MyButton) view.findViewById(R.id.pop_edit_cancel);//取消
        MyButton button_photo = (MyButton) view.findViewById(R.id.pop_edit_photograph);//照相

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup before acting, so it is gone before any
                // permission dialog or external picker appears.
                popup.dismiss();
            }
        });
        button_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                openCamera();
            }
        });
        button_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                openAlbum();
            }
        });

        return popup;
    }

    /**
     * Opens the album without the popup and without setting pickingImage; the flag is only set
     * once the album result returns.
     */
    public void pickImage(Callback callback) {
        this.callback = callback;
        openAlbum();
    }

    private void openCamera() {
        // Check for the camera permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Returns without opening the camera; if the permission is granted,
                // onPermissionResult calls openCamera again and the check runs a second time.
                requestPermissionWithRationale(Manifest.permission.CAMERA,
                        "是否开启相机权限", REQUEST_CAMERA_PERMISSION);
                return;
            }
            // We have permission do the task here
        }

        helper = new BitmapUtil(context);
        // The stored path is read later, when the REQUEST_CAPTURE_IMAGE result comes back.
        capturePath = helper.takePhoto(REQUEST_CAPTURE_IMAGE);
    }

    private void openAlbum() {
        // Check for the external storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 应该显示一个解释为什么需要这个权限的UI
                requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                        "Storage read permission is needed to pick files.", REQUEST_STORAGE_PERMISSION);
                return;
            }
            // We have permission do the task here
        }
        helper = new BitmapUtil(context);
        // The chosen image comes back to handleActivityResult under REQUEST_PICK_IMAGE.
        helper.pickFromAlbum(REQUEST_PICK_IMAGE);
    }

    /**
     * 处理运行时权限请求的结果。
     */
    public void onPermissionResult(
            int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Each request asks for a single permission, so only the first grant result is checked. An
        // empty array (a cancelled request) is treated as a denial and opens the app settings.
        // Unknown codes are ignored.
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // 如果请求被取消，结果数组就会空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 存储读取权限已经被授予，做任何需要权限的操作
                    openAlbum();
                } else {
                    // 许可被拒绝，提示用户检查权限
                    PopupHelper.showLongToast(context, "请检查您的权限！");
                    IntentNavigator.openAppSettings(context);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    PopupHelper.showLongToast(context, "请检查您的权限！");
                    IntentNavigator.openAppSettings(context);
                }
                break;
        }
    }

    /**
     * 请求权限，需要时先显示说明对话框
     */
    private void requestPermissionWithRationale(final String permission, final String rationale,
                                                final int requestCode) {
        // If this returns true, the rationale dialog is shown first and the permission is
        // requested only on OK. Cancel has no listener, so it only closes the dialog and nothing
        // is requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            showDialog("Permission needed", rationale,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context,
                                    new String[]{permission}, requestCode);
                        }
                    }, "OK", null, "Cancel");
        } else {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{permission}, requestCode);
        }
    }

    protected void showDialog(@Nullable String title, @Nullable String message,
                              @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                              @NonNull String positiveText,
                              @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                              @NonNull String negativeText) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositiveButtonClickListener)
                .setNegativeButton(negativeText, onNegativeButtonClickListener);
        // The shown dialog is kept in permissionDialog.
        permissionDialog = builder.show();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Unknown request codes fall through and do nothing.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // The result code is not checked here; a null data Intent is the only case that
                // skips processing.
                if (data != null) {
                    pickingImage = true;
                    try {
                        Uri selectedImage = data.getData();
                        if (cropEnabled) {
                            // Example: with cropWidth 300 and cropHeight 0, the explicit size is
                            // ignored and 481x480 (compact) or 1280x720 is used.
                            if (cropWidth == 0 || cropHeight == 0) {
                                if (compactCrop) {
                                    helper.cropImage(selectedImage, REQUEST_CROP_IMAGE, 481, 480);
                                } else {
                                    helper.cropImage(selectedImage, REQUEST_CROP_IMAGE, 1280, 720);
                                }
                            } else {
                                helper.cropImage(selectedImage, REQUEST_CROP_IMAGE, cropWidth, cropHeight);
                            }
                        } else {
                            // Without cropping, the content Uri is turned into a file path. Any
                            // exception here, including one thrown from the callback, is caught
                            // and printed.
                            callback.onImagePicked(helper.getPathFromUri(selectedImage));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                // Checks the result code rather than data, because the photo is written to
                // capturePath and the camera may return no Intent.
                if (resultCode != Activity.RESULT_CANCELED) {
                    pickingImage = true;
                    if (cropEnabled) {
                        try {
                            // Inserts the captured file into MediaStore to get a content Uri to
                            // crop. Nothing exists at capturePath, or a refused insert (null),
                            // ends up in the catch below, and nothing is cropped.
                            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    capturePath, null, null));
                            if (cropWidth == 0 || cropHeight == 0) {
                                if (compactCrop) {
                                    helper.cropImage(uri, REQUEST_CROP_IMAGE, 481, 480);
                                } else {
                                    helper.cropImage(uri, REQUEST_CROP_IMAGE, 1280, 720);
                                }
                            } else {
                                helper.cropImage(uri, REQUEST_CROP_IMAGE, cropWidth, cropHeight);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without cropping, the path saved by openCamera is delivered as is.
                        callback.onImagePicked(capturePath);
                    }
                }
                break;
            case REQUEST_CROP_IMAGE:
                if (data != null) {
                    // The cropped file's location comes from helper.getCropUri(); data is only
                    // checked for null.
                    callback.onImagePicked(helper.getPathFromUri(helper.getCropUri()));
                }
                break;
        }
    }

    /**
     * Meant to be called from the host's onStop. The flag is cleared only for a stop during a
     * pick, and the reset means a later ordinary stop leaves it alone.
     */
    public void onStop() {
        if (pickingImage)
            AppConstants.STATE_FLAG_ONE = false;

        pickingImage = false;
    }
}
