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

    public void setPicker(List<?> items) {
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

        public Builder setCancelText(String text) {
            view.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            view.submitText = text;
            return this;
        }

        public Builder setContentTextSize(int size) {
            view.contentSize = size;
            return this;
        }

        /** Not drawn by this stand-in. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setSelectOptions(int index) {
            view.selected = index;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            view.titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            view.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            view.cancelColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            view.titleColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            view.textColorCenter = color;
            return this;
        }

        /** One wheel here, so nothing to link. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        /** cyclic wheel */
        public Builder da(boolean cyclic) {
            view.cyclic = cyclic;
            return this;
        }

        /** The colour outside the panel. */
        public Builder setBackgroundId(int color) {
            view.outsideColor = color;
            return this;
        }

        /** The picker is shown inside this view. */
        public Builder setDecorView(ViewGroup decorView) {
            view.decorView = decorView;
            return this;
        }

        public OptionsPickerView build() {
            return view;
        }
    }
}
