package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCampaignImage;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampCardCampaignEntry;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailAdapter;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsStampCardDetailModel;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import java.util.List;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that StampCardDetailBinding binds; StampCardDetailBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class StampCardDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar;

    @NonNull
    public final android.view.View driver;

    @NonNull
    public final android.view.View driver2;

    @NonNull
    public final android.view.View driver3;

    @NonNull
    public final android.widget.LinearLayout history;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRecycleView recyclerView;

    @NonNull
    public final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView periodText;

    @NonNull
    public final android.widget.TextView tvMoreDetail;

    @NonNull
    public final android.widget.TextView tvStock;

    @NonNull
    public final android.widget.TextView descriptionText;

    @NonNull
    public final android.widget.TextView nameText;

    protected LSRewardsStampCardDetailAdapter adapter;

    protected LSRewardsStampCardDetailModel viewModel;

    protected StampCardDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar appBar
        , android.view.View driver
        , android.view.View driver2
        , android.view.View driver3
        , android.widget.LinearLayout history
        , android.widget.ImageView imageView
        , com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.LSRecycleView recyclerView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView tvDate
        , android.widget.TextView periodText
        , android.widget.TextView tvMoreDetail
        , android.widget.TextView tvStock
        , android.widget.TextView descriptionText
        , android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.driver = driver;
        this.driver2 = driver2;
        this.driver3 = driver3;
        this.history = history;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvDate = tvDate;
        this.periodText = periodText;
        this.tvMoreDetail = tvMoreDetail;
        this.tvStock = tvStock;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }

}
