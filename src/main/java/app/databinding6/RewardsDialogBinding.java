/*
 * Abstract binding for a rewards dialog card. It stores seven views found by a subclass and
 * declares two bindable inputs, an expanded flag and an LSRewardsDialogViewModel, whose abstract
 * setters a subclass implements.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RewardsDialogBinding extends ViewDataBinding {


    @NonNull
    public final RoundWrapperView cancelButton;


    @NonNull
    public final ShadowLayout cardLayout;


    @NonNull
    public final View divider;


    @NonNull
    public final ImageView iconImage;


    @NonNull
    public final TextView messageText;


    @NonNull
    public final RoundWrapperView positiveButton;


    @NonNull
    public final TextView titleText;


    /**
     * A boxed Boolean, so null is possible as a third state distinct from true and false.
     */
    @Bindable
    protected Boolean expanded;


    @Bindable
    protected LSRewardsDialogViewModel viewModel;


    /**
     * The secondaryButton argument is stored in positiveButton. Subclasses pass views by position,
     * so this argument order decides which view each field receives.
     */
    protected RewardsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ShadowLayout cardLayout, ImageView iconImage, RoundWrapperView cancelButton, TextView titleText, RoundWrapperView secondaryButton, View divider, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.iconImage = iconImage;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.positiveButton = secondaryButton;
        this.divider = divider;
        this.messageText = messageText;
    }


    public abstract void setExpanded(@Nullable
                                     Boolean expanded);


    public abstract void setViewModel(@Nullable
                                      LSRewardsDialogViewModel vm);

}
