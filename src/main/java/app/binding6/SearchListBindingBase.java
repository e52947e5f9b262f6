/*
 * Holds final references to a search list layout's app bar, RecyclerView, container, search box
 * and hint text, plus a SelectSearchViewModel for a subclass to fill. The constructor passes the
 * binding component, root and local field count to ViewDataBinding before storing the views, and
 * setViewModel is left abstract.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ixdara.SelectSearchViewModel;

public abstract class SearchListBindingBase extends ViewDataBinding {
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final android.widget.LinearLayout container;
    public final com.fenbetec.mtrmobile.common.widget.SearchBox searchBox;
    public final android.widget.TextView hintText;
    /**
     * Protected so the implementing setter can store it; this class never reads it.
     */
    protected SelectSearchViewModel viewModel;

    /**
     * Subclasses must cast their mapped views in this parameter order.
     */
    protected SearchListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.LinearLayout container
        , com.fenbetec.mtrmobile.common.widget.SearchBox searchBox
        , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.list = list;
        this.container = container;
        this.searchBox = searchBox;
        this.hintText = hintText;
    }

    public abstract void setViewModel(SelectSearchViewModel ViewModel);

}
