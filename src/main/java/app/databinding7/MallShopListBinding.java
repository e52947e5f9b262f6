/*
 * Abstract binding for a shop list layout. It keeps an app bar, a horizontal scroll view, a
 * container, a divider, two recycler views and a title as public final fields. It also declares
 * five variables that a subclass stores and binds. The views are fixed at construction, while the
 * two adapters, the filter-remove click listener, the expanded flag and the view model arrive
 * later through the abstract setters.
 */
package app.databinding7;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallShopAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.mall.ShopListViewModel;

public abstract class MallShopListBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final HorizontalScrollView scrollView;
    public final LinearLayout container;
    public final View divider;
    public final RecyclerView listView;
    public final TextView titleText;
    public final RecyclerView secondListView;
    protected MallShopAdapter categoryAdapter;
    /**
     * The click listener for removing a filter; it stays null until setFilterRemoveListener is
     * called.
     */
    protected View.OnClickListener filterRemoveListener;
    protected MallShopAdapter locationAdapter;
    /**
     * Held as an ObservableBoolean, so the instance passed in can change its value later without
     * another setter call.
     */
    protected ObservableBoolean expanded;
    /**
     * The model last passed to setViewModel, or null before that.
     */
    protected ShopListViewModel viewModel;
    /**
     * Only the views are passed in here; all five variables stay null until their setters run.
     */
    protected MallShopListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , HorizontalScrollView scrollView
        , LinearLayout container
        , View divider
        , RecyclerView listView
        , TextView titleText
        , RecyclerView secondListView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.container = container;
        this.divider = divider;
        this.listView = listView;
        this.titleText = titleText;
        this.secondListView = secondListView;
    }
    /**
     * Each of these five setters receives one variable that a subclass stores in the matching
     * protected field.
     */
    public abstract void setCategoryAdapter(MallShopAdapter categoryAdapter);
    public abstract void setFilterRemoveListener(View.OnClickListener filterRemoveListener);
    public abstract void setLocationAdapter(MallShopAdapter locationAdapter);
    public abstract void setExpanded(ObservableBoolean expanded);
    public abstract void setViewModel(ShopListViewModel viewModel);
}
