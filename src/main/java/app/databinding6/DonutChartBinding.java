/*
 * Holds a chart view and four text views of a bound layout, assigned once in the constructor after
 * ViewDataBinding has taken the binding component, root and observed-field count. It declares no
 * variables and no inflate helpers, so a concrete subclass supplies the binding logic.
 */
package app.databinding6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.donutchartview.view.DonutChartView;

public abstract class DonutChartBinding extends ViewDataBinding {

    @NonNull
    public final DonutChartView donutChart;

    @NonNull
    public final TextView percentText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected DonutChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DonutChartView donutChart, TextView percentText, TextView amountText, TextView titleText,
        TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.donutChart = donutChart;
        this.percentText = percentText;
        this.amountText = amountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
