package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.viewmodel4.MemberGetMemberViewModel;
import barcode.ViewBindings;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.network.resource.MergedResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSErrorReloadOverlay;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * The view references and variables of the layout activity_ls_profile_invite_friends that MemberGetMemberBinding binds; MemberGetMemberBinding passes the
 * views in this parameter order and sets the views from the variables.
 */
public abstract class MemberGetMemberBindingBase extends ViewDataBinding {

    @NonNull
    public final LSAppBar appBar;

    @NonNull
    public final LSFooterActionButton btnSend;

    @NonNull
    public final ImageView ivCopyIcon;

    @NonNull
    public final ImageView ticket;

    @NonNull
    public final LinearLayout llAdsContainer;

    @NonNull
    public final LinearLayout llRedemptionDetail;

    @NonNull
    public final LinearLayout llYourInviteCode;

    @NonNull
    public final LinearLayout rlInvited;

    @NonNull
    public final FrameLayout rlInvitedCode;

    @NonNull
    public final LinearLayout titleView;

    @NonNull
    public final TextView invitedView;

    @NonNull
    public final TextView refereeCountView;

    @NonNull
    public final TextView tvInvited;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView referralNoView;

    @NonNull
    public final TextView tvTnc;

    @NonNull
    public final TextView tvYourInviteCode;

    @Nullable
    protected MemberGetMemberViewModel mViewModel;

    protected MemberGetMemberBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LSAppBar appBar
        , LSFooterActionButton btnSend
        , ImageView ivCopyIcon
        , ImageView ticket
        , LinearLayout llAdsContainer
        , LinearLayout llRedemptionDetail
        , LinearLayout llYourInviteCode
        , LinearLayout rlInvited
        , FrameLayout rlInvitedCode
        , LinearLayout titleView
        , TextView invitedView
        , TextView refereeCountView
        , TextView tvInvited
        , TextView descriptionView
        , TextView referralNoView
        , TextView tvTnc
        , TextView tvYourInviteCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnSend = btnSend;
        this.ivCopyIcon = ivCopyIcon;
        this.ticket = ticket;
        this.llAdsContainer = llAdsContainer;
        this.llRedemptionDetail = llRedemptionDetail;
        this.llYourInviteCode = llYourInviteCode;
        this.rlInvited = rlInvited;
        this.rlInvitedCode = rlInvitedCode;
        this.titleView = titleView;
        this.invitedView = invitedView;
        this.refereeCountView = refereeCountView;
        this.tvInvited = tvInvited;
        this.descriptionView = descriptionView;
        this.referralNoView = referralNoView;
        this.tvTnc = tvTnc;
        this.tvYourInviteCode = tvYourInviteCode;
    }

    public abstract void setViewModel(@Nullable MemberGetMemberViewModel viewModel);

    @Nullable
    public MemberGetMemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MemberGetMemberBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MemberGetMemberBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MemberGetMemberBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_invite_friends, root, attachToRoot, component);
    }

    @NonNull
    public static MemberGetMemberBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MemberGetMemberBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MemberGetMemberBindingBase>inflateInternal(inflater, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_invite_friends, null, false, component);
    }

    public static MemberGetMemberBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MemberGetMemberBindingBase bind(@NonNull View view, @Nullable Object component) {
        return (MemberGetMemberBindingBase) bind(component, view, com.fenbetec.mtrmobile.R.layout.activity_ls_profile_invite_friends);
    }

}
