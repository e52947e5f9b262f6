/*
 * Holds four TextViews of a profile form section and the ProfileEditViewModel they show;
 * ViewModelTextBinding2 supplies how the model's values reach them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ProfileEditViewModel;

public abstract class ViewModelTextBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Meant to be set by a subclass's setViewModel; nothing in this class reads it.
     */
    protected ProfileEditViewModel viewModel;


    protected ViewModelTextBinding(Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull TextView FirstText, @NonNull TextView SecondText, @NonNull TextView ThirdText, @NonNull TextView FourthText
    ) {
        super(bindingComponent, root, localFieldCount
        );
        // Each constructor argument goes to the field of the same ordinal, so a caller chooses
        // firstText by passing that view first.
        this.firstText = FirstText;
        this.secondText = SecondText;
        this.thirdText = ThirdText;
        this.fourthText = FourthText;
    }

    public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);
}
