/*
 * Shared helpers for the personal-centre tests: logging in a new user, tapping the visible copy of
 * a repeated view, reading the stored user, making picture files, answering the album pick and
 * fetching what the web host serves. The helpers keep no state of their own. Everything goes
 * through the AppDriver passed in, or through real files and HTTP.
 */
package com.dorvelix.uka.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.storage.UserSession;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** Steps the personal-centre tests share. */
final class MineSteps {
    /**
     * Every test user shares one password, so register and login always agree.
     */
    static final String PASSWORD = "secret1";

    private MineSteps() {
    }

    /** A new user, logged in on the home screen. */
    static void newUser(AppDriver app, String tel) {
        app.register(tel, PASSWORD, "");
        app.login(tel, PASSWORD);
    }

    /** Taps the shown one of several views with the same id (e.g. one per pager card). */
    static void tapShown(AppDriver app, int id) {
        // Each window root is searched in order and the first match is tapped. A root or ancestor
        // that is not shown hides its whole subtree.
        for (View root : app.roots()) {
            View v = shown(root, id);
            if (v != null) {
                // performClick does not go through the driver's click, so settle follows it before
                // returning.
                v.performClick();
                app.settle();
                return;
            }
        }
        // The error lists the visible texts, so a failure shows which screen was up.
        throw new AssertionError("no shown view " + id + "; screen: " + app.visibleTexts());
    }

    /**
     * A depth-first search that returns the first shown view with the id, or null. isShown is
     * tested before the id, so views inside hidden branches are never returned.
     */
    private static View shown(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user bean the app has stored. */
    static UserBean stored(AppDriver app) {
        return UserSession.getUserBean(app.app());
    }

    /** A real picture file on the phone's storage (a solid-colour PNG), as the album holds it. */
    static File picture(String name, int rgb) throws Exception {
        // The image is 64 by 48 pixels in one colour, and ImageIO writes it as real PNG data that
        // the app can decode.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // The file goes under DCIM on external storage, and mkdirs creates that folder the first
        // time it is used.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The album hands back that picture. */
    static void pickFromAlbum(AppDriver app, File picture) {
        // Answers the app's ACTION_PICK with RESULT_OK and the file's Uri as the data.
        app.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** What the web host serves at that address, as a browser fetches it. */
    static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test with the URL and the status code; otherwise the
        // whole body is read.
        if (c.getResponseCode() != 200) {
            throw new AssertionError(url + " answered " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    static String page(String url) throws Exception {
        // The body is decoded as UTF-8, and callers search the result for page text.
        return new String(fetch(url), StandardCharsets.UTF_8);
    }
}
