package app.databinding6;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.appcompat.content.res.AppCompatResources;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.menu.mall.view.adapter.CarParkInfoAdapter.CarparkItem;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallCarpark;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that MallCarparkItemBinding binds; MallCarparkItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CarparkItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout unavailableLayout;

    @NonNull
    public final android.widget.FrameLayout availableLayout;

    @NonNull
    public final android.widget.ImageView availabilityIcon;

    @NonNull
    public final android.widget.ImageView backgroundImage;

    @NonNull
    public final android.widget.LinearLayout llAvailability;

    @NonNull
    public final android.widget.FrameLayout availabilityFrame;

    @NonNull
    public final android.widget.TextView availabilityTextView;

    @NonNull
    public final android.widget.TextView infoView;

    @NonNull
    public final android.widget.TextView carparkNameView;

    @NonNull
    public final android.widget.TextView carparkNameAltView;

    @Nullable
    protected CarparkItem mItem;

    protected CarparkItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout unavailableLayout
        , android.widget.FrameLayout availableLayout
        , android.widget.ImageView availabilityIcon
        , android.widget.ImageView backgroundImage
        , android.widget.LinearLayout llAvailability
        , android.widget.FrameLayout availabilityFrame
        , android.widget.TextView availabilityTextView
        , android.widget.TextView infoView
        , android.widget.TextView carparkNameView
        , android.widget.TextView carparkNameAltView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unavailableLayout = unavailableLayout;
        this.availableLayout = availableLayout;
        this.availabilityIcon = availabilityIcon;
        this.backgroundImage = backgroundImage;
        this.llAvailability = llAvailability;
        this.availabilityFrame = availabilityFrame;
        this.availabilityTextView = availabilityTextView;
        this.infoView = infoView;
        this.carparkNameView = carparkNameView;
        this.carparkNameAltView = carparkNameAltView;
    }

    public abstract void setItem(@Nullable CarparkItem item);

    @Nullable
    public CarparkItem getItem() {
        return mItem;
    }

}
