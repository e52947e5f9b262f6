package app.binding.main;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a list layout holding only a RecyclerView. Subclasses take a CarParkInfoAdapter and a
 * CarparkViewModel through the two setters.
 */
public abstract class MallListBinding extends ViewDataBinding {

    protected com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter mAdapter;
    protected app.mall.CarparkViewModel mViewModel;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected MallListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAdapter(com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter adapter);
    public abstract void setViewModel(app.mall.CarparkViewModel viewModel);

}
