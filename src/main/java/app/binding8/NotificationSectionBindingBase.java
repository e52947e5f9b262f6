package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import home.HomeViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout view_ls_profile_allow_access that NotificationSectionBinding binds; NotificationSectionBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class NotificationSectionBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView primaryIcon;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final LinearLayout llDataUpdate;

    @NonNull
    public final LinearLayout llNotification;

    @NonNull
    public final TextView llSectionHeader;

    @Nullable
    protected HomeViewModel viewModel;

    protected NotificationSectionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView primaryIcon
        , ImageView secondaryIcon
        , LinearLayout llDataUpdate
        , LinearLayout llNotification
        , TextView llSectionHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.llDataUpdate = llDataUpdate;
        this.llNotification = llNotification;
        this.llSectionHeader = llSectionHeader;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static NotificationSectionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationSectionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NotificationSectionBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_profile_allow_access, root, attachToRoot, component);
    }

    @NonNull
    public static NotificationSectionBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotificationSectionBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<NotificationSectionBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.view_ls_profile_allow_access, null, false, component);
    }

    public static NotificationSectionBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotificationSectionBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (NotificationSectionBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.view_ls_profile_allow_access);
    }

}
