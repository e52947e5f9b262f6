/*
 * Base type for the promotion header cell. It holds one title TextView, declares no bindable
 * variables and inflates cell_ls_ride_promotion_header through the data binding library.
 */
package app.databinding.rideoffer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class RideSpecialPromotionHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerTitle;

    protected RideSpecialPromotionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once at construction; each subclass supplies the view from its own bindings
        // array.
        this.headerTitle = headerTitle;
    }

    @NonNull
    public static RideSpecialPromotionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to inflateWithComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RideSpecialPromotionHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater
            , @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the header binding; attachToRoot decides whether the view is added to root.
        return ViewDataBinding.<RideSpecialPromotionHeaderBinding>inflateInternal(inflater, R.layout.cell_ls_ride_promotion_header, root, attachToRoot, component);
    }
}
