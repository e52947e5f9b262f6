/*
 * Holds the filter choices for a filter screen. init reads the available filters, the selected
 * filters and the last tab from a Bundle through SelectableFilter. toggleFilter and resetSelected
 * each replace selectedFilters with a fresh list. Filters are matched by type and code, not by
 * object identity.
 */
package app.mall;

import android.os.Bundle;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

public class FilterViewModel extends ViewModel {

    public List<SelectableFilter> filters = new ArrayList<>(0);

    public final MutableLiveData<List<SelectableFilter>> selectedFilters = new MutableLiveData<>();

    public final ObservableInt selectedIndex = new ObservableInt(0);

    /**
     * Returns true when any selected filter has the same type and code; a null selection gives
     * false.
     */
    public boolean hasSelectedFilter(SelectableFilter filter) {
        List<SelectableFilter> selected = selectedFilters.getValue();
        if (selected != null) {
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i).type.equals(filter.type)
                        && selected.get(i).code.equals(filter.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int getIndex(List<SelectableFilter> filters, SelectableFilter newFilter) {
        for (int i = 0; i < filters.size(); i++) {
            if (newFilter.type.equals(filters.get(i).type)
                    && newFilter.code.equals(filters.get(i).code)) {
                return i;
            }
        }
        // Returns -1 when no filter matches on both type and code.
        return -1;
    }

    public void init(Bundle data) {
        // A null Bundle keeps the defaults: an empty filter list, a null selection and tab 0.
        if (data != null) {
            filters = SelectableFilter.getAvailableFilters(data);
            selectedFilters.setValue(SelectableFilter.getSelectedFilters(data));
            selectedIndex.set(SelectableFilter.getLastTab(data));
        }
    }

    public void toggleFilter(SelectableFilter newFilter) {
        List<SelectableFilter> filters = selectedFilters.getValue();

        // Working on a copy means the list already held by selectedFilters is never mutated, and
        // observers receive a new list.
        List<SelectableFilter> copy = filters != null ?
                new ArrayList<>(filters) : new ArrayList<>(0);

        int index = getIndex(copy, newFilter);

        // For example, with [A, B] selected, toggling B removes index 1 and leaves [A], while
        // toggling C appends it to give [A, B, C].
        if (index > -1) {
            copy.remove(index);
        } else {
            copy.add(newFilter);
        }

        selectedFilters.setValue(copy);
    }

    public void resetSelected() {
        selectedFilters.setValue(new ArrayList<>());
    }
}
