package app.binding5;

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
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import app.common.time.ViewBindings;
import app.reward.CouponDetailViewModel;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that CouponDetailBindingImpl binds; CouponDetailBindingImpl passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CouponDetailBinding extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton footerButton;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout couponCodeLayout;

    @NonNull
    public final LinearLayout qrCodeLayout;

    @NonNull
    public final LinearLayout llRedemptionInfo;

    @NonNull
    public final LinearLayout llStatus;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final View divider;

    @Nullable
    protected CouponDetailViewModel mViewModel;

    protected CouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton footerButton
        , ImageView giftImage
        , ImageView qrCodeImage
        , LinearLayout llInfo
        , LinearLayout couponCodeLayout
        , LinearLayout qrCodeLayout
        , LinearLayout llRedemptionInfo
        , LinearLayout llStatus
        , LinearLayout rootLayout
        , TextView termsText
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.footerButton = footerButton;
        this.giftImage = giftImage;
        this.qrCodeImage = qrCodeImage;
        this.llInfo = llInfo;
        this.couponCodeLayout = couponCodeLayout;
        this.qrCodeLayout = qrCodeLayout;
        this.llRedemptionInfo = llRedemptionInfo;
        this.llStatus = llStatus;
        this.rootLayout = rootLayout;
        this.termsText = termsText;
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable CouponDetailViewModel viewModel);

    @Nullable
    public CouponDetailViewModel getViewModel() {
        return mViewModel;
    }

}
