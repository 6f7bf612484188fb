/*
 * Robolectric tests that drive the share screens end to end: sharing invite and download links,
 * making, enlarging, saving and deleting posters, and registering from a QR picture picked in the
 * album. Each test builds its backend state through join, markPaid and direct API calls, then
 * checks screen text and toasts. Many results are also checked against the backend, read through
 * Cards.asUser, so the screen and the server record must agree.
 */
package com.dorvelix.uka.ui.agency;

import static com.dorvelix.uka.ui.agency.AgencySteps.PASSWORD;
import static com.dorvelix.uka.ui.agency.AgencySteps.back;
import static com.dorvelix.uka.ui.agency.AgencySteps.join;
import static com.dorvelix.uka.ui.agency.AgencySteps.lastLog;
import static com.dorvelix.uka.ui.agency.AgencySteps.login;
import static com.dorvelix.uka.ui.agency.AgencySteps.tap;
import static com.dorvelix.uka.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;
import com.dorvelix.uka.ui.cards.Cards;
import com.dorvelix.uka.ui.login.RegisterActivity;
import com.dorvelix.uka.ui.mine.QrCodeActivity;
import com.dorvelix.uka.ui.mine.ShareActivity;
import com.dorvelix.uka.ui.mine.ShareBigPhotoActivity;
import com.dorvelix.uka.ui.mine.ShareInviteActivity;
import com.dorvelix.uka.ui.mine.ShareMaterialDetailActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** J37 invite links, J38 posters (and L9 the enlarged poster), L7 the invite QR code read from the album. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    /**
     * ME is the agent who shares; FRIEND is the user who joins through ME's invite.
     */
    private static final String ME = "13800000001", FRIEND = "13800000002";
    /**
     * JUnit makes a new instance per test, so every test starts with its own driver, backend and
     * screens.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs after every test, even one that failed, so the driver is always released.
     */
    @After
    public void close() {
        app.close();
    }

    /** A paid agent on the share screen (tab 推广). */
    private String onShareScreen() {
        // The returned id is what the tests later expect after sid= in invite links and in the
        // invite-code field.
        String me = join(app, ME, "");
        // The user is marked paid before the app logs in, so the login already sees the paid
        // state.
        app.backend.markPaid(ME);
        login(app, ME);
        app.click(R.id.rbthree);
        // The share tab must open the invite screen; the link tests below start from it.
        assertEquals(ShareInviteActivity.class, app.top().getClass());
        return me;
    }

    @Test
    public void sharesTheInviteAndDownloadLinksToWechat() {
        String me = onShareScreen();
        app.click(R.id.mine_ll_link); // 分享链接 → 微信好友
        app.click(R.id.share_tab_one);
        String shared = lastLog("throw"); // the share stand-in reports it could not share, naming the link
        // The message must end with the register path whose sid is the user's id, tying the link
        // to its inviter; shared is passed as the assertion message so a failure prints it.
        assertTrue(shared, shared.contains("could not share") && shared.endsWith("index/Index/register?sid=" + me + " to WEIXIN"));
        app.click(R.id.mine_ll_agency); // 我的代理 → 朋友圈: the app download link
        app.click(R.id.share_tab_two);
        assertTrue(lastLog("throw").endsWith("index/Index/download to WEIXIN_CIRCLE"));
        // Neither share channel navigates away: the user stays on the invite screen.
        assertEquals(ShareInviteActivity.class, app.top().getClass());
    }

    @Test
    public void makesEnlargesSavesAndDeletesAPoster() {
        // Storage is marked mounted before any screen opens, so the later save can write under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        String me = onShareScreen();
        app.click(R.id.mine_ll_qrcode); // 分享二维码
        assertEquals(ShareActivity.class, app.top().getClass());
        assertEquals("素材", app.text(R.id.share_title)); // no posters yet: the materials
        app.click(R.id.tab_one);
        app.click(R.id.img_share);
        // With no poster made yet, the share button only toasts and opens nothing.
        assertEquals("暂无可分享的海报资源，请到素材里面生成资源！", toast());

        app.click(R.id.tab_two);
        app.clickText("邀请好友 一起赚收益");
        assertEquals(ShareMaterialDetailActivity.class, app.top().getClass());
        app.click(R.id.btn_confirm); // 生成海报
        assertEquals("海报生成成功", toast());
        // Generating a poster closes the detail screen and returns to the share screen, whose
        // title switches from materials to my posters.
        assertEquals(ShareActivity.class, app.top().getClass());
        assertEquals("分享邀请", app.text(R.id.share_title)); // back on my posters

        // a friend joins with my invite and pays (my income 20 % of 99.00), then a second poster
        join(app, FRIEND, me);
        // The friend is marked paid before the second poster is made, so only the earlier poster
        // has time to count the friend.
        app.backend.markPaid(FRIEND);
        app.click(R.id.tab_two);
        app.clickText("信用卡智能还款 轻松管理账单");
        // tap rather than click, since this press comes too soon after the earlier confirm and
        // would otherwise be dropped.
        tap(app, R.id.btn_confirm);
        assertEquals("海报生成成功", toast());
        // The posters page is reached as the parent of its detail row, because the pager keeps the
        // posters and materials pages side by side.
        View page = (View) app.view(R.id.shanre_ll_inDetail).getParent(); // my posters, beside the materials page
        RecyclerView strip = page.findViewById(R.id.mRecyclerView);
        String until = LocalDate.now().plusDays(30).toString();
        // Index 1 is the first poster, made before the friend paid; index 0 is the newer one. For
        // index 1: 20 % of 99.00 is 19.80, from 1 person.
        for (int i : new int[]{1, 0}) { // the first poster counts the friend, the newer one not
            strip.getChildAt(i).performClick();
            app.settle();
            assertEquals(i == 1 ? "19.80元" : "0.00元", app.text(R.id.shanre_tv_inDetail_price));
            assertEquals(i + "人", app.text(R.id.shanre_tv_inDetail_num));
            // Both posters run 30 days from today, computed with LocalDate.now() so the check
            // holds on any day.
            assertEquals("有效期至：" + until, app.text(R.id.shanre_tv_inDetail_time));
        }

        app.click(R.id.img_share_big);
        assertEquals(ShareBigPhotoActivity.class, app.top().getClass());
        back(app);

        app.click(R.id.img_share);
        app.clickText("保存图片");
        // The save finishes later, so the test polls for its toast instead of asserting at once.
        app.waitFor("the poster saved", () -> "图片保存成功！".equals(toast()));
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Exactly one file proves a single write; listFiles returns null if the folder was never
        // made, which also fails the test.
        assertEquals(1, camera.listFiles().length);

        app.click(R.id.tv_del); // delete mode, nothing picked
        app.click(R.id.share_bootom_del);
        app.clickText("确定");
        assertEquals("请选择要删除的海报资源！", toast());
        // Deleting with nothing picked changes nothing on the backend: both posters remain.
        assertEquals(2, posters().size());
        app.click(R.id.cb_set_ss_psd); // 全选
        app.click(R.id.share_bootom_del);
        app.clickText("确定");
        // Select-all then confirm removes both on the backend, and the screen falls back to the
        // materials title.
        assertEquals(0, posters().size());
        assertEquals("素材", app.text(R.id.share_title));
        app.click(R.id.tab_one); // no poster left to share or enlarge
        app.click(R.id.img_share);
        assertEquals("暂无可分享的海报资源，请到素材里面生成资源！", toast());
        // With no poster left, the enlarge button stays on the share screen instead of opening the
        // big photo.
        app.click(R.id.img_share_big);
        assertEquals(ShareActivity.class, app.top().getClass());
    }

    private com.alibaba.fastjson.JSONArray posters() {
        // Reads the img array of the logged-in user's share record; asUser fails the test unless
        // the reply code is 200.
        return Cards.asUser(app, "User/share", "state", "1").getJSONObject("data").getJSONArray("img");
    }

    @Test
    public void registersWithTheInviteCodeFromAQrPictureInTheAlbum() throws Exception {
        String me = join(app, ME, "");
        // A direct login supplies the id and token that User/shareIndex and the later agency check
        // need, since these calls bypass the app.
        JSONObject session = app.call("Login/land", "tel", ME, "password", PASSWORD).getJSONObject("data");
        // The backend's real invite link; the test encodes it, and a copy with the id removed,
        // into album pictures.
        String link = app.call("User/shareIndex", "uid", session.getString("id"), "token", session.getString("token"))
                .getJSONObject("data").getJSONObject("share_url").getString("url");
        app.launch();
        // Four seconds of driver time pass after launch before the first click on the register
        // button.
        app.advance(Duration.ofSeconds(4));
        app.click(R.id.tv_apply_acount); // 注册账号
        // tap keeps this press at least a second after the click before it.
        tap(app, R.id.tv_scan); // 扫一扫: camera allowed
        assertEquals(QrCodeActivity.class, app.top().getClass());

        app.clickText("相册"); // a picture without a code first
        // The next pick intent gets this result, so the scan screen reads the blank picture as if
        // the user chose it.
        app.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(picture(null)));
        // Decoding is asynchronous; once the no-code toast shows, the scan screen must still be
        // open.
        app.waitFor("the decoder", () -> "未发现二维码".equals(toast()));
        assertEquals(QrCodeActivity.class, app.top().getClass());

        app.clickText("相册"); // a link with an empty invite code
        // Cutting the id after sid= leaves a readable link with an empty code: the register screen
        // still opens and the field stays blank.
        app.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(picture(link.replace("sid=" + me, "sid="))));
        app.waitFor("the register screen", () -> app.top() instanceof RegisterActivity);
        assertEquals("", app.text(R.id.et_invite_code));

        // The scan is repeated from the register screen, now with the full link, so the field must
        // fill with the inviter's id.
        tap(app, R.id.tv_scan);
        app.clickText("相册");
        app.answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(picture(link)));
        app.waitFor("the register screen", () -> app.top() instanceof RegisterActivity);
        assertEquals(me, app.text(R.id.et_invite_code));

        app.type(R.id.et_phone, FRIEND);
        tap(app, R.id.tv_getcode);
        // The backend's last SMS to FRIEND is the code the button just asked for.
        app.type(R.id.et_code, app.backend.lastSms(FRIEND));
        app.type(R.id.et_new_password, PASSWORD);
        app.click(R.id.ck_agreement);
        tap(app, R.id.btn_confirm);
        assertEquals("注册成功", app.text(R.id.pop_tv_1));
        // The referral is checked on the backend: the agency centre, queried with these parameters
        // and the inviter's session, lists the new user first.
        JSONObject direct = app.call("Agency/agencyCenter", "page", "1", "type", "2", "screen", "9",
                "uid", session.getString("id"), "token", session.getString("token")).getJSONObject("data");
        assertEquals(FRIEND, direct.getJSONArray("info").getJSONObject(0).getString("tel")); // my direct referral now
    }

    /** A PNG in the album: the QR code of text, or a blank picture for null. */
    private static Uri picture(String text) throws Exception {
        // Null text leaves code null, so every pixel below is white and the picture holds no code.
        BitMatrix code = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // A set module becomes black (0), all else white; the matrix is requested at
                // 300×300, the image's size, so x and y index both alike.
                image.setRGB(x, y, code != null && code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The temp file is removed when the JVM exits; the Uri points to the real file, so the app
        // reads the picture from disk.
        File file = File.createTempFile("album", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }
}
