/*
 * Exposes typed references to the line, listview and noResults views of the
 * fragment_ls_ticket_transaction_list layout, along with static factories that inflate that layout
 * or bind an existing view to it. The non-deprecated inflate and bind methods discard the result
 * of DataBindingUtil.getDefaultComponent and delegate with a null component to the deprecated
 * overloads. Those overloads then call ViewDataBinding with the fixed layout id and cast the
 * result.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;

public abstract class LSTicketTransactionListFragmentBinding extends ViewDataBinding {
    public final View line;
    public final RecyclerView listview;
    public final TextView noResults;

    /**
     * Keeps the three views exactly as the subclass passes them.
     */
    protected LSTicketTransactionListFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View line, RecyclerView listview, TextView noResults) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.listview = listview;
        this.noResults = noResults;
    }

    public static LSTicketTransactionListFragmentBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Inflates detached, because the final call passes a null parent and false for
        // attachToRoot.
        return inflate(inflater, null);
    }

    public static LSTicketTransactionListFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // root and attachToRoot pass through unchanged to the deprecated overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LSTicketTransactionListFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (LSTicketTransactionListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_ticket_transaction_list, root, attachToRoot, component);
    }

    @Deprecated
    public static LSTicketTransactionListFragmentBinding inflate(LayoutInflater inflater,
            Object component) {
        // Always uses a null parent and false, so the view is never attached by this call.
        return (LSTicketTransactionListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ls_ticket_transaction_list, null, false, component);
    }

    public static LSTicketTransactionListFragmentBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LSTicketTransactionListFragmentBinding bind(View view,
            Object component) {
        // Casts whatever binding ViewDataBinding.bind returns for this layout id.
        return (LSTicketTransactionListFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_ls_ticket_transaction_list);
    }
}
