/*
 * Holds the views of one profile form section: two V3EditTextWithDelayedErrorState inputs, seven
 * labels, and the ProfileEditViewModel they display. The views are handed in through the
 * constructor and never change; binding them to the model is left to a concrete subclass through
 * setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileEditViewModel;

import com.fenbetec.mtrmobile.v3.widget.V3EditTextWithDelayedErrorState;

public abstract class FormFieldsBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final V3EditTextWithDelayedErrorState firstInput;
    @NonNull
    public final V3EditTextWithDelayedErrorState secondInput;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView seventhLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView thirdLabel;

    /** The reminder under the name inputs (the seventh label), under the name the edit form reads it by. */
    @NonNull
    public final TextView validationHint;

    /**
     * Meant to be set by a subclass's setViewModel; nothing in this class reads it.
     */
    protected ProfileEditViewModel viewModel;


    /**
     * The labels arrive in order first to seventh, which differs from the field declaration order.
     * Each is assigned by name, so the declaration order has no effect.
     */
    protected FormFieldsBinding(Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull V3EditTextWithDelayedErrorState FirstInput, @NonNull V3EditTextWithDelayedErrorState SecondInput, @NonNull TextView FirstLabel, @NonNull TextView SecondLabel, @NonNull TextView ThirdLabel, @NonNull TextView FourthLabel, @NonNull TextView FifthLabel, @NonNull TextView SixthLabel, @NonNull TextView SeventhLabel
    ) {
        super(bindingComponent, root, localFieldCount
        );
        this.firstInput = FirstInput;
        this.secondInput = SecondInput;
        this.firstLabel = FirstLabel;
        this.secondLabel = SecondLabel;
        this.thirdLabel = ThirdLabel;
        this.fourthLabel = FourthLabel;
        this.fifthLabel = FifthLabel;
        this.sixthLabel = SixthLabel;
        this.seventhLabel = SeventhLabel;
        // validationHint is the same TextView object as seventhLabel, so text or visibility set
        // through either name shows on that one view.
        this.validationHint = SeventhLabel;
    }

    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);
}
