/*
 * Binding for an item with an icon and a label. Its static factories inflate a fixed layout
 * resource and return the binding created for that layout.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityNoCollectionItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    protected MobilityNoCollectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    /**
     * Picks DataBindingUtil's default binding component and delegates to the four-argument
     * overload.
     */
    public static MobilityNoCollectionItemBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, 
            DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates the given layout resource and returns its binding. As with
     * LayoutInflater, attachToRoot true adds the inflated view to _root, and _root may be null.
     */
    @Deprecated
    @NonNull
    public static MobilityNoCollectionItemBinding inflate(@NonNull final LayoutInflater _inflater,
            @Nullable final ViewGroup _root, final boolean _attachToRoot,
            @Nullable final Object _bindingComponent) {
        return ViewDataBinding.inflateInternal(_inflater, R.layout.v3_item_mobility_no_collection, _root, _attachToRoot, _bindingComponent);
    }
}
