/*
 * Robolectric tests cover changing the avatar through the album and crop, backing out of the crop
 * or the camera, and real-name verification with good data, a short ID number and a wrong SMS
 * code. The test plays the outside apps itself: it answers the album pick, writes the cropped file
 * where the crop intent's EXTRA_OUTPUT points, and copies a shot into the camera folder. Results
 * are checked against the toast and screen, the stored UserBean, and the backend's PersonalCenter
 * and getSavings answers. openRealName, fillForm and sendCode must run in that order, because the
 * form exists only after openRealName.
 */
package com.dorvelix.uka.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.dorvelix.uka.AppDriver;
import com.dorvelix.uka.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * This is the crop action the app asks for, and the test both finds and answers the request by
     * this string.
     */
    private static final String CROP = "com.android.camera.action.CROP";
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    @Test
    public void changesAvatarFromAlbum() throws Exception {
        MineSteps.newUser(app, "13800000201");
        app.click(R.id.rbfour);
        app.click(R.id.mine_img_head);
        app.click(R.id.pop_edit_album);
        // Picking the picture makes the app ask for a crop, which the next lines answer.
        MineSteps.pickFromAlbum(app, MineSteps.picture("me", 0x3366CC));
        // the crop app writes the cut picture where the app asked
        Intent crop = app.asked(CROP);
        byte[] cut = Files.readAllBytes(MineSteps.picture("cut", 0x22AA44).toPath());
        // Bytes different from the picked picture are written at the crop output path, so the
        // check below can tell the cut picture from the original.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), cut);
        app.answer(CROP, Activity.RESULT_OK, new Intent());

        assertEquals("头像修改成功", AppDriver.toast());
        String img = MineSteps.stored(app).getImg();
        assertEquals(img, app.callAs("User/PersonalCenter").getJSONObject("data").getString("img"));
        // The stored img URL must equal the backend's and must serve exactly the cut bytes, which
        // shows the cropped file was the one uploaded.
        assertArrayEquals(cut, MineSteps.fetch(img));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backingOutOfTheCropOrARefusedShotUploadsNothing() throws Exception {
        MineSteps.newUser(app, "13800000202");
        app.click(R.id.rbfour);
        String before = MineSteps.stored(app).getImg();
        app.click(R.id.mine_img_head);
        app.click(R.id.pop_edit_album);
        MineSteps.pickFromAlbum(app, MineSteps.picture("me", 0x3366CC));
        // Cancelling the crop ends the album path without an upload.
        app.answer(CROP, Activity.RESULT_CANCELED, null);
        // a camera shot that the gallery here does not take in (no media store) leaves nothing to crop
        app.click(R.id.mine_img_head);
        app.click(R.id.pop_edit_photograph);
        Uri output = app.asked(MediaStore.ACTION_IMAGE_CAPTURE).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The shot is placed in CjTempPic on external storage, under the last path segment of the
        // output Uri the app asked for.
        File shot = new File(Environment.getExternalStorageDirectory(), "com.dorvelix.uka/CjTempPic/" + output.getLastPathSegment());
        Files.copy(MineSteps.picture("shot", 0x3366CC).toPath(), shot.toPath());
        app.answer(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, new Intent());

        assertEquals(NewMineActivity.class, app.top().getClass());
        // Both the stored image and the backend's image keep the value read before, so neither
        // path uploaded anything.
        assertEquals(before, MineSteps.stored(app).getImg());
        assertEquals(before, app.callAs("User/PersonalCenter").getJSONObject("data").getString("img"));
    }

    @Test
    public void verifiesRealName() throws Exception {
        openRealName("13800000203");
        fillForm("110101199001011234");
        sendCode();
        // The code typed is the last SMS the backend sent to the phone number fillForm enters.
        app.type(R.id.add_bank_et_code, app.backend.lastSms("13912345678"));
        app.click(R.id.add_bank_btn_confirm);
        app.waitFor("back in the personal centre", () -> app.top() instanceof NewMineActivity);

        assertTrue(app.view(R.id.mine_tv_is_authentication).isShown());
        // Verification sets state to 1 in both the stored user and the backend.
        assertEquals(1, MineSteps.stored(app).getState());
        JSONObject me = app.callAs("User/PersonalCenter").getJSONObject("data");
        assertEquals(1, me.getIntValue("state"));
        assertEquals("张三", me.getString("name"));
        // the debit card became the savings card
        assertEquals("6222020200112233445",
                app.callAs("User/getSavings").getJSONArray("data").getJSONObject(0).getString("cardNumber"));
    }

    @Test
    public void badIdNumberIsRefusedBeforeSending() throws Exception {
        openRealName("13800000204");
        // This number has seventeen digits, one fewer than the good number's eighteen, so the
        // format check refuses it at confirm and the form stays open.
        fillForm("11010119900101123");
        app.type(R.id.add_bank_et_code, "123456");
        app.click(R.id.add_bank_btn_confirm);

        assertEquals("身份证号码格式错误", AppDriver.toast());
        assertEquals(RealNameSystemActivity.class, app.top().getClass());
        assertEquals(0, app.callAs("User/PersonalCenter").getJSONObject("data").getIntValue("state"));
    }

    @Test
    public void wrongSmsCodeIsAPlainFailure() throws Exception {
        openRealName("13800000205");
        fillForm("110101199001011234");
        sendCode();
        String code = app.backend.lastSms("13912345678");
        // The code typed always differs from the real one: 111111 if the real code happens to be
        // 000000, and 000000 otherwise.
        app.type(R.id.add_bank_et_code, code.equals("000000") ? "111111" : "000000");
        app.click(R.id.add_bank_btn_confirm);
        app.waitFor("the reply", () -> "验证码错误".equals(AppDriver.toast()));

        assertEquals(RealNameSystemActivity.class, app.top().getClass());
        // State stays 0, so the wrong code verified nothing.
        assertEquals(0, app.callAs("User/PersonalCenter").getJSONObject("data").getIntValue("state"));
    }

    /** A paid user opens 实名认证 in the personal centre. */
    private void openRealName(String tel) {
        app.register(tel, MineSteps.PASSWORD, "");
        // The paid mark is what lets the real-name row open the form rather than AgencyActivity.
        app.backend.markPaid(tel);
        app.login(tel, MineSteps.PASSWORD);
        app.click(R.id.rbfour);
        app.click(R.id.mine_ll_authentication);
        assertEquals(RealNameSystemActivity.class, app.top().getClass());
    }

    private void sendCode() {
        app.click(R.id.add_bank_tv_getcode);
        // The test waits for the sent toast, so the SMS exists before lastSms reads it.
        app.waitFor("the code sent", () -> "验证码已发送".equals(AppDriver.toast()));
    }

    /** Types the fields by hand (no OCR here), picks the first bank and takes the four photos. */
    private void fillForm(String identity) throws Exception {
        app.type(R.id.add_bank_et_name, "张三");
        app.type(R.id.add_bank_et_num, "6222020200112233445");
        app.click(R.id.add_bank_ll_bankname);
        app.clickText("确定");
        app.type(R.id.add_bank_idcard, identity);
        app.type(R.id.add_bank_phone, "13912345678");
        File photo = MineSteps.picture("id", 0x888888);
        // Three image slots take the same picture from the album. When 未识别成功 shows, its dialog is
        // confirmed so the next slot can be tapped.
        for (int id : new int[]{R.id.img_bg_id_face, R.id.img_bg_id_, R.id.tv_card_scan}) {
            app.click(id);
            MineSteps.pickFromAlbum(app, photo);
            if (app.onScreen("未识别成功")) {
                app.clickText("确定");
            }
        }
        // The fourth photo opens a popup first, so its album button is tapped before the pick.
        app.click(R.id.img_bg_sc);
        app.click(R.id.pop_edit_album);
        MineSteps.pickFromAlbum(app, photo);
    }
}
