package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.model.tickets.LSTicket;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.viewModel.LSTicketDetailViewModel;
import binding.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that TicketDetailBinding5 binds; TicketDetailBinding5 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class TicketDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView stationText;

    @NonNull
    public final android.widget.TextView fareText;

    @NonNull
    public final android.widget.TextView travelTypeText;

    @Nullable
    protected LSTicketDetailViewModel viewModel;

    protected TicketDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView stationText
        , android.widget.TextView fareText
        , android.widget.TextView travelTypeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.stationText = stationText;
        this.fareText = fareText;
        this.travelTypeText = travelTypeText;
    }

    public abstract void setViewModel(@Nullable LSTicketDetailViewModel viewModel);

    @Nullable
    public LSTicketDetailViewModel getViewModel() {
        return viewModel;
    }

}
