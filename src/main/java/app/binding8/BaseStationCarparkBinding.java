package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_station_carpark_view1 that StationCarparkBinding binds; StationCarparkBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseStationCarparkBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout go;

    @NonNull
    public final TitleDetailBinding titleDetail;

    @NonNull
    public final android.widget.LinearLayout llIcon;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llLine;

    @NonNull
    public final android.widget.TextView title;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark mStationCarpark;

    protected BaseStationCarparkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout go
        , TitleDetailBinding titleDetail
        , android.widget.LinearLayout llIcon
        , androidx.constraintlayout.widget.ConstraintLayout llLine
        , android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.go = go;
        this.titleDetail = titleDetail;
        this.llIcon = llIcon;
        this.llLine = llLine;
        this.title = title;
    }

    public abstract void setStationCarpark(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark stationCarpark);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarpark getStationCarpark() {
        return mStationCarpark;
    }

    @NonNull
    public static BaseStationCarparkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseStationCarparkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseStationCarparkBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_station_carpark_view1, root, attachToRoot, component);
    }

    @NonNull
    public static BaseStationCarparkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseStationCarparkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseStationCarparkBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_station_carpark_view1, null, false, component);
    }

    public static BaseStationCarparkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseStationCarparkBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseStationCarparkBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_station_carpark_view1);
    }

}
