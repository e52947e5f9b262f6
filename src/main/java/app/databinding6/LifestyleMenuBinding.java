/*
 * Exposes a menu container and five LSMenuItem views of one layout as final fields that a concrete
 * binding supplies once.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.menu.LSMenuItem;

public abstract class LifestyleMenuBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final LSMenuItem menuItemFifth;

    @NonNull
    public final LSMenuItem menuItemFirst;

    @NonNull
    public final LSMenuItem menuItemFourth;

    @NonNull
    public final LSMenuItem menuItemSecond;

    @NonNull
    public final LSMenuItem menuItemThird;

    /**
     * Parameters run first to fifth, unlike the field declarations (fifth, first, fourth, second,
     * third), so a subclass must pass the items in parameter order.
     */
    protected LifestyleMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout menuContainer, LSMenuItem menuItemFirst, LSMenuItem menuItemSecond,
        LSMenuItem menuItemThird, LSMenuItem menuItemFourth, LSMenuItem menuItemFifth) {
      super(_bindingComponent, _root, _localFieldCount);
      this.menuContainer = menuContainer;
      this.menuItemFirst = menuItemFirst;
      this.menuItemSecond = menuItemSecond;
      this.menuItemThird = menuItemThird;
      this.menuItemFourth = menuItemFourth;
      this.menuItemFifth = menuItemFifth;
    }
}
