/*
 * Abstract binding for the activity_ls_ticket_transaction_detail layout. It exposes the layout's
 * views and the bindings of seven included item layouts as final fields, along with an
 * LSTicketDetailViewModel variable. The static inflate and bind methods delegate to
 * ViewDataBinding, which creates the concrete subclass for the layout id. setViewModel is
 * abstract, so that subclass decides which views react to the view model.
 */
package com.fenbetec.mtrmobile.lifestyle.ticketpurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.view.widget.SimpleJourneyPathLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

import app.binding8.ItemTicketDetailRouteRjBinding;
import app.databinding6.ItemTicketDetailRouteSjBinding;
import bindings.ItemTicketTransactionDetail2Binding;
import bindings.ItemTicketTransactionDetailBinding;
import bindings.ItemTicketTransactionHeaderAlipayBinding;
import bindings.ItemTicketTransactionHeaderBinding;
import bindings.ItemTicketTransactionStatusBinding;

public abstract class LSTicketTransactionDetailBinding extends ViewDataBinding {

    public final LSCollapsibleSection2 aboutSignleJourneyTicket;

    public final LSAppBar appBar;

    public final LSFooterActionButton btnView;

    public final View expandLine;

    /**
     * The ic* and layRoute* fields are bindings of included layouts, not views; call getRoot() on
     * them to reach the view. icHeader and icHeaderAlipay both stay in the tree, and the subclass
     * shows one of them by ticket type.
     */
    public final ItemTicketTransactionDetail2Binding icDetail;

    public final ItemTicketTransactionDetailBinding icDetailAlipay;

    public final ItemTicketTransactionHeaderBinding icHeader;

    public final ItemTicketTransactionHeaderAlipayBinding icHeaderAlipay;

    public final ItemTicketTransactionStatusBinding icStatus;

    public final SimpleJourneyPathLayout journeyPathLayout;

    public final LSCollapsibleSection2 layJourneyPathRJ;

    public final LSCollapsibleSection2 layJourneyPathSJ;

    /**
     * layRouteRJ and layRouteSJ are the route item bindings included inside the collapsible
     * sections layJourneyPathRJ and layJourneyPathSJ respectively.
     */
    public final ItemTicketDetailRouteRjBinding layRouteRJ;

    public final ItemTicketDetailRouteSjBinding layRouteSJ;

    public final View lineStatus;

    public final LSCollapsibleSection2 llTermsAndConditions;

    public final TextView tvAboutSjDetail;

    public final TextView tvTncDetail;

    /**
     * Last model passed to setViewModel; null until then, and getViewModel returns it unchanged.
     */
    protected LSTicketDetailViewModel mViewModel;

    /**
     * Called by the subclass with every view and include binding already resolved from the
     * inflated tree; _localFieldCount is the number of observable slots it watches, eight in
     * LSTicketTransactionDetailBindingImpl.
     */
    protected LSTicketTransactionDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LSCollapsibleSection2 aboutSignleJourneyTicket,
            LSAppBar appBar, LSFooterActionButton btnView, View expandLine,
            ItemTicketTransactionDetail2Binding icDetail,
            ItemTicketTransactionDetailBinding icDetailAlipay,
            ItemTicketTransactionHeaderBinding icHeader,
            ItemTicketTransactionHeaderAlipayBinding icHeaderAlipay,
            ItemTicketTransactionStatusBinding icStatus,
            SimpleJourneyPathLayout journeyPathLayout,
            LSCollapsibleSection2 layJourneyPathRJ, LSCollapsibleSection2 layJourneyPathSJ,
            ItemTicketDetailRouteRjBinding layRouteRJ,
            ItemTicketDetailRouteSjBinding layRouteSJ, View lineStatus,
            LSCollapsibleSection2 llTermsAndConditions, TextView tvAboutSjDetail,
            TextView tvTncDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutSignleJourneyTicket = aboutSignleJourneyTicket;
        this.appBar = appBar;
        this.btnView = btnView;
        this.expandLine = expandLine;
        this.icDetail = icDetail;
        this.icDetailAlipay = icDetailAlipay;
        this.icHeader = icHeader;
        this.icHeaderAlipay = icHeaderAlipay;
        this.icStatus = icStatus;
        this.journeyPathLayout = journeyPathLayout;
        this.layJourneyPathRJ = layJourneyPathRJ;
        this.layJourneyPathSJ = layJourneyPathSJ;
        this.layRouteRJ = layRouteRJ;
        this.layRouteSJ = layRouteSJ;
        this.lineStatus = lineStatus;
        this.llTermsAndConditions = llTermsAndConditions;
        this.tvAboutSjDetail = tvAboutSjDetail;
        this.tvTncDetail = tvTncDetail;
    }

    /**
     * The implementation stores the model, sets its dirty bit and schedules a rebind; null is
     * accepted and leads to the non-Alipay arrangement of views.
     */
    public abstract void setViewModel(LSTicketDetailViewModel viewModel);

    public LSTicketDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; attachToRoot behaves as in LayoutInflater, so with true
     * the new tree is added to root.
     */
    public static LSTicketTransactionDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LSTicketTransactionDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_ticket_transaction_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is detached and gets no layout params from a
     * parent.
     */
    public static LSTicketTransactionDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LSTicketTransactionDetailBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ls_ticket_transaction_detail, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from activity_ls_ticket_transaction_detail.
     */
    public static LSTicketTransactionDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads only add an explicit binding component, passed through instead of the
     * default one.
     */
    @Deprecated
    public static LSTicketTransactionDetailBinding bind(View view,
            Object component) {
        return (LSTicketTransactionDetailBinding)bind(component, view, R.layout.activity_ls_ticket_transaction_detail);
    }
}
