package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

import app.binding8.NotificationSectionBinding;
import app.binding8.ViewLsProfileAppSettingBinding;
import app.binding8.ViewLsProfileInviteBinding;
import app.binding8.ViewLsProfileRailBinding;
import app.databinding6.SettingsBinding;
import app.profile.viewmodel.HomeViewModel;

import home.MemberHeaderLiveData;

/**
 * Binds the layout fragment_ls_profile_page: the member/non-member headers and the setting
 * sections are included layouts, the cells and buttons are found by id. viewModel.loggedIn picks
 * which of the member and non-member views show, viewModel.isMember shows the invite-friend row,
 * and the member header of memberHeaderViewModel fills the member card.
 */
public class LsProfilePageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The seven includes sit in the view tagged binding_1; their bindings take slots 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"view_ls_profile_non_member_header", "view_ls_profile_member_header", "view_ls_profile_invite", "view_ls_profile_app_setting", "view_ls_profile_rail", "view_ls_profile_allow_access", "view_ls_profile_tnc"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.view_ls_profile_non_member_header,
                R.layout.view_ls_profile_member_header,
                R.layout.view_ls_profile_invite,
                R.layout.view_ls_profile_app_setting,
                R.layout.view_ls_profile_rail,
                R.layout.view_ls_profile_allow_access,
                R.layout.view_ls_profile_tnc});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inbox_cell, 9);
        sViewsWithIds.put(R.id.wallet_cell, 10);
        sViewsWithIds.put(R.id.transaction_cell, 11);
        sViewsWithIds.put(R.id.bookmark_cell, 12);
        sViewsWithIds.put(R.id.badge_section, 13);
        sViewsWithIds.put(R.id.badge_icon_container, 14);
        sViewsWithIds.put(R.id.badge_button, 15);
        sViewsWithIds.put(R.id.ad_container, 16);
        sViewsWithIds.put(R.id.login_button, 17);
        sViewsWithIds.put(R.id.logout_button, 18);
        sViewsWithIds.put(R.id.copy_toast, 19);
    }

    @NonNull
    public final ViewLsProfileNonMemberHeaderBinding joinNowLayout;
    @NonNull
    public final ViewLsProfileMemberHeaderBinding memberCardLayout;
    @NonNull
    public final ViewLsProfileInviteBinding memberServicesLayout;
    @NonNull
    public final ViewLsProfileAppSettingBinding personalSettingLayout;
    @NonNull
    public final ViewLsProfileRailBinding railLayout;
    @NonNull
    public final NotificationSectionBinding accessLayout;
    @NonNull
    public final SettingsBinding generalLayout;
    @NonNull
    public final LSProfilePageCell inboxCell;
    @NonNull
    public final LSProfilePageCell walletCell;
    @NonNull
    public final LSProfilePageCell transactionCell;
    @NonNull
    public final LSProfilePageCell bookmarkCell;
    @NonNull
    public final LinearLayout badgeSection;
    @NonNull
    public final LinearLayout badgeIconContainer;
    @NonNull
    public final LinearLayout badgeButton;
    @NonNull
    public final LinearLayout adContainer;
    @NonNull
    public final LSFooterActionButton loginButton;
    @NonNull
    public final LSFooterActionButton logoutButton;
    @NonNull
    public final LSSnackBar copyToast;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    @Nullable
    protected HomeViewModel mViewModel;
    @Nullable
    protected home.HomeViewModel mMemberHeaderViewModel;

    // dirty flags: 0x1 viewModel.loggedIn, 0x2 viewModel.isMember, 0x4 memberHeaderViewModel.dataCache,
    // 0x8 viewModel, 0x10 memberHeaderViewModel, 0x20 full rebind
    private long mDirtyFlags = -1L;

    public LsProfilePageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LsProfilePageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 viewModel.loggedIn, 1 viewModel.isMember, 2 memberHeaderViewModel.dataCache.
        super(bindingComponent, root, 3);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.joinNowLayout = (ViewLsProfileNonMemberHeaderBinding) bindings[2];
        setContainedBinding(this.joinNowLayout);
        this.memberCardLayout = (ViewLsProfileMemberHeaderBinding) bindings[3];
        setContainedBinding(this.memberCardLayout);
        this.memberServicesLayout = (ViewLsProfileInviteBinding) bindings[4];
        setContainedBinding(this.memberServicesLayout);
        this.personalSettingLayout = (ViewLsProfileAppSettingBinding) bindings[5];
        setContainedBinding(this.personalSettingLayout);
        this.railLayout = (ViewLsProfileRailBinding) bindings[6];
        setContainedBinding(this.railLayout);
        this.accessLayout = (NotificationSectionBinding) bindings[7];
        setContainedBinding(this.accessLayout);
        this.generalLayout = (SettingsBinding) bindings[8];
        setContainedBinding(this.generalLayout);
        this.inboxCell = (LSProfilePageCell) bindings[9];
        this.walletCell = (LSProfilePageCell) bindings[10];
        this.transactionCell = (LSProfilePageCell) bindings[11];
        this.bookmarkCell = (LSProfilePageCell) bindings[12];
        this.badgeSection = (LinearLayout) bindings[13];
        this.badgeIconContainer = (LinearLayout) bindings[14];
        this.badgeButton = (LinearLayout) bindings[15];
        this.adContainer = (LinearLayout) bindings[16];
        this.loginButton = (LSFooterActionButton) bindings[17];
        this.logoutButton = (LSFooterActionButton) bindings[18];
        this.copyToast = (LSSnackBar) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        joinNowLayout.invalidateAll();
        memberCardLayout.invalidateAll();
        memberServicesLayout.invalidateAll();
        personalSettingLayout.invalidateAll();
        railLayout.invalidateAll();
        accessLayout.invalidateAll();
        generalLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return joinNowLayout.hasPendingBindings() || memberCardLayout.hasPendingBindings()
                || memberServicesLayout.hasPendingBindings() || personalSettingLayout.hasPendingBindings()
                || railLayout.hasPendingBindings() || accessLayout.hasPendingBindings()
                || generalLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public void setMemberHeaderViewModel(@Nullable home.HomeViewModel memberHeaderViewModel) {
        this.mMemberHeaderViewModel = memberHeaderViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        joinNowLayout.setLifecycleOwner(lifecycleOwner);
        memberCardLayout.setLifecycleOwner(lifecycleOwner);
        memberServicesLayout.setLifecycleOwner(lifecycleOwner);
        personalSettingLayout.setLifecycleOwner(lifecycleOwner);
        railLayout.setLifecycleOwner(lifecycleOwner);
        accessLayout.setLifecycleOwner(lifecycleOwner);
        generalLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is a change of the LiveData's value; slot n maps to dirty bit 1 << n.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = mViewModel;
        home.HomeViewModel memberHeaderViewModel = mMemberHeaderViewModel;

        if ((dirtyFlags & 0x29L) != 0) {
            LiveData<Boolean> loggedIn = viewModel != null ? viewModel.loggedIn : null;
            updateLiveDataRegistration(0, loggedIn);
            boolean isLoggedIn = loggedIn != null && Boolean.TRUE.equals(loggedIn.getValue());
            int memberVisibility = isLoggedIn ? View.VISIBLE : View.GONE;
            int guestVisibility = isLoggedIn ? View.GONE : View.VISIBLE;
            memberCardLayout.getRoot().setVisibility(memberVisibility);
            inboxCell.setVisibility(memberVisibility);
            walletCell.setVisibility(memberVisibility);
            transactionCell.setVisibility(memberVisibility);
            logoutButton.setVisibility(memberVisibility);
            joinNowLayout.getRoot().setVisibility(guestVisibility);
            loginButton.setVisibility(guestVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            LiveData<Boolean> isMember = viewModel != null ? viewModel.isMember : null;
            updateLiveDataRegistration(1, isMember);
            boolean member = isMember != null && Boolean.TRUE.equals(isMember.getValue());
            memberServicesLayout.inviteFriendButton.setVisibility(member ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MemberHeaderLiveData dataCache = memberHeaderViewModel != null ? memberHeaderViewModel.dataCache : null;
            updateLiveDataRegistration(2, dataCache);
            Object header = dataCache != null ? dataCache.getValue() : null;
            memberCardLayout.setMemberHeader(header instanceof MemberHeaderLiveData.MemberHeader
                    ? (MemberHeaderLiveData.MemberHeader) header : null);
        }
        executeBindingsOn(joinNowLayout);
        executeBindingsOn(memberCardLayout);
        executeBindingsOn(memberServicesLayout);
        executeBindingsOn(personalSettingLayout);
        executeBindingsOn(railLayout);
        executeBindingsOn(accessLayout);
        executeBindingsOn(generalLayout);
    }
}
