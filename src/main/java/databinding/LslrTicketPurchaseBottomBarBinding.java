package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.lihang.ShadowLayout;

/**
 * Binding of lslrticket_purchase_bottom_bar: the shadowed bar under the ticket panel with the
 * total price and the continue button. No bindable variables.
 */
public abstract class LslrTicketPurchaseBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView totalPriceText;
    @NonNull
    public final LSFooterActionButton footer;

    protected LslrTicketPurchaseBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout shadowLayout
        , TextView totalPriceText
        , LSFooterActionButton footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.totalPriceText = totalPriceText;
        this.footer = footer;
    }
}
