package app.binding.button;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout v3_layout_bottom_button: the screens that include it hold it as a field
 * and pass their variables down through the setters. The class the mapper builds for the layout,
 * ShadowButtonBinding, extends it through ShadowButtonBase.
 */
public abstract class BottomButtonBinding extends ViewDataBinding {

    protected BottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** The button's label. */
    public abstract void setText(@Nullable String text);

    /** What a click on the button does. */
    public abstract void setOnClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BottomButtonBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BottomButtonBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static BottomButtonBinding bind(@NonNull View view) {
        return (BottomButtonBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.fenbetec.mtrmobile.R.layout.v3_layout_bottom_button);
    }

}
