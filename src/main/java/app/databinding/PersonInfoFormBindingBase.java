/*
 * Holds typed references to the views of a person-info form, together with the bindable viewModel
 * and stepIndex for subclasses. The views are two V3EditTextWithDelayedErrorState inputs with
 * their TextInputLayouts, error and label TextViews, containers and a RoundWrapperView. The
 * constructor only stores the references and passes localFieldCount on to ViewDataBinding. All
 * binding logic, including setViewModel, is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

import app.exitinfo.viewmodel.RegisterViewModel;

public abstract class PersonInfoFormBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final RoundWrapperView wrapperView;
    /** The same view, read under this name too. */
    public final RoundWrapperView progressV;
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.LinearLayout inputContainer;
    @NonNull
    public final V3EditTextWithDelayedErrorState firstInput;
    @NonNull
    public final V3EditTextWithDelayedErrorState secondInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstLayout;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout secondLayout;
    @NonNull
    public final android.widget.TextView errorMessageOne;
    @NonNull
    public final android.widget.TextView errorMessageTwo;
    @NonNull
    public final android.widget.TextView label1;
    @NonNull
    public final android.widget.TextView label2;

    @Bindable
    protected RegisterViewModel viewModel;
    /**
     * Bindable like viewModel; nothing in this class reads it.
     */
    @Bindable
    protected Integer stepIndex;

    protected PersonInfoFormBindingBase(@Nullable Object bindingComponent, @NonNull View root,
        int localFieldCount, @NonNull android.widget.ImageView iconView,
        @NonNull android.widget.TextView titleView,
        @NonNull android.widget.LinearLayout contentLayout,
        @NonNull RoundWrapperView wrapperView,
        @NonNull android.widget.FrameLayout rootFrame,
        @NonNull android.widget.LinearLayout inputContainer,
        @NonNull V3EditTextWithDelayedErrorState firstInput,
        @NonNull V3EditTextWithDelayedErrorState secondInput,
        @NonNull com.google.android.material.textfield.TextInputLayout firstLayout,
        @NonNull com.google.android.material.textfield.TextInputLayout secondLayout,
        @NonNull android.widget.TextView errorMessageOne,
        @NonNull android.widget.TextView errorMessageTwo,
        @NonNull android.widget.TextView label1,
        @NonNull android.widget.TextView label2) {
        // localFieldCount fixes how many observer slots a subclass may register through
        // updateLiveDataRegistration.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.wrapperView = wrapperView;
        this.progressV = this.wrapperView;
        this.rootFrame = rootFrame;
        this.inputContainer = inputContainer;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.errorMessageOne = errorMessageOne;
        this.errorMessageTwo = errorMessageTwo;
        this.label1 = label1;
        this.label2 = label2;
    }

    /**
     * Abstract, so each subclass decides which dirty bits a new model sets and when it requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel ViewModel);

}
