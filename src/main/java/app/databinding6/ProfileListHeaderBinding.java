/*
 * Holds the single TextView of a profile list header and inflates it from its layout. The
 * three-argument inflate supplies the default binding component and delegates to the deprecated
 * four-argument form, which returns the binding that ViewDataBinding builds for that layout.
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

public abstract class ProfileListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerText;

    protected ProfileListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
    }

    @NonNull
    public static ProfileListHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets callers omit the component argument; the view is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProfileListHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is cast implicitly to this type, so the layout resource named here must be
        // the one this binding describes.
        return ViewDataBinding.inflateInternal(inflater, R.layout.v3_cell_profile_list_header, root,
            attachToRoot, component);
    }
}
