/*
 * Abstract binding base for a points display screen that stores nine views given by a subclass.
 * The view model sits in a protected field and is set through the abstract setViewModel. The
 * constructor only passes the root and field count up to ViewDataBinding and keeps each view
 * reference public for callers.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampShowPointsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class RewardsStampShowPointsBinding extends ViewDataBinding {
    public final LSAppBar appBar;
    public final View divider;
    public final ImageView icon;
    public final LinearLayout container;
    public final View separator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView pointsText;
    public final TextView descriptionText;
    protected LSRewardsStampShowPointsViewModel viewModel;

    protected RewardsStampShowPointsBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, View divider, ImageView icon, LinearLayout container, View separator, TextView titleText, TextView subtitleText, TextView pointsText, TextView descriptionText) {
        // _localFieldCount is the local field count given by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.divider = divider;
        this.icon = icon;
        this.container = container;
        this.separator = separator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pointsText = pointsText;
        this.descriptionText = descriptionText;
    }

    /**
     * Implemented by a subclass; the base class never reads viewModel, so any use of it lives in
     * that implementation.
     */
    public abstract void setViewModel(LSRewardsStampShowPointsViewModel viewModel);
}
