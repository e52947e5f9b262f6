package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampShowPointsViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

/**
 * Base binding holding the view references and the view model. The concrete subclass passes views
 * in constructor order, so reordering parameters puts views into the wrong fields.
 */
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

    protected RewardsStampShowPointsBinding(Object obj, View view, int i, LSAppBar appBar, View divider, ImageView imageView, LinearLayout linearLayout, View separator, TextView textView, TextView subtitleText, TextView pointsText, TextView descriptionText) {
        // i is the local field count given by the subclass.
        super(obj, view, i);
        this.appBar = appBar;
        this.divider = divider;
        this.icon = imageView;
        this.container = linearLayout;
        this.separator = separator;
        this.titleText = textView;
        this.subtitleText = subtitleText;
        this.pointsText = pointsText;
        this.descriptionText = descriptionText;
    }

    public abstract void setViewModel(LSRewardsStampShowPointsViewModel viewModel);
}
