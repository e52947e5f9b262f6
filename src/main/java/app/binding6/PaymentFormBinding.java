/*
 * Holds final references to the views of a payment form: app bar, footer button, six spinners,
 * three specialised text inputs, nine input layouts, a scroll root, a header and a container. The
 * constructor assigns them once after passing the binding component, root and observable-slot
 * count to ViewDataBinding. The fields are public, so screen code reads the views directly. How
 * the view model is bound is left to the subclass implementing setViewModel.
 */
package app.binding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDatePicker;
import com.fenbetec.mtrmobile.common.widget.EditTextWithDelayedErrorState;
import com.fenbetec.mtrmobile.common.widget.EditTextWithPrefix;
import com.fenbetec.mtrmobile.common.widget.TextInputLayoutWithPrefix;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaFormHeader;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaStationSpinner;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.ScrollViewWithNoTopFadingEdge;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import app.ixdara.MellaViaReceiptViewModel;

public abstract class PaymentFormBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LSFooterActionButton btnFooter;
    public final LSMellaViaSpinner spinnerFirst;
    public final LSMellaViaSpinner spinnerSecond;
    /**
     * The three input fields each have a distinct widget type, so, unlike the spinners and
     * layouts, a swap between them would not compile.
     */
    public final EditTextWithPrefix inputAmount;
    public final EditTextWithDatePicker inputDate;
    public final EditTextWithDelayedErrorState inputDelayed;
    public final LSMellaViaSpinner spinnerThird;
    /**
     * The only spinner of its own type, so it cannot be confused with spinnerFirst to
     * spinnerFifth.
     */
    public final LSMellaViaStationSpinner stationSpinner;
    public final LSMellaViaSpinner spinnerFourth;
    public final LSMellaViaSpinner spinnerFifth;
    public final LinearLayout container;
    /**
     * Held as the custom scroll view type, so its own methods are reachable without a cast.
     */
    public final ScrollViewWithNoTopFadingEdge scrollRoot;
    public final LSMellaViaFormHeader mellaViaFormHeader;
    /**
     * The ordinal names do not follow parameter position. inputLayoutPrefix sits between
     * inputLayoutSecond and inputLayoutThird, so inputLayoutThird is the fourth of the nine layout
     * parameters.
     */
    public final TextInputLayout inputLayoutFirst;
    public final TextInputLayout inputLayoutSecond;
    /**
     * Typed as TextInputLayoutWithPrefix, the only layout field with that type.
     */
    public final TextInputLayoutWithPrefix inputLayoutPrefix;
    public final TextInputLayout inputLayoutThird;
    public final TextInputLayout inputLayoutFourth;
    public final TextInputLayout inputLayoutFifth;
    public final TextInputLayout inputLayoutSixth;
    public final TextInputLayout inputLayoutSeventh;
    public final TextInputLayout inputLayoutEighth;
    /**
     * Protected so the subclass can read it. This class never writes it, so it is null until the
     * subclass's setViewModel stores one.
     */
    protected MellaViaReceiptViewModel mViewModel;

    /**
     * Arguments are assigned strictly in parameter order. Eight parameters are TextInputLayout and
     * five are LSMellaViaSpinner. Swapping two of the same type still compiles but silently puts
     * the wrong view behind a field. Keep each caller's argument list in exactly this order.
     */
    protected PaymentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, LSFooterActionButton btnFooter, LSMellaViaSpinner spinnerFirst,
            LSMellaViaSpinner spinnerSecond, EditTextWithPrefix inputAmount,
            EditTextWithDatePicker inputDate, EditTextWithDelayedErrorState inputDelayed,
            LSMellaViaSpinner spinnerThird, LSMellaViaStationSpinner stationSpinner,
            LSMellaViaSpinner spinnerFourth, LSMellaViaSpinner spinnerFifth, LinearLayout container,
            ScrollViewWithNoTopFadingEdge scrollRoot, LSMellaViaFormHeader mellaViaFormHeader,
            TextInputLayout inputLayoutFirst, TextInputLayout inputLayoutSecond,
            TextInputLayoutWithPrefix inputLayoutPrefix, TextInputLayout inputLayoutThird,
            TextInputLayout inputLayoutFourth, TextInputLayout inputLayoutFifth,
            TextInputLayout inputLayoutSixth, TextInputLayout inputLayoutSeventh,
            TextInputLayout inputLayoutEighth) {
        // The superclass sizes its table of watched observables from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnFooter = btnFooter;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.inputAmount = inputAmount;
        this.inputDate = inputDate;
        this.inputDelayed = inputDelayed;
        this.spinnerThird = spinnerThird;
        this.stationSpinner = stationSpinner;
        this.spinnerFourth = spinnerFourth;
        this.spinnerFifth = spinnerFifth;
        this.container = container;
        this.scrollRoot = scrollRoot;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.inputLayoutFirst = inputLayoutFirst;
        this.inputLayoutSecond = inputLayoutSecond;
        this.inputLayoutPrefix = inputLayoutPrefix;
        this.inputLayoutThird = inputLayoutThird;
        this.inputLayoutFourth = inputLayoutFourth;
        this.inputLayoutFifth = inputLayoutFifth;
        this.inputLayoutSixth = inputLayoutSixth;
        this.inputLayoutSeventh = inputLayoutSeventh;
        this.inputLayoutEighth = inputLayoutEighth;
    }

    /**
     * Each implementation decides whether setting the view model marks bindings dirty and
     * schedules a rebind.
     */
    public abstract void setViewModel(MellaViaReceiptViewModel viewModel);

}
