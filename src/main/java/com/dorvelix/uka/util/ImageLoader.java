/*
 * Thin static wrappers that hand a URL or file to Glide for display in an ImageView.
 */
package com.dorvelix.uka.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads images into views with Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // the activity is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * resId is shown while loading and when the load fails.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int resId) {
        Glide.with(context).load(url).placeholder(resId).error(resId).into(imageView);
    }
}
