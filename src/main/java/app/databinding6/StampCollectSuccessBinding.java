/*
 * Abstract binding for a stamp-collect success layout with title, subtitle and value texts, a
 * stamp icon inside its own frame container, and a button text. The view model is set through the
 * abstract setViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCollectSuccessViewModel;

public abstract class StampCollectSuccessBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final ImageView stampIcon;
    public final FrameLayout stampContainer;
    public final TextView buttonText;

    /**
     * Subclasses implement this setter; the protected viewModel field below is available to hold
     * its argument.
     */
    public abstract void setViewModel(LSRewardsStampCollectSuccessViewModel LSRewardsStampCollectSuccessViewModel);

    protected StampCollectSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , ImageView stampIcon
        , FrameLayout stampContainer
        , TextView buttonText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.stampIcon = stampIcon;
        this.stampContainer = stampContainer;
        this.buttonText = buttonText;
    }
    /**
     * Null until a subclass stores a view model.
     */
    protected LSRewardsStampCollectSuccessViewModel viewModel;

}
