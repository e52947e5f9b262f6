/*
 * Holds the state of a filter picker: the selected filters as LiveData, the current tab index, and
 * the tab tree that the lookups search. restoreState fills the first two from a saved Bundle and
 * supplies the tabs. toggleFilter copies the selection, adds or removes one entry by key, and
 * keeps an entry keyed all_mall in step with children whose ids start with 0_all_mall_, then
 * publishes the new list. The lookups walk tabs without a null check, so tabs must be set before
 * any of them runs.
 */
package app.filter;

import android.os.Bundle;

import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.generalPage.dataModel.GeneralFilterSubObj;

import filtermodel.FilterTab;

import java.util.ArrayList;
import java.util.List;

import utilV2.LogUtil2;

public class FilterViewModel extends ViewModel {

    /**
     * Each change replaces the whole list instead of editing it. The value stays null until
     * restoreState or resetSelected sets it.
     */
    public final MutableLiveData<List<GeneralFilterSubObj>> selectedFilters = new MutableLiveData<>();
    public final ObservableInt selectedTab = new ObservableInt(0);
    public List<FilterTab> tabs;

    /**
     * Returns the index of the first non-null entry whose key equals name, or -1 if there is none.
     * name must be non-null.
     */
    private int indexOfFilter(List<GeneralFilterSubObj> selectedList, String name) {
        for (int x = 0; x < selectedList.size(); x++) {
            if (selectedList.get(x) != null && name.equals(selectedList.get(x).key)) {
                return x;
            }
        }
        return -1;
    }

    /**
     * Compares counts, not contents. filterX gets a first-tab parent once for each of its children
     * whose id starts with 0_all_mall_, and filterY gets each selected entry with that prefix. For
     * example, one parent with 3 such children and 3 such selections gives 3 == 3, so true. With
     * none of either it is 0 == 0, which is also true.
     */
    public Boolean isAllMallSelected(List<GeneralFilterSubObj> localSelectedFilter) {
        List<GeneralFilterSubObj> dataject = tabs.get(0).filters;
        List<GeneralFilterSubObj> filterX = new ArrayList<>();
        List<GeneralFilterSubObj> filterY = new ArrayList<>();
        Boolean isAllMall;

        for (GeneralFilterSubObj x : dataject) {
            if (x.children != null) {
                for (GeneralFilterSubObj y : x.children) {
                    if (y.id.startsWith("0_all_mall_")) {
                        filterX.add(x);
                    }
                }
            }
        }

        for (GeneralFilterSubObj t : localSelectedFilter) {
            if (t != null && t.id.startsWith("0_all_mall_")) {
                filterY.add(t);
            }
        }
        return (isAllMall = (filterX.size() == filterY.size()));
    }

    /**
     * Searches two levels. A parent is checked before its children, and the first match in tab
     * order wins. Returns null when nothing matches, and every id it meets must be non-null.
     */
    public GeneralFilterSubObj findFilterById(String name) {
        for (FilterTab tab : tabs) {
            for (GeneralFilterSubObj model : tab.filters) {
                if (model.id.equals(name)) {
                    return model;
                } else if (model.children != null) {
                    for (GeneralFilterSubObj child : model.children) {
                        if (child.id.equals(name)) {
                            return child;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Walks the tree the same way as findFilterById but matches on key. toggleFilter uses it to
     * turn a key into the object stored in the selection.
     */
    public GeneralFilterSubObj findFilterByKey(String name) {
        for (FilterTab tab : tabs) {
            for (GeneralFilterSubObj model : tab.filters) {
                if (model.key.equals(name)) {
                    return model;
                } else if (model.children != null) {
                    for (GeneralFilterSubObj child : model.children) {
                        if (child.key.equals(name)) {
                            return child;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Answers from the first match in the walk: a top-level key gives false and a child key gives
     * true. An unknown key also gives false.
     */
    public Boolean isChildFilter(String name) {
        for (FilterTab tab : tabs) {
            for (GeneralFilterSubObj model : tab.filters) {
                if (model.key.equals(name)) {
                    return false;
                } else if (model.children != null) {
                    for (GeneralFilterSubObj child : model.children) {
                        if (child.key.equals(name)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches by key on the current LiveData value. A null list or a null entry counts as not
     * selected.
     */
    public boolean isFilterSelected(String name) {
        List<GeneralFilterSubObj> localSelectedFilter = selectedFilters.getValue();
        if (localSelectedFilter != null) {
            for (GeneralFilterSubObj f : localSelectedFilter) {
                if (f != null && f.key.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With a saved state, a missing or empty list becomes a new empty list, so the value is
     * non-null afterwards. With no saved state the selection is left as it was. A null mTabs keeps
     * the tabs already held.
     */
    public void restoreState(Bundle savedState, List<FilterTab> mTabs) {
        // restore state
        if (savedState != null) {
            selectedTab.set(savedState.getInt("LAST_TAB", 0));
            List<GeneralFilterSubObj> selectedList = savedState.getParcelableArrayList("SELECTED_FILTER");
            if (selectedList != null && selectedList.size() >= 1) {
                selectedFilters.setValue(selectedList);
            } else {
                selectedFilters.setValue(new ArrayList<>());
            }
        }
        if (mTabs != null) {
            tabs = mTabs;
        }
    }

    public void toggleFilter(String name) {
        List<GeneralFilterSubObj> localSelectedFilter = selectedFilters.getValue();
        // Works on a copy, so the list held by the LiveData is not changed before setValue.
        List<GeneralFilterSubObj> newList = localSelectedFilter != null ? new ArrayList<>(localSelectedFilter)
                : new ArrayList<>(0);
        int index = indexOfFilter(newList, name);
        if (index > -1) {
            newList.remove(index);
            // Removing any child filter also removes the all_mall entry if it is selected.
            if (isChildFilter(name)) {
                int parent = indexOfFilter(newList, "all_mall");
                if (parent > -1) {
                    newList.remove(parent);
                }
            }
        } else if (findFilterByKey(name) != null) {
            // Reached only for a key that findFilterByKey knows. An unknown key leaves the list as
            // it was, though the unchanged copy is still published below.
            newList.add(findFilterByKey(name));

            // Runs after the add, so the new entry is counted. The contains check keeps all_mall
            // from being added twice.
            if (isAllMallSelected(newList)) {
                LogUtil2.logErrorMessage("Filter", "Filter_Auto_Select_All_Mall_Item");
                if (!newList.contains(findFilterByKey("all_mall"))){
                    newList.add(findFilterByKey("all_mall"));
                }
            }
        }

        selectedFilters.setValue(newList);
    }

    public void resetSelected() {
        selectedFilters.setValue(new ArrayList<>());
    }
}
