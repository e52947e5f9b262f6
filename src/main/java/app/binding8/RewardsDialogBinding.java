/*
 * Base binding for a rewards dialog: it keeps a shadow wrapper, an icon, two RoundWrapperView
 * cards, a title, a divider and a message text, plus two variables, an LSRewardsDialogViewModel
 * and a visibility flag, supplied through abstract setters.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsDialogViewModel;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public abstract class RewardsDialogBinding extends ViewDataBinding {

    public final ShadowLayout shadowLayout;
    public final ImageView icon;
    public final RoundWrapperView leftCard;
    public final TextView titleText;
    public final RoundWrapperView rightCard;
    public final View divider;
    public final TextView messageText;
    
    protected LSRewardsDialogViewModel viewModel;
    /**
     * A boxed Boolean, so it can be null as well as true or false; it stays null until a value is
     * set.
     */
    protected Boolean visible;

    protected RewardsDialogBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ShadowLayout shadowLayout, final ImageView icon, final RoundWrapperView leftCard, final TextView titleText, final RoundWrapperView rightCard, final View divider, final TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.icon = icon;
        this.leftCard = leftCard;
        this.titleText = titleText;
        this.rightCard = rightCard;
        this.divider = divider;
        this.messageText = messageText;
    }

    /**
     * Both setters are abstract; the subclass decides how each value reaches the views.
     */
    public abstract void setViewModel(LSRewardsDialogViewModel model);

    public abstract void setVisible(Boolean b);
}
