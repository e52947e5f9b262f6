package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of lslrticket_purchase_panel_header: the ticket panel's top (drag handle) with the
 * shadow line shown while the panel content is scrolled.
 */
public abstract class LslrTicketPurchasePanelHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final View shadow;

    protected LslrTicketPurchasePanelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , View shadow
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.shadow = shadow;
    }

    public void setShadowVisible(boolean shadowVisible) {
        shadow.setVisibility(shadowVisible ? View.VISIBLE : View.GONE);
    }
}
