// Stand-in for OkGo's FileCallback (not served by any registry here): writes the body to
// destDir/fileName and hands over that file.
package com.lzy.okgo.callback;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws IOException {
        File dir = destDir != null ? new File(destDir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String name = fileName;
        if (name == null || name.isEmpty()) {
            // No name given: the last segment of the URL.
            java.util.List<String> segments = response.request().url().pathSegments();
            name = segments.isEmpty() ? "download" : segments.get(segments.size() - 1);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(out))) {
            sink.writeAll(body.source());
        } catch (IOException ex) {
            out.delete();
            throw ex;
        } finally {
            body.close();
        }
        return out;
    }
}
