/*
 * Base binding with top and bottom containers, two texts and a protected view model field. The
 * view model reaches the views only through the subclass that implements setViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.campaign.RoundWrapperViewModel;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final TextView titleText;
    protected RoundWrapperViewModel viewModel;

    /**
     * Two FrameLayouts and two TextViews come in the order top, bottom, subtitle, title; swapping
     * two arguments of the same type compiles without error.
     */
    protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout topContainer, FrameLayout bottomContainer, TextView subtitleText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Implemented by the concrete binding, which decides how a null model affects the views.
     */
    public abstract void setViewModel(@Nullable RoundWrapperViewModel viewModel);

}
