package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.utils.ViewInsetsPadding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout v3_route_lr_actionbar that RouteFareBinding binds; RouteFareBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RouteFareBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView crow;

    @NonNull
    public final LinearLayout fareLl;

    @NonNull
    public final ImageView ivAddBookmark;

    @NonNull
    public final ImageButton ivHome;

    @NonNull
    public final ImageButton ivShare;

    @NonNull
    public final LinearLayout llBookmark;

    @NonNull
    public final LinearLayout view0;

    @NonNull
    public final TextView tvDestination;

    @NonNull
    public final TextView tvDestination1;

    @NonNull
    public final TextView tvMin1;

    @NonNull
    public final TextView tvOrigin;

    @NonNull
    public final TextView tvPrice;

    protected RouteFareBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout content
        , ImageView crow
        , LinearLayout fareLl
        , ImageView ivAddBookmark
        , ImageButton ivHome
        , ImageButton ivShare
        , LinearLayout llBookmark
        , LinearLayout view0
        , TextView tvDestination
        , TextView tvDestination1
        , TextView tvMin1
        , TextView tvOrigin
        , TextView tvPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.crow = crow;
        this.fareLl = fareLl;
        this.ivAddBookmark = ivAddBookmark;
        this.ivHome = ivHome;
        this.ivShare = ivShare;
        this.llBookmark = llBookmark;
        this.view0 = view0;
        this.tvDestination = tvDestination;
        this.tvDestination1 = tvDestination1;
        this.tvMin1 = tvMin1;
        this.tvOrigin = tvOrigin;
        this.tvPrice = tvPrice;
    }

    @NonNull
    public static RouteFareBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RouteFareBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RouteFareBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_route_lr_actionbar, root, attachToRoot, component);
    }

    @NonNull
    public static RouteFareBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RouteFareBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RouteFareBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.v3_route_lr_actionbar, null, false, component);
    }

    public static RouteFareBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RouteFareBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (RouteFareBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.v3_route_lr_actionbar);
    }

}
