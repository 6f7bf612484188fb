/*
 * Builds the camera, album and crop intents and starts them from the context cast to Activity;
 * results come back to that activity's onActivityResult. takePhoto returns the path the camera
 * will write to. cropImage stores its output Uri in cropUri, which getCropUri returns after the
 * result arrives. getPathFromUri turns an album result into a file path, and the static scaleImage
 * and saveToFile decode a file at reduced size and write a bitmap back to the temp folder. Every
 * file name carries the current millisecond time, so files do not overwrite each other.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera, album and crop intents for PhotoPicker, plus scaling and saving of picked pictures.
 * Files go to the app's temp folder …/com.dorvelix.uka/CjTempPic/ (cleared by clearTempPics).
 * The context must be an Activity: results come back to its onActivityResult.
 */
public class BitmapUtil {

    /**
     * Must match the authority of the FileProvider declared in the manifest, or getUriForFile
     * throws IllegalArgumentException.
     */
    private static final String FILE_PROVIDER = "com.dorvelix.uka.file_provider";

    private final Context context;
    /**
     * Set by cropImage and read back through getCropUri; each new crop replaces it, so only the
     * latest crop's output can be found.
     */
    private Uri cropUri;

    public BitmapUtil(Context context) {
        this.context = context;
    }

    /**
     * 拍照：返回照片将写入的文件路径。
     */
    public String takePhoto(int requestCode) {
        File file = new File(tempDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            output = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
        } else {
            output = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write into the provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) context).startActivityForResult(intent, requestCode);
        // With EXTRA_OUTPUT set, the result intent need not carry the image, so the caller must
        // keep this path to find the photo.
        return file.getAbsolutePath();
    }

    /**
     * 从相册选图：结果的 data.getData() 是所选图片的 Uri。
     */
    public void pickFromAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪：输出 width x height 的 JPEG 到 getCropUri()。
     */
    public void cropImage(Uri uri, int requestCode, int width, int height) {
        // The output goes to a new file in the temp folder each time.
        cropUri = Uri.fromFile(new File(tempDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The aspect ratio is set to the output size, so the crop frame has the same proportions
        // as the result.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Asks for the result as a file at EXTRA_OUTPUT rather than a bitmap inside the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Where the last cropImage writes its result; null before any crop.
     */
    public Uri getCropUri() {
        return cropUri;
    }

    /**
     * File path of a file:// or content:// Uri (content is looked up in its _data column); null if
     * it cannot be resolved.
     */
    public String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when the provider has no _data column; that case
                    // falls through to null.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including after an exception.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * Decodes the picture at path reduced by the largest power of two that keeps it at least
     * width x height (smaller pictures are decoded as they are); null if it cannot be decoded.
     */
    public static Bitmap scaleImage(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // If the size could not be read, or the target is not positive, the picture is decoded at
        // full size.
        if (options.outWidth > 0 && options.outHeight > 0 && width > 0 && height > 0) {
            // Example: a 4000x3000 picture with a 1000x750 target. A factor of 2 gives 2000x1500
            // and passes; 4 gives 1000x750 and passes; 8 gives 500x375 and fails. sampleSize is
            // therefore 4, and the result is 1000x750.
            while (options.outWidth / (sampleSize * 2) >= width
                    && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Saves the bitmap as a JPEG in the temp folder and returns its path, or "" if there is
     * nothing to save or writing fails.
     */
    public static String saveToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(tempDir(), "pic_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Builds the folder under external storage and creates any missing parents; the same folder is
     * used by both the instance methods and the static ones.
     */
    private static File tempDir() {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator
                + "com.dorvelix.uka" + File.separator + "CjTempPic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
