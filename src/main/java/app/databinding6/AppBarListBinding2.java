/*
 * Declares a data-bound layout of an LSAppBar over a RecyclerView, with a TaxiOfferListViewModel
 * and a TaxiOfferListAdapter as variables that a concrete subclass must bind.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import adapters.TaxiOfferListAdapter;
import taxi.TaxiOfferListViewModel;

public abstract class AppBarListBinding2 extends ViewDataBinding {
    public final LSAppBar appBar;
    public final RecyclerView recyclerView;
    protected TaxiOfferListViewModel mViewModel;
    protected TaxiOfferListAdapter mAdapter;

    /**
     * Only stores the two views it receives; the binding component, root and local field count go
     * straight to ViewDataBinding.
     */
    protected AppBarListBinding2(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(TaxiOfferListViewModel viewModel);

    public abstract void setAdapter(TaxiOfferListAdapter adapter);
}
