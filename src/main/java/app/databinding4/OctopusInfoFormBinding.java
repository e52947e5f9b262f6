/*
 * Abstract binding for the Octopus info form. It exposes thirteen view references as public final
 * fields and keeps the current OctopusViewModel in a protected field. The subclass constructor
 * supplies every view. setViewModel is left to the implementation, which in this package stores
 * the model and schedules the views to refresh from it.
 */
package app.databinding4;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.v3.ui.profile.viewModel.OctopusViewModel;

public abstract class OctopusInfoFormBinding extends ViewDataBinding {

    /**
     * Holds the model that subclass binding code reads from; it stays null until setViewModel is
     * called.
     */
    protected OctopusViewModel mViewModel;
    public final LSFooterActionButton actionButton;
    public final LSFooterActionButton secondaryButton;
    public final EditText etOctopusCheckDigital;
    public final EditText etOctopusNumber;
    public final LinearLayout llCheckDigit;
    public final LinearLayout llOctopusInfo;
    public final LinearLayout llOctopusInfoError;
    public final ShadowLayout rlFooter;
    public final ScrollView scrollView;
    public final TextView tvUpdateNotice;
    public final TextView tvOctopusInfo;
    public final TextView tvOctopusInfoError;
    public final TextView tvDescription;
protected OctopusInfoFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSFooterActionButton actionButton
        , LSFooterActionButton secondaryButton
        , EditText etOctopusCheckDigital
        , EditText etOctopusNumber
        , LinearLayout llCheckDigit
        , LinearLayout llOctopusInfo
        , LinearLayout llOctopusInfoError
        , ShadowLayout rlFooter
        , ScrollView scrollView
        , TextView tvUpdateNotice
        , TextView tvOctopusInfo
        , TextView tvOctopusInfoError
        , TextView tvDescription
    ) {
        // _localFieldCount sizes the base class's observation slots; the form implementation
        // passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.etOctopusCheckDigital = etOctopusCheckDigital;
        this.etOctopusNumber = etOctopusNumber;
        this.llCheckDigit = llCheckDigit;
        this.llOctopusInfo = llOctopusInfo;
        this.llOctopusInfoError = llOctopusInfoError;
        this.rlFooter = rlFooter;
        this.scrollView = scrollView;
        this.tvUpdateNotice = tvUpdateNotice;
        this.tvOctopusInfo = tvOctopusInfo;
        this.tvOctopusInfoError = tvOctopusInfoError;
        this.tvDescription = tvDescription;
    }
    /**
     * Implementations store the model and request a rebind so that the form's views pick up its
     * data.
     */
    public abstract void setViewModel(OctopusViewModel ViewModel);
}
