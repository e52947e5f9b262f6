package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import app.image.ImageBindingAdapter;
import app.profile.viewmodel.MemberGetMemberViewModel;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSCollapsibleSection;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout that InviteCodeBinding binds; InviteCodeBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class InviteCodeBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final RoundWrapperView btnSend;

    @NonNull
    public final ImageView ivCopyIcon;

    @NonNull
    public final ImageView promotionImage;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final LinearLayout llRedemptionDetail;

    @NonNull
    public final LSCollapsibleSection redemptionSection;

    @NonNull
    public final LinearLayout llYourInviteCode;

    @NonNull
    public final FrameLayout rlInvitedCode;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvBtnPrefix;

    @NonNull
    public final TextView referralNoText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView termsText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvYourInviteCode;

    @Nullable
    protected MemberGetMemberViewModel viewModel;

    protected InviteCodeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , RoundWrapperView btnSend
        , ImageView ivCopyIcon
        , ImageView promotionImage
        , LinearLayout llAdsContainer
        , LinearLayout llRedemptionDetail
        , LSCollapsibleSection redemptionSection
        , LinearLayout llYourInviteCode
        , FrameLayout rlInvitedCode
        , LinearLayout rootLayout
        , TextView tvBtnPrefix
        , TextView referralNoText
        , TextView descriptionText
        , TextView termsText
        , TextView titleText
        , TextView tvYourInviteCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnSend = btnSend;
        this.ivCopyIcon = ivCopyIcon;
        this.promotionImage = promotionImage;
        this.llAdsContainer = llAdsContainer;
        this.llRedemptionDetail = llRedemptionDetail;
        this.redemptionSection = redemptionSection;
        this.llYourInviteCode = llYourInviteCode;
        this.rlInvitedCode = rlInvitedCode;
        this.rootLayout = rootLayout;
        this.tvBtnPrefix = tvBtnPrefix;
        this.referralNoText = referralNoText;
        this.descriptionText = descriptionText;
        this.termsText = termsText;
        this.titleText = titleText;
        this.tvYourInviteCode = tvYourInviteCode;
    }

    public abstract void setViewModel(@Nullable MemberGetMemberViewModel viewModel);

    @Nullable
    public MemberGetMemberViewModel getViewModel() {
        return viewModel;
    }

}
