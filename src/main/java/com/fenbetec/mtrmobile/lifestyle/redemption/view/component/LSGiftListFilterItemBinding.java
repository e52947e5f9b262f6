/*
 * Data-binding base type for the gift list filter cell layout (cell_ls_gift_list_filter_view). It
 * exposes the cell's root LinearLayout and its filter TextView. Its static factories either bind a
 * view that already exists or inflate the layout. The overloads without a component argument call
 * DataBindingUtil.getDefaultComponent() and then forward a null component to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding.bind or inflateInternal and cast the
 * returned binding to this type.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LSGiftListFilterItemBinding extends ViewDataBinding
{
    public final LinearLayout lsGiftListFilterItem;
    public final TextView tvFilterText;
    
    /**
     * The views arrive already resolved from the inflated hierarchy, and localFieldCount is passed
     * straight to ViewDataBinding.
     */
    protected LSGiftListFilterItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout lsGiftListFilterItem, final TextView tvFilterText) {
        super(bindingComponent, root, localFieldCount);
        this.lsGiftListFilterItem = lsGiftListFilterItem;
        this.tvFilterText = tvFilterText;
    }
    
    public static LSGiftListFilterItemBinding bind(final View view) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component, so the framework resolves the binding for this layout id
        // itself.
        return bind(view, null);
    }
    
    @Deprecated
    public static LSGiftListFilterItemBinding bind(final View view, final Object o) {
        return (LSGiftListFilterItemBinding)ViewDataBinding.bind(o, view, R.layout.cell_ls_gift_list_filter_view);
    }
    
    public static LSGiftListFilterItemBinding inflate(final LayoutInflater layoutInflater) {
        DataBindingUtil.getDefaultComponent();
        // This form inflates with no parent and attachToParent false, as the deprecated overload
        // below fixes those two arguments.
        return inflate(layoutInflater, null);
    }
    
    /**
     * b is the usual attachToParent flag, handed unchanged to inflateInternal together with the
     * parent.
     */
    public static LSGiftListFilterItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, b, null);
    }
    
    @Deprecated
    public static LSGiftListFilterItemBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        return (LSGiftListFilterItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ls_gift_list_filter_view, null, false, o);
    }
    
    @Deprecated
    public static LSGiftListFilterItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return (LSGiftListFilterItemBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.cell_ls_gift_list_filter_view, viewGroup, b, o);
    }
}
