package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardRedeemSuccessShow;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardStampCardSummaryActivity;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardStampCardSummaryViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;
import imagebinding.ImageLoader;
import textbinding.TextBindingAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that LsRewardStampCardSummaryBinding binds; LsRewardStampCardSummaryBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class ActivityLsrewardStampCardSummaryBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView locationView;

    @NonNull
    public final TextView openingHoursView;

    @NonNull
    public final TextView contactNoView;

    @NonNull
    public final TextView titleView;

    @Nullable
    protected LSRewardStampCardSummaryViewModel viewModel;

    protected ActivityLsrewardStampCardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LinearLayout layout
        , TextView locationView
        , TextView openingHoursView
        , TextView contactNoView
        , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.layout = layout;
        this.locationView = locationView;
        this.openingHoursView = openingHoursView;
        this.contactNoView = contactNoView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable LSRewardStampCardSummaryViewModel viewModel);

    @Nullable
    public LSRewardStampCardSummaryViewModel getViewModel() {
        return viewModel;
    }

}
