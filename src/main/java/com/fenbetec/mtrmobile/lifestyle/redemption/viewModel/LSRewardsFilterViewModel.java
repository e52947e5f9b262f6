/*
 * Keeps the list of filters a rewards screen can offer and the user's current selection. init
 * loads both from a Bundle. toggleFilter and resetSelected then publish a fresh selection list
 * through selectedFilters each time. Membership is decided by filter code, not object identity, so
 * filters restored from a Bundle still count as selected.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.viewModel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.parcel.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

public class LSRewardsFilterViewModel extends ViewModel {

    /**
     * Stays null until init runs with a non-null Bundle; nothing here changes it afterwards.
     */
    public List<SelectableFilter> availableFilters;

    /**
     * Every change replaces the whole list rather than editing it in place, so observers always
     * get a new list instance.
     */
    public final MutableLiveData<List<SelectableFilter>> selectedFilters = new MutableLiveData<>();

    /**
     * Matches by code rather than by object, so a filter rebuilt from a bundle still matches;
     * returns -1 when absent.
     */
    private int getIndex(List<SelectableFilter> list, SelectableFilter filter) {
        for (int i = 0; i < list.size(); i++) {
            SelectableFilter f = list.get(i);
            if (filter.code.equals(f.code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Also matches by code. It returns false when no selection has been set yet, for example when
     * init got a null Bundle.
     */
    public boolean hasSelectedFilter(SelectableFilter filter) {
        List<SelectableFilter> selectedFilters = this.selectedFilters.getValue();
        if (selectedFilters != null) {
            for (int i = 0; i < selectedFilters.size(); i++) {
                SelectableFilter selectedFilter = selectedFilters.get(i);
                if (selectedFilter.code.equals(filter.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null Bundle leaves both the available filters and the selection unset. The selection comes
     * from the "SELECTED_FILTER" parcelable list.
     */
    public void init(Bundle bundle) {
        if (bundle != null) {
            this.availableFilters = SelectableFilter.getAvailableFilters(bundle);
            this.selectedFilters.setValue(bundle.getParcelableArrayList("SELECTED_FILTER"));
        }
    }

    public void resetSelected() {
        this.selectedFilters.setValue(new ArrayList<>());
    }

    /**
     * Adds the filter if its code is absent and removes it if present. Example: with selection [A,
     * B], toggling B gives [A], and toggling C gives [A, C].
     */
    public void toggleFilter(SelectableFilter filter) {
        List<SelectableFilter> selectedFilters = this.selectedFilters.getValue();
        // Copying first means the list already held by selectedFilters is never changed, so
        // setValue always delivers a different list.
        List<SelectableFilter> newSelectedFilters = selectedFilters != null ? new ArrayList<>(selectedFilters) : new ArrayList<>(0);
        int index = getIndex(newSelectedFilters, filter);
        if (index > -1) {
            newSelectedFilters.remove(index);
        } else {
            newSelectedFilters.add(filter);
        }
        this.selectedFilters.setValue(newSelectedFilters);
    }
}
