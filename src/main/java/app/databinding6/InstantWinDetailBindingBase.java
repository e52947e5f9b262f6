package app.databinding6;

import android.view.View;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import binding.ImageLoader;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.InstantWinCampaign;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsInstantWinDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsInstantWinDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.CampaignImage;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.ICampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view references and variables of the layout that InstantWinDetailBinding binds; InstantWinDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class InstantWinDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton btnRedeemNow;

    @NonNull
    public final android.view.View driver;

    @NonNull
    public final android.view.View driver3;

    @NonNull
    public final android.widget.ImageView campaignImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView tvPeriod;

    @NonNull
    public final android.widget.TextView tvMoreDetail;

    @NonNull
    public final android.widget.TextView tvStatus;

    @NonNull
    public final android.widget.TextView tvStatusV;

    @NonNull
    public final android.widget.TextView tvLongDesc;

    @NonNull
    public final android.widget.TextView tvName;

    @Nullable
    protected LSRewardsInstantWinDetailAdapter adapter;

    @Nullable
    protected LSRewardsInstantWinDetailModel viewModel;

    protected InstantWinDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton btnRedeemNow
        , android.view.View driver
        , android.view.View driver3
        , android.widget.ImageView campaignImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView tvDate
        , android.widget.TextView tvPeriod
        , android.widget.TextView tvMoreDetail
        , android.widget.TextView tvStatus
        , android.widget.TextView tvStatusV
        , android.widget.TextView tvLongDesc
        , android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnRedeemNow = btnRedeemNow;
        this.driver = driver;
        this.driver3 = driver3;
        this.campaignImage = campaignImage;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvDate = tvDate;
        this.tvPeriod = tvPeriod;
        this.tvMoreDetail = tvMoreDetail;
        this.tvStatus = tvStatus;
        this.tvStatusV = tvStatusV;
        this.tvLongDesc = tvLongDesc;
        this.tvName = tvName;
    }

    public abstract void setAdapter(@Nullable LSRewardsInstantWinDetailAdapter adapter);

    @Nullable
    public LSRewardsInstantWinDetailAdapter getAdapter() {
        return adapter;
    }

    public abstract void setViewModel(@Nullable LSRewardsInstantWinDetailModel viewModel);

    @Nullable
    public LSRewardsInstantWinDetailModel getViewModel() {
        return viewModel;
    }

}
