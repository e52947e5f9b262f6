package app.databinding6;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.recycler.InsetDividerDecoration;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import adapters.TextBindingAdapter;
import app.common.time.ViewBindings;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that RewardsStampCardDetailBinding binds; RewardsStampCardDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class RewardsStampCardDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection llTermsAndConditions;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRecycleView recyclerView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorOverlay;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView periodText;

    @NonNull
    public final android.widget.TextView tvSeparateView;

    @NonNull
    public final android.widget.TextView tvStamp;

    @NonNull
    public final android.widget.TextView descriptionLabel;

    @NonNull
    public final android.widget.TextView tvStock;

    @NonNull
    public final android.widget.TextView termsText;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView nameText;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter mAdapter;

    @Nullable
    protected com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel mViewModel;

    protected RewardsStampCardDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.widget.ImageView imageView
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection llTermsAndConditions
        , com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRecycleView recyclerView
        , android.widget.LinearLayout contentLayout
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay errorOverlay
        , android.widget.TextView tvDate
        , android.widget.TextView periodText
        , android.widget.TextView tvSeparateView
        , android.widget.TextView tvStamp
        , android.widget.TextView descriptionLabel
        , android.widget.TextView tvStock
        , android.widget.TextView termsText
        , android.widget.TextView descriptionText
        , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.imageView = imageView;
        this.llTermsAndConditions = llTermsAndConditions;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.errorOverlay = errorOverlay;
        this.tvDate = tvDate;
        this.periodText = periodText;
        this.tvSeparateView = tvSeparateView;
        this.tvStamp = tvStamp;
        this.descriptionLabel = descriptionLabel;
        this.tvStock = tvStock;
        this.termsText = termsText;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

    public abstract void setAdapter(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter adapter);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel viewModel);

    @Nullable
    public com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel getViewModel() {
        return mViewModel;
    }

}
