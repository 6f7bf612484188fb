// Stand-in for Android-PickerView 3.x's OptionsPickerView (not served by any registry here): one
// wheel of options; submit reports the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final List<String> options = new ArrayList<>();
    private int selected;
    private NumberPicker picker;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /** setPicker */
    public void w(List<?> items) {
        options.clear();
        if (items != null) {
            for (Object item : items) {
                options.add(String.valueOf(item));
            }
        }
    }

    @Override
    View createContent() {
        picker = wheel();
        if (options.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
        } else {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(options.size() - 1);
            picker.setDisplayedValues(options.toArray(new String[0]));
            picker.setValue(Math.max(0, Math.min(selected, options.size() - 1)));
        }
        picker.setWrapSelectorWheel(cyclic);
        return picker;
    }

    @Override
    void onSubmit(View submitView) {
        // Nothing to choose from an empty list.
        if (listener != null && !options.isEmpty()) {
            listener.onOptionsSelect(picker.getValue(), 0, 0, submitView);
        }
    }

    public static class Builder {
        private final OptionsPickerView view;

        public Builder(Context context, OnOptionsSelectListener listener) {
            view = new OptionsPickerView(context, listener);
        }

        /** setCancelText */
        public Builder ay(String text) {
            view.cancelText = text;
            return this;
        }

        /** setSubmitText */
        public Builder ax(String text) {
            view.submitText = text;
            return this;
        }

        /** setContentTextSize (sp) */
        public Builder jo(int size) {
            view.contentSize = size;
            return this;
        }

        /** setDividerColor: not drawn by this stand-in. */
        public Builder jp(int color) {
            return this;
        }

        /** setSelectOptions */
        public Builder js(int index) {
            view.selected = index;
            return this;
        }

        /** setTitleBgColor */
        public Builder jj(int color) {
            view.titleBgColor = color;
            return this;
        }

        /** setSubmitColor */
        public Builder jk(int color) {
            view.submitColor = color;
            return this;
        }

        /** setCancelColor */
        public Builder jh(int color) {
            view.cancelColor = color;
            return this;
        }

        /** setTitleColor */
        public Builder jg(int color) {
            view.titleColor = color;
            return this;
        }

        /** setTextColorCenter */
        public Builder jq(int color) {
            view.textColorCenter = color;
            return this;
        }

        /** setLinkage: one wheel here, so nothing to link. */
        public Builder cX(boolean linkage) {
            return this;
        }

        /** cyclic wheel */
        public Builder da(boolean cyclic) {
            view.cyclic = cyclic;
            return this;
        }

        /** setBackgroundId: the colour outside the panel. */
        public Builder ji(int color) {
            view.outsideColor = color;
            return this;
        }

        /** setDecorView: the picker is shown inside this view. */
        public Builder t(ViewGroup decorView) {
            view.decorView = decorView;
            return this;
        }

        /** build */
        public OptionsPickerView Bb() {
            return view;
        }
    }
}
