package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binding of v3_hr_route_time_info_bottom_dialog; no code reads a view of it beyond the root.
 */
public abstract class CyraNiaTimeInfoBottomDialogBinding extends ViewDataBinding {
    protected CyraNiaTimeInfoBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CyraNiaTimeInfoBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CyraNiaTimeInfoBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CyraNiaTimeInfoBottomDialogBinding>inflateInternal(inflater, R.layout.v3_hr_route_time_info_bottom_dialog, root, attachToRoot, component);
    }
}
