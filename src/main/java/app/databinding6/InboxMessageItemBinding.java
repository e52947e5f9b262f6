/*
 * Holds the views of an inbox message row: an icon, body text, a relative time label, and content
 * and action containers within a swipe-reveal layout. It also carries a bindable entry from the
 * inbox list response. No setter for the message is declared here.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class InboxMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final RelativeTimeTextView timeText;

    @NonNull
    public final TextView bodyText;

    /**
     * Entry type nested in the inbox list response; null until assigned.
     */
    @Bindable
    protected LSCRMGetInboxListResponse.MessageList mMessage;

    /**
     * Takes the two LinearLayouts as contentContainer then actionContainer; because both share a
     * type, swapping them would compile yet bind the wrong views.
     */
    protected InboxMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon, LinearLayout contentContainer, LinearLayout actionContainer
        , SwipeRevealLayout swipeLayout, RelativeTimeTextView timeText, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.contentContainer = contentContainer;
        this.actionContainer = actionContainer;
        this.swipeLayout = swipeLayout;
        this.timeText = timeText;
        this.bodyText = bodyText;
    }

}
