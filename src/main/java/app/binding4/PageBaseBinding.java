/*
 * Declares the shared base for a page binding: it holds final references to the page's app bar,
 * image, content wrapper, two text views, no-result layout, root layout and recycler list, plus a
 * protected view-model slot. A subclass resolves these views from its inflated layout and passes
 * them in through the constructor. ResultBinding below is one such subclass.
 */
package app.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.viewmodel.TicketPaymentViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class PageBaseBinding extends ViewDataBinding {

    public final LSAppBar appBar;

    public final ImageView imageView;

    public final LinearLayout contentWrapper;

    public final TextView maximumDesc;

    public final RelativeLayout noResultLayout;

    public final TextView remarks;

    public final LinearLayout rootLayout;

    public final RecyclerView tokenList;

    /**
     * Protected and not final so that a subclass's setViewModel can assign it. Nothing in this
     * class reads it.
     */
    protected TicketPaymentViewModel mViewModel;

    protected PageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , ImageView imageView
        , LinearLayout contentWrapper
        , TextView maximumDesc
        , RelativeLayout noResultLayout
        , TextView remarks
        , LinearLayout rootLayout
        , RecyclerView tokenList
    ) {
        // Forwards the observable-field count so the base can size its listener slots before the
        // view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.contentWrapper = contentWrapper;
        this.maximumDesc = maximumDesc;
        this.noResultLayout = noResultLayout;
        this.remarks = remarks;
        this.rootLayout = rootLayout;
        this.tokenList = tokenList;
    }
}
