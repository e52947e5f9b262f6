/*
 * Gives one inbox list row its views: an icon, content and action LinearLayouts, a
 * SwipeRevealLayout, a RelativeTimeTextView for the time, and a title text. The row's message is
 * held in mMessage, which no method in this class sets or reads.
 */
package app.binding8;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.RelativeTimeTextView;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.SwipeRevealLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.response.LSCRMGetInboxListResponse;

public abstract class InboxMessageItemBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final LinearLayout contentLayout;

    public final LinearLayout actionLayout;

    public final SwipeRevealLayout swipeLayout;

    public final RelativeTimeTextView timeText;

    public final TextView titleText;

    /**
     * Starts null; since this class declares no setter, only a subclass can fill it.
     */
    protected LSCRMGetInboxListResponse.MessageList mMessage;

    protected InboxMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , LinearLayout contentLayout
        , LinearLayout actionLayout
        , SwipeRevealLayout swipeLayout
        , RelativeTimeTextView timeText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.swipeLayout = swipeLayout;
        this.timeText = timeText;
        this.titleText = titleText;
    }

}
