/*
 * Declares the views and variables for a mall list screen: an app bar, a RecyclerView, a
 * MallSectionBinder adapter and a MallOfferListViewModel. Subclasses receive the views from the
 * layout through the constructor and must implement both setters, which store the variables for
 * binding.
 */
package app.binding.mall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MallListBaseBinding extends ViewDataBinding  {


    // views
    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallSectionBinder adapter;
    @Nullable
    protected app.mall.MallOfferListViewModel viewModel;

    protected MallListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        // The views are stored once in final fields; the annotations require them to be non-null.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.MallSectionBinder Adapter);

    public abstract void setViewModel(@Nullable app.mall.MallOfferListViewModel ViewModel);

}
