package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.donutchartview.view.DonutChartView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout item_carbon_donut_chart_view that DonutChartBinding binds; DonutChartBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseDonutChartBinding extends ViewDataBinding {

    @NonNull
    public final DonutChartView donutChart;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvP;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvEmission;

    @NonNull
    public final TextView tvTarget;

    protected BaseDonutChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DonutChartView donutChart
        , TextView tvLevel
        , TextView tvP
        , TextView tvPercent
        , TextView tvTip, TextView tvEmission, TextView tvTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTarget = tvTarget;
        this.tvEmission = tvEmission;
        this.donutChart = donutChart;
        this.tvLevel = tvLevel;
        this.tvP = tvP;
        this.tvPercent = tvPercent;
        this.tvTip = tvTip;
    }

    @NonNull
    public static BaseDonutChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseDonutChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BaseDonutChartBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_carbon_donut_chart_view, root, attachToRoot, component);
    }

    @NonNull
    public static BaseDonutChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseDonutChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BaseDonutChartBinding>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.item_carbon_donut_chart_view, null, false, component);
    }

    public static BaseDonutChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseDonutChartBinding bind(@NonNull View view, @Nullable Object component) {
        return (BaseDonutChartBinding) bind(component, view, com.fenbetec.mtrmobile.R.layout.item_carbon_donut_chart_view);
    }

}
