/*
 * Holds the user's filter choice in filtersLiveData as an immutable-style list. Each toggle builds
 * a new list that adds or removes one filter, matched by type. init restores both the selectable
 * and the selected filters from a saved bundle.
 */
package app.profile.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterViewModel extends ViewModel {

    /**
     * Filled by init with the available filters; the current selection lives in filtersLiveData.
     */
    public List<SelectableFilter> selectedFilters = new ArrayList<>(0);
    public MutableLiveData<List<SelectableFilter>> filtersLiveData = new MutableLiveData<>();

    /**
     * Matches on type only, so a different object with the same type counts as present. Returns -1
     * for a null or empty list. filter and its type must be non-null.
     */
    private int getIndex(List<SelectableFilter> filters, SelectableFilter filter) {
        if (filters != null && filters.size() > 0) {
            for (int i = 0; i < filters.size(); i++) {
                if (filter.type.equals(filters.get(i).type)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void init(Bundle savedInstanceState) {
        // Without a bundle nothing is set, and filtersLiveData stays null until the first toggle
        // or clear.
        if (savedInstanceState != null) {
            selectedFilters = SelectableFilter.getAvailableFilters(savedInstanceState);
            List<SelectableFilter> currentFilters = SelectableFilter.getSelectedFilters(savedInstanceState);
            filtersLiveData.setValue(currentFilters);
        }
    }

    public void toggleFilter(SelectableFilter filter) {
        List<SelectableFilter> filters = filtersLiveData.getValue();
        List<SelectableFilter> updatedFilters;
        if (filters != null) {
            // The current list is copied rather than changed in place, so observers receive a new
            // list object.
            updatedFilters = new ArrayList<>(filters);
        } else {
            updatedFilters = new ArrayList<>(0);
        }
        int existingFilterIndex = getIndex(updatedFilters, filter);
        // For example, [A, B] toggled with B gives [A], and [A] toggled with C gives [A, C].
        if (existingFilterIndex != -1) {
            updatedFilters.remove(existingFilterIndex);
        } else {
            updatedFilters.add(filter);
        }
        filtersLiveData.setValue(updatedFilters);
    }

    public void clearFilters() {
        // A fresh empty list rather than null, so observers always get a list after a clear.
        filtersLiveData.setValue(new ArrayList<>());
    }
}
