/*
 * Backs a single-choice filter list. init reads a title, a string list and a preselected index
 * from the arguments and turns each string into a selectable item whose id is its position.
 * selectItem then marks the chosen item and clears the rest, republishing the list so that
 * observers redraw.
 */
package app.common;

import android.os.Bundle;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import lifestyle.adapters.SelectableAdapter;

public class ShopFilterViewModel extends ViewModel {

    public MutableLiveData<List<SelectableAdapter.SelectableItem>> items = new MediatorLiveData<>();
    public String title = "";

    public boolean init(Bundle arguments) {
        if (arguments == null) {
            return false;
        }

        title = arguments.getString("KEY_REQUEST_TITLE", "");
        // The default of -1 matches no position, so nothing starts selected when the index is
        // missing.
        int selectedIndex = arguments.getInt("KEY_DATA_INDEX", -1);
        List<String> texts = arguments.getStringArrayList("KEY_DATA");
        List<SelectableAdapter.SelectableItem> list = new ArrayList<>();
        int i = 0;
        for (String text : texts) {
            SelectableAdapter.SelectableItem item = new SelectableAdapter.SelectableItem(i, text);
            item.selected.set(selectedIndex == i);
            list.add(item);
            i++;
        }

        items.setValue(list);
        return true;
    }

    public void selectItem(SelectableAdapter.SelectableItem selectableItem) {
        List<SelectableAdapter.SelectableItem> list = this.items.getValue();
        if (list != null) {
            for (SelectableAdapter.SelectableItem item : list) {
                // Every item equal to the argument is selected and all others are cleared, so any
                // earlier selection is dropped.
                item.selected.set(item.equals(selectableItem));
            }
            // The same list instance is set again, which is enough to notify observers of the
            // changed selection flags.
            this.items.setValue(list);
        }
    }
}
