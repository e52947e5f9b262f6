/*
 * Abstract base that exposes the facility-details layout's app bar, content layout and title as
 * final fields, each set once by the constructor. The subclass passes slots 1, 3 and 2 in that
 * order, and tvFacilityDetailsTitle is stored as titleView.
 */
package layoutbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public abstract class LayoutBindingBase extends ViewDataBinding {
    public final LSAppBar appBar;
    public final LinearLayout contentLayout;
    public final TextView titleView;

    protected LayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , LSAppBar appBar, LinearLayout contentLayout, TextView tvFacilityDetailsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleView = tvFacilityDetailsTitle;
    }


}
