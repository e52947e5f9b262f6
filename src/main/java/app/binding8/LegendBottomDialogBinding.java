/*
 * Exposes the close icon, legend list and scroll view of the legend bottom dialog layout, and
 * inflates that layout. Both static factories end in inflateInternal with one fixed layout id, so
 * callers never choose the layout themselves.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public abstract class LegendBottomDialogBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    public final LinearLayout legendList;

    public final ScrollView scrollView;

    protected LegendBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , LinearLayout legendList
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.legendList = legendList;
        this.scrollView = scrollView;
    }

    public static LegendBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, and attachToRoot becomes forceAddToContainer.
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }
    
    public static LegendBottomDialogBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean forceAddToContainer, Object component) {
        // Inflates the layout into parent, adds it there when forceAddToContainer is true, and
        // returns the binding made for it. The cast throws ClassCastException if that binding is
        // not of this type.
        return (LegendBottomDialogBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.v3_suggestion_other_transport_legend_bottom_dialog, parent, forceAddToContainer, component);
    }
}
