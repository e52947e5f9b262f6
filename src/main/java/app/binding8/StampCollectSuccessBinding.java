/*
 * Holds the views of a stamp collection success screen: title, subtitle, message and button texts,
 * an icon and a container. The constructor stores the views. The
 * LSRewardsStampCollectSuccessViewModel has a protected slot, and the abstract setViewModel is
 * implemented in subclasses.
 */
package app.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCollectSuccessViewModel;

public abstract class StampCollectSuccessBinding extends ViewDataBinding {
    public final TextView messageText;
    public final TextView buttonText;
    public final ImageView icon;
    public final TextView subtitleText;
    public final FrameLayout container;

    protected LSRewardsStampCollectSuccessViewModel viewModel;
    public final TextView titleText;

    /**
     * Four TextViews arrive by position: title, subtitle and message first, then the button text
     * last, after the icon and the container.
     */
    protected StampCollectSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, TextView subtitleText, TextView messageText, ImageView icon,
        FrameLayout container, TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.icon = icon;
    this.container = container;
    this.buttonText = buttonText;
  }

    public abstract void setViewModel(LSRewardsStampCollectSuccessViewModel viewModel);
}
