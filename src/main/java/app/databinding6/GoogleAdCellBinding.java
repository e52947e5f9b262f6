/*
 * Wraps the v3_google_ad_cell layout, exposing its single LinearLayout container, and adds static
 * inflate methods that create the binding from a LayoutInflater.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class GoogleAdCellBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adContainer;

    protected GoogleAdCellBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    @NonNull
    public static GoogleAdCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component held by
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GoogleAdCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout, attaching it to root only when attachToRoot is true, and returns
        // the binding created for it; the layout must produce this binding type.
        return ViewDataBinding.<GoogleAdCellBinding>inflateInternal(inflater, R.layout.v3_google_ad_cell, root, attachToRoot, component);
    }
}
