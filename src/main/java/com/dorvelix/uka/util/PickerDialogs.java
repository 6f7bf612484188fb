package com.dorvelix.uka.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.dorvelix.uka.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that build, style and immediately show a new picker on every call.
 */
public class PickerDialogs {

    /**
     * 弹出单列选择器
     * @param context    上下文
     * @param list      数据集合
     * @param textViewName 需要同步显示值的高亮Item项
     * @param onOptionsSelectListener 选择监听
     */
    public static void showSinglePicker(Context context, List<String> list, TextView textViewName,
                                        OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener){
        // Preselects the first entry equal to the TextView text. For example, with [A, B, C] and
        // "B" it selects 1. Empty text, no match or an empty list leaves it at 0.
        int choicePosition = 0;
        // 显示高亮Item项
        if(!TextUtils.isEmpty(textViewName.getText().toString()) && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i)).equals(textViewName.getText().toString())) {
                    choicePosition = i;
                    break;
                }
            }
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, onOptionsSelectListener)
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setContentTextSize(18)
                .setDividerColor(context.getResources().getColor(R.color.line))//滚轮线颜色
                .setSelectOptions(choicePosition)//初始化选中项的下标
                .setTitleBgColor(Color.WHITE) //顶部背景色
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleColor(Color.WHITE)//标题
                .setTextColorCenter(Color.BLACK)//文字颜色
                .setLinkage(false)//三级联动效果  false 则第二层的选项跟随第一层变化
                .da(false)//循环滚动
                .setBackgroundId(0x66000000)//背景窗口颜色
                .build();

        // The data is set after the builder finishes and before the picker is shown.
        pvOptions.setPicker(list);
        pvOptions.show();  // 弹出控件
    }

    /**
     * 弹出单列选择器
     * @param context    上下文
     * @param showParent 父布局名称
     * @param list      数据集合
     * @param textViewName 需要同步显示值的高亮Item项
     * @param onOptionsSelectListener 选择监听
     */
    public static void showSinglePickerInGroup(Context context, ViewGroup showParent, List<String> list,
                                               TextView textViewName, OptionsPickerView.OnOptionsSelectListener onOptionsSelectListener){
        // Same matching rule as showSinglePicker: the first equal entry wins, otherwise 0.
        int choicePosition = 0;
        // 显示高亮Item项
        if(!TextUtils.isEmpty(textViewName.getText().toString()) && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i)).equals(textViewName.getText().toString())) {
                    choicePosition = i;
                    break;
                }
            }
        }

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, onOptionsSelectListener)
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定") //确认按钮文字
                .setContentTextSize(18)
                .setDividerColor(context.getResources().getColor(R.color.line))//滚轮线颜色
                .setSelectOptions(choicePosition)//初始化选中项的下标
                .setTitleBgColor(Color.WHITE) //顶部背景色
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleColor(Color.WHITE)//标题
                .setTextColorCenter(Color.BLACK)//文字颜色
                .setLinkage(false)//三级联动效果  false 则第二层的选项跟随第一层变化
                .setDecorView(showParent)
                .da(false)//循环滚动
                .setBackgroundId(0x66000000)//背景窗口颜色
                .build();

        pvOptions.setPicker(list);
        pvOptions.show();  // 弹出控件
    }

    /**
     * 显示时间选择器
     * @param context
     * @param year 是否显示年
     * @param month 是否显示月
     * @param day 是否显示日
     * @param startDate 开始时间
     * @param endDate 终止时间
     * @param initSelectDate 初始选择日期
     * @param timeSelectListener 时间选择监听回调
     */
    public static void showDatePicker(Context context, boolean year, boolean month, boolean day,
                                      Calendar startDate, Calendar endDate, Calendar initSelectDate,
                                      TimePickerView.OnTimeSelectListener timeSelectListener){
        // The six flags follow the unit order year, month, day, hour, minute, second. Time wheels
        // are always off, so (true, true, false) shows year and month only.
        TimePickerView pvTime = new TimePickerView.Builder(context, timeSelectListener)
                                .setType(new boolean[]{year, month, day, false, false, false})// 控制显示的层级
                                .setCancelText("取消") //取消按钮文字
                                .setSubmitText("确定")
                                .setContentSize(18)
                                .setTitleSize(20)
                                .de(true)//是否显示为中文
                                .dd(false)//是否循环滚动
                                .setTitleBgColor(Color.WHITE)// 顶部背景色
                                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                                .setBgColor(Color.WHITE)//滚轮背景色
                                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                                .setTitleColor(Color.WHITE)
                                .setDate(initSelectDate)//初始化时间
                                .setRangDate(startDate, endDate)
                                .setLabel("年","月","日","时","分","秒")//单位
                                .dg(false)// 是否显示分隔线
                                .dc(false)
                                .build();

        pvTime.show();
    }

    /**
     * 弹出时间选择器
     * @param context
     * @param dateTextView  需要显示并同步显示外部的TextView
     */
    public static void showDatePickerForView(Context context, ViewGroup targetView, TextView dateTextView){

        // 给initSelectDate 赋值，显示高亮部分年月日
        Calendar initSelectDate = Calendar.getInstance();// 当前时间
        // The text must hold at least three dash-separated integers, or parseInt/array access
        // throws. The month is reduced by one because Calendar months are 0-based, so "2019-03-15"
        // becomes set(2019, 2, 15). The time of day stays at now.
        if(!TextUtils.isEmpty(dateTextView.getText().toString())) {
            String[] array = dateTextView.getText().toString().split("-");
            initSelectDate.set(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));
        }

        //控制时间范围
        Calendar startDate = Calendar.getInstance();
        // The range starts at the current moment, so earlier dates cannot be chosen, and ends on
        // the last day of the third year after this one. Calendar month 11 is the twelfth month.
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 3, 11, 31);

        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes back in the same yyyy-MM-dd form that is parsed above, so reopening the
                // picker preselects the stored date.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                dateTextView.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 控制显示的层级
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .de(true)//是否显示为中文
                .dd(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)// 顶部背景色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景色
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setTitleColor(Color.WHITE)
                .setDate(initSelectDate)//初始化时间
                .setRangDate(startDate, endDate)
                .setLabel("年","月","日","时","分","秒")//单位
                .dg(false)// 是否显示分隔线
                .dc(false)
                .setDecorView(targetView)
                .build();

        pvTime.show();
    }

    /**
     * 显示时间选择器
     * @param context
     * @param dialog_show 父布局
     * @param startDate 开始时间
     * @param endDate 终止时间
     * @param initSelectDate 初始选择日期
     * @param timeSelectListener 时间选择监听回调
     */
    public static void showDatePickerInGroup(Context context, ViewGroup dialog_show,
                                             Calendar startDate, Calendar endDate, Calendar initSelectDate,
                                             TimePickerView.OnTimeSelectListener timeSelectListener){
        // Always shows year, month and day. dialog_show is passed to the builder.
        TimePickerView pvTime = new TimePickerView.Builder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})// 控制显示的层级
                .setCancelText("取消") //取消按钮文字
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .de(true)//是否显示为中文
                .dd(false)//是否循环滚动
                .setTitleBgColor(Color.WHITE)// 顶部背景色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setBgColor(Color.WHITE)//滚轮背景色
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setTitleColor(Color.WHITE)
                .setDate(initSelectDate)//初始化时间
                .setRangDate(startDate, endDate)
                .setLabel("年","月","日","时","分","秒")//单位
                .dg(false)// 是否显示分隔线
                .dc(false)
                .setDecorView(dialog_show)
                .build();

        pvTime.show();
    }
}
