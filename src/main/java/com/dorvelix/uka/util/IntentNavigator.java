/*
 * Static helpers that build Intents and start screens. They cover system actions such as dialing,
 * SMS, sharing text, adding contacts, settings and file picking, and in-app screens that get their
 * arguments as Bundle extras under fixed keys like "value", "code", "item" and "tel". Most in-app
 * launches use startActivityForResult, so the Context passed in must be an Activity, and the
 * result comes back under the request code used, often 102. The route methods first need a
 * network, then read the saved UserBean and choose between the target screen, real-name
 * verification, an agency screen or a review toast. openActivityCheckingLogin skips the login,
 * gesture and fingerprint screens when one is already in the ActivityStack.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.WebViewActivity;
import com.dorvelix.uka.bean.AgencyBean;
import com.dorvelix.uka.bean.BankCardBean;
import com.dorvelix.uka.bean.EndDetail;
import com.dorvelix.uka.bean.MessageBean;
import com.dorvelix.uka.bean.NewPreviewProgramBean;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.bean.UserBean;
import com.dorvelix.uka.storage.UserSession;
import com.dorvelix.uka.ui.cloud.EndDetailActivity;
import com.dorvelix.uka.ui.cloud.NewCloudTransactionDetailActivity;
import com.dorvelix.uka.ui.cloud.NewCloudWipingCardAisleActivity;
import com.dorvelix.uka.ui.cloud.NewCloudWipingCardTabOneActivity;
import com.dorvelix.uka.ui.cloud.NewCloudWipingCardTabTwoActivity;
import com.dorvelix.uka.ui.home.BindCreditCardActivity;
import com.dorvelix.uka.ui.home.CreditCardManagerActivity;
import com.dorvelix.uka.ui.home.NewRepaymentActivity;
import com.dorvelix.uka.ui.home.PastRecordActivity;
import com.dorvelix.uka.ui.home.PastRecordDetailActivity;
import com.dorvelix.uka.ui.home.PreviewProgramActivity;
import com.dorvelix.uka.ui.home.ProductionActivity;
import com.dorvelix.uka.ui.home.RepaymentActivity;
import com.dorvelix.uka.ui.login.LoginActivity;
import com.dorvelix.uka.ui.mine.AddBankCardActivity;
import com.dorvelix.uka.ui.mine.AgencyActivity;
import com.dorvelix.uka.ui.mine.AisleDetailActivity;
import com.dorvelix.uka.ui.mine.MessageDetailActivity;
import com.dorvelix.uka.ui.mine.MyCardBagActivity;
import com.dorvelix.uka.ui.mine.PayTypeActivity;
import com.dorvelix.uka.ui.mine.QrCodeActivity;
import com.dorvelix.uka.ui.mine.RealNameSystemActivity;
import com.dorvelix.uka.ui.mine.ShareBigPhotoActivity;
import com.dorvelix.uka.ui.mine.ShareMaterialDetailActivity;
import com.dorvelix.uka.ui.mine.UserDetailActivity;
import com.dorvelix.uka.ui.set.FingerprintActivity;
import com.dorvelix.uka.ui.set.GestureActivity;
import com.dorvelix.uka.ui.set.SetPayPsdActivity;

import java.io.Serializable;

public class IntentNavigator {
    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public static void dialPhone(Context context, String phone) {
        // When NetworkUtil.isEmptyString reports the number as empty, only a toast is shown and
        // nothing is launched.
        if (NetworkUtil.isEmptyString(phone)) PopupHelper.showLongToast(context, "手机号为空");
        else {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        }
    }


    /**
     * 发送短信
     *
     * @param context
     * @param body
     */
    public static void sendSms(Context context, String body) {
        // The SMS composer is picked by the MIME type set below rather than by a recipient URI,
        // and the message text is prefilled through the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", body);
        intent.setType("vnd.android-dir/mms-sms");
        context.startActivity(intent);
    }

    /**
     * 通过短信或电子邮件共享文本
     *
     * @param context
     * @param content
     */
    public static void shareText(Context context, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setType("text/plain");
        // Wrapping the intent in a chooser makes the system list each app that accepts text/plain
        // every time, with an empty chooser title.
        context.startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * 插入联系人信息
     *
     * @param context
     */
    public static void insertContact(Context context) {
        // Each setType call replaces the type set before it, so the intent goes out with only the
        // raw_contact type; the extra marks a phone number entered there as a work number.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType("vnd.android.cursor.item/person");
        intent.setType("vnd.android.cursor.item/contact");
        intent.setType("vnd.android.cursor.item/raw_contact");
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        context.startActivity(intent);
    }

    /**
     * 打开设置主界面
     *
     * @param context
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 打开声音设置界面
     *
     * @param context
     */
    public static void openSoundSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 打开app的详情设置
     *
     * @param context
     */
    public static void openAppSettings(Context context) {
        // The settings details page is chosen by the package named in this URI.
        Uri mUri = Uri.parse("package:com.dorvelix.uka");
        // Request code 101 lets the calling Activity see the return from settings in
        // onActivityResult; a Context that is not an Activity makes the cast throw
        // ClassCastException.
        Intent mIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, mUri);
        ((Activity) context).startActivityForResult(mIntent, 101);
    }

    /**
     * 调用系统文件管理器选择文件
     *
     * @param context
     */
    public static void openFileChooser(Context context, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any exception from the cast or the launch, such as no app handling the intent, ends in a
        // toast instead of a crash.
        try {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            PopupHelper.showLongToast(context, "没有正确打开文件管理器");
        }
    }

    /**
     * 打开新的activity
     *
     * @param context
     * @param activityClass
     */
    public static void openActivity(Context context, Class<?> activityClass) {
        // Starts the class with no extras and expects no result.
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * 登录、手势、指纹界面只在栈中还没有该界面时才启动，其他界面直接启动。
     *
     * @param context
     * @param activityClass
     * @param requestCode
     */
    public static void openActivityCheckingLogin(Context context, Class<?> activityClass, int requestCode) {
        Intent intent = new Intent(context, activityClass);
        // Matching is by simple name, so only these three screens get the stack check; every other
        // class is launched at once for a result under requestCode.
        if (activityClass.getSimpleName().equals(LoginActivity.class.getSimpleName())
                || activityClass.getSimpleName().equals(GestureActivity.class.getSimpleName())
                || activityClass.getSimpleName().equals(FingerprintActivity.class.getSimpleName())
                ) {
            // The log line is written each time a guarded screen is asked for, before the stack
            // check, so it appears even when the launch is then skipped.
            Log.e("cj--------->", "异常登录跳转");
            // The screen is skipped when one of its class is already in the stack. The stack is
            // queried by canonical name.
            if (!ActivityStack.getInstance().containsActivity(activityClass.getCanonicalName()))
                ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 设置返回值并 finish()
     *
     * @param context
     * @param data
     */
    public static void setResultAndFinish(Context context, Serializable data) {
        // The data goes under "value" and the result code is 101 rather than RESULT_OK, so the
        // receiving onActivityResult has to check for 101. setResult runs before finish because
        // the result is delivered as the Activity finishes.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", data);
        intent.putExtras(bundle);
        ((Activity) context).setResult(101, intent);
        ((Activity) context).finish();
    }

    /**
     * 开启WebView Activity
     *
     * @param context
     * @param title   标题
     * @param url     地址
     */
    public static void openWebView(Context context, String title, String url) {
        // Both strings are put with putSerializable under "title" and "url"; this is a plain
        // launch that expects no result.
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳我的卡包Activity
     *
     * @param context
     * @param code
     */
    public static void openMyCardBag(Context context, int code) {
        // Plain launch with the caller's int under "code"; no result comes back.
        Intent intent = new Intent(context, MyCardBagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开扫一扫界面
     *
     * @param context
     * @param value
     */
    public static void openQrCode(Context context, int value) {
        // The int goes under "value", and the request code is always 1, so the caller's
        // onActivityResult must match 1 to get what QrCodeActivity returns.
        Intent intent = new Intent(context, QrCodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 打开新增银行卡界面
     *
     * @param context
     * @param requestCode
     * @param code
     * @param bankCardBean
     */
    public static void openAddBankCard(Context context, int requestCode, int code, BankCardBean bankCardBean) {
        // The extras match openBindCreditCard, with the int under "code" and the card under
        // "value"; only the target screen differs, and the caller picks the request code.
        Intent intent = new Intent(context, AddBankCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putSerializable("value", bankCardBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 绑定信用卡
     *
     * @param context
     * @param requestCode
     * @param code
     * @param bankCardBean
     */
    public static void openBindCreditCard(Context context, int requestCode, int code, BankCardBean bankCardBean) {
        Intent intent = new Intent(context, BindCreditCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putSerializable("value", bankCardBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 进入还款界面
     *
     * @param context      环境
     * @param bankCardBean
     */
    public static void openRepayment(Context context, BankCardBean bankCardBean) {
        // Most screens here share request code 102, so a caller that opens several of them can't
        // tell which one returned by the code alone.
        Intent intent = new Intent(context, RepaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", bankCardBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 进入生产界面
     *
     * @param context
     * @param bankCardBean
     */
    public static void openProduction(Context context, BankCardBean bankCardBean) {
        Intent intent = new Intent(context, ProductionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", bankCardBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 进入预览方案界面
     *
     * @param context
     * @param bankCardBean
     * @param previewProgramBean
     */
    public static void openPreviewProgram(Context context, BankCardBean bankCardBean, NewPreviewProgramBean previewProgramBean) {
        // The card goes under "value" and the plan bean under "PreviewProgramBean";
        // openNewRepayment uses the same keys but request code 103.
        Intent intent = new Intent(context, PreviewProgramActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", bankCardBean);
        bundle.putSerializable("PreviewProgramBean", previewProgramBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 进入还款界面
     *
     * @param context
     * @param bankCardBean
     * @param previewProgramBean
     */
    public static void openNewRepayment(Context context, BankCardBean bankCardBean, NewPreviewProgramBean previewProgramBean) {
        // This is the only launch in the class that uses 103, which lets the caller tell this
        // return apart from the 102 screens.
        Intent intent = new Intent(context, NewRepaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", bankCardBean);
        bundle.putSerializable("PreviewProgramBean", previewProgramBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 103);
    }

    /**
     * 进入过往记录
     *
     * @param context
     * @param bankCardBean
     */
    public static void openPastRecord(Context context, BankCardBean bankCardBean) {
        Intent intent = new Intent(context, PastRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", bankCardBean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 进入过往记录详情
     *
     * @param context
     * @param bankCardBean
     * @param orderNum
     */
    public static void openPastRecordDetail(Context context, BankCardBean bankCardBean, String orderNum) {
        // The order number is a plain String under "order_num", next to the card under "value".
        Intent intent = new Intent(context, PastRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", bankCardBean);
        bundle.putString("order_num", orderNum);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 打开支付方式Activity
     *
     * @param context
     * @param agentBean
     * @param payType
     */
    public static void openPayType(Context context, AgencyBean.AgentBean agentBean, int payType) {
        Intent intent = new Intent(context, PayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", agentBean);
        // The int passed as payType is stored under "code", not "payType".
        bundle.putInt("code", payType);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 分享素材详情Activity
     *
     * @param context
     * @param item
     */
    public static void openShareMaterialDetail(Context context, ShareDetailBean.ImgBean item) {
        Intent intent = new Intent(context, ShareMaterialDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("value", item);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 分享大图界面
     *
     * @param context
     * @param item
     */
    public static void openShareBigPhoto(Context context, String item) {
        // The image reference is passed as a String under "value".
        Intent intent = new Intent(context, ShareBigPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("value", item);
        intent.putExtras(bundle);
        // The fade-in is set by overridePendingTransition right after startActivity, as Android
        // needs; 0 as the exit animation gives the current screen no exit animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in_s, 0);
    }

    /**
     * 打开设置支付密码流程界面
     *
     * @param context
     * @param code
     */
    public static void openSetPayPsd(Context context, int code) {
        // The int is stored under "value" here, not under "code" as in openMyCardBag.
        Intent intent = new Intent(context, SetPayPsdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("value", code);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 设置手势
     *
     * @param context     环境
     * @param code
     */
    public static void openGesture(Context context, int code, int requestCode) {
        Intent intent = new Intent(context, GestureActivity.class);
        // putExtra writes into the same extras Bundle that putExtras fills elsewhere, so the
        // receiver reads "value" the same way.
        intent.putExtra("value", code);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 设置指纹
     *
     * @param context 环境
     * @param code
     */
    public static void openFingerprint(Context context, int code, int requestCode) {
        // Below API 23 (Android 6.0) only a toast is shown and no result will arrive; from 23 on,
        // FingerprintActivity opens with the int under "value".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PopupHelper.showShortToast(context, "只支持Android 6.0+ 以上的设备！");
        } else {
            Intent intent = new Intent(context, FingerprintActivity.class);
            intent.putExtra("value", code);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }

    }

    /**
     * 跳信用卡管理
     *
     * @param context
     */
    public static void routeCreditCardManager(Context context) {
        // Without a network nothing happens and no message is shown.
        if (NetworkUtil.isNetworkAvailable(context)) {
            UserBean bean = UserSession.getUserBean(context);
            // Access is granted when payType is 1 or experience is 1; state 1 then opens card
            // management and any other state opens real-name verification. For example, payType 0,
            // experience 1 and state 0 lead to RealNameSystemActivity. A payType of -1 only shows
            // a review toast, and any other payType with experience not 1 opens AgencyActivity.
            if (bean.getPayType() == 1 || bean.getExperience() == 1) {
                // 所有跳转入口验证实名
                if (bean.getState() == 1) openActivity(context, CreditCardManagerActivity.class);
                else openActivity(context, RealNameSystemActivity.class);
            } else if (bean.getPayType() == -1) PopupHelper.showShortToast(context, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
             else openActivity(context, AgencyActivity.class);
        }
    }

    /**
     * 跳云闪付
     *
     * @param context
     */
    public static void routeCloudWiping(Context context) {
        // Same checks as routeCreditCardManager; only the screen opened when state is 1 differs.
        if (NetworkUtil.isNetworkAvailable(context)) {
            UserBean bean = UserSession.getUserBean(context);
            if (bean.getPayType() == 1 || bean.getExperience() == 1) {
                // 所有跳转入口验证实名
                if (bean.getState() == 1)
                    openActivity(context, NewCloudWipingCardTabOneActivity.class);
                else openActivity(context, RealNameSystemActivity.class);
            } else if (bean.getPayType() == -1) PopupHelper.showShortToast(context, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
             else openActivity(context, AgencyActivity.class);
        }
    }


    /**
     * 跳有权跳转的
     *
     * @param context
     */
    public static void routeActivity(Context context, Class<?> tClass, int requestCode) {
        // Same decision as the other route methods, but the target and the verification screen
        // open for a result through openActivityCheckingLogin. Verification uses request code
        // 9000, while the agency screen is a plain launch with no result.
        if (NetworkUtil.isNetworkAvailable(context)) {
            UserBean bean = UserSession.getUserBean(context);
            if (bean.getPayType() == 1 || bean.getExperience() == 1) {
                // 所有跳转入口验证实名
                if (bean.getState() == 1)
                    openActivityCheckingLogin(context, tClass, requestCode);
                else openActivityCheckingLogin(context, RealNameSystemActivity.class, 9000);
            } else if (bean.getPayType() == -1) PopupHelper.showShortToast(context, "正在审核中。请保持电话畅通，工作人员会尽快与您联系！");
             else openActivity(context, AgencyActivity.class);
        }
    }


    /**
     * 跳云闪付tab二
     * @param context
     * @param pc_id
     * @param cprice
     * @param price
     * @param num
     * @param phone_num
     */
    public static void openCloudWipingTabTwo(Context context, String pc_id, String cprice,
                                             String price, String num, String phone_num) {
        // All five values go in as Strings, with phone_num stored under "tel".
        Intent intent = new Intent(context, NewCloudWipingCardTabTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("pc_id", pc_id);
        bundle.putString("cprice", cprice);
        bundle.putString("price", price);
        bundle.putString("num", num);
        bundle.putString("tel", phone_num);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 新的交易通道
     * @param context
     * @param pc_id
     * @param price
     * @param num
     * @param phone_num
     */
    public static void openCloudWipingAisle(Context context, String pc_id,
                                              String price, String num, String phone_num) {
        // Here pc_id is stored under "cardId", not "pc_id" as in openCloudWipingTabTwo, and no
        // cprice is passed.
        Intent intent = new Intent(context, NewCloudWipingCardAisleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cardId", pc_id);
        bundle.putString("price", price);
        bundle.putString("num", num);
        bundle.putString("tel", phone_num);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 跳云闪付通道详情
     * @param context
     * @param cardId
     * @param tel
     */
    public static void openAisleDetail(Context context, String cardId, String tel) {
        Intent intent = new Intent(context, AisleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardId);
        // The tel argument is stored under "tel", so the receiver reads it as the phone number.
        bundle.putString("tel", tel);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 跳交易详情
     * @param context
     * @param id
     */
    public static void openCloudTransactionDetail(Context context, int id) {
        // The id is an int under "id", while openUserDetail stores a String under the same key.
        Intent intent = new Intent(context, NewCloudTransactionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 打开用户详情
     * @param context
     * @param code
     * @param type
     */
    public static void openUserDetail(Context context, String code, int type) {
        // The String code is stored under "id", with the int type under "type".
        Intent intent = new Intent(context, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", code);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 打开EndDetail详情
     * @param context
     * @param bean
     */
    public static void openEndDetail(Context context, EndDetail bean) {
        // The bean is stored under "item" here and in openMessageDetail, unlike the "value" key
        // that most other screens here use.
        Intent intent = new Intent(context, EndDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", bean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }

    /**
     * 打开消息详情
     * @param context
     * @param bean
     */
    public static void openMessageDetail(Context context, MessageBean.ListsBean bean) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", bean);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 102);
    }
}
