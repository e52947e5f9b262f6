/*
 * Tracks which filter categories a wallet filter screen offers and which are selected. Both lists
 * are seeded from a Bundle, and the selection changes by toggling or resetting. Toggling publishes
 * a copy rather than mutating the list already held.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public class LSRewardsWalletFilterViewModel extends ViewModel {

    public MutableLiveData<ArrayList<String>> selectedFilters;
    public MutableLiveData<ArrayList<String>> availableFilters;

    public LSRewardsWalletFilterViewModel() {
        selectedFilters = new MutableLiveData<>();
        availableFilters = new MutableLiveData<>();
    }

    /**
     * Linear search by equals that returns -1 for a null or empty list. target must not be null,
     * because equals is called on it.
     */
    private int getIndex(ArrayList<String> list, String target) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (target.equals(list.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Only non-empty lists are taken, so a missing or empty key leaves the current value in place,
     * which may be null.
     */
    public void init(Bundle bundle) {
        if (null != bundle) {
            if (null != bundle.getStringArrayList("availableFilters") &&
                    bundle.getStringArrayList("availableFilters").size() > 0) {
                availableFilters.setValue(bundle.getStringArrayList("availableFilters"));
            }
            if (null != bundle.getStringArrayList("selectedFilters") &&
                    bundle.getStringArrayList("selectedFilters").size() > 0) {
                selectedFilters.setValue(bundle.getStringArrayList("selectedFilters"));
            }
        }
    }

    public void resetSelected() {
        selectedFilters.setValue(new ArrayList<String>());
    }

    /**
     * Example: with [A, B] selected, toggling B gives [A], and toggling C gives [A, B, C]. A null
     * selection starts from an empty list, and when a value repeats, only its first occurrence is
     * removed.
     */
    public void toggleFilter(String category) {
        ArrayList<String> selected = selectedFilters.getValue();
        ArrayList<String> newSelected = selected != null ? new ArrayList<>(selected) : new ArrayList<>(0);

        int toggleIndex = getIndex(newSelected, category);

        if (toggleIndex > -1) {
            newSelected.remove(toggleIndex);
        } else {
            newSelected.add(category);
        }
        selectedFilters.setValue(newSelected);
    }
}
