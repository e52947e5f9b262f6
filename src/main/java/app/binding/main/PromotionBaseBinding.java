/*
 * Abstract base for the promotion detail layout. It keeps final references to the app bar,
 * description, image and title views captured in the constructor. It also holds a
 * CarparkPromotionViewModel that stays null until the subclass setViewModel stores it.
 */
package app.binding.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.mall.CarparkPromotionViewModel;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class PromotionBaseBinding extends ViewDataBinding {
    protected CarparkPromotionViewModel viewModel;
    public final LSAppBar appBar;
    public final TextView description;
    public final ImageView image;
    public final TextView title;

    protected PromotionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, TextView description, ImageView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    public abstract void setViewModel(CarparkPromotionViewModel viewModel);
}
