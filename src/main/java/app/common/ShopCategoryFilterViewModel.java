/*
 * Holds the draft state of a shop filter dialog: the full category and privilege lists, and what
 * is currently selected in each. `init` fills all four lists from a bundle. The toggle methods
 * flip one item in or out of a selection, and `resetSelected` empties both selections.
 */
package app.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaCategory;

import app.shop.ShopCategoryArgs;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryFilterViewModel extends ViewModel {


    public MutableLiveData<List<WelraRiaCategory>> categories; // 已选择的商铺分類
    public MutableLiveData<List<WelraRiaCategory>> allCategories; // 所有商铺分類
    public MutableLiveData<ArrayList<String>> selectedPrivileges; //已选择的优惠类型
    public MutableLiveData<ArrayList<String>> privileges; // 特定優惠類型
    public final ObservableInt selectedCount;
    public final ObservableInt selectedTab = new ObservableInt(0); // 0 categories, 1 privileges

    public ShopCategoryFilterViewModel() {
        categories = new MutableLiveData<>();
        allCategories = new MutableLiveData<>();
        selectedPrivileges = new MutableLiveData<>();
        privileges = new MutableLiveData<>();
        selectedCount = new ObservableInt(0);
    }

    /**
     * Matches by `code`, not by object identity, so an equal category from another list is found
     * too. Returns -1 for a null or empty list.
     */
    private int indexOfCategory(List<WelraRiaCategory> list, @Nullable WelraRiaCategory filter) {
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                WelraRiaCategory item = list.get(i);
                if (filter.code.equals(item.code))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first position whose string equals `filter`, or -1 when the list is null, empty
     * or has no match.
     */
    private int getIndex(ArrayList<String> list, String filter) {
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String item = list.get(i);
                if (filter.equals(item))
                    return i;
            }
        }
        return -1;
    }

    public void toggleCategory(@Nullable WelraRiaCategory category) {
        List<WelraRiaCategory> l = categories.getValue();
        // Works on a copy, so the previous LiveData value is never changed and observers receive a
        // new list instance.
        List<WelraRiaCategory> newList = l != null ? new ArrayList<>(l) : new ArrayList<WelraRiaCategory>(0);

        // A category already selected (same code) is removed; otherwise it is appended to the end.
        int index = indexOfCategory(newList, category);
        if (index > -1) {
            // remove it
            newList.remove(index);
        } else {
            // add it
            newList.add(category);
        }

        categories.setValue(newList);
    }

    public void togglePrivilege(String privilege) {
        ArrayList<String> l = selectedPrivileges.getValue();
        ArrayList<String> newList = l != null ? new ArrayList<>(l) : new ArrayList<String>(0);

        // Same toggle as `toggleCategory`, but matched by string equality.
        int index = getIndex(newList, privilege);
        if (index > -1) {
            // remove it
            newList.remove(index);
        } else {
            // add it
            newList.add(privilege);
        }

        selectedPrivileges.setValue(newList);
    }

    /**
     * `bundle` must be non-null, because it is read directly; any list the bundle lacks is set to
     * null.
     */
    public void init(Bundle bundle) {
        categories.setValue(ShopCategoryArgs.getSelectedCategoryList(bundle));
        allCategories.setValue(ShopCategoryArgs.getAllCategoryList(bundle));
        privileges.setValue(bundle.getStringArrayList("privileges"));
        selectedPrivileges.setValue(bundle.getStringArrayList("selectedprivileges"));
    }

    /**
     * Sets empty lists, not null, so observers see an empty selection.
     */
    public void resetSelected(){
        ArrayList<WelraRiaCategory> l = new ArrayList<>();
        categories.setValue(l);
        ArrayList<String> s = new ArrayList<>();
        selectedPrivileges.setValue(s);
    }
}
