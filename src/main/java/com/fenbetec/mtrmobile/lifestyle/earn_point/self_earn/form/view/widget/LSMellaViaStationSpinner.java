/*
 * Read-only field that leaves the choice of station to the form activity. Gaining focus, or a tap,
 * calls formActivity.selectStation(this), and the activity reports the pick back through
 * commitSelection. The shown text is the label stored for the selected key in itemLabels, so it
 * changes when either the key or the list changes. setActivity must be called before the field can
 * gain focus.
 */
package com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.InverseBindingListener;

import com.fenbetec.mtrmobile.common.widget.ReadOnlyEditText;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.ui.LSMellaViaFormActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class LSMellaViaStationSpinner extends ReadOnlyEditText {

    public String selectedItem;
    /**
     * Maps keys to labels. setSelectList clears and refills it but never replaces it.
     */
    private HashMap itemLabels = new HashMap(0);
    private LSMellaViaFormActivity formActivity;
    protected InverseBindingListener selectionListener;

    public LSMellaViaStationSpinner(Context context) {
        super(context);
        setupListeners();
    }

    public LSMellaViaStationSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    private void setupListeners() {

        setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChanged(v, hasFocus);
        });

        // A click calls the focus listener with hasFocus true, so tapping a field that already has
        // focus still opens the selection.
        setOnClickListener(LSMellaViaStationSpinner::onViewClicked);
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            formActivity.selectStation(this);
        }
    }

    private static void onViewClicked(View v) {
        v.getOnFocusChangeListener().onFocusChange(v, true);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setActivity(LSMellaViaFormActivity activity) {
        this.formActivity = activity;
    }

    public void setSelectList(HashMap<String, String> map) {
        itemLabels.clear();

        // A null map disables the field and leaves the labels empty; updateText is skipped, so the
        // previous text stays shown.
        if(map == null) {
            setEnabled(false);
            return;
        } else if(!isEnabled()) {
            setEnabled(true);
        }

        itemLabels.putAll(map);
        updateText();
    }

    public void setSelectedItem(String item) {
        this.selectedItem = item;
        updateText();
    }

    /**
     * A null item means nothing was picked: the selection and the listener are left alone. Focus
     * is cleared in both cases, so the next focus starts selection again.
     */
    public void commitSelection(String item) {
        if(item != null) {
            setSelectedItem(item);
            if(selectionListener != null)
                selectionListener.onChange();
        }
        clearFocus();
    }

    private void updateText() {
        if(selectedItem == null) {
            setText("");
            return;
        }

        if(itemLabels == null) return;
        // A key missing from the map passes null to setText.
        setText((CharSequence)itemLabels.get(selectedItem));
    }

    public void setSelectionListener(InverseBindingListener listener) {
        this.selectionListener = listener;
    }
}
