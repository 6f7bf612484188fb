/*
 * Robolectric tests cover the update flow: an optional release that downloads but is not
 * installed, a forced release that shows progress, a forced release whose download is removed, the
 * callbacks of RequestManager.downloadFile, and the already-newest case. The backend publishes a
 * release before login. The app's update dialog then starts a DownloadManager request and keeps
 * its id in UserSession under "ids". finishDownload plays the system service: it fetches the file,
 * writes it to the requested destination, marks the shadow request successful and notifies the
 * download's content URI so the app reacts.
 */
package com.dorvelix.uka.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.api.RequestManager;
import com.dorvelix.uka.api.SuccessListener;
import com.dorvelix.uka.down.DownloadManagerHelper;
import com.dorvelix.uka.storage.UserSession;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void downloadsAnOptionalUpdate() throws Exception {
        app.register("13800000301", MineSteps.PASSWORD, "");
        // The last argument separates the two cases here: false gives a dialog the user can
        // decline, while the true used below hides 暂不更新.
        app.backend.publishRelease(2, "1.1", "修复已知问题", false);
        app.login("13800000301", MineSteps.PASSWORD);
        assertTrue(app.onScreen("修复已知问题"));
        app.clickText("更新");

        // The app stores the DownloadManager id under the key "ids", which is how the test finds
        // the request the app made.
        long id = UserSession.getIdLong(app.app(), "ids");
        ShadowDownloadManager.ShadowRequest request = request(id);
        // The file name follows the version, so version 1.1 asks for download/Uka1.1.apk on the
        // web host and saves it under downApk.
        assertEquals(app.backend.webBaseUrl() + "download/Uka1.1.apk", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("com.dorvelix.uka/downApk/Uka1.1.apk"));
        assertEquals("application/vnd.android.package-archive", request.getMimeType().toString());
        finishDownload(id);

        // asked again (版本信息), the app finds the download done, but the file is no APK signed like
        // this app: it is dropped and fetched anew instead of installed
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_version_info);
        app.clickText("更新");
        // A new id and the old request being gone show that the finished file was dropped and a
        // fresh download started. The absence of any outgoing ACTION_VIEW shows no install was
        // offered.
        assertNotEquals(id, UserSession.getIdLong(app.app(), "ids"));
        assertNull(downloads().getRequest(id));
        assertTrue(app.outside.stream().noneMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())));
    }

    @Test
    public void forcedUpdateShowsTheDownloadFinished() throws Exception {
        app.register("13800000302", MineSteps.PASSWORD, "");
        app.backend.publishRelease(3, "1.2", "重要安全更新", true);
        app.login("13800000302", MineSteps.PASSWORD);
        assertTrue(app.onScreen("更新中...请不要关闭App"));
        assertFalse(app.onScreen("暂不更新"));
        app.clickText("更新");
        finishDownload(UserSession.getIdLong(app.app(), "ids"));
        // Once the download completes, the forced dialog shows 100%.
        assertTrue(app.onScreen("100%"));
    }

    @Test
    public void forcedUpdateOutlivesARemovedDownload() throws Exception {
        app.register("13800000304", MineSteps.PASSWORD, "");
        app.backend.publishRelease(3, "1.2", "重要安全更新", true);
        app.login("13800000304", MineSteps.PASSWORD);
        app.clickText("更新");
        // the person removes the download from the system's download list
        long id = UserSession.getIdLong(app.app(), "ids");
        // The request is removed through the DownloadManager the app itself uses, and the change
        // notice is sent so the app sees the removal.
        DownloadManagerHelper.getInstance(app.app()).getDownloadManager().remove(id);
        app.app().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        app.settle();
        // The forced dialog stays up even though its download is gone.
        assertTrue(app.onScreen("更新中...请不要关闭App"));
    }

    @Test
    public void fileDownloadTellsItsListenersHowItEnded() {
        // ends records each callback in the order it runs, so the final check proves one success
        // followed by one failure.
        List<String> ends = new ArrayList<>();
        SuccessListener done = new SuccessListener() {
            @Override
            public void onSuccess(JSONObject json, String url, boolean hasMore) {
                ends.add("done " + url);
            }

            @Override
            public void onFailure(String url, String errMsg, JSONObject errorObject) {
            }
        };
        File dir = new File(app.app().getCacheDir(), "down");
        // The first call saves the check_version reply as v.json in a new cache folder.
        RequestManager.getInstance(app.app()).downloadFile("Index/check_version", dir.getPath(), "v.json", done,
                (url, msg, json) -> ends.add("failed " + url));
        app.settle();
        // the second cannot be saved: a file already holds the folder's name
        RequestManager.getInstance(app.app()).downloadFile("Index/check_version", new File(dir, "v.json").getPath(), "w.json", done,
                (url, msg, json) -> ends.add("failed " + url));
        app.settle();
        // Each callback receives the relative path passed in, not a full address.
        assertEquals(Arrays.asList("done Index/check_version", "failed Index/check_version"), ends);
        // v.json is still a file, so the failed second call did not replace it.
        assertTrue(new File(dir, "v.json").isFile());
    }

    @Test
    public void alreadyNewest() {
        MineSteps.newUser(app, "13800000303");
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_version_info);
        // With no release published, the version row only shows a toast and no update content.
        assertEquals("您已经是最新新版本了", AppDriver.toast());
        assertFalse(app.onScreen("更新内容："));
    }

    private ShadowDownloadManager downloads() {
        // This is the app's own DownloadManager, so its shadow holds the requests the app
        // enqueued.
        DownloadManager manager = DownloadManagerHelper.getInstance(app.app()).getDownloadManager();
        return shadowOf(manager);
    }

    private ShadowDownloadManager.ShadowRequest request(long id) {
        // Shadow.extract gives the shadow request, which exposes the Uri, destination and mime
        // type the app set.
        return Shadow.extract(downloads().getRequest(id));
    }

    /** The system's download service fetches the file from the web host and reports it done. */
    private void finishDownload(long id) throws Exception {
        ShadowDownloadManager.ShadowRequest request = request(id);
        // The real bytes come from the web host, so the file written is whatever the host serves
        // at that URL.
        byte[] apk = MineSteps.fetch(request.getUri().toString());
        File file = new File(request.getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        // With equal sizes and a successful status, the download reads as complete, and the
        // notifyChange and settle that follow let the app see it.
        request.setTotalSize(apk.length);
        request.setBytesSoFar(apk.length);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.app().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        app.settle();
    }
}
