/*
 * Renders a MenuItemsItem as one horizontal row in a MultiBindingAdapter list, moving each of its
 * LSMenuItem views into the row layout with an equal share of the width. The adapter picks this
 * binder through isBindable and inflates the row with getBinding. On each bind, the row is emptied
 * before it is refilled.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;

import app.home.MainMenuAppsRowBaseBinding;

import java.util.List;

/**
 * Binder for MenuItemsItem
 */
public class MenuItemsAdapter extends MultiBindingAdapter.BindingItemBinder<MainMenuAppsRowBaseBinding, MenuItemsAdapter.MenuItemsItem> {

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof MenuItemsItem;
    }

    /**
     * Ignores the supplied inflater and builds one from the root's context; the row is not
     * attached to root here.
     */
    @Override
    protected MainMenuAppsRowBaseBinding getBinding(LayoutInflater inflater, ViewGroup root) {

        return MainMenuAppsRowBaseBinding.inflate(LayoutInflater.from(root.getContext()), root, false);
    }

    @Override
    protected int getItemId(MenuItemsItem item) {
        // The id is derived from the title alone, so two items with the same title get the same
        // id.
        return item.hashCode();
    }

    @Override
    protected void bind(MainMenuAppsRowBaseBinding binding, final MenuItemsItem item) {

        // Clearing first stops a recycled row from keeping the views of the item it showed before.
        binding.appsRowLayout.removeAllViews();

        for (LSMenuItem menuItem : item.menuItems) {

            // remove view from parent, if any
            if (menuItem.getParent() != null) {
                ((ViewGroup)menuItem.getParent()).removeView(menuItem);
            }

            // A view may have only one parent, hence the detach above. With width 0 and weight 1,
            // four menu items each get a quarter of the row.
            binding.appsRowLayout.addView(menuItem,
                    new LinearLayout.LayoutParams(
                            0,                                 // width=0, sized by weight
                            LinearLayout.LayoutParams.WRAP_CONTENT,     // height=wrap
                            1.0f                                        // weight=1
                    ));
        }
    }

    /**
     * An item wrapping a titled row of menu items.
     */
    public static class MenuItemsItem {

        /**
         * Read only by hashCode, which calls it directly, so it must be non-null.
         */
        final String title;
        public final List<LSMenuItem> menuItems;

        public MenuItemsItem(String title, List<LSMenuItem> menuItems) {
            this.title = title;
            this.menuItems = menuItems;
        }

        /**
         * Equality is identity, while hashCode uses the title.
         */
        @Override
        public boolean equals(Object obj) {
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }
    }
}
