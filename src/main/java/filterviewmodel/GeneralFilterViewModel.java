package filterviewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj;

import java.util.ArrayList;
import java.util.List;

/**
 * The general filter page: one filter group per tab (its sub-items are the rows), the filters
 * picked so far and the tab shown. The page's extras carry the picks and the tab
 * ({@link GeneralFilterSubObj#createArguments}).
 */
public class GeneralFilterViewModel extends ViewModel {

    public final List<GeneralFilterSubObj> filterGroups = new ArrayList<>();
    public final MutableLiveData<List<GeneralFilterSubObj>> selectedFilters = new MutableLiveData<>(new ArrayList<>());
    public final ObservableInt currentTab = new ObservableInt(0);

    /**
     * The groups come from the list the page holds, else from the extras' available filters; the
     * picks and the last tab from the extras.
     */
    public void initFilters(Bundle extras, List filters) {
        filterGroups.clear();
        if (filters != null) {
            filterGroups.addAll(filters);
        }
        if (extras == null) {
            return;
        }
        if (filterGroups.isEmpty()) {
            List<GeneralFilterSubObj> available = extras.getParcelableArrayList("AVAILABLE_FILTER");
            if (available != null) {
                filterGroups.addAll(available);
            }
        }
        List<GeneralFilterSubObj> selected = extras.getParcelableArrayList("SELECTED_FILTER");
        selectedFilters.setValue(selected != null ? new ArrayList<>(selected) : new ArrayList<>());
        currentTab.set(extras.getInt("LAST_TAB", 0));
    }

    public boolean isFilterSelected(String id) {
        List<GeneralFilterSubObj> selected = selectedFilters.getValue();
        if (selected == null || id == null) {
            return false;
        }
        for (GeneralFilterSubObj filter : selected) {
            if (filter != null && id.equals(filter.id)) {
                return true;
            }
        }
        return false;
    }

    public void resetSelected() {
        selectedFilters.setValue(new ArrayList<>());
    }
}
