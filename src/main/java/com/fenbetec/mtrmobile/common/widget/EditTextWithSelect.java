/*
 * Read-only field that picks one value from a list: focus or a click opens an AlertDialog of
 * labels, and the chosen key is stored in selectedItem while the matching label is shown as text.
 * Options can come from a SparseArray, a HashMap or a list of pairs; each setSelectList keeps one
 * source, clears the other two and rebuilds the parallel selectKeys and selectValues arrays that
 * the dialog indexes into. A null list disables the view. A selection notifies the data binding
 * listener, and dismissing the dialog can schedule the error display.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.InverseBindingListener;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditTextWithSelect extends ReadOnlyEditText {

    public String selectionType;

    /**
     * After any setSelectList call at most one of these three option sources is non-null;
     * updateDisplayText looks up the label in whichever one is set.
     */
    private SparseArray sparseSelectList;
    private List pairList;
    private HashMap mapSelectList;

    /**
     * Parallel arrays: dialog row i shows selectValues[i], and picking it stores selectKeys[i].
     */
    public String[] selectKeys;
    public String[] selectValues;
    public String selectedItem;
    /**
     * 二维数组
     */
    public ArrayList selectedTagsArray;

    public String title;
    /**
     * Data binding callback run after each dialog selection, so the bound value can be read back.
     */
    protected InverseBindingListener selectionListener;

    /**
     * For pair lists, shows the key (the pair's first element) instead of its label, both in the
     * dialog and in the field.
     */
    private boolean isAreaCode = false;

    public EditTextWithSelect(Context context) {
        super(context);
        setUpClickListeners();
    }

    public EditTextWithSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpClickListeners();
    }

    public EditTextWithSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpClickListeners();
    }

    private void setUpClickListeners() {
        setOnFocusChangeListener((view, hasFocus) -> handleFocusChange(view, hasFocus));
        setOnClickListener((view) -> handleClick(view));
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showSelectionDialog();
        }
    }

    private static void handleClick(View view) {
        // Forwards a click to the focus listener with hasFocus true, so tapping an already focused
        // field still opens the dialog; the click is then recorded for analytics.
        view.getOnFocusChangeListener().onFocusChange(view, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onItemSelected(DialogInterface dialog, int which) {
        if (which >= 0 && which <= selectKeys.length) {
            // The key at the tapped index becomes the selection, which also refreshes the shown
            // text.
            setSelectedItem(selectKeys[which]);
            if(selectionListener != null) {
                selectionListener.onChange();
            }
        }
        // The dialog click is recorded for analytics whatever the index.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void onDialogDismissed(DialogInterface dialog) {
        scheduleErrorDisplay();
    }

    private void updateDisplayText() {
        if(selectedItem != null) {
            if(sparseSelectList != null) {
                // SparseArray keys are integers kept as strings, so selectedItem must parse as an
                // int here or parseInt throws.
                setText((String)sparseSelectList.get(Integer.parseInt(selectedItem)));
            }
            if(mapSelectList != null) {
                // A key that is not in the map clears the text.
                if (mapSelectList.containsKey(selectedItem)) {
                    setText((String) mapSelectList.get(selectedItem));
                } else {
                    setText("");
                }
            }
            if(pairList != null) {
                // An empty key clears the text; a key that matches no pair leaves the current text
                // as it was.
                if(!selectedItem.equals("")){
                    for(Object obj : pairList){
                        Pair p = (Pair) obj;
                        if(p.first.equals(selectedItem)){
                            if(isAreaCode){
                                setText((String)p.first);
                            }else{
                                setText((String)p.second);
                            }
                            break;
                        }
                    }
                }else{
                    setText("");
                }
            }
        } else
            setText("");
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    protected void showSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setItems(selectValues, (dialog, which) -> onItemSelected(dialog, which))
                .setCancelable(true);
        // The dismiss listener is attached only while no error display has been scheduled; after
        // one has, closing the dialog does nothing extra.
        if (!errorPending) {
            builder.setOnDismissListener(dialog -> onDialogDismissed(dialog));
        }
        builder.show();
    }

    public void setIsAreaCode(Boolean isAreaCode) {
        // null counts as false. This must be set before setSelectList(List), because that call
        // builds the dialog labels from it.
        this.isAreaCode = Boolean.TRUE.equals(isAreaCode);
    }

    public void setSelectList(SparseArray<String> selectList) {
        if (selectList == null) {
            sparseSelectList = null;
            mapSelectList = null;
            pairList = null;
            // Clears all sources, leaves empty arrays and disables the view; selectedItem and the
            // shown text are not touched.
            selectKeys = new String[0];
            selectValues = new String[0];
            setEnabled(false);
        } else {
            if (!isEnabled()) {
                setEnabled(true);
            }
            sparseSelectList = selectList;
            mapSelectList = null;
            pairList = null;
            selectKeys = new String[selectList.size()];
            selectValues = new String[selectList.size()];
            for (int i = 0; i < selectList.size(); i++) {
                // Integer keys are turned into strings so they match selectedItem.
                selectKeys[i] = selectList.keyAt(i) + "";
                selectValues[i] = selectList.valueAt(i);
            }
            updateDisplayText();
        }
    }

    public void setSelectList(HashMap<String, String> selectList) {
        if (selectList == null) {
            sparseSelectList = null;
            mapSelectList = null;
            pairList = null;
            selectKeys = new String[0];
            selectValues = new String[0];
            setEnabled(false);
        } else {
            if (!isEnabled()) {
                setEnabled(true);
            }
            sparseSelectList = null;
            mapSelectList = selectList;
            pairList = null;
            selectKeys = new String[selectList.size()];
            selectValues = new String[selectList.size()];
            int i = 0;
            // The dialog lists entries in the HashMap's iteration order, which is not the order
            // they were added in.
            for (Map.Entry<String, String> e : selectList.entrySet()){
                selectKeys[i] = e.getKey();
                selectValues[i] = e.getValue();
                i++;
            }
            updateDisplayText();
        }
    }

    public void setSelectList(List<Pair<String, String>> selectList) {
        if (selectList == null) {
            sparseSelectList = null;
            mapSelectList = null;
            pairList = null;
            selectKeys = new String[0];
            selectValues = new String[0];
            setEnabled(false);
        } else {
            if (!isEnabled()) {
                setEnabled(true);
            }
            sparseSelectList = null;
            mapSelectList = null;
            pairList = selectList;
            selectKeys = new String[selectList.size()];
            selectValues = new String[selectList.size()];
            int i = 0;
        for (Pair<String, String> p : selectList){
            selectKeys[i] = p.first;
            // In area-code mode the dialog lists the codes instead of the labels.
            if(isAreaCode){
                selectValues[i] = p.first;
            }else{
                selectValues[i] = p.second;
            }
            i++;
        }
        updateDisplayText();
        }
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
        // The text updates at once from whichever source is set; the binding listener is not
        // called from here.
        updateDisplayText();
    }

    public void setSelectedTagsArray(ArrayList<List<String>> tagsArray){
        this.selectedTagsArray = tagsArray;
    }

    public void setSelectionListener(final InverseBindingListener onSpinnerChangeListener) {
        selectionListener = onSpinnerChangeListener;
    }

    public void setSelectionType(String selectionType) {
        // Null or empty keeps the previous type.
        if (selectionType != null && !selectionType.isEmpty()) {
            this.selectionType = selectionType;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelectedListener(EditTextWithSelect.SelectedListener listener) {
    }

    public interface SelectedListener {
    }

}
