/*
 * Abstract binding for the activity_ls_ticket_purchase_webview layout. It holds final references
 * to the app bar, progress frame, root LinearLayout and ticket purchase web view. Its static
 * inflate and bind methods hand creation to ViewDataBinding, which builds the concrete subclass
 * registered for that layout id. Callers use these view fields instead of looking views up by id.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.ui.LSTicketPurchaseWebView;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LSTicketPurchaseWebViewBinding extends ViewDataBinding {

    public final LSAppBar appBar;

    public final FrameLayout progress;

    public final LinearLayout rootLayout;

    public final LSTicketPurchaseWebView webview;

    /**
     * Only subclasses call this, passing views already resolved from the inflated tree;
     * _localFieldCount is how many observable slots the subclass watches, zero for
     * LSTicketPurchaseWebViewBindingImpl.
     */
    protected LSTicketPurchaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, FrameLayout progress, LinearLayout rootLayout,
            LSTicketPurchaseWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progress = progress;
        this.rootLayout = rootLayout;
        this.webview = webview;
    }

    /**
     * Uses the default binding component; attachToRoot behaves as in LayoutInflater, so with true
     * the new tree is added to root.
     */
    public static LSTicketPurchaseWebViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LSTicketPurchaseWebViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_ticket_purchase_webview, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached and gets no layout params from a
     * parent.
     */
    public static LSTicketPurchaseWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LSTicketPurchaseWebViewBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_ticket_purchase_webview, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from activity_ls_ticket_purchase_webview.
     */
    public static LSTicketPurchaseWebViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads differ only in taking an explicit binding component instead of the
     * default one.
     */
    @Deprecated
    public static LSTicketPurchaseWebViewBinding bind(View view, Object component) {
        return (LSTicketPurchaseWebViewBinding)bind(component, view, R.layout.activity_ls_ticket_purchase_webview);
    }
}
