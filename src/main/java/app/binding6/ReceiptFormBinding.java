/*
 * Holds final references to the views of a receipt form. It has the same input widgets as
 * PaymentFormBinding, plus two button pairs, a divider, three photo frames with two image views,
 * nine rows and a title. All fields are public and final, assigned once in the constructor after
 * the binding component, root and observable-slot count go to ViewDataBinding. Nothing here binds
 * data; the subclass implementing setViewModel decides how the view model reaches these views.
 */
package app.binding6;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class ReceiptFormBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final LSFooterActionButton footerActionPrimary;
    public final LSFooterActionButton footerActionSecondary;
    /**
     * Held as a plain View, so any view type in the layout fits this slot.
     */
    public final View divider;
    public final LSMellaViaSpinner spinnerCategory;
    public final LSMellaViaSpinner spinnerType;
    /**
     * amountInput, dateInput and delayedInput have the same widget types as inputAmount, inputDate
     * and inputDelayed in PaymentFormBinding.
     */
    public final EditTextWithPrefix amountInput;
    public final EditTextWithDatePicker dateInput;
    public final EditTextWithDelayedErrorState delayedInput;
    public final LSMellaViaSpinner spinnerRegion;
    /**
     * stationSpinner sits between spinnerRegion and spinnerDay, so the five plain spinners are not
     * one contiguous run of parameters.
     */
    public final LSMellaViaStationSpinner stationSpinner;
    public final LSMellaViaSpinner spinnerDay;
    public final LSMellaViaSpinner spinnerMonth;
    /**
     * There are three photo frames but only two ImageViews, so flPhotoThree has no image field of
     * its own here.
     */
    public final FrameLayout flPhotoOne;
    public final FrameLayout flPhotoTwo;
    public final FrameLayout flPhotoThree;
    public final ImageView ivPhotoOne;
    public final ImageView ivPhotoTwo;
    /**
     * The rows are numbered one to nine in both field and parameter order, one of the few runs
     * where name order matches position.
     */
    public final RelativeLayout rowOne;
    public final RelativeLayout rowTwo;
    public final RelativeLayout rowThree;
    public final RelativeLayout rowFour;
    public final RelativeLayout rowFive;
    public final RelativeLayout rowSix;
    public final RelativeLayout rowSeven;
    public final RelativeLayout rowEight;
    public final RelativeLayout rowNine;
    public final LinearLayout container;
    /**
     * Typed as the custom scroll view so its own methods are reachable without a cast.
     */
    public final ScrollViewWithNoTopFadingEdge scrollRoot;
    public final LSMellaViaFormHeader mellaViaFormHeader;
    /**
     * The letter names skip the prefix layout. inputLayoutC is the fourth layout parameter because
     * prefixInputLayout comes between B and C.
     */
    public final TextInputLayout inputLayoutA;
    public final TextInputLayout inputLayoutB;
    /**
     * The only layout typed TextInputLayoutWithPrefix.
     */
    public final TextInputLayoutWithPrefix prefixInputLayout;
    public final TextInputLayout inputLayoutC;
    public final TextInputLayout inputLayoutD;
    public final TextInputLayout inputLayoutE;
    public final TextInputLayout inputLayoutF;
    public final TextInputLayout inputLayoutG;
    public final TextInputLayout inputLayoutH;
    /**
     * Passed as the final parameter, after all the input layouts.
     */
    public final TextView tvTitle;
    /**
     * Null until the subclass's setViewModel stores a view model; this class never writes it.
     */
    protected MellaViaReceiptViewModel mViewModel;

    /**
     * Long runs of same-typed parameters make the order easy to break: nine RelativeLayouts, eight
     * TextInputLayouts, five LSMellaViaSpinners, three FrameLayouts, and two each of Button,
     * LSFooterActionButton and ImageView. A swapped pair still compiles but binds the wrong view
     * to a field. Callers must pass arguments in exactly this order, because the fields are
     * assigned one to one from it.
     */
    protected ReceiptFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LSAppBar appBar, Button btnPrimary, Button btnSecondary,
            LSFooterActionButton footerActionPrimary, LSFooterActionButton footerActionSecondary,
            View divider, LSMellaViaSpinner spinnerCategory, LSMellaViaSpinner spinnerType,
            EditTextWithPrefix amountInput, EditTextWithDatePicker dateInput,
            EditTextWithDelayedErrorState delayedInput, LSMellaViaSpinner spinnerRegion,
            LSMellaViaStationSpinner stationSpinner, LSMellaViaSpinner spinnerDay,
            LSMellaViaSpinner spinnerMonth, FrameLayout flPhotoOne, FrameLayout flPhotoTwo,
            FrameLayout flPhotoThree, ImageView ivPhotoOne, ImageView ivPhotoTwo,
            RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
            RelativeLayout rowFour, RelativeLayout rowFive, RelativeLayout rowSix,
            RelativeLayout rowSeven, RelativeLayout rowEight, RelativeLayout rowNine,
            LinearLayout container, ScrollViewWithNoTopFadingEdge scrollRoot,
            LSMellaViaFormHeader mellaViaFormHeader, TextInputLayout inputLayoutA,
            TextInputLayout inputLayoutB, TextInputLayoutWithPrefix prefixInputLayout,
            TextInputLayout inputLayoutC, TextInputLayout inputLayoutD, TextInputLayout inputLayoutE,
            TextInputLayout inputLayoutF, TextInputLayout inputLayoutG, TextInputLayout inputLayoutH,
            TextView tvTitle) {
        // _localFieldCount sizes the superclass's table of watched observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.footerActionPrimary = footerActionPrimary;
        this.footerActionSecondary = footerActionSecondary;
        this.divider = divider;
        this.spinnerCategory = spinnerCategory;
        this.spinnerType = spinnerType;
        this.amountInput = amountInput;
        this.dateInput = dateInput;
        this.delayedInput = delayedInput;
        this.spinnerRegion = spinnerRegion;
        this.stationSpinner = stationSpinner;
        this.spinnerDay = spinnerDay;
        this.spinnerMonth = spinnerMonth;
        this.flPhotoOne = flPhotoOne;
        this.flPhotoTwo = flPhotoTwo;
        this.flPhotoThree = flPhotoThree;
        this.ivPhotoOne = ivPhotoOne;
        this.ivPhotoTwo = ivPhotoTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.container = container;
        this.scrollRoot = scrollRoot;
        this.mellaViaFormHeader = mellaViaFormHeader;
        this.inputLayoutA = inputLayoutA;
        this.inputLayoutB = inputLayoutB;
        this.prefixInputLayout = prefixInputLayout;
        this.inputLayoutC = inputLayoutC;
        this.inputLayoutD = inputLayoutD;
        this.inputLayoutE = inputLayoutE;
        this.inputLayoutF = inputLayoutF;
        this.inputLayoutG = inputLayoutG;
        this.inputLayoutH = inputLayoutH;
        this.tvTitle = tvTitle;
    }

    /**
     * Each implementation decides whether a new view model marks bindings dirty and triggers a
     * rebind.
     */
    public abstract void setViewModel(MellaViaReceiptViewModel viewModel);

}
