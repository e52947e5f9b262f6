/*
 * Base binding for the v3_google_ad_cell layout, exposing one LinearLayout; the static inflate
 * methods create the instance through ViewDataBinding.inflateInternal and cast it to this type.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class GoogleAdCellBinding extends ViewDataBinding {

    public final LinearLayout adContainer;

    protected GoogleAdCellBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LinearLayout adContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
    }

    /**
     * The default component fetched here is not used; a null component goes to the four-argument
     * overload.
     */
    public static GoogleAdCellBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static GoogleAdCellBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // Follows LayoutInflater rules: root, when non-null, supplies layout params, and
        // attachToRoot decides whether the inflated view is added to it.
        return (GoogleAdCellBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_google_ad_cell, root, attachToRoot, component);
    }
}
