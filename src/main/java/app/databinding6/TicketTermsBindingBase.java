package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketTermsBinding binds; TicketTermsBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketTermsBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView invoiceNumber;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2 view4;

    @NonNull
    public final android.widget.TextView view1;

    @NonNull
    public final android.widget.TextView view2;

    @NonNull
    public final android.widget.TextView view5;

    @Nullable
    protected app.ticketpurchase.TicketDetailViewModel viewModel;

    protected TicketTermsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView invoiceNumber
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection2 view4
        , android.widget.TextView view1
        , android.widget.TextView view2
        , android.widget.TextView view5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.invoiceNumber = invoiceNumber;
        this.view4 = view4;
        this.view1 = view1;
        this.view2 = view2;
        this.view5 = view5;
    }

    public abstract void setViewModel(@Nullable app.ticketpurchase.TicketDetailViewModel viewModel);

    @Nullable
    public app.ticketpurchase.TicketDetailViewModel getViewModel() {
        return viewModel;
    }

}
