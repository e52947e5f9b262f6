/*
 * Abstract binding that holds an app bar, an icon, a container and two TextViews. It also declares
 * one bindable LSStampCardDetailMoreViewModel, whose abstract setter a subclass implements.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSStampCardDetailMoreViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class StampCardDetailMoreBinding extends ViewDataBinding {


    @NonNull
    public final LSAppBar appBar;


    @NonNull
    public final LinearLayout container;


    @NonNull
    public final ImageView iconImage;


    @NonNull
    public final TextView textView4;


    @NonNull
    public final TextView titleText;


    @Bindable
    protected LSStampCardDetailMoreViewModel viewModel;


    /**
     * The argument order (appBar, iconImage, container, titleText, textView4) differs from the
     * field order. Subclasses pass views by position, so they must follow the argument order.
     */
    protected StampCardDetailMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, LSAppBar appBar, ImageView iconImage, LinearLayout container, TextView titleText, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.textView4 = textView4;
    }


    /**
     * Receives the value for the viewModel field. The annotation allows null.
     */
    public abstract void setViewModel(@Nullable
                                      LSStampCardDetailMoreViewModel vm);

}
