/*
 * Base for an instant-win congratulation screen with a footer action button, a scroll view, a
 * container, five texts and a ConstraintLayout Group. A view model field and an abstract setter
 * let the concrete binding fill these views.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinCongratulationViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

public abstract class RewardsInstantWinCongratulationBinding extends ViewDataBinding {
    @NonNull
    public final LSFooterActionButton actionButton;
    /**
     * As a ConstraintLayout Group, one visibility change here applies to every view it references.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;

    protected LSRewardsInstantWinCongratulationViewModel viewModel;

    /**
     * The order is button, group, container, scroll view, then title, subtitle, price, points and
     * terms texts. Subclasses must match it because the five TextViews share one type.
     */
    protected RewardsInstantWinCongratulationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSFooterActionButton actionButton, Group contentGroup, LinearLayout container, ScrollView scrollView
        , TextView titleText, TextView subtitleText, TextView priceText, TextView pointsText, TextView termsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentGroup = contentGroup;
        this.container = container;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.pointsText = pointsText;
        this.termsText = termsText;
    }

    /**
     * Implemented by the concrete binding, which may receive null.
     */
    public abstract void setViewModel(@Nullable LSRewardsInstantWinCongratulationViewModel viewModel);
}
