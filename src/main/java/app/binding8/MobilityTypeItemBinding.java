/*
 * Base binding for the v3_item_mobility_type layout with one TextView; the inflate overloads build
 * it through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class MobilityTypeItemBinding extends ViewDataBinding {

    public final TextView typeText;

    protected MobilityTypeItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.typeText = typeText;
    }

    /**
     * Passes a null component onward; the value returned by getDefaultComponent is not used.
     */
    public static MobilityTypeItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MobilityTypeItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // If the binding generated for this layout is another class, this cast throws
        // ClassCastException.
        return (MobilityTypeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.v3_item_mobility_type, root, attachToRoot, component);
    }
}
