/*
 * Builds and immediately shows the app's dialogs and popup windows from static helpers, plus two
 * toast helpers and a JSON logger. Each builder inflates or sets a layout, applies a window
 * animation and style, shows the window, and only then looks up its child views. It then wires
 * buttons either to a local dismiss or to a callback from one of the nested listener interfaces.
 * Every builder returns the shown Dialog or PopupWindow, so the caller can dismiss it after
 * handling a callback. All of them touch views, so they are meant to run on the UI thread with a
 * Context that can host windows.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvelix.uka.R;
import com.dorvelix.uka.adapter.FiltrateAdapter;
import com.dorvelix.uka.adapter.PopupListAdapter;
import com.dorvelix.uka.bean.FiltrateBean;
import com.dorvelix.uka.bean.ShareDetailBean;
import com.dorvelix.uka.decoration.GridSpacingItemDecoration;
import com.dorvelix.uka.view.MyLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONTokener;

public class PopupHelper {

    private static String content = "";

    //自定义短时间Toast
    public static void showShortToast(Context con, String text) {
        // The third argument is handed to ToastUtil unchanged: 2000 here and 5000 in the long
        // variant are the only difference between the two helpers.
        new ToastUtil().show(con, text, 2000);
    }

    //自定义长时间Toast
    public static void showLongToast(Context con, String text) {
        new ToastUtil().show(con, text, 5000);
    }

    /**
     * Parses the text as one JSON value and logs its toString() at error level under the given
     * tag.
     */
    public static void logJson(String TAG, String json) {
        // Parse failures are caught and printed as a stack trace, so malformed input logs nothing
        // under TAG and never reaches the caller.
        try {
            Object object = new JSONTokener(json).nextValue();
            Log.e(TAG, object.toString());
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a dialog that is already showing, with a fixed title and confirm/cancel buttons. The
     * cancel lambda is empty because AlertDialog buttons dismiss the dialog themselves.
     */
    public static AlertDialog showConfirmDialog(final Context con, String txt, final DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(con)
                .setTitle("系统提示")
                .setMessage(txt)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", (dialog, which) -> {
                }).show();
    }

    /**
     * Same shape as showConfirmDialog, but the caller chooses the title and the positive button
     * text, and nothing is returned.
     */
    public static void showAlertDialog(final Context con, String title, String message, String ok,  DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(con).setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok,listener)
                .setNegativeButton("取消",((dialog, which) -> {}))
                .show();
    }
    //Recycler下拉列表
    public static PopupWindow showDropDownListPopup(final Context context, View touch, final List<String> list, final PopupItemClickListener listener) {
        // Width equals the anchor's width and height is four anchor heights. For example, a 300×80
        // px anchor gives a 300×320 px list below it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_layout, null);
        AutoUtils.auto(view);
        PopupWindow popupWindow = new PopupWindow(view, touch.getWidth(), touch.getHeight() * 4, true);
        popupWindow.setAnimationStyle(R.style.AnimationCouti);
        NetworkUtil.applyWindowStyle(context, popupWindow);
        // The popup is shown before its RecyclerView gets an adapter; the list fills in once the
        // adapter is set a few lines below.
        popupWindow.showAsDropDown(touch);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.item_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the caller's listener, so taps reach PopupItemClickListener
        // directly. Dismissing the popup is left to the caller through the returned window.
        PopupListAdapter adapter = new PopupListAdapter(context, list, listener);
        recyclerView.setAdapter(adapter);
        return popupWindow;
    }

    /**
     * When animate is true, shows a success result that closes itself after 1.5 s and then
     * notifies delayListener. When false, shows a failure result that the user must dismiss.
     */
    public static Dialog showResultDialog(final Context context, boolean animate, String headText, String footText, DelayListener delayListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_hit_addcard);
        popupDialog.show();

        ImageView image = (ImageView) popupDialog.findViewById(R.id.pop_imag);
        TextView head = (TextView) popupDialog.findViewById(R.id.pop_tv_1);
        TextView foot = (TextView) popupDialog.findViewById(R.id.pop_tv_2);
        head.setText(headText);
        // Success branch: tapping outside is disabled so that the timer is the only way the dialog
        // closes.
        if (animate) {
            popupDialog.setCanceledOnTouchOutside(false);
            image.setImageResource(R.mipmap.icon_popup_success);
            foot.setText(footText);
            // Sleeps on a worker thread so the UI stays responsive, then hops back to the UI
            // thread. The cast requires the context to be an Activity.
            new Thread(() -> {
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        ((Activity) context).runOnUiThread(() -> {
                            // The listener runs before dismiss, while the dialog is still on
                            // screen.
                            delayListener.onDelayFinished();
                            popupDialog.dismiss();
                        });
                    }
            ).start();
        } else {
            // Failure branch: the foot text is fixed and footText is ignored, and tapping outside
            // closes the dialog.
            popupDialog.setCanceledOnTouchOutside(true);
            image.setImageResource(R.mipmap.icon_popup_fail);
            foot.setText("请检查信息是否填写无误");
        }
        popupDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only the UP event of the back key is consumed, which stops the default back
            // handling. In the success case back does nothing at all; in the failure case it
            // dismisses.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (!animate) {
                    popupDialog.dismiss();
                }
                return true;
            } else {
                return false;
            }
        });
        return popupDialog;
    }

    /**
     * 个人信息dialog
     */
    public static Dialog showMineHintDialog(final Context context, String name, OnClickListener onClickListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_mine_hint);
        // Only the close image or the caller's listener on the apply image can end this dialog,
        // since outside taps are disabled. The apply listener does not dismiss it.
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        popupDialog.findViewById(R.id.pop_imag_diss).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.findViewById(R.id.pop_imag_apply).setOnClickListener(onClickListener);
        TextView nameTv = (TextView) popupDialog.findViewById(R.id.pop_tv_name);
        nameTv.setText(name);
        return popupDialog;
    }

    /**
     * Same close/apply wiring as showMineHintDialog, but an outside tap also closes this one.
     */
    public static Dialog showPackageGetDialog(final Context context, OnClickListener onClickListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_home_package_get);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        popupDialog.findViewById(R.id.pop_imag_diss).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.findViewById(R.id.pop_imag_apply).setOnClickListener(onClickListener);
        return popupDialog;
    }

    /**
     * The amount is shown as given with the currency suffix appended. For example, "12.5" becomes
     * "12.5元". No formatting or validation is done.
     */
    public static Dialog showPackageSaveDialog(final Context context, String saveMoney, OnClickListener onClickListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_home_package_save);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        popupDialog.findViewById(R.id.pop_imag_diss).setOnClickListener(v -> popupDialog.dismiss());
        popupDialog.findViewById(R.id.pop_imag_apply).setOnClickListener(onClickListener);
        TextView tv = (TextView) popupDialog.findViewById(R.id.pop_tv_price);
        tv.setText(saveMoney + "元");
        return popupDialog;
    }

    /**
     * Shows a card edit form whose deadline and type rows open pickers inside this dialog's own
     * window. The confirm action is not wired here, so onClickListener is not attached to any
     * view.
     */
    public static Dialog showPreviewEditDialog(final Context context, String cardName, OnClickListener onClickListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_preview_edit);
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        TextView cardNameTv = (TextView) popupDialog.findViewById(R.id.pop_tv_name);
        ImageView cancelIv = (ImageView) popupDialog.findViewById(R.id.pop_dissmiss);
        TextView cardNumTv = (TextView) popupDialog.findViewById(R.id.pop_tv_title);
        EditText lastCostEt = (EditText) popupDialog.findViewById(R.id.pop_et_price);
        TextView cardDeadlineTv = (TextView) popupDialog.findViewById(R.id.pop_tv_data);
        TextView cardTypeTv = (TextView) popupDialog.findViewById(R.id.pop_tv_type);
        MyLinearLayout cardDeadlineLl = (MyLinearLayout) popupDialog.findViewById(R.id.pop_ll_data);
        MyLinearLayout cardTypeLl = (MyLinearLayout) popupDialog.findViewById(R.id.pop_ll_type);
        cardNumTv.setText(cardName);
        cancelIv.setOnClickListener(v -> popupDialog.dismiss());
        // Passing the dialog's decor view as the parent lets the picker draw inside the dialog
        // rather than behind it. The picker writes the chosen date into cardDeadlineTv.
        cardDeadlineLl.setOnClickListener(v -> {
            PickerDialogs.showDatePickerForView(context, (ViewGroup) popupDialog.getWindow().getDecorView(), cardDeadlineTv);
            KeyboardUtil.hideKeyboard(lastCostEt, context);
        });
        // Fixed six-entry option list for the type picker; the selected index maps straight back
        // into this list.
        List<String> mStringList = new ArrayList<>();
        mStringList.add("多喝水1");
        mStringList.add("多喝水2");
        mStringList.add("多喝水3");
        mStringList.add("多喝水4");
        mStringList.add("多喝水5");
        mStringList.add("多喝水6");
        cardTypeLl.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(lastCostEt, context);
            PickerDialogs.showSinglePickerInGroup(context, (ViewGroup) popupDialog.getWindow().getDecorView(), mStringList, cardTypeTv, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index in mStringList, so picking the third row sets the text
                    // to its third entry.
                    cardTypeTv.setText(mStringList.get(options1));
                }
            });
        });
        return popupDialog;
    }

    public static Dialog showPayHelpDialog(final Context context, String phone, OnClickListener onClickListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_pay_help);
        popupDialog.setCanceledOnTouchOutside(false);
        // Consuming every key, back included, means the dialog can only close by code. With
        // outside taps also off, the caller must dismiss the returned dialog from its help_btn
        // handler.
        popupDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return true;
        });
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        TextView tv = (TextView) popupDialog.findViewById(R.id.help_tv_tel);
        tv.setText(phone);
        popupDialog.findViewById(R.id.help_btn).setOnClickListener(onClickListener);
        return popupDialog;
    }

    /**
     * Slides a share sheet up from the bottom of the screen. isVertical only hides the image row.
     */
    public static PopupWindow showSharePopup(Context context, boolean isVertical, ShareDetailBean.NumberBean bean, OnClickListener shareListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_share, null);
        AutoUtils.auto(view);

        // MATCH_PARENT width and WRAP_CONTENT height make the popup span the bottom edge.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        NetworkUtil.applyWindowStyle(context, popupWindow);
        popupWindow.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.pop_ll_img);
        // INVISIBLE rather than GONE keeps the row's space, so the sheet height is the same in
        // both orientations.
        if (isVertical) ll.setVisibility(View.INVISIBLE);
        else ll.setVisibility(View.VISIBLE);
        view.findViewById(R.id.share_btn).setOnClickListener(v -> popupWindow.dismiss());
        // All three share tabs use the same listener, so the caller tells them apart by the
        // clicked view's id. Only share_btn dismisses the sheet here.
        view.findViewById(R.id.share_tab_three).setOnClickListener(shareListener);
        view.findViewById(R.id.share_tab_two).setOnClickListener(shareListener);
        view.findViewById(R.id.share_tab_one).setOnClickListener(shareListener);
        view.findViewById(R.id.share_ll_hit).setVisibility(View.GONE);
        return popupWindow;
    }

    /**
     * Centred text-entry popup; content becomes the prompt text and also decides the length limit.
     */
    public static PopupWindow showPasswordInputPopup(Context context, String content, InputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_input_psd, null);
        AutoUtils.auto(view);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationGradualChange);
        NetworkUtil.applyWindowStyle(context, popupWindow);
        // ADJUST_RESIZE lets the popup shrink above the soft keyboard, which is opened right after
        // it is shown.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(new View(context), Gravity.CENTER, 0, 0);
        toggleSoftInputDelayed(context);
        EditText editText = (EditText) view.findViewById(R.id.pop_et_content);
        // Only this exact prompt string caps input at 6 characters; any other prompt leaves the
        // field unlimited.
        if (content.equals("请输入支付密码"))
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        view.findViewById(R.id.pop_syxmjhs_left).setOnClickListener(v -> popupWindow.dismiss());
        // The confirm button passes the popup and the raw text, even when empty. The caller
        // decides whether to dismiss.
        view.findViewById(R.id.pop_syxmjhs_right).setOnClickListener(
                v -> listener.onInput(popupWindow, ((EditText) view.findViewById(R.id.pop_et_content)).getText().toString())
        );
        TextView tv = (TextView) view.findViewById(R.id.pop_syxmjhs_content);
        tv.setText(content);
        return popupWindow;
    }

    /**
     * Posting with a zero delay runs the toggle after the current UI message, so the just-shown
     * popup exists before the keyboard opens. new Handler() needs a thread with a Looper.
     */
    private static void toggleSoftInputDelayed(final Context context) {
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so it opens the keyboard only if it is
            // currently hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }, 0);
    }

    /**
     * Centred verification-code popup that masks the phone number and delegates sending and
     * checking the code to the caller.
     */
    public static PopupWindow showVerificationPopup(Context context, String phone, InputListener inputListener, SendCodeListener sendCodeListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_verification_input, null);
        AutoUtils.auto(view);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationGradualChange);
        NetworkUtil.applyWindowStyle(context, popupWindow);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(new View(context), Gravity.CENTER, 0, 0);
        toggleSoftInputDelayed(context);
        TextView getCode = (TextView) view.findViewById(R.id.tv_getcode);
        EditText editText = (EditText) view.findViewById(R.id.pop_et_content);
        TextView tv = (TextView) view.findViewById(R.id.pop_syxmjhs_content);
        // Keeps the first three and last four characters. For example, "12345678901" becomes
        // "123****8901". phone must have at least four characters or substring throws.
        tv.setText("短信验证将发送至手机" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length()) + "请注意查收。");
        // The tapped TextView itself is handed over, so the caller can change its text or state
        // while a code is being sent.
        getCode.setOnClickListener(v -> sendCodeListener.onSendCodeClick(getCode));
        view.findViewById(R.id.pop_dismiss).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.cloud_confirm).setOnClickListener(v -> {
            // Empty input shows a toast and keeps the popup open. Otherwise the code is passed on,
            // and the popup stays up until the caller dismisses it.
            if (TextUtils.isEmpty(editText.getText().toString()))
                showShortToast(context, "请输入验证码");
            else inputListener.onInput(popupWindow, editText.getText().toString());
        });
        return popupWindow;
    }

    /**
     * Form for price, use count and expiry date, with a date picker limited to a window starting
     * tomorrow. Confirm requires a price and an expiry.
     */
    public static Dialog showMaterialDialog(final Context context, ShareDetailBean.ImgBean bean, MaterialConfirmListener materialConfirmListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_material);
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        popupDialog.findViewById(R.id.pop_dissmiss).setOnClickListener(v -> popupDialog.dismiss());
        EditText priceEt = (EditText) popupDialog.findViewById(R.id.pop_et_price);
        EditText useNumEt  = (EditText) popupDialog.findViewById(R.id.pop_et_used_num);
        TextView expireTv = (TextView) popupDialog.findViewById(R.id.pop_tv_data);
        TextView daysTv = (TextView) popupDialog.findViewById(R.id.pop_tv_data_num);
        MyLinearLayout expireLl = (MyLinearLayout) popupDialog.findViewById(R.id.pop_ll_data);
        if (!TextUtils.isEmpty(priceEt.getText().toString()))
            priceEt.setSelection(priceEt.getText().toString().length());
        // A price from the bean is filled in and locked, so the user can only type one when the
        // bean has none.
        if (!TextUtils.isEmpty(bean.getPrice())){priceEt.setText(bean.getPrice());priceEt.setEnabled(false);}
        // Earliest pickable date is tomorrow at 23:59:59. Calendar is lenient, so day 31 + 1 rolls
        // into the next month.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.DAY_OF_MONTH, minCalendar.get(Calendar.DAY_OF_MONTH) + 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 23);
        minCalendar.set(Calendar.MINUTE, 59);
        minCalendar.set(Calendar.SECOND, 59);
        // Latest pickable date is the same moment five years from now.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 5);
        // Default choice is ten days ahead at 23:59:59. It is shared with the picker lambda, which
        // overwrites it so the picker reopens on the last choice.
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.set(Calendar.DAY_OF_MONTH, selectCalendar.get(Calendar.DAY_OF_MONTH) + 10);
        selectCalendar.set(Calendar.HOUR_OF_DAY, 23);
        selectCalendar.set(Calendar.MINUTE, 59);
        selectCalendar.set(Calendar.SECOND, 59);
        // Days label and date label are both filled from the default before any picking, so
        // confirm works without opening the picker.
        daysTv.setText(CalendarUtil.daysBetween(CalendarUtil.today(),CalendarUtil.toDate(selectCalendar))+"天");
        expireTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(CalendarUtil.toDate(selectCalendar)));
        expireLl.setOnClickListener(v -> {
            PickerDialogs.showDatePickerInGroup(context, (ViewGroup) popupDialog.getWindow().getDecorView(), minCalendar, maxCalendar, selectCalendar,
                    (date, v1) -> {
                        // Updating selectCalendar, the date text and the day count together keeps
                        // all three in step for the next picker open and for confirm.
                        selectCalendar.setTime(date);
                        expireTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                        daysTv.setText(CalendarUtil.daysBetween(CalendarUtil.today(), date) + "天");
                    });
            KeyboardUtil.hideKeyboard(priceEt, context);
        });
        // Price is checked before expiry; the use count is passed as typed and may be empty.
        popupDialog.findViewById(R.id.pop_tv_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(priceEt.getText().toString())) showShortToast(context, "请输入金额");
            else if (TextUtils.isEmpty(expireTv.getText().toString())) showShortToast(context, "请选择有效期");
            else materialConfirmListener.onConfirm(priceEt.getText().toString(), expireTv.getText().toString(),useNumEt.getText().toString());
        });
        return popupDialog;
    }

    public static Dialog showPlanHitDialog(final Context context, String allPrice, String name, String cashPrice, OnClickListener onClickListener) {
        final Dialog popupDialog = new Dialog(context, R.style.MyDialog);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        popupDialog.setContentView(R.layout.popupwindow_hit_plan);
        popupDialog.setCanceledOnTouchOutside(false);
        // Every key is consumed and outside taps are off, so only the two buttons close this
        // dialog. The confirm listener leaves dismissing to the caller.
        popupDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return true;
        });
        popupDialog.getWindow().setWindowAnimations(R.style.AnimationGradualChange);
        popupDialog.show();
        // Arguments are placed in crossed fields: cashPrice goes to all_price and allPrice to the
        // title view.
        TextView all = (TextView) popupDialog.findViewById(R.id.all_price);
        all.setText(cashPrice);
        TextView title = (TextView) popupDialog.findViewById(R.id.title);
        title.setText(allPrice);
        TextView hit = (TextView) popupDialog.findViewById(R.id.hit);
        hit.setText(name);
        popupDialog.findViewById(R.id.btn_confire).setOnClickListener(onClickListener);
        popupDialog.findViewById(R.id.btn_cancel).setOnClickListener(v->{popupDialog.dismiss();});
        return popupDialog;
    }

    /**
     * Right-side full-height filter panel listing seven fixed provider levels in two columns. The
     * entry at selectIndex is marked as selected.
     */
    public static PopupWindow showFiltratePopup(Context context, final int selectIndex, final FiltrateListener listener) {
        View filtrateView = LayoutInflater.from(context).inflate(R.layout.popupwindow_filtrate, null);
        AutoUtils.auto(filtrateView);
        PopupWindow filtratePopup = new PopupWindow(filtrateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        filtratePopup.setAnimationStyle(R.style.AnimationFade_Right_To_Left);
        NetworkUtil.applyWindowStyle(context, filtratePopup);
        filtratePopup.showAtLocation(new View(context), Gravity.RIGHT, 0, 0);
        // List positions 0–6 carry types 1, 2, 3, 4, 5, 0, 9 in that order. The callback reports
        // both, so position 5 yields type 0.
        List<FiltrateBean> mList = new ArrayList<>();
        FiltrateBean bean = new FiltrateBean();
        bean.setType(1); bean.setTitle("一星服务商"); bean.setStatus(false); mList.add(bean);
        FiltrateBean bean1 = new FiltrateBean();
        bean1.setType(2); bean1.setTitle("二星服务商"); bean1.setStatus(false); mList.add(bean1);
        FiltrateBean bean2 = new FiltrateBean();
        bean2.setType(3); bean2.setTitle("三星服务商"); bean2.setStatus(false); mList.add(bean2);
        FiltrateBean bean3 = new FiltrateBean();
        bean3.setType(4); bean3.setTitle("四星服务商"); bean3.setStatus(false); mList.add(bean3);
        FiltrateBean bean4 = new FiltrateBean();
        bean4.setType(5); bean4.setTitle("五星服务商"); bean4.setStatus(false); mList.add(bean4);
        FiltrateBean bean5 = new FiltrateBean();
        bean5.setType(0); bean5.setTitle("服务商"); bean5.setStatus(false); mList.add(bean5);
        FiltrateBean bean6 = new FiltrateBean();
        bean6.setType(9); bean6.setTitle("所有用户"); bean6.setStatus(false); mList.add(bean6);
        // selectIndex must be 0–6; any other value makes get throw before the list is shown.
        mList.get(selectIndex).setStatus(true);
        RecyclerView filtrateRecyclerView = (RecyclerView) filtrateView.findViewById(R.id.filtrate_recyclerview);
        //设置每个item之间的间隔
        int space = DimenUtil.dp2px(context, 34);
        filtrateRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The same span count, 2, goes to the layout manager and the decoration so the spacing
        // matches the columns.
        filtrateRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, space, true));
        FiltrateAdapter filtrateAdapter = new FiltrateAdapter(mList);
        filtrateRecyclerView.setAdapter(filtrateAdapter);
        // The panel is dismissed before the listener runs. The callback receives the bean's type
        // and its list position.
        filtrateAdapter.setOnItemClickListener((adapter, view, position) -> {
            filtratePopup.dismiss();
            listener.onFiltrateSelected(mList.get(position).getType(),position);
        });
        return filtratePopup;
    }

    /**
     * position is the index in the list passed to showDropDownListPopup.
     */
    public interface PopupItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Called on the UI thread after the 1.5 s success delay in showResultDialog, just before that
     * dialog is dismissed.
     */
    public interface DelayListener {
        void onDelayFinished();
    }

    /**
     * Used by both the password and verification popups, so the second argument is whatever text
     * was entered; the popup is passed so the receiver can close it.
     */
    public interface InputListener {
        void onInput(PopupWindow popupWindow, String password);
    }

    /**
     * Receives the "get code" TextView that was tapped in showVerificationPopup.
     */
    public interface SendCodeListener {
        void onSendCodeClick(TextView textView);
    }

    /**
     * price and expire are non-empty when called, and expire uses the yyyy-MM-dd format; number
     * may be empty.
     */
    public interface MaterialConfirmListener {
        void onConfirm(String price, String expire ,String number);
    }

    /**
     * type is one of 0, 1–5 or 9 from the filter list, and index is its position 0–6.
     */
    public interface FiltrateListener {
        void onFiltrateSelected(int type ,int index);
    }

}
