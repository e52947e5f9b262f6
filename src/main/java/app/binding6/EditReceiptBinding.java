/*
 * Holds final references to the views of a receipt-editing screen, plus a view model slot that a
 * subclass fills. The constructor assigns every view once, in parameter order, after handing the
 * binding component, root and observable-slot count to ViewDataBinding. Nothing here reads or
 * writes the views afterwards, so all binding behaviour lives in the subclass that implements
 * setViewModel.
 */
package app.binding6;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.ScrollViewWithNoTopFadingEdge;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import app.ixdara.MellaViaReceiptViewModel;

public abstract class EditReceiptBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LSFooterActionButton btnConfirm;
    public final Button btnEditPayment;
    public final Button btnEditReceipt;
    public final LSFooterActionButton btnRetake;
    public final View divider;
    public final FrameLayout flEditPayment;
    public final FrameLayout flEditReceipt;
    public final FrameLayout flNoPayment;
    public final ImageView ivEditPayment;
    public final ImageView ivEditReceipt;
    public final LinearLayout container;
    public final ScrollViewWithNoTopFadingEdge scrollRoot;
    public final LSMellaViaFormHeader mellaViaFormHeader;
    public final TextView tvTitle;
    public final TextView tvNoPayment;
    /**
     * Protected so the implementing subclass can read it while binding. This class never assigns
     * it, so it stays null until setViewModel runs.
     */
    protected MellaViaReceiptViewModel mViewModel;

    protected EditReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, LSFooterActionButton btnConfirm, Button btnEditPayment,
            Button btnEditReceipt, LSFooterActionButton btnRetake, View divider,
            FrameLayout flEditPayment, FrameLayout flEditReceipt, FrameLayout flNoPayment,
            ImageView ivEditPayment, ImageView ivEditReceipt, LinearLayout container,
            ScrollViewWithNoTopFadingEdge scrollRoot, LSMellaViaFormHeader mellaViaFormHeader,
            TextView tvTitle, TextView tvNoPayment) {
        // The superclass sizes its table of watched observables from _localFieldCount.
        // EditReceiptBindingImpl passes 1 because it watches one ObservableBoolean.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnConfirm = btnConfirm;
        this.btnEditPayment = btnEditPayment;
        this.btnEditReceipt = btnEditReceipt;
        this.btnRetake = btnRetake;
        this.divider = divider;
        this.flEditPayment = flEditPayment;
        this.flEditReceipt = flEditReceipt;
        this.flNoPayment = flNoPayment;
        this.ivEditPayment = ivEditPayment;
        this.ivEditReceipt = ivEditReceipt;
        this.container = container;
        this.scrollRoot = scrollRoot;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.tvTitle = tvTitle;
        this.tvNoPayment = tvNoPayment;
    }

    /**
     * Implementations decide what a new view model triggers. In EditReceiptBindingImpl it marks
     * the bindings dirty and schedules a rebind.
     */
    public abstract void setViewModel(MellaViaReceiptViewModel viewModel);

}
