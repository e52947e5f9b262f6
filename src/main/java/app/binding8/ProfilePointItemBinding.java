/*
 * Binds one row of a profile points history list: an icon, a title, date, amount, balance and type
 * texts, a points layout, a divider, and the point transaction record the row shows. Callers
 * create it through the static inflate methods, which inflate the v3_cell_profile_point_list_item
 * layout and cast the result to this type. They then pass the record to setPointTrxHistory, whose
 * binding work a concrete subclass supplies.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMProfilePointResponse;

public abstract class ProfilePointItemBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout pointsLayout;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView balanceText;
    public final TextView typeText;
    public final View divider;
    /**
     * Holds the last record passed to setPointTrxHistory and stays null until one is set.
     */
    protected LSCRMProfilePointResponse.PointTrxHistory pointTrxHistory;

    protected ProfilePointItemBinding(final Object _bindingComponent, final View _root,
                                      final int _localFieldCount, final ImageView iconImage,
                                      final TextView titleText, final ConstraintLayout rootLayout,
                                      final LinearLayout pointsLayout, final TextView dateText,
                                      final TextView amountText, final TextView balanceText,
                                      final TextView typeText, final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.pointsLayout = pointsLayout;
        this.dateText = dateText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.typeText = typeText;
        this.divider = divider;
    }

    public abstract void setPointTrxHistory(
            final LSCRMProfilePointResponse.PointTrxHistory pointTrxHistory);

    /**
     * When root is an adapter parent such as a RecyclerView, pass attachToRoot as false, because
     * the adapter adds the row itself.
     */
    public static ProfilePointItemBinding inflate(final LayoutInflater inflater,
                                                  final ViewGroup root, final boolean attachToRoot) {
        // The default component is looked up, but the layout is inflated without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ProfilePointItemBinding inflate(final LayoutInflater inflater,
                                                  final ViewGroup root, final boolean attachToRoot,
                                                  final Object bindingComponent) {
        // inflateInternal returns the binding generated for that layout. The cast succeeds only
        // while that generated binding extends this class.
        return (ProfilePointItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.v3_cell_profile_point_list_item, root, attachToRoot, bindingComponent);
    }
}
