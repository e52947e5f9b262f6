/*
 * Binds the layout v3_earn_point_onboard_function_tag to a typed object that exposes its single
 * TextView. Both inflate overloads end in ViewDataBinding.inflateInternal.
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

public abstract class EarnPointOnboardBinding extends ViewDataBinding {


    @NonNull
    public final TextView textView;


    protected EarnPointOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }


    @NonNull
    public static EarnPointOnboardBinding inflate(@NonNull
                                                  LayoutInflater inflater, @Nullable
                                                  ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null when none has been
        // set. attachToRoot decides whether the inflated root is added to root or only takes its
        // layout params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static EarnPointOnboardBinding inflate(@NonNull
                                                  LayoutInflater inflater, @Nullable
                                                  ViewGroup root, boolean attachToRoot, @Nullable
                                                  Object component) {
        // The cast assumes this layout id produces a binding of this type. If it does not, the
        // call fails here with ClassCastException.
        return (EarnPointOnboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_earn_point_onboard_function_tag, root, attachToRoot, component);
    }

}
