package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that RouteMapBinding binds; RouteMapBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class LrGoogleMapBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRouteMap;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final RelativeLayout locationIconBg;

    @NonNull
    public final RelativeLayout rlMapLayout;

    protected LrGoogleMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivRouteMap
        , ImageView locationIcon
        , RelativeLayout locationIconBg
        , RelativeLayout rlMapLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRouteMap = ivRouteMap;
        this.locationIcon = locationIcon;
        this.locationIconBg = locationIconBg;
        this.rlMapLayout = rlMapLayout;
    }

}
