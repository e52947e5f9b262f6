/*
 * Abstract binding for a filter screen that keeps its app bar, scroll view, option container, tab
 * layout with three tab items, and done and reset buttons as public final fields. A subclass
 * passes the view instances to the constructor and implements setViewModel to store a
 * FilterViewModel and schedule a rebind.
 */
package app.databinding7;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

import app.mall.FilterViewModel;

public abstract class MallFilterBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final ScrollView scrollView;
    public final LinearLayout container;
    public final TabItem tabCategory;
    public final TabItem tabLocation;
    public final TabItem tabPrivilege;
    public final TabLayout tabLayout;
    public final Button doneButton;
    public final Button resetButton;
    /**
     * The model last passed to setViewModel; null until one is set.
     */
    protected FilterViewModel mViewModel;
    protected MallFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ScrollView scrollView
        , LinearLayout container
        , TabItem tabCategory
        , TabItem tabLocation
        , TabItem tabPrivilege
        , TabLayout tabLayout
        , Button doneButton
        , Button resetButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.scrollView = scrollView;
        this.container = container;
        this.tabCategory = tabCategory;
        this.tabLocation = tabLocation;
        this.tabPrivilege = tabPrivilege;
        this.tabLayout = tabLayout;
        this.doneButton = doneButton;
        this.resetButton = resetButton;
    }
    /**
     * MallFilterBindingImpl stores the model, marks its dirty bit and requests a rebind, so the
     * model's observables are read on the next pass.
     */
    public abstract void setViewModel(FilterViewModel viewModel);
}
