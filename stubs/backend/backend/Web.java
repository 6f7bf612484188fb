// Stands in for the app's web host: agreement, about-us and content pages as small HTML, placeholder PNG images, uploaded avatars, the release APK.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.Backend.Req;
import backend.Store.Article;
import backend.Store.Poster;
import backend.Store.User;

final class Web {
    static final class Page {
        final int status;
        final String contentType;
        final byte[] body;

        Page(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final Store s;

    Web(Store s) {
        this.s = s;
    }

    Page serve(Req r) {
        String path = r.path;
        switch (path) {
            case "/index/Index/agreement":
                return html("用户服务协议",
                        "欢迎使用本平台。注册即表示您同意本协议。",
                        "一、您应提供真实、准确的身份信息，并妥善保管账号、登录密码与支付密码。",
                        "二、平台提供信用卡管理、智能还款计划与云闪付收款服务，相关费率以页面展示为准。",
                        "三、请勿将账号转借他人，因此造成的损失由您自行承担。",
                        "四、平台依法保护您的个人信息，未经您同意不会向第三方提供。");
            case "/index/Index/about_us":
                return html("关于我们",
                        "我们致力于为信用卡用户提供安全、便捷的卡片管理与还款服务。",
                        "客服电话：" + Store.SERVICE_TEL);
            case "/index/Index/register":
                return html("邀请注册", "您的好友邀请您加入，邀请码：" + esc(r.p("sid")),
                        "下载APP后在注册页填写邀请码即可完成注册。",
                        "<a href=\"" + s.page("index/Index/download") + "\">下载APP</a>");
            case "/index/Index/download":
                return html("下载APP", "当前版本：" + esc(s.release.name()),
                        "<a href=\"" + s.page("download/Uka" + s.release.name() + ".apk") + "\">点击下载</a>");
            case "/index/Content/detail":
                for (Article a : s.articles) {
                    if (String.valueOf(a.id()).equals(r.p("id"))) {
                        return html(a.title(), a.date().format(Store.DAY), esc(a.body()));
                    }
                }
                return notFound();
            default:
                break;
        }
        if (path.startsWith("/static/img/") && path.endsWith(".png")) {
            return new Page(200, "image/png", png(96, 96, colour(path)));
        }
        if (path.startsWith("/static/poster/") && path.endsWith(".png")) {
            String id = path.substring(15, path.length() - 4);
            for (User u : s.users.values()) {
                for (Poster p : u.posters) {
                    if (p.id().equals(id)) {
                        int rgb = Integer.parseInt(p.material().color().substring(1), 16);
                        return new Page(200, "image/png", png(180, 320, rgb));
                    }
                }
            }
            return notFound();
        }
        if (path.startsWith("/uploads/")) {
            byte[] b = s.uploads.get(path.substring(1));
            if (b == null) return notFound();
            return new Page(200, path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        }
        if (path.startsWith("/download/") && path.endsWith(".apk")) {
            return new Page(200, "application/vnd.android.package-archive", apk(s.release));
        }
        return notFound();
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Page html(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>")
                .append(esc(title)).append("</title></head><body><h2>").append(esc(title)).append("</h2>");
        for (String p : paragraphs) sb.append("<p>").append(p).append("</p>");
        sb.append("</body></html>");
        return new Page(200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Page notFound() {
        Page p = html("页面不存在", "您访问的页面不存在。");
        return new Page(404, p.contentType, p.body);
    }

    /** A soft colour picked from the image's name, so different images look different. */
    private static int colour(String name) {
        int h = name.hashCode();
        return 0x808080 | (h & 0x7F7F7F);
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int x = 0; x < w; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int32(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    /** A small zip under the APK's name. */
    private static byte[] apk(Store.Release rel) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                // The archive holds only this text entry, with no manifest, code or signature, so
                // Android's package installer cannot install it.
                zip.putNextEntry(new ZipEntry("META-INF/RELEASE.txt"));
                zip.write(("versionCode=" + rel.code() + "\nversionName=" + rel.name() + "\n" + rel.content() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
