/*
 * Abstract base binding for one network log cell. It holds the cell's eleven public views and the
 * NetworkLogItem being shown, and it inflates cell_ls_quick_patch_network_request into the
 * concrete binding made for that layout. A subclass casts the views out of its bindings array,
 * passes them in here, and implements setItem to store the item and schedule a rebind.
 */
package app.config2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.fenbetec.mtrmobile.R;

public abstract class NetworkRequestCellBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by the subclass's setItem and read by its executeBindings; null until an item is
     * set.
     */
    protected com.fenbetec.mtrmobile.lifestyle.tools.debug.LSNetworkLogAdapter.NetworkLogItem mDebugItem;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView detailText;
    public final android.widget.TextView errorText;
    public final android.widget.TextView countText;
    public final android.widget.TextView urlText;
    public final android.widget.TextView statusText;
    public final android.widget.LinearLayout headersLayout;
    public final android.widget.LinearLayout listLayout;
    public final android.widget.LinearLayout bodyLayout;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the views arrive
     * already cast from its bindings array.
     */
    protected NetworkRequestCellBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView detailText
        , android.widget.TextView errorText
        , android.widget.TextView countText
        , android.widget.TextView urlText
        , android.widget.TextView statusText
        , android.widget.LinearLayout headersLayout
        , android.widget.LinearLayout listLayout
        , android.widget.LinearLayout bodyLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.errorText = errorText;
        this.countText = countText;
        this.urlText = urlText;
        this.statusText = statusText;
        this.headersLayout = headersLayout;
        this.listLayout = listLayout;
        this.bodyLayout = bodyLayout;
    }

    /**
     * Inflates with no DataBindingComponent attached.
     */
    public static NetworkRequestCellBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static NetworkRequestCellBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it, which is
        // cast to this type.
        return (NetworkRequestCellBaseBinding)inflateInternal(inflater, R.layout.cell_ls_quick_patch_network_request, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations store the item in mDebugItem and request a rebind.
     */
    public abstract void setItem(com.fenbetec.mtrmobile.lifestyle.tools.debug.LSNetworkLogAdapter.NetworkLogItem item);
}
