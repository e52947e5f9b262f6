package app.databinding.coupon;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that GiftRedeemItemBinding binds; GiftRedeemItemBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class GiftRedeemItemBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout llActiveView;

    @NonNull
    public final LinearLayout llDSKView;

    @NonNull
    public final LinearLayout llEVoucherQRCodeTitle;

    @NonNull
    public final LinearLayout llEgvView;

    @NonNull
    public final LinearLayout llEvoucherRedeemView;

    @NonNull
    public final LinearLayout llPhysicalGiftRedeemView;

    @NonNull
    public final LinearLayout llProcessingView;

    @NonNull
    public final LinearLayout llRedeemedView;

    @NonNull
    public final LinearLayout onClickArea;

    @NonNull
    public final RelativeLayout rlCollectGiftView;

    @NonNull
    public final RelativeLayout rlOCLView;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final ImageView tvEVoucherQRCode;

    @NonNull
    public final TextView tvEVoucherQRCodeTitle;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMerchant;

    @NonNull
    public final TextView tvPhysicalGiftDesc;

    @NonNull
    public final ImageView tvPhysicalGiftQRCode;

    @NonNull
    public final TextView tvPhysicalGiftReferenceNo;

    @NonNull
    public final TextView tvRedeemedTitle;

    @NonNull
    public final TextView tvReferenceNo;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View vPhysicalGiftSeparator;

    @Nullable
    protected Integer itemCount;

    protected GiftRedeemItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llActiveView
        , LinearLayout llDSKView
        , LinearLayout llEVoucherQRCodeTitle
        , LinearLayout llEgvView
        , LinearLayout llEvoucherRedeemView
        , LinearLayout llPhysicalGiftRedeemView
        , LinearLayout llProcessingView
        , LinearLayout llRedeemedView
        , LinearLayout onClickArea
        , RelativeLayout rlCollectGiftView
        , RelativeLayout rlOCLView
        , TextView tvDescription
        , ImageView tvEVoucherQRCode
        , TextView tvEVoucherQRCodeTitle
        , TextView tvLocation
        , TextView tvMerchant
        , TextView tvPhysicalGiftDesc
        , ImageView tvPhysicalGiftQRCode
        , TextView tvPhysicalGiftReferenceNo
        , TextView tvRedeemedTitle
        , TextView tvReferenceNo
        , TextView tvStatus
        , TextView tvTime
        , View vPhysicalGiftSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llActiveView = llActiveView;
        this.llDSKView = llDSKView;
        this.llEVoucherQRCodeTitle = llEVoucherQRCodeTitle;
        this.llEgvView = llEgvView;
        this.llEvoucherRedeemView = llEvoucherRedeemView;
        this.llPhysicalGiftRedeemView = llPhysicalGiftRedeemView;
        this.llProcessingView = llProcessingView;
        this.llRedeemedView = llRedeemedView;
        this.onClickArea = onClickArea;
        this.rlCollectGiftView = rlCollectGiftView;
        this.rlOCLView = rlOCLView;
        this.tvDescription = tvDescription;
        this.tvEVoucherQRCode = tvEVoucherQRCode;
        this.tvEVoucherQRCodeTitle = tvEVoucherQRCodeTitle;
        this.tvLocation = tvLocation;
        this.tvMerchant = tvMerchant;
        this.tvPhysicalGiftDesc = tvPhysicalGiftDesc;
        this.tvPhysicalGiftQRCode = tvPhysicalGiftQRCode;
        this.tvPhysicalGiftReferenceNo = tvPhysicalGiftReferenceNo;
        this.tvRedeemedTitle = tvRedeemedTitle;
        this.tvReferenceNo = tvReferenceNo;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.vPhysicalGiftSeparator = vPhysicalGiftSeparator;
    }

    public abstract void setItemCount(@Nullable Integer itemCount);

    @Nullable
    public Integer getItemCount() {
        return itemCount;
    }

}
