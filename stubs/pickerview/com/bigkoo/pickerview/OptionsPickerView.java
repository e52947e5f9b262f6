// Stand-in for Android-PickerView (not served here): minimal pickers built on the platform dialogs.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** Shows the options in a single-choice dialog; the submit button reports the chosen index. */
public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options = new ArrayList<>();
    private int selected;

    OptionsPickerView(Builder builder) { this.builder = builder; }

    public void setPicker(List<T> options) { this.options = options == null ? new ArrayList<>() : options; }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(labels, selected, (d, which) -> selected = which)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, (d, which) -> {
                    View view = dialog[0].getListView();
                    if (builder.listener != null && !options.isEmpty()) builder.listener.onOptionsSelect(selected, 0, 0, view);
                })
                .show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        final Context context;
        final OnOptionsSelectListener listener;
        CharSequence cancelText = "Cancel", submitText = "OK";

        public Builder(Context context, OnOptionsSelectListener listener) { this.context = context; this.listener = listener; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setSubmitText(String text) { submitText = text; return this; }
        public OptionsPickerView build() { return new OptionsPickerView(this); }
    }
}
