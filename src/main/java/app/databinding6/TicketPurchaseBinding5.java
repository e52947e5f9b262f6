/*
 * Holds the views of a ticket purchase screen (an app bar, a FrameLayout, an
 * LSTicketPurchaseWebView and a footer LinearLayout) with no bindable variables.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.v3.ui.ticketpurchase.ui.LSTicketPurchaseWebView;

public abstract class TicketPurchaseBinding5 extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final FrameLayout webContainer;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final LSTicketPurchaseWebView webView;

    /**
     * Stores each view once; the web view is the last argument, after the footer.
     */
    protected TicketPurchaseBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar, FrameLayout webContainer, LinearLayout footer
        , LSTicketPurchaseWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.webContainer = webContainer;
        this.footer = footer;
        this.webView = webView;
    }

}
