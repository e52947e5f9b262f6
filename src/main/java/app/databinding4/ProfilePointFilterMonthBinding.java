/*
 * Abstract binding for the month-filter layout v3_profile_point_filter_month. It exposes the close
 * button, header and content views, and offers static inflate helpers that create the binding
 * through the data binding runtime.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ProfilePointFilterMonthBinding extends ViewDataBinding {

    public final ImageView ivCloseButton;
    public final LinearLayout llContent;
    public final LinearLayout llHeader;
protected ProfilePointFilterMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCloseButton
        , LinearLayout llContent
        , LinearLayout llHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseButton = ivCloseButton;
        this.llContent = llContent;
        this.llHeader = llHeader;
    }
    /**
     * Uses the default DataBindingComponent, which is null unless the app has set one.
     */
    public static ProfilePointFilterMonthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ProfilePointFilterMonthBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfilePointFilterMonthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding for it, cast here to this type.
        return (ProfilePointFilterMonthBinding) ViewDataBinding.inflateInternal(
            inflater,
            R.layout.v3_profile_point_filter_month,
            root,
            attachToRoot,
            component);
    }
}
