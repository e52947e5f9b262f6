/*
 * Abstract binding for the mobility type item layout, holding a single TextView. The
 * three-argument inflate supplies the default binding component to the deprecated four-argument
 * form, which inflates R.layout.v3_item_mobility_type and returns its binding; when attachToRoot
 * is false, root only supplies layout parameters.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;

    protected MobilityTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static MobilityTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Shortcut for callers without a component; it returns the same binding type as the full
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MobilityTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return ViewDataBinding.<MobilityTypeItemBinding>inflateInternal(inflater, R.layout.v3_item_mobility_type, root,
                attachToRoot, component);
    }
}
