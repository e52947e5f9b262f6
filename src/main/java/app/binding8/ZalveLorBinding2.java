/*
 * Binds a layout of two EditTexts, each with its own LinearLayout, plus label, hint, helper, error
 * and action texts, and keeps a ZalveLorLiveDataViewModel. The views are fixed at construction.
 * The view model starts null and changes only through the abstract setViewModel.
 */
package app.binding8;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.ui.zalvelor.viewModel.ZalveLorLiveDataViewModel;

public abstract class ZalveLorBinding2 extends ViewDataBinding {
    /**
     * These EditText references let callers read or watch the typed text directly; nothing in this
     * class connects them to the view model.
     */
    public final EditText firstEdit;
    public final EditText secondEdit;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final TextView labelText;
    public final TextView hintText;
    public final TextView helperText;
    public final TextView errorText;
    public final TextView actionText;
    protected ZalveLorLiveDataViewModel viewModel;

    protected ZalveLorBinding2(final Object _bindingComponent, final View _root,
                                final int _localFieldCount, final EditText firstEdit,
                                final EditText secondEdit, final LinearLayout firstLayout,
                                final LinearLayout secondLayout, final TextView labelText,
                                final TextView hintText, final TextView helperText,
                                final TextView errorText, final TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.labelText = labelText;
        this.hintText = hintText;
        this.helperText = helperText;
        this.errorText = errorText;
        this.actionText = actionText;
    }

    /**
     * Each subclass supplies how the model is stored and bound.
     */
    public abstract void setViewModel(final ZalveLorLiveDataViewModel viewModel);
}
