/*
 * Abstract base for the carpark list layout. It keeps the RecyclerView captured at construction,
 * plus the adapter and view model that subclass setters store before requesting a rebind. Both of
 * those fields stay null until their setters run, so the concrete binding must handle null.
 */
package app.binding.main;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.CarparkViewModel;

import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarparkPromotionAdapter;

public abstract class CarparkListBaseBinding extends ViewDataBinding {
    protected CarparkPromotionAdapter adapter;
    protected CarparkViewModel viewModel;
    public final RecyclerView recyclerView;

    protected CarparkListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, final RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(CarparkPromotionAdapter adapter);

    public abstract void setViewModel(CarparkViewModel viewModel);
}
