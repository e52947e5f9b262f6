/*
 * Binds a MenuItemGroup of menu item views into one horizontal row for the recycler
 * BindingAdapter. Each bind clears the row, then moves every view in the group into it with equal
 * widths. The row id comes from the group's hashCode, which depends only on its title.
 */
package ui.items;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.home.MainMenuAppsRowBaseBinding;

import com.fenbetec.mtrmobile.common.recycler.BindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;

import java.util.List;

public class MenuItemBinder extends BindingAdapter.BindingItemBinder {
    public static class MenuItemGroup {
        final String title;
        /**
         * Raw list that bindMenuItems casts element by element to LSMenuItem, so any other type
         * throws ClassCastException.
         */
        public final List items;

        public MenuItemGroup (String title, List items) {
            this.title = title;
            this.items = items;
        }

        @Override
        public boolean equals(Object o) {
            // Falls back to Object's identity equality.
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            // Groups with the same title get the same row id even when they are different objects;
            // a null title throws here.
            return title.hashCode();
        }
}

    @Override
    protected MainMenuAppsRowBaseBinding getBinding(LayoutInflater i, ViewGroup p) {
        // Inflates with an inflater taken from the parent's context rather than the one passed in.
        return MainMenuAppsRowBaseBinding.inflate(LayoutInflater.from(p.getContext()), p, false);
    }

    @Override
    protected void bind(ViewDataBinding binding, Object item) {
        bindMenuItems((MainMenuAppsRowBaseBinding) binding, (MenuItemGroup) item);
    }

    protected void bindMenuItems (MainMenuAppsRowBaseBinding binding, MenuItemGroup item) {
        // Clearing first means binding the same group again does not add its views twice.
        binding.appsRowLayout.removeAllViews();
        for(Object child: item.items){
            LSMenuItem mView =(LSMenuItem) child;
            // a menu item view can only have one parent, so detach it first
            if (mView.getParent() != null)
                ((ViewGroup) mView.getParent()).removeView(mView);
            // A width of 0 with weight 1 gives each menu item an equal share of the row; with four
            // items each takes a quarter.
            binding.appsRowLayout.addView(mView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    protected int getItemId(Object item) {
        return idOf((MenuItemGroup) item);
    }

    protected int idOf(MenuItemGroup item) {
        return item.hashCode();
    }

    @Override
    protected boolean isBindable(Object item) {
        return item instanceof MenuItemGroup;
    }
}
