/*
 * Base binding for one collect-now location item, exposing its frame and shadow containers and a
 * location setter for the implementing subclass. Both static inflate methods lead to a single
 * inflateInternal call on the v3_item_collect_now_location_view layout.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

public abstract class CollectNowLocationItemBinding extends ViewDataBinding {
    public final FrameLayout layoutParent;

    protected LSPhysicalGiftCollectNowViewModel viewModel;

    protected RedemptionLocation location;
    /**
     * Passed in by the subclass constructor as the layout's root view.
     */
    public final ShadowLayout shadowLayout;

    protected CollectNowLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutParent, ShadowLayout shadowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutParent = layoutParent;
        this.shadowLayout = shadowLayout;
    }

    public static CollectNowLocationItemBinding inflateLocation(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component to the four-argument overload.
        return inflateLocation(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CollectNowLocationItemBinding inflateLocation(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout is bound to a subclass of this type; the binding
        // component may be null.
        return (CollectNowLocationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_collect_now_location_view, root, attachToRoot, component);
    }

    /**
     * Implementations store the location and schedule a rebind of the item's text views.
     */
    public abstract void setLocation(@Nullable RedemptionLocation location);
}
