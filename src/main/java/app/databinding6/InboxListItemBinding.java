/*
 * Abstract binding for one inbox list row. The row is a swipe-reveal layout with a content area
 * and a delete area, icon and arrow images, a relative-time text and a title. Rows are created
 * through the static inflate methods, which inflate a fixed layout resource and return its
 * binding. The row's message arrives through setMessage, which subclasses implement, and the
 * protected message field is there to hold it.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class InboxListItemBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final ImageView arrowImage;
    public final LinearLayout contentLayout;
    public final LinearLayout deleteLayout;
    public final SwipeRevealLayout swipeLayout;
    public final RelativeTimeTextView timeText;
    public final TextView titleText;

    public abstract void setMessage(LSCRMGetInboxListResponse.MessageList MessageList);

    protected InboxListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , ImageView arrowImage
        , LinearLayout contentLayout
        , LinearLayout deleteLayout
        , SwipeRevealLayout swipeLayout
        , RelativeTimeTextView timeText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.contentLayout = contentLayout;
        this.deleteLayout = deleteLayout;
        this.swipeLayout = swipeLayout;
        this.timeText = timeText;
        this.titleText = titleText;
    }
    /**
     * Passes DataBindingUtil's default component, so any binding component configured there
     * applies. When attachToRoot is true, the inflated row is also added to root.
     */
    public static InboxListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InboxListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if this layout resource is bound by a subclass of this class; any
        // other binding type throws ClassCastException.
        return (InboxListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.v3_cell_profile_inbox_list_item, root, attachToRoot, component);
    }
    /**
     * Holds the row's message and is null until it is assigned.
     */
    protected LSCRMGetInboxListResponse.MessageList message;

}
