/*
 * Abstract base for the parking redemption layout. It holds the container, description, banner
 * image and title views captured at construction, plus the CarparkViewModel that the subclass
 * setter stores. The view model is null until setViewModel runs.
 */
package app.binding.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mall.CarparkViewModel;

public abstract class RedemptionBaseBinding extends ViewDataBinding {
    protected CarparkViewModel viewModel;
    public final LinearLayout container;
    public final TextView description;
    public final ImageView bannerImage;
    public final TextView title;

    protected RedemptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView description, ImageView bannerImage, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.description = description;
        this.bannerImage = bannerImage;
        this.title = title;
    }

    public abstract void setViewModel(CarparkViewModel viewModel);
}
