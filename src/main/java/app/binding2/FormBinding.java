/*
 * Declares typed handles for a layout with two WindowInsetsFrameLayout frames, plus a view-model
 * slot. FormBindingImpl fills both frames from the inflated view tree and implements setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ixdara.MellaViaReceiptViewModel;

import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;

public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final WindowInsetsFrameLayout flForm1;

    @NonNull
    public final WindowInsetsFrameLayout flForm2;

    /**
     * Assigned only through setViewModel in the subclass, so it stays null until a caller supplies
     * a model.
     */
    protected MellaViaReceiptViewModel mViewModel;

    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        WindowInsetsFrameLayout flForm1, WindowInsetsFrameLayout flForm2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flForm1 = flForm1;
        this.flForm2 = flForm2;
    }

    public abstract void setViewModel(@Nullable MellaViaReceiptViewModel viewModel);
}
