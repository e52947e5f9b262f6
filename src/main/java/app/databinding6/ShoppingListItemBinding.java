/*
 * Binds one shopping list cell made of text, image and divider views and a nested
 * ListHeaderCellBinding for the price area. Its variables shop, quantity and selected are each set
 * through an abstract setter that a concrete subclass implements. The inflate helpers create the
 * cell from its layout resource, and the three-argument form passes the default binding component
 * to the four-argument one.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding9.ListHeaderCellBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRia;

import ui.shop.adapter.WelraRiaAdapter2;

public abstract class ShoppingListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView badgeIcon;

    /**
     * This is a nested binding rather than a view, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final ListHeaderCellBinding priceView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView arrowIcon;

    protected WelraRia mShop;

    /**
     * The primitive variables start at 0 and false until their setters run.
     */
    protected int mQuantity;

    protected boolean mSelected;

    /**
     * Holds a WelraRiaAdapter2 reference that the layout expressions can read.
     */
    protected WelraRiaAdapter2 mSelectionHolder;

    protected ShoppingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView nameText, ImageView logo, ImageView badgeIcon, ListHeaderCellBinding priceView,
        LinearLayout container, View divider, TextView priceText, TextView countText,
        ImageView checkIcon, TextView descriptionText, ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.logo = logo;
        this.badgeIcon = badgeIcon;
        this.priceView = priceView;
        this.container = container;
        this.divider = divider;
        this.priceText = priceText;
        this.countText = countText;
        this.checkIcon = checkIcon;
        this.descriptionText = descriptionText;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setShop(@Nullable WelraRia shop);

    public abstract void setQuantity(int quantity);

    public abstract void setSelected(boolean selected);

    @NonNull
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers that set no component get
        // the globally set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the cell layout and returns its binding. With attachToRoot false, the view is
        // only sized against root and is not added to it.
        return ViewDataBinding.<ShoppingListItemBinding>inflateInternal(inflater, R.layout.cell_ls_shop_shopping_list_item, root, attachToRoot, component);
    }
}
