package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSLRTicketInfoViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.HRMobileTicketingContent;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import textbinding.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that LsLrTicketInfoBinding binds; LsLrTicketInfoBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class BaseLsLrTicketInfoBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout llPath;

    @NonNull
    public final LSCollapsibleSection routeSection;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ScrollView sv;

    @NonNull
    public final TextView ticketTncView;

    @Nullable
    protected LSLRTicketInfoViewModel viewModel;

    protected BaseLsLrTicketInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout llPath
        , LSCollapsibleSection routeSection
        , LinearLayout rootLayout
        , ScrollView sv
        , TextView ticketTncView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.llPath = llPath;
        this.routeSection = routeSection;
        this.rootLayout = rootLayout;
        this.sv = sv;
        this.ticketTncView = ticketTncView;
    }

    public abstract void setViewModel(@Nullable LSLRTicketInfoViewModel viewModel);

    @Nullable
    public LSLRTicketInfoViewModel getViewModel() {
        return viewModel;
    }

}
