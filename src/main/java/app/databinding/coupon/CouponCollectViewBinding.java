package app.databinding.coupon;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.TextBindingAdapter;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCampaign;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.digitalcoupon.model.DigitalCouponCoupon;
import com.fenbetec.mtrmobile.v3.ui.redemption.uicomponent.CouponCollectView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that CouponItemBinding binds; CouponItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class CouponCollectViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstCodeImage;

    @NonNull
    public final ImageView secondCodeImage;

    @NonNull
    public final LinearLayout llActiveView;

    @NonNull
    public final LinearLayout llProcessingView;

    @NonNull
    public final LinearLayout llQRCodeView;

    @NonNull
    public final LinearLayout llRedeemedView;

    @NonNull
    public final LinearLayout llReferenceQRCodeView;

    @NonNull
    public final LinearLayout llReferenceView;

    @NonNull
    public final LinearLayout llScanView;

    @NonNull
    public final LinearLayout onClickArea;

    @NonNull
    public final RelativeLayout rlPromoCodeAction;

    @NonNull
    public final LinearLayout rlPromoCodeView;

    @NonNull
    public final ShadowLayout slCopyPromoCodeContainer;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPromoCodeAction;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @Nullable
    protected DigitalCouponCampaign campaign;

    @Nullable
    protected DigitalCouponCoupon coupon;

    protected CouponCollectViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstCodeImage
        , ImageView secondCodeImage
        , LinearLayout llActiveView
        , LinearLayout llProcessingView
        , LinearLayout llQRCodeView
        , LinearLayout llRedeemedView
        , LinearLayout llReferenceQRCodeView
        , LinearLayout llReferenceView
        , LinearLayout llScanView
        , LinearLayout onClickArea
        , RelativeLayout rlPromoCodeAction
        , LinearLayout rlPromoCodeView
        , ShadowLayout slCopyPromoCodeContainer
        , TextView tvDescription
        , TextView tvPromoCodeAction
        , TextView codeText
        , TextView tvStatus
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstCodeImage = firstCodeImage;
        this.secondCodeImage = secondCodeImage;
        this.llActiveView = llActiveView;
        this.llProcessingView = llProcessingView;
        this.llQRCodeView = llQRCodeView;
        this.llRedeemedView = llRedeemedView;
        this.llReferenceQRCodeView = llReferenceQRCodeView;
        this.llReferenceView = llReferenceView;
        this.llScanView = llScanView;
        this.onClickArea = onClickArea;
        this.rlPromoCodeAction = rlPromoCodeAction;
        this.rlPromoCodeView = rlPromoCodeView;
        this.slCopyPromoCodeContainer = slCopyPromoCodeContainer;
        this.tvDescription = tvDescription;
        this.tvPromoCodeAction = tvPromoCodeAction;
        this.codeText = codeText;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    public abstract void setCampaign(@Nullable DigitalCouponCampaign campaign);

    @Nullable
    public DigitalCouponCampaign getCampaign() {
        return campaign;
    }

    public abstract void setCoupon(@Nullable DigitalCouponCoupon coupon);

    @Nullable
    public DigitalCouponCoupon getCoupon() {
        return coupon;
    }

}
