/*
 * Holds direct references to the views of one route segment layout, so callers can show, hide and
 * size them without looking them up by id. The static inflate methods inflate that layout and
 * return the binding, whose fields are filled by the concrete subclass's constructor.
 */
package app.transit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class RouteLineBinding extends ViewDataBinding {
    @NonNull
    public final View halfDotLine;
    @NonNull
    public final View halfLine;
    @NonNull
    public final View lineIcon;
    @Nullable
    public final View downLine;
    @Nullable
    public final LinearLayout dotLineLayout;
    @Nullable
    public final LinearLayout fullLineView;
    @Nullable
    public final LinearLayout halfLineView;

    /**
     * Parameters arrive in the subclass's slot order, not field order, and lineColorView is stored
     * as lineIcon; reordering arguments here must be matched in the subclass's super call.
     */
    protected RouteLineBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
            @NonNull View halfLine, @NonNull View lineColorView, @Nullable View downLine, @Nullable LinearLayout dotLineLayout, @Nullable LinearLayout fullLineView,
            @Nullable LinearLayout halfLineView, @NonNull View halfDotLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.halfLine = halfLine;
        this.lineIcon = lineColorView;
        this.downLine = downLine;
        this.dotLineLayout = dotLineLayout;
        this.fullLineView = fullLineView;
        this.halfLineView = halfLineView;
        this.halfDotLine = halfDotLine;
    }

    /**
     * Passes the default binding component from DataBindingUtil to the four-argument overload.
     */
    public static RouteLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RouteLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RouteLineBinding>inflateInternal(inflater, R.layout.rttp_view_route_line1, root, attachToRoot, component);
    }
}
