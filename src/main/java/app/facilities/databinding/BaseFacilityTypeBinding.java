/*
 * Holds the views of one facility-type row (an icon, name text, arrow and two layouts) plus the
 * StationFacilitiesType shown in it. A subclass passes the views in from its mapped bindings.
 */
package app.facilities.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.facilitiesV2.dao.StationFacilitiesType;

public abstract class BaseFacilityTypeBinding extends ViewDataBinding {
    public final ImageView arrowView;
    public final RelativeLayout dataLayout;
    public final ImageView iconView;
    public final TextView nameText;
    public final LinearLayout lineLayout;
    /**
     * Only the subclass setter writes this field.
     */
    protected StationFacilitiesType mFacilitiesType;

    /**
     * The parameter order (arrow, icon, data layout, line layout, name) differs from the field
     * declarations, so subclass casts must follow this order.
     */
    protected BaseFacilityTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowView, ImageView iconView, RelativeLayout dataLayout, LinearLayout lineLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowView = arrowView;
        this.iconView = iconView;
        this.dataLayout = dataLayout;
        this.lineLayout = lineLayout;
        this.nameText = nameText;
    }
}
