/*
 * Declares the binding for a station car park item: typed references to its header and list
 * layouts, root ConstraintLayout, name text and an included InfoRowsBinding, a nullable
 * StationCarpark variable, and static factories that inflate the item layout into a binding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark;

public abstract class StationCarparkItemBinding3 extends ViewDataBinding {

    public final TextView carparkName;

    public final LinearLayout headerLayout;

    /**
     * This is the binding of an included layout, not a View.
     */
    public final InfoRowsBinding infoInclude;

    public final LinearLayout listLayout;

    public final ConstraintLayout rootLayout;

    /**
     * May be null; no setter is declared here, so concrete subclasses decide how it is set and
     * applied.
     */
    @Nullable
    protected StationCarpark carpark;

    protected StationCarparkItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, InfoRowsBinding infoInclude, LinearLayout listLayout, ConstraintLayout rootLayout, TextView carparkName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.infoInclude = infoInclude;
        this.listLayout = listLayout;
        this.rootLayout = rootLayout;
        this.carparkName = carparkName;
    }

    /**
     * Inflates with the default DataBindingComponent. With attachToRoot true, the inflated root
     * is added to root.
     */
    @NonNull
    public static StationCarparkItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StationCarparkItemBinding3 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_station_carpark_view1 and returns that layout's
        // binding, and the cast assumes the binding extends this class. Unlike inflate, the caller
        // chooses the component here, and it may be null.
        return (StationCarparkItemBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.item_station_carpark_view1, root, attachToRoot, component);
    }
}
