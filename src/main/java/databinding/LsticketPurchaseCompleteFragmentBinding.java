package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Binding of lsticket_purchase_complete_fragment: top bar (include), completion text, additional
 * info block, ticket detail text and the view-ticket footer button. No bindable variables; the
 * fragment fills the views itself.
 */
public abstract class LsticketPurchaseCompleteFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LsticketPurchaseCompleteToolbarBinding toolbar;
    @NonNull
    public final android.widget.TextView tvCompleteContent;
    @NonNull
    public final android.widget.LinearLayout additionalInfo;
    @NonNull
    public final android.widget.TextView tvTicketDetail;
    @NonNull
    public final LSFooterActionButton btnViewTicket;

    protected LsticketPurchaseCompleteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LsticketPurchaseCompleteToolbarBinding toolbar
        , android.widget.TextView tvCompleteContent
        , android.widget.LinearLayout additionalInfo
        , android.widget.TextView tvTicketDetail
        , LSFooterActionButton btnViewTicket
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.tvCompleteContent = tvCompleteContent;
        this.additionalInfo = additionalInfo;
        this.tvTicketDetail = tvTicketDetail;
        this.btnViewTicket = btnViewTicket;
    }
}
