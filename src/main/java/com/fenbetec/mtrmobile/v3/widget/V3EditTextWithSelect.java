/*
 * Read-only field that picks one entry from a list of keys and labels and shows the chosen label
 * as its text. One of the three setSelectList overloads loads the choices. Each fills the parallel
 * itemKeys and itemLabels arrays and keeps its source, which updateDisplayText uses to turn
 * selectedItem into display text. A click, or gaining focus when allowsPicker is true, calls
 * showPicker, which opens an AlertDialog or a BottomListDialog. A pick stores the key through
 * setSelectedItem, then notifies the InverseBindingListener and then the OnSelectedListener.
 */
package com.fenbetec.mtrmobile.v3.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.InverseBindingListener;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ui.dialog.BottomListDialog;

public class V3EditTextWithSelect extends V3ReadOnlyEditText {
    /**
     * In area-code mode, pair lists show "+" followed by the key, and a BottomListDialog pick
     * leaves the error state unchanged.
     */
    private boolean isAreaCode = false;
    /**
     * True selects the AlertDialog picker, and false selects the BottomListDialog picker.
     */
    private boolean useSystemLayout = true;

    public String title;
    public String selectionType;

    /**
     * itemKeys and itemLabels share indexes: the label at position i belongs to the key at i, and
     * both dialogs report picks by that index.
     */
    public String[] itemKeys = new String[0];
    public String[] itemLabels = new String[0];
    public String selectedItem;  // only hold value, for binding
    public ArrayList selectedTags;
    protected V3EditTextWithSelect.OnSelectedListener selectedListener;
    protected InverseBindingListener selectionListener;
    /**
     * After any setSelectList call at most one of these three sources is non-null, and
     * updateDisplayText reads whichever one is set.
     */
    private SparseArray sparseItems;
    private HashMap itemMap;
    private List pairItems;

    public V3EditTextWithSelect(Context context) {
        super(context);
        initListeners();
    }

    public V3EditTextWithSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public V3EditTextWithSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void updateDisplayText() {
        if (this.selectedItem != null) {
            if (this.sparseItems != null) {
                // Sparse keys are parsed back from the decimal string, so a non-numeric
                // selectedItem throws NumberFormatException. A key not in the array passes null to
                // setText.
                this.setText((String) this.sparseItems.get(Integer.parseInt(this.selectedItem)));
            }

            if (this.itemMap != null) {
                // A key that is not in the map clears the text.
                if (this.itemMap.containsKey(this.selectedItem)) {
                    this.setText((String) this.itemMap.get(this.selectedItem));
                } else {
                    this.setText("");
                }
            }

            if (this.pairItems != null) {
                // An empty key clears the text before any pair is compared.
                if (this.selectedItem.equals("")) {
                    this.setText("");
                    return;
                }

                Iterator iterator = this.pairItems.iterator();

                while (iterator.hasNext()) {
                    Pair<String, String> item = (Pair) iterator.next();
                    if (item.first.equals(this.selectedItem)) {
                        // In area-code mode the key itself is shown, so key "65" becomes "+65". If
                        // no pair matches, the loop ends and the text stays as it was.
                        this.setText(this.isAreaCode ? "+" + item.first : item.second);
                        return;
                    }
                }

            }
        } else {
            // A null selection clears the text, whichever source is loaded.
            this.setText("");
        }
    }

    private void initListeners() {
        // allowsPicker is called from the constructor before any subclass fields are set, so
        // overrides must not depend on those fields. When it returns false the view cannot take
        // focus, and only a click opens the picker.
        if (this.allowsPicker()) {
            this.setOnFocusChangeListener((v, hasFocus) -> {
                this.onFocusChange(v, hasFocus);
            });
        } else {
            this.setFocusable(false);
        }

        this.setOnClickListener((v) -> {
            this.onClick(v);
        });
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && this.allowsPicker()) {
            this.showPicker();
        }

    }

    private void onClick(View v) {
        this.showPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onDialogItemClick(DialogInterface dialog, int index) {
        if (index >= 0 && index <= this.itemKeys.length) {
            // The key is stored before either listener runs, so both read the new value through
            // getSelectedItem.
            this.setSelectedItem(this.itemKeys[index]);
            if (this.selectionListener != null) {
                this.selectionListener.onChange();
            }

            if (this.selectedListener != null) {
                this.selectedListener.onSelected();
            }
        }

        // The click is reported to the analytics helper whether or not the index passed the check.
        SensorsDataAutoTrackHelper.trackDialog(dialog, index);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        // AlertDialog closes itself after a list click, so this runs both after a pick and after a
        // cancel.
        this.markInteracted();
    }

    private void onItemPicked(int position, String text) {
        // Outside area-code mode, a BottomListDialog pick clears the error look here: it sets the
        // plain background and hides the error view.
        if (!isAreaCode) {
            this.setBackground(getResources().getDrawable(R.drawable.v3_octopus_input_background));
            View view = getRootView().findViewById(errorViewId);
            view.setVisibility(View.GONE);
        }
        this.setSelectedItem(this.itemKeys[position]);
        if (this.selectionListener != null) {
            this.selectionListener.onChange();
        }

        if (this.selectedListener != null) {
            this.selectedListener.onSelected();
        }

    }

    /**
     * Subclasses return false to stop focus from opening the picker; see initListeners.
     */
    protected boolean allowsPicker() {
        return true;
    }

    public String getSelectedItem() {
        return this.selectedItem;
    }

    public void setIsAreaCode(Boolean areaCode) {
        // Null counts as false. Turning the mode off does not restore the previous background.
        // Labels already built by setSelectList(List) keep their form until the list is set again,
        // so call this before loading the list.
        isAreaCode = Boolean.TRUE.equals(areaCode);
        if (isAreaCode) {
            setBackground(getResources().getDrawable(R.drawable.v3_select_area_code_white_background));
        }
    }

    public void setIsUseSystemLayout(Boolean value) {
        // The value is unboxed directly, so a null argument throws NullPointerException, unlike
        // setIsAreaCode.
        this.useSystemLayout = (boolean) value;
    }

    public void setSelectList(SparseArray<String> list) {
        // A null list empties all sources and arrays and disables the view, but it leaves
        // selectedItem and the current text alone.
        if (list == null) {
            this.sparseItems = null;
            this.itemMap = null;
            this.pairItems = null;
            this.itemKeys = new String[0];
            this.itemLabels = new String[0];
            this.setEnabled(false);
        } else {
            if (!this.isEnabled()) {
                this.setEnabled(true);
            }

            this.sparseItems = list;
            this.itemMap = null;
            this.pairItems = null;
            this.itemKeys = new String[list.size()];
            this.itemLabels = new String[list.size()];

            for (int i = 0; i < list.size(); ++i) {
                // Integer keys become decimal strings, so 3 becomes "3", which updateDisplayText
                // parses back.
                this.itemKeys[i] = list.keyAt(i) + "";
                this.itemLabels[i] = list.valueAt(i);
            }

            // Shows the text for the current selection using the new source.
            this.updateDisplayText();
        }
    }

    public void setSelectList(HashMap<String, String> list) {
        // Null is handled the same way as in the SparseArray overload.
        if (list == null) {
            this.sparseItems = null;
            this.itemMap = null;
            this.pairItems = null;
            this.itemKeys = new String[0];
            this.itemLabels = new String[0];
            this.setEnabled(false);
        } else {
            if (!this.isEnabled()) {
                this.setEnabled(true);
            }

            this.sparseItems = null;
            this.itemMap = list;
            this.pairItems = null;
            this.itemKeys = new String[list.size()];
            this.itemLabels = new String[list.size()];
            int i = 0;

            // Order follows HashMap iteration rather than insertion, so the dialog's label order
            // may differ from the order in which the map was filled.
            for (Iterator iterator = list.entrySet().iterator(); iterator.hasNext(); ++i) {
                Map.Entry<String, String> entry = (Map.Entry) iterator.next();
                this.itemKeys[i] = entry.getKey();
                this.itemLabels[i] = entry.getValue();
            }

            this.updateDisplayText();
        }
    }

    public void setSelectList(List<Pair<String, String>> list) {
        // Null is handled the same way as in the SparseArray overload.
        if (list == null) {
            this.sparseItems = null;
            this.itemMap = null;
            this.pairItems = null;
            this.itemKeys = new String[0];
            this.itemLabels = new String[0];
            this.setEnabled(false);
        } else {
            if (!this.isEnabled()) {
                this.setEnabled(true);
            }

            this.sparseItems = null;
            this.itemMap = null;
            this.pairItems = list;
            this.itemKeys = new String[list.size()];
            this.itemLabels = new String[list.size()];
            int i = 0;

            for (Iterator iterator = list.iterator(); iterator.hasNext(); ++i) {
                Pair<String, String> pair = (Pair) iterator.next();
                this.itemKeys[i] = pair.first;
                // Labels are fixed here from isAreaCode, so key "65" gets the label "+65";
                // otherwise the pair's second element is used.
                if (isAreaCode) {
                    this.itemLabels[i] = "+" + pair.first;
                } else {
                    this.itemLabels[i] = pair.second;
                }
            }

            this.updateDisplayText();
        }
    }

    public void setSelectedItem(String value) {
        // Only updates the text; the listeners are notified by the dialog callbacks, not here.
        this.selectedItem = value;
        this.updateDisplayText();
    }

    /** Clears the picked item and its text. */
    public void clearInput() {
        setSelectedItem(null);
    }

    public void setSelectedListener(V3EditTextWithSelect.OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setSelectedTagsArray(ArrayList<List<String>> tagsArray) {
        // Kept for subclass pickers; neither picker in this class reads it.
        this.selectedTags = tagsArray;
    }

    public void setSelectionListener(InverseBindingListener listener) {
        this.selectionListener = listener;
    }

    public void setSelectionType(String type) {
        // Null or empty values are ignored, so the previous type stays.
        if (type != null && !type.isEmpty()) {
            this.selectionType = type;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected void showPicker() {
        if (!useSystemLayout) {
            // The label of the current key becomes the dialog's hint. It stays empty when no key
            // matches or nothing is selected.
            String hint = "";
            for (int i = 0; i < itemKeys.length; i++) {
                if (itemKeys[i].equals(selectedItem)) {
                    hint = itemLabels[i];
                    break;
                }
            }
            BottomListDialog.Builder builder = new BottomListDialog.Builder(this.getContext(), hint);
            builder.setMessage(this.title);
            builder.setItems(new ArrayList(Arrays.asList(this.itemLabels)));
            builder.setCancelable(true);
            // No dismiss listener is set on this dialog, so closing it does not set hasInteracted.
            builder.setOnSelectedListener((position, text) -> onItemPicked(position, text));
            BottomListDialog dialog = builder.build();
            dialog.show();
        } else { // system
            AlertDialog.Builder dialog = (new AlertDialog.Builder(this.getContext()))
                    .setTitle(this.title)
                    .setItems(this.itemLabels, (d, index) ->
                            this.onDialogItemClick(d, index)
                    )
                    .setCancelable(true);
            if (!hasInteracted) {  // mark interaction on dismiss only if the user has not interacted yet
                dialog.setOnDismissListener((d) -> this.onDialogDismiss(d));
            }
            // Builder.show creates and shows the dialog, and its list items index itemLabels.
            dialog.show();
        }
    }

    /**
     * Called after a pick has been stored and the binding listener notified. It takes no
     * arguments, so receivers read getSelectedItem.
     */
    public interface OnSelectedListener {
        void onSelected();
    }
}
