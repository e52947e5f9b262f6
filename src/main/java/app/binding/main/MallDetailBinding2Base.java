package app.binding.main;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMall;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that MallDetailBinding2 binds; MallDetailBinding2 passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class MallDetailBinding2Base extends ViewDataBinding {

    @NonNull
    public final com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar;

    @NonNull
    public final android.widget.ImageView mallPhotoView;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView addressView;

    @NonNull
    public final android.widget.TextView addressLabel;

    @NonNull
    public final android.widget.TextView customerServiceView;

    @NonNull
    public final android.widget.TextView customerServiceLabel;

    @NonNull
    public final android.widget.TextView descriptionView;

    @NonNull
    public final android.widget.TextView descriptionLabel;

    @NonNull
    public final android.widget.TextView leasingHotlineView;

    @NonNull
    public final android.widget.TextView leasingHotlineLabel;

    @NonNull
    public final android.widget.TextView serviceView;

    @NonNull
    public final android.widget.TextView serviceLabel;

    @NonNull
    public final android.widget.TextView nearbyStationView;

    @NonNull
    public final android.widget.TextView tvTitle;

    @Nullable
    protected app.mall.MallViewModel mViewModel;

    protected MallDetailBinding2Base(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar actionBar
        , android.widget.ImageView mallPhotoView
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView addressView
        , android.widget.TextView addressLabel
        , android.widget.TextView customerServiceView
        , android.widget.TextView customerServiceLabel
        , android.widget.TextView descriptionView
        , android.widget.TextView descriptionLabel
        , android.widget.TextView leasingHotlineView
        , android.widget.TextView leasingHotlineLabel
        , android.widget.TextView serviceView
        , android.widget.TextView serviceLabel
        , android.widget.TextView nearbyStationView
        , android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.mallPhotoView = mallPhotoView;
        this.contentLayout = contentLayout;
        this.addressView = addressView;
        this.addressLabel = addressLabel;
        this.customerServiceView = customerServiceView;
        this.customerServiceLabel = customerServiceLabel;
        this.descriptionView = descriptionView;
        this.descriptionLabel = descriptionLabel;
        this.leasingHotlineView = leasingHotlineView;
        this.leasingHotlineLabel = leasingHotlineLabel;
        this.serviceView = serviceView;
        this.serviceLabel = serviceLabel;
        this.nearbyStationView = nearbyStationView;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable app.mall.MallViewModel viewModel);

    @Nullable
    public app.mall.MallViewModel getViewModel() {
        return mViewModel;
    }

}
