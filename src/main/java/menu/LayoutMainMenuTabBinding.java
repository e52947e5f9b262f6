package menu;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.mainmenu.TabBindingImpl;

/**
 * The binding DataBinderMapperImpl builds for layout_main_menu_tab, one tab of the main menu's
 * bottom bar: TabBindingImpl maps and binds its views.
 */
public class LayoutMainMenuTabBinding extends TabBindingImpl {
    public LayoutMainMenuTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
