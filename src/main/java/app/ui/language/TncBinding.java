/*
 * Holds eleven non-null view references for a layout plus an OnboardingViewModel variable. The
 * views are fixed by the constructor; the view model is supplied through the abstract
 * setViewModel.
 */
package app.ui.language;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import home.OnboardingViewModel;

public abstract class TncBinding extends ViewDataBinding {

    @NonNull
    public final TextView buttonStart;
    @NonNull
    public final RoundWrapperView switchEnWrapper;
    @NonNull
    public final RoundWrapperView switchTcWrapper;
    @NonNull
    public final RoundWrapperView bodyWrapper;
    @NonNull
    public final LinearLayout languageWrapper;
    @NonNull
    public final RoundWrapperView cardWrapper;
    @NonNull
    public final TextView tvSwitchEn;
    @NonNull
    public final TextView tvSwitchTc;
    @NonNull
    public final TextView tvTnc;
    @NonNull
    public final TextView tvTncMsg;
    @NonNull
    public final TextView tvTncTitle;
    // variables
    protected OnboardingViewModel vm;

    /**
     * TncBindingImpl passes its bindings array entries in this order. With four RoundWrapperView
     * and six TextView parameters, swapping two of the same type would compile yet attach the
     * wrong view to a field.
     */
    protected TncBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         TextView buttonStart, RoundWrapperView switchEnWrapper, RoundWrapperView switchTcWrapper, RoundWrapperView bodyWrapper, LinearLayout languageWrapper, RoundWrapperView cardWrapper, TextView tvSwitchEn, TextView tvSwitchTc, TextView tvTnc, TextView tvTncMsg, TextView tvTncTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonStart = buttonStart;
        this.switchEnWrapper = switchEnWrapper;
        this.switchTcWrapper = switchTcWrapper;
        this.bodyWrapper = bodyWrapper;
        this.languageWrapper = languageWrapper;
        this.cardWrapper = cardWrapper;
        this.tvSwitchEn = tvSwitchEn;
        this.tvSwitchTc = tvSwitchTc;
        this.tvTnc = tvTnc;
        this.tvTncMsg = tvTncMsg;
        this.tvTncTitle = tvTncTitle;
    }

    /**
     * Implemented by TncBindingImpl, which stores the value in vm; the annotation permits null.
     */
    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);
}
