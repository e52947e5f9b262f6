package com.fenbetec.mtrmobile.v3.ui.upload_receipt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable picker dialog of the receipt form's shop fields (V3MellaViaSpinner). It lists
 * itemLabels, filtered by the search box unless search is disabled; a pick reports the index in
 * itemKeys/itemLabels and the dialog closes when the listener accepts it. The shared guard is
 * locked by the spinner before the dialog is built and is released when the dialog goes away.
 */
public class CellLsPaymentMethodBinding extends Dialog {
    public static final Guard guard = new Guard();

    private final Activity activity;
    private String title;
    private boolean searchDisabled;
    private ArrayList selectedTags;
    private String[] itemLabels = new String[0];
    private String[] itemKeys = new String[0];
    private String selectionType;
    private String selectedItem;
    private OnItemClickListener clickListener;
    private OnDismissListener dismissListener;

    public CellLsPaymentMethodBinding(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        super.setOnDismissListener(d -> {
            guard.setLocked(false);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        super.setTitle(title);
    }

    public void setSearchDisabled(boolean searchDisabled) {
        this.searchDisabled = searchDisabled;
    }

    public void setSelectedTags(ArrayList selectedTags) {
        this.selectedTags = selectedTags;
    }

    public void setItemLabels(String[] itemLabels) {
        this.itemLabels = itemLabels != null ? itemLabels : new String[0];
    }

    public void setItemKeys(String[] itemKeys) {
        this.itemKeys = itemKeys != null ? itemKeys : new String[0];
    }

    public void setSelectionType(String selectionType) {
        this.selectionType = selectionType;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void show() {
        if (activity != null && activity.isFinishing()) {
            guard.setLocked(false);
            return;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(getContext());
        search.setSingleLine(true);
        ListView list = new ListView(getContext());
        // Indexes of the labels shown, in the order shown.
        List<Integer> shown = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, labels);
        list.setAdapter(adapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        Runnable filter = () -> {
            String query = search.getText().toString().trim().toLowerCase();
            shown.clear();
            labels.clear();
            for (int i = 0; i < itemLabels.length; i++) {
                String label = itemLabels[i] != null ? itemLabels[i] : "";
                if (query.isEmpty() || label.toLowerCase().contains(query)) {
                    shown.add(i);
                    labels.add(label);
                }
            }
            adapter.notifyDataSetChanged();
            list.clearChoices();
            for (int p = 0; p < shown.size(); p++) {
                int index = shown.get(p);
                if (index < itemKeys.length && itemKeys[index] != null && itemKeys[index].equals(selectedItem)) {
                    list.setItemChecked(p, true);
                }
            }
        };
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { filter.run(); }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            int index = shown.get(position);
            if (clickListener == null || clickListener.onItemClick(index)) {
                dismiss();
            }
        });
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(18);
            int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
            titleView.setPadding(pad, pad, pad, pad / 2);
            root.addView(titleView);
        }
        if (!searchDisabled) {
            root.addView(search);
        }
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        filter.run();
        super.show();
    }

    /** Answers whether the pick is taken; the dialog stays open on false. */
    public interface OnItemClickListener {
        boolean onItemClick(int index);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /** Shared lock: one picker dialog at a time. */
    public static class Guard {
        private boolean locked;

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }
    }
}
