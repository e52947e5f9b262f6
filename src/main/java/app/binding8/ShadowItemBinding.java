package app.binding8;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

/**
 * The views of a fare row in a shadow card (layout cell_ael_fare): the passenger type, the
 * Octopus and cash fares, the divider line and the shadow around the row. It has no variables.
 */
public abstract class ShadowItemBinding extends ViewDataBinding {
    public final TextView tvSecond;
    public final TextView octV;
    public final TextView cashV;
    public final View lineV;
    public final ShadowLayout shadowLayout;

    protected ShadowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShadowLayout shadowLayout, TextView tvSecond, TextView octV, TextView cashV, View lineV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.tvSecond = tvSecond;
        this.octV = octV;
        this.cashV = cashV;
        this.lineV = lineV;
    }
}
