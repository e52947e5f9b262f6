/*
 * Gives typed access to the views of the point filter month layout and inflates that layout
 * through the data binding framework. The framework creates the concrete binding and passes the
 * located views to this constructor in parameter order.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class ProfilePointFilterMonthBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final LinearLayout monthContainer;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;

    protected ProfilePointFilterMonthBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView filterIcon
            , LinearLayout monthContainer
            , LinearLayout contentLayout
            , NestedScrollView scrollView
    ) {
        // The field count is forwarded to the base class, which sizes its observer table from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.filterIcon = filterIcon;
        this.monthContainer = monthContainer;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ProfilePointFilterMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The looked-up default component is not passed on, so this overload inflates with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ProfilePointFilterMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the binding the framework created for v3_profile_point_filter_month; attachToRoot
        // decides whether the inflated views are added to root.
        return (ProfilePointFilterMonthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_profile_point_filter_month, root, attachToRoot, component);
    }
}
