/*
 * Base binding for the v3_earn_point_onboard_function_tag layout, exposing its single TextView;
 * callers get an instance through the static inflate methods, which delegate to
 * ViewDataBinding.inflateInternal.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class EarnPointOnboardTagBinding extends ViewDataBinding {

    public final TextView tagText;

    protected EarnPointOnboardTagBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView tagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }

    /**
     * Calls DataBindingUtil.getDefaultComponent without using its result, then passes a null
     * component to the four-argument overload.
     */
    public static EarnPointOnboardTagBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static EarnPointOnboardTagBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // The cast throws ClassCastException if the binding created for this layout is not this
        // type or a subclass of it.
        return (EarnPointOnboardTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_earn_point_onboard_function_tag, root, attachToRoot, component);
    }
}
