/*
 * Collects a user's name, debit card, bank, ID number, phone and SMS code, plus four photos, and
 * submits them for real-name verification. Fields can be typed in or filled by OCR: camera results
 * arrive in onActivityResult, where ID-card fronts and bank cards go to the OCR SDK, whose
 * callbacks fill in the name, ID number, card number and bank. The bank list is fetched silently
 * at start and fetched again on demand. The chosen bank's abbr and the verify_list from the
 * SMS-code reply are both passed to the submission. handleSuccess dispatches server replies by
 * bizFlag.
 */
package com.dorvelix.uka.ui.mine;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.dorvelix.uka.R;
import com.dorvelix.uka.base.AppConstants;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.bean.BanksBean;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.util.BankCardNumberWatcher;
import com.dorvelix.uka.util.BitmapUtil;
import com.dorvelix.uka.util.CountDownTask;
import com.dorvelix.uka.util.ImageLoader;
import com.dorvelix.uka.util.IntentNavigator;
import com.dorvelix.uka.util.JsonUtils;
import com.dorvelix.uka.util.PopupHelper;
import com.dorvelix.uka.util.NetworkUtil;
import com.dorvelix.uka.util.PhotoPicker;
import com.dorvelix.uka.util.PickerDialogs;
import com.dorvelix.uka.util.SoftKeyboardAdjuster;
import com.dorvelix.uka.view.MyButton;
import com.dorvelix.uka.view.MyLinearLayout;
import com.dorvelix.uka.view.XCRoundRectImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameSystemActivity extends BaseActivity {
    @Bind(R.id.add_bank_et_name)
    EditText addBankEtName;
    @Bind(R.id.add_bank_ll_name)
    LinearLayout addBankLlName;
    @Bind(R.id.add_bank_et_num)
    EditText addBankEtNum;
    @Bind(R.id.add_bank_et_bankname)
    TextView addBankEtBankname;
    @Bind(R.id.add_bank_ll_bankname)
    MyLinearLayout addBankLlBankname;
    @Bind(R.id.add_bank_idcard)
    EditText addBankIdcard;
    @Bind(R.id.add_bank_phone)
    EditText addBankPhone;
    @Bind(R.id.add_bank_et_code)
    EditText addBankEtCode;
    @Bind(R.id.add_bank_tv_getcode)
    TextView addBankTvGetcode;
    @Bind(R.id.img_bg_id_face)
    XCRoundRectImageView imgBgIdFace;
    @Bind(R.id.img_bg_id_)
    XCRoundRectImageView imgBgId;
    @Bind(R.id.img_bg_sc)
    XCRoundRectImageView imgBgSc;
    @Bind(R.id.img_bg_cx)
    XCRoundRectImageView imgBgCx;
    @Bind(R.id.add_bank_btn_confirm)
    MyButton addBankBtnConfirm;
    //开户行编码
    private String abbr;
    /**
     * Both ID-card sides share REQUEST_ID_CARD, so onActivityResult tells front from back by the
     * contentType extra the camera returns.
     */
    private static final int REQUEST_ID_CARD = 102;
    private static final int REQUEST_BANK_CARD = 111;
    /**
     * Created in initListeners; it must also be given activity results, permission results and
     * onStop so its pick flow can complete.
     */
    private PhotoPicker imagePickHelper;
    private CountDownTask codeCountDownTask;
    private List<BanksBean> bankList;
    /**
     * Kept parallel to bankList: index i names bankList.get(i), which is why a picker's wheel
     * index can look up the abbr directly.
     */
    private List<String> bankNames = new ArrayList<>();
    /**
     * Stored from the Login/sendCode reply; confirm sends whatever value is here, so a code must
     * be requested first for it to be set.
     */
    private String verifyList;
    /**
     * True for the fetch started in initListeners, so its reply only fills the lists. It is false
     * when the user taps the bank row with nothing loaded, so that reply opens the picker.
     */
    private boolean backgroundBankFetch;
    private String placeholderText = "";
    private String defaultValue = "";
    private File bankCardFile;
    /**
     * Each path is set only after a successful capture or pick; confirm refuses to submit until
     * all four are non-empty.
     */
    private String idCardFrontPath, idCardBackPath, handheldPath, bankCardPath;
    /**
     * Target files handed to the camera before it starts; onActivityResult reads their paths back,
     * so they must not be replaced between launch and result.
     */
    private File idFaceFile, idBackFile, spareFile;
    private String tempDirPath;
    private AlertDialog.Builder alertBuilder;

    @Override
    protected void handleSuccess(JSONObject json, String bizFlag, boolean isEmpty) {
        // Unknown bizFlag values fall through to default and are ignored.
        switch (bizFlag) {
            case "Login/sendCode":
                try {
                    PopupHelper.showShortToast(mContext, json.getString("msg"));
                    verifyList = json.getJSONObject("data").getString("verify_list");
                    // A new task is made for each code sent; it is kept in a field so onDestroy
                    // can cancel it.
                    codeCountDownTask = new CountDownTask(addBankTvGetcode, 120, R.string.reget_code);
                    codeCountDownTask.execute(1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "User/hairpin":
                // Cleared first so repeated fetches don't duplicate names. If data can't be read,
                // bankNames stays empty, and the next tap on the bank row fetches again because of
                // the size check in onViewClicked.
                bankNames.clear();
                try {
                    bankList =
                            JsonUtils.parseList(json.getString("data"), BanksBean.class);
                    if (bankList != null && bankList.size() > 0) {
                        for (BanksBean banksBean : bankList) {
                            bankNames.add(banksBean.getName());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The picker opens only for a fetch the user asked for; the silent fetch at start
                // just fills the lists.
                if (!backgroundBankFetch) {
                    PickerDialogs.showSinglePicker(mContext, bankNames, addBankEtBankname, (wheel, depth, keyIndex, text) -> {
                        // wheel is the selected row index, valid in both lists because they were
                        // filled in the same order.
                        abbr = bankList.get(wheel).getAbbr();
                        addBankEtBankname.setText(bankNames.get(wheel));
                    });
                }

                break;
            case "User/authentication":
                // This reply follows a confirm that already passed isIdCardNumber on this field,
                // so the substrings below work on a validated number.
                String idNumber = addBankIdcard.getText().toString();
                user.setName(addBankEtName.getText().toString());
                // Keeps the first 9 and last 2 characters with six asterisks between them; an
                // 18-character number becomes 9 + 6 + 2 = 17 characters.
                user.setIdentity(idNumber.substring(0, 9) + "******" + idNumber.substring(idNumber.length() -
                        2, idNumber.length()));
                // 表示身份证已经验证
                user.setState(1);
                // Persists the updated user as JSON so later reads of the session see state 1 and
                // the masked identity.
                UserSession.setUserBean(mContext, JsonUtils.toJson(user));
                PopupHelper.showResultDialog(mContext, true, "认证成功", "页面将自动跳转", () -> {
                    IntentNavigator.setResultAndFinish(mContext, "认证成功");
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleError(String bizFlag, String msg, JSONObject json) {


    }

    @Override
    protected void initData() {
        // 自动适应软键盘
        SoftKeyboardAdjuster.assistActivity(this);
        // The path ends with a separator so file names can be joined to it directly; mkdirs
        // creates any missing parent folders, and its result is not checked.
        tempDirPath = Environment.getExternalStorageDirectory().getPath()
                + File.separator
                + "com.dorvelix.uka"
                + File.separator
                + "CjTempPic"
                + File.separator;
        File file = new File(tempDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // One builder is shared by every showAlert call, so each alert replaces the previous title
        // and message.
        alertBuilder = new AlertDialog.Builder(RealNameSystemActivity.this);

        // 初始化本地质量控制模型,释放代码在onDestory中
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10, 11 and 12 get fixed messages; any other code is shown as its
                        // plain number.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        // showAlert posts to the UI thread, so it can be called from this callback
                        // whatever thread it runs on.
                        showAlert("错误原因： ", msg);

                    }
                });
    }

    @Override
    protected void initViews() {
        setTitle("实名认证");
    }

    @Override
    protected void initListeners() {
        // The watcher edits the same field, so the card number is always read with spaces removed
        // before validation and submission.
        addBankEtNum.addTextChangedListener(new BankCardNumberWatcher(addBankEtNum));
        // Created here and used by onActivityResult, onRequestPermissionsResult and onStop; with
        // cropping off, the picked image goes straight to the img_bg_sc callback.
        imagePickHelper = new PhotoPicker(mContext, false);
        imagePickHelper.setCropEnabled(false);
        // Set before the request so its reply fills the bank lists without opening the picker.
        backgroundBankFetch = true;
        requestHelper.queryHairpin(2, this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_system;
    }

    @OnClick({R.id.add_bank_tv_getcode, R.id.img_bg_id_face, R.id.img_bg_id_, R.id.img_bg_sc, R.id.img_bg_cx,
            R.id.add_bank_btn_confirm, R.id.add_bank_ll_bankname, R.id.tv_name_scan, R.id.tv_card_scan})
    public void onViewClicked(View view) {
        // Throttles clicks on top of the binder's debouncing, so a quick double tap does not start
        // two cameras or two requests.
        if (helper.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_name_scan:
                // tv_name_scan does the same as img_bg_id_face. The file name starts with the
                // current time in milliseconds, so each capture gets a new file and nothing is
                // overwritten.
                idFaceFile = new File(tempDirPath, System.currentTimeMillis() + "imgBgIdFace.jpg");
                Intent idIntent = new Intent(mContext, CameraActivity.class);
                idIntent.putExtra("outputFilePath",
                        idFaceFile.getAbsolutePath());
                // The native flags enable the camera's local quality control, whose model is set
                // up in initData.
                idIntent.putExtra("nativeEnable", true);
                idIntent.putExtra("nativeEnableManual", true);
                idIntent.putExtra("contentType", "IDCardFront");
                startActivityForResult(idIntent, REQUEST_ID_CARD);
                break;
            case R.id.tv_card_scan:
                // The same as img_bg_cx but without the isTokenReady check.
                bankCardFile = new File(tempDirPath, System.currentTimeMillis() + "imgBgCx.jpg");
                Intent cardScanIntent = new Intent(mContext, CameraActivity.class);
                cardScanIntent.putExtra("outputFilePath",
                        bankCardFile.getAbsolutePath());
                cardScanIntent.putExtra("contentType", "bankCard");
                startActivityForResult(cardScanIntent, REQUEST_BANK_CARD);
                break;
            case R.id.add_bank_ll_bankname:
                // Fetches again when nothing is loaded, with backgroundBankFetch false so the
                // reply in handleSuccess opens the picker.
                if (bankNames.size() == 0 || bankList == null) {
                    backgroundBankFetch = false;
                    showLoadingDialog(true);
                    requestHelper.queryHairpin(2, this, this);
                } else {
                    PickerDialogs.showSinglePicker(mContext, bankNames, addBankEtBankname, (wheel, depth, keyIndex,
                                                                                            text) -> {
                        abbr = bankList.get(wheel).getAbbr();
                        addBankEtBankname.setText(bankNames.get(wheel));
                    });
                }
                break;
            case R.id.img_bg_id_face:
                // 身份证正面拍摄
                idFaceFile = new File(tempDirPath, System.currentTimeMillis() + "imgBgIdFace.jpg");
                Intent frontIntent = new Intent(mContext, CameraActivity.class);
                frontIntent.putExtra("outputFilePath",
                        idFaceFile.getAbsolutePath());
                frontIntent.putExtra("nativeEnable", true);
                frontIntent.putExtra("nativeEnableManual", true);
                frontIntent.putExtra("contentType", "IDCardFront");
                startActivityForResult(frontIntent, REQUEST_ID_CARD);
                break;
            case R.id.img_bg_id_:
                idBackFile = new File(tempDirPath, System.currentTimeMillis() + "imgBgId.jpg");
                Intent backIntent = new Intent(mContext, CameraActivity.class);
                backIntent.putExtra("outputFilePath",
                        idBackFile.getAbsolutePath());
                backIntent.putExtra("nativeEnable", true);
                backIntent.putExtra("nativeEnableManual", true);
                backIntent.putExtra("contentType", "IDCardBack");
                startActivityForResult(backIntent, REQUEST_ID_CARD);
                break;
            case R.id.img_bg_sc:
                // The picked image is scaled by BitmapUtil with 720 and 1280 and saved; the saved
                // copy's path is what is uploaded and what onDestroy deletes.
                imagePickHelper.showPopup(imagePath -> {
                    handheldPath = BitmapUtil.saveToFile(RealNameSystemActivity.this,
                            BitmapUtil.scaleImage(imagePath, 720, 1280));
                    ImageLoader.loadImage(mContext, imgBgSc, new File(handheldPath));
                });
                break;
            case R.id.img_bg_cx:
                // The OCR token flag is checked here before the bank-card camera opens; the other
                // camera paths do not check it.
                if (!isTokenReady()) {
                    return;
                }
                bankCardFile = new File(tempDirPath, System.currentTimeMillis() + "imgBgCx.jpg");
                Intent bankCardIntent = new Intent(mContext, CameraActivity.class);
                bankCardIntent.putExtra("outputFilePath",
                        bankCardFile.getAbsolutePath());
                bankCardIntent.putExtra("contentType", "bankCard");
                startActivityForResult(bankCardIntent, REQUEST_BANK_CARD);
                break;
            case R.id.add_bank_tv_getcode:
                // The same two phone checks as in confirm, so a code is only requested for a
                // number that passes isPhoneNumber.
                if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入银行预留电话号码");
                    return;
                }
                if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "银行预留电话格式错误");
                    return;
                }
                showLoadingDialog(true);
                requestHelper.sendLoginCode(addBankPhone.getText().toString(), "3", this, this);
                break;
            case R.id.add_bank_btn_confirm:
                // Checks run in a fixed order and the first failure shows a toast and returns, so
                // the user sees one problem at a time: text fields first, then the four photos.
                if (TextUtils.isEmpty(addBankEtName.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(addBankEtNum.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入本人储蓄卡卡号");
                    return;
                }

                // Spaces are removed before checking, matching what is later submitted.
                if (!NetworkUtil.isBankCardNumber(addBankEtNum.getText().toString().replace(" ", ""))) {
                    PopupHelper.showShortToast(mContext, "银行卡号格式错误");
                    return;
                }
                if (TextUtils.isEmpty(addBankEtBankname.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请选择发卡银行");
                    return;
                }

                if (TextUtils.isEmpty(addBankIdcard.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入身份证号码");
                    return;
                }
                if (!NetworkUtil.isIdCardNumber(addBankIdcard.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "身份证号码格式错误");
                    return;
                }
                if (TextUtils.isEmpty(addBankPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入银行预留电话号码");
                    return;
                }
                if (!NetworkUtil.isPhoneNumber(addBankPhone.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "银行预留电话格式错误");
                    return;
                }
                if (TextUtils.isEmpty(addBankEtCode.getText().toString())) {
                    PopupHelper.showShortToast(mContext, "请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(idCardFrontPath)) {
                    PopupHelper.showShortToast(mContext, "请上传身份证正面照");
                    return;
                }
                if (TextUtils.isEmpty(idCardBackPath)) {
                    PopupHelper.showShortToast(mContext, "请上传身份证反面照");
                    return;
                }
                if (TextUtils.isEmpty(handheldPath)) {
                    PopupHelper.showShortToast(mContext, "请上传手持身份证照");
                    return;
                }
                if (TextUtils.isEmpty(bankCardPath)) {
                    PopupHelper.showShortToast(mContext, "请上传储蓄卡正面照");
                    return;
                }

                showLoadingDialog(true);

                // Sends verifyList and abbr from earlier steps along with the four image paths;
                // the reply arrives in handleSuccess under User/authentication.
                requestHelper.authenticate(verifyList, abbr, addBankEtName.getText().toString(),
                        addBankEtNum.getText().toString().replace(" ", ""),
                        addBankEtBankname.getText().toString(), addBankIdcard.getText().toString(), addBankPhone.getText()
                                .toString(), addBankEtCode.getText().toString(), idCardFrontPath, idCardBackPath,
                        handheldPath, bankCardPath, this, this);
                break;

        }
    }

    private boolean isTokenReady() {
        // Reads a shared flag from AppConstants that this class never sets, and shows a long toast
        // when it is still false.
        if (!AppConstants.OCR_TOKEN_READY) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return AppConstants.OCR_TOKEN_READY;
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled first so it can't keep touching addBankTvGetcode after the
        // activity is destroyed.
        if (codeCountDownTask != null) {
            codeCountDownTask.cancel(true);
        }
        // Paired with CameraNativeHelper.init in initData.
        CameraNativeHelper.release();
        // Only the scaled handheld copy is deleted here; the camera files are left to
        // clearTempPics.
        if (!TextUtils.isEmpty(handheldPath)) {
            File picFile = new File(handheldPath);
            if (picFile.exists()) {
                picFile.delete();
            }
        }
        clearTempPics();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // The picker gets every result first and the camera codes are checked afterwards, so one
        // callback serves both flows.
        imagePickHelper.handleActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);

        // 身份证拍照回调
        if (requestCode == REQUEST_ID_CARD && resultCode == RESULT_OK && intent != null) {
            //身份证正反面标识
            String contentType = intent.getStringExtra("contentType");
            // Only the front side is sent to OCR; a back-side capture is only shown.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // The path comes from idFaceFile, chosen when the camera was launched, not
                    // from the returned intent.
                    idCardFrontPath = idFaceFile.getAbsolutePath();
                    ImageLoader.loadImage(mContext, imgBgIdFace, new File(idCardFrontPath));
                    recognizeIdCard("front", idCardFrontPath);
                } else if ("IDCardBack".equals(contentType)) {
                    idCardBackPath = idBackFile.getAbsolutePath();
                    ImageLoader.loadImage(mContext, imgBgId, new File(idCardBackPath));
                }
            }
        }
        // 识别银行卡

        if (requestCode == REQUEST_BANK_CARD && resultCode == RESULT_OK) {
            bankCardPath = bankCardFile.getAbsolutePath();
            ImageLoader.loadImage(mContext, imgBgCx, new File(bankCardPath));
            BankCardParams param = new BankCardParams();
            param.setImageFile(new File(bankCardFile.getAbsolutePath()));
            showLoadingDialog(false);
            OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
                @Override
                public void onResult(BankCardResult result) {
                    dismiss();
                    String message =
                            String.format("卡号：%s\n类型：%s\n发卡行：%s", result.getBankCardNumber(),
                                    result.getBankCardType().name(), result.getBankName());
                    boolean isFound = false;
                    // Only a Debit result is accepted. The first list entry whose name contains
                    // the OCR bank name wins: OCR "ABC" matching "ABC Bank" replaces the name with
                    // "ABC Bank" and takes that entry's abbr.
                    if (result.getBankCardType().toString().equals("Debit")) {
                        if (bankList != null && bankList.size() > 0) {
                            for (int i = 0; i < bankList.size(); i++) {
                                if (!TextUtils.isEmpty(result.getBankName()) && bankList.get(i).getName().contains(result.getBankName())) {
                                    result.setBankName(bankList.get(i).getName());
                                    abbr = bankList.get(i).getAbbr();
                                    isFound = true;
                                    break;
                                }
                            }
                        } else {
                            // With no bank list, isFound stays false, so the unsupported-bank
                            // alert below also shows, and the shared builder's second show uses
                            // the latest message.
                            showAlert("", "网络错误，请检查网络重新进入页面!");
                        }


                        if (isFound) {
                            // The card number is filled in only when it passes isBankCardNumber,
                            // while a matched bank name is always filled in.
                            if (!TextUtils.isEmpty(result.getBankCardNumber())
                                    && NetworkUtil.isBankCardNumber(result.getBankCardNumber())) {
                                addBankEtNum.setText(result.getBankCardNumber());
                            }

                            addBankEtBankname.setText(result.getBankName());

                        } else {
                            showAlert("", "暂不支持该银行卡！");
                        }
                    } else {
                        showAlert("", "请使用储蓄卡进行实名认证！");
                        // Clearing the path makes confirm demand a new bank-card photo.
                        bankCardPath = "";
                        Glide.with(mContext).load(bankCardPath).centerCrop()
                                .placeholder(R.mipmap.img_bg_cx).into(imgBgCx);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // The photo and bankCardPath stay set, so the user can fill in the card fields
                    // by hand and still submit.
                    dismiss();
                    // 意外处理
                    showAlert("", "未识别成功！请重新识别或者手填信息。");
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so a pick that was waiting on a permission can carry on.
        imagePickHelper.onPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void showAlert(String title, String msg) {
        // A null positive listener means the button only closes the dialog.
        runOnUiThread(() -> alertBuilder.setTitle(title).setMessage(msg)
                .setPositiveButton("确定", null).show());
    }


    /**
     * Called only from onActivityResult with "front", after the captured image is saved at
     * imagePath.
     */
    private void recognizeIdCard(String idCardSide, String imagePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(imagePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像压缩质量
        param.setImageQuality(20);
        showLoadingDialog(false);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismiss();
                // The name is set from any non-null result, while the ID number is set only when
                // it passes isIdCardNumber.
                if (result != null) {
                    addBankEtName.setText(result.getName().toString());
                    if (!TextUtils.isEmpty(result.getIdNumber().toString()) && (NetworkUtil.isIdCardNumber(result.getIdNumber().toString()))) {
                        addBankIdcard.setText(result.getIdNumber().toString());
                    }
                }


            }

            @Override
            public void onError(OCRError error) {
                // 意外处理
                dismiss();
                showAlert("", "未识别成功！请重新识别或者手填信息。");
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The picker is told after super.onStop has run.
        imagePickHelper.onStop();
    }

}
