package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSHRTicketPurchaseViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketPurchaseFooterBinding binds; TicketPurchaseFooterBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketPurchaseBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final TextView tvSubtotal;

    @Nullable
    protected LSHRTicketPurchaseViewModel viewModel;

    protected TicketPurchaseBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout shadowLayout
        , LSFooterActionButton footerButton
        , TextView tvSubtotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shadowLayout = shadowLayout;
        this.footerButton = footerButton;
        this.tvSubtotal = tvSubtotal;
    }

    public abstract void setViewModel(@Nullable LSHRTicketPurchaseViewModel viewModel);

    @Nullable
    public LSHRTicketPurchaseViewModel getViewModel() {
        return viewModel;
    }

}
