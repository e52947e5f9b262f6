/*
 * Binds a profile screen to a HomeViewModel and a ProfileSettingsViewModel handler, and drives
 * seven included child bindings alongside its own views. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits, reads the current values, and writes only the views whose inputs
 * changed. Bit 0x10000 stands for a full refresh and is part of every mask tested there. Each pass
 * ends by flushing the child bindings, and lifecycle owner, invalidation and pending checks are
 * forwarded to the same seven children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding6.AppSettingBinding;
import app.databinding6.FilterBarBinding;
import app.databinding6.RailBinding;
import app.databinding6.RewardItemBinding;
import app.databinding6.ShadowPanelBinding;
import app.databinding6.SimpleItemBinding;
import app.databinding6.ThreeViewBinding;
import app.home.HomeViewModel;
import app.home.MemberHeaderViewModel;
import app.profile.viewmodel.ProfileSettingsViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion;

/**
 * Dirty bits 0x1 to 0x2000 belong to observed slots 0 to 13, 0x4000 to viewModel, 0x8000 to
 * handler and 0x10000 to a full refresh. Bits from 0x20000 upward are only set on the local copy
 * inside executeBindings, to record which side of a condition was taken.
 */
public class ProfileBindingImpl extends ProfileBaseBinding {

    /**
     * Describes the included layouts: which slot each child binding fills and which layout
     * resource it inflates from.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot it fills, for views that have no expressions but are still handed
     * to the base class as references.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 is the total number of slots, the same count passed to mapBindings, so the highest
        // usable index is 32.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The three arrays line up by position: layout name, slot, layout resource. For example
        // the fifth entry, the rail layout, fills slot 14. All seven are nested under the view in
        // slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"view_ls_profile_member_header", "view_ls_profile_non_member_header", "view_ls_profile_invite", "view_ls_profile_app_setting", "view_ls_profile_rail", "view_ls_profile_allow_access", "view_ls_profile_tnc"},
            new int[] {10, 11, 12, 13, 14, 15, 16},
            new int[] {com.fenbetec.mtrmobile.R.layout.view_ls_profile_member_header,
                com.fenbetec.mtrmobile.R.layout.view_ls_profile_non_member_header,
                com.fenbetec.mtrmobile.R.layout.view_ls_profile_invite,
                com.fenbetec.mtrmobile.R.layout.view_ls_profile_app_setting,
                com.fenbetec.mtrmobile.R.layout.view_ls_profile_rail,
                com.fenbetec.mtrmobile.R.layout.view_ls_profile_allow_access,
                com.fenbetec.mtrmobile.R.layout.view_ls_profile_tnc});
        // For example, badge_image_1 fills slot 24, which the constructor casts to an ImageView.
        // The slots used here, 17 to 32, must not overlap the include slots 10 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.airbnb.lottie.R.id.scrollView, 17);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ll_big_cell_col2, 18);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ic_bookmark, 19);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_page_cell, 20);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_item_icon, 21);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_item_arrow, 22);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badges_grid_layout, 23);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_image_1, 24);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_image_2, 25);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_image_3, 26);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_image_4, 27);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.badge_image_5, 28);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_version, 29);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tv_ip_a, 30);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.llAdsContainer, 31);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.snackbar, 32);
    }

    /**
     * mapBindings walks the root view once and fills an array of 33 slots from tags, includes and
     * sViewsWithIds before the real constructor runs.
     */
    public ProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the exact type the base constructor expects, in its parameter order, so
     * a wrong index throws ClassCastException at inflation. The 14 is the number of observable
     * slots, matching cases 0 to 13 in onFieldChange.
     */
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[9]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[8]
            , (SimpleItemBinding) bindings[15]
            , (AppSettingBinding) bindings[13]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell) bindings[19]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell) bindings[5]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell) bindings[3]
            , (FilterBarBinding) bindings[12]
            , (RewardItemBinding) bindings[10]
            , (RailBinding) bindings[11]
            , (ThreeViewBinding) bindings[14]
            , (ShadowPanelBinding) bindings[16]
            , (com.fenbetec.mtrmobile.lifestyle.menu.profile.view.component.LSProfilePageCell) bindings[4]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[17]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the tags mapBindings used to find these views, so they no longer carry them.
        this.loginButton.setTag(null);
        this.logoutButton.setTag(null);
        // Marks each child as contained by this binding, so a rebind requested by a child is
        // passed up to this one.
        setContainedBinding(this.bannerView);
        setContainedBinding(this.headerView);
        this.nameCell.setTag(null);
        this.emailCell.setTag(null);
        this.addressCell.setTag(null);
        setContainedBinding(this.cardView);
        setContainedBinding(this.cardInfoView);
        setContainedBinding(this.footerView);
        setContainedBinding(this.footerInfoView);
        setContainedBinding(this.footerDetailView);
        this.passwordCell.setTag(null);
        this.progressLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.frameContainer.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last because it touches the child bindings, which must already be assigned and
        // registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: a full refresh covers every other bit, so earlier bits are
        // dropped.
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Children are invalidated too, so their own bindings are recomputed in the same pass.
        cardInfoView.invalidateAll();
        footerView.invalidateAll();
        cardView.invalidateAll();
        headerView.invalidateAll();
        footerInfoView.invalidateAll();
        bannerView.invalidateAll();
        footerDetailView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits first under the lock, then each child in turn. It returns on the
        // first one with work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardInfoView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        if (cardView.hasPendingBindings()) {
            return true;
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerInfoView.hasPendingBindings()) {
            return true;
        }
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        if (footerDetailView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller can tell the variable was not accepted. A
        // value of the wrong type throws ClassCastException from the cast, while null is accepted.
        boolean variableSet = true;
        // 109: viewModel, 220: handler
        if (109 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else if (220 == variableId) {
            setHandler((ProfileSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Bit 0x4000 is in the masks 0x14020 and 0x14000. So assigning a model recomputes the
        // header and badge views and passes the model again to bannerView and cardInfoView.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ProfileSettingsViewModel Handler) {
        // Bit 0x8000 is in every handler sub-mask, so a new handler makes the next pass re-read
        // and re-register all six of its LiveData fields.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the children's LiveData observation follows the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.cardInfoView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.cardView.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerInfoView.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.footerDetailView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a value was registered under with updateLiveDataRegistration,
        // and each handler sets bit 1 shifted left by that slot. For example, slot 9 (showBadge)
        // sets 0x200. An unknown slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeRailItem((RailBinding) object, fieldId);
            case 1 :
                return onChangeInviteItem((FilterBarBinding) object, fieldId);
            case 2 :
                return onChangeAppSettingItem((RewardItemBinding) object, fieldId);
            case 3 :
                return onChangeUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIsMember((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                // The object is not passed here; the handler only looks at fieldId. Slot 5 holds
                // the requestTracker LiveData registered in executeBindings.
                return onChangeViewModel(null, fieldId);
            case 6 :
                return onChangeNonMemberItem((AppSettingBinding) object, fieldId);
            case 7 :
                return onChangeAllowAccessItem((ShadowPanelBinding) object, fieldId);
            case 8 :
                return onChangeTncItem((ThreeViewBinding) object, fieldId);
            case 9 :
                return onChangeShowBadge((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeBadgeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeHeaderItem((SimpleItemBinding) object, fieldId);
            case 12 :
                return onChangePromotion((androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion>) object, fieldId);
            case 13 :
                return onChangeIsLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeRailItem(RailBinding RailItem, int fieldId) {
        // Returning true reports the change as handled, which makes the framework request a
        // rebind. Any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInviteItem(FilterBarBinding InviteItem, int fieldId) {
        // Same shape as every handler below; only the bit differs, here 0x2 for slot 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppSettingItem(RewardItemBinding AppSettingItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserName(androidx.lifecycle.MutableLiveData<java.lang.String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMember(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMember, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MemberHeaderViewModel ViewModel, int fieldId) {
        // Bit 0x20 is part of the mask 0x14020, so a requestTracker update refreshes the
        // header-driven views without re-passing the model to the children.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNonMemberItem(AppSettingBinding NonMemberItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllowAccessItem(ShadowPanelBinding AllowAccessItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTncItem(ThreeViewBinding TncItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowBadge(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ShowBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeText(androidx.lifecycle.MutableLiveData<java.lang.String> BadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderItem(SimpleItemBinding HeaderItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotion(androidx.lifecycle.LiveData<com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MemberGetMemberPromotion> Promotion, int fieldId) {
        // Bit 0x1000 is part of the mask 0x19000, which recomputes promotionEnabled and pushes it
        // to cardView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared in one locked step. A bit set while this pass runs then
        // survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so a setter called during the pass cannot mix an old
        // and a new object.
        HomeViewModel viewModel = this.viewModel;
        ProfileSettingsViewModel handler = this.handler;
        // These defaults apply when the model or header is null: no badge and logged out, which
        // makes the logged-out views visible.
        boolean viewModelShowBadge = false;
        MemberHeaderViewModel.State header = null;
        String headerUnreadLabel = null;
        boolean headerLoggedIn = false;
        String headerPointBalanceApiValue = null;
        String headerInboxText = null;
        boolean hasPointBalanceApiValue = false;
        int loggedInVisibility = 0;
        int loggedOutVisibility = 0;

        // The mask is a full refresh (0x10000), a new viewModel (0x4000) or a requestTracker
        // change (0x20).
        if ((dirtyFlags & 0x14020L) != 0) {
            LiveData requestTracker = null;
            if (viewModel != null) {
                viewModelShowBadge = viewModel.showBadge();
                requestTracker = viewModel.requestTracker;
            }
            // Moves the slot 5 observation to the current tracker, or drops it when the tracker is
            // null. Later tracker updates then arrive through onFieldChange as bit 0x20.
            updateLiveDataRegistration(5, requestTracker);

            if ((dirtyFlags & 0x14020L) != 0) {
                // Branch bits go only on the local copy. For example, showBadge true sets 0x100000
                // and 0x10000000, and false sets 0x80000 and 0x8000000.
                if (viewModelShowBadge) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            if (requestTracker != null) {
                // header stays null when there is no tracker or the tracker holds no value yet,
                // and the header locals keep their defaults.
                header = (MemberHeaderViewModel.State) requestTracker.getValue();
            }
            if (header != null) {
                headerUnreadLabel = header.unreadLabel;
                headerLoggedIn = header.loggedIn;
                headerPointBalanceApiValue = header.pointBalanceApiValue;
                headerInboxText = header.inboxText;
            }
            // 0x114020 adds the showBadge-true bit 0x100000 to the block mask, which inside this
            // block changes nothing; either loggedIn branch bit is recorded.
            if ((dirtyFlags & 0x114020L) != 0) {
                if (headerLoggedIn) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x10014020L) != 0) {
                if (headerLoggedIn) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            // Example: loggedIn true gives VISIBLE and GONE, and false gives GONE and VISIBLE, so
            // exactly one of each pair is shown.
            loggedInVisibility = headerLoggedIn ? View.VISIBLE : View.GONE;
            loggedOutVisibility = headerLoggedIn ? View.GONE : View.VISIBLE;
            // A non-null empty string still counts as present here; emptiness is tested later,
            // when the points label is chosen.
            hasPointBalanceApiValue = headerPointBalanceApiValue != null;
            if ((dirtyFlags & 0x14020L) != 0) {
                if (hasPointBalanceApiValue) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }

        String handlerUserName = null;
        boolean handlerIsMember = false;
        boolean handlerShowBadge = false;
        String handlerBadgeText = null;
        MemberGetMemberPromotion handlerPromotionValue = null;
        boolean hasPromotion = false;
        boolean handlerIsLoggedIn = false;
        // The mask covers a full refresh, a new handler and the six handler LiveData bits. Each
        // sub-block below runs only for its own bit plus 0x18000.
        if ((dirtyFlags & 0x1b618L) != 0) {
            if ((dirtyFlags & 0x18008L) != 0) {
                MutableLiveData<String> userName = null;
                if (handler != null) {
                    userName = handler.userName;
                }
                // Registers or replaces the observer in slot 3, so a later userName update sets
                // 0x8.
                updateLiveDataRegistration(3, userName);
                if (userName != null) {
                    handlerUserName = userName.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                MutableLiveData<Boolean> isMember = null;
                if (handler != null) {
                    isMember = handler.isMember;
                }
                updateLiveDataRegistration(4, isMember);
                // safeUnbox turns a null or missing Boolean into false.
                handlerIsMember = ViewDataBinding.safeUnbox(isMember != null ? isMember.getValue() : null);
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                MutableLiveData<Boolean> showBadge = null;
                if (handler != null) {
                    showBadge = handler.showBadge;
                }
                updateLiveDataRegistration(9, showBadge);
                handlerShowBadge = ViewDataBinding.safeUnbox(showBadge != null ? showBadge.getValue() : null);
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                MutableLiveData<String> badgeText = null;
                if (handler != null) {
                    badgeText = handler.badgeText;
                }
                updateLiveDataRegistration(10, badgeText);
                if (badgeText != null) {
                    handlerBadgeText = badgeText.getValue();
                }
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                LiveData<MemberGetMemberPromotion> promotion = null;
                if (handler != null) {
                    promotion = handler.promotion;
                }
                updateLiveDataRegistration(12, promotion);
                if (promotion != null) {
                    handlerPromotionValue = promotion.getValue();
                }
                // A null value gives no promotion, and later forces promotionEnabled to false.
                hasPromotion = handlerPromotionValue != null;
                if ((dirtyFlags & 0x19000L) != 0) {
                    if (hasPromotion) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                MutableLiveData<Boolean> isLoggedIn = null;
                if (handler != null) {
                    isLoggedIn = handler.isLoggedIn;
                }
                updateLiveDataRegistration(13, isLoggedIn);
                handlerIsLoggedIn = ViewDataBinding.safeUnbox(isLoggedIn != null ? isLoggedIn.getValue() : null);
            }
        }

        int loggedOutBadgeVisibility = 0;
        int loggedInBadgeVisibility = 0;
        // Example: showBadge true and logged out give loggedOutBadgeVisibility VISIBLE and
        // loggedInBadgeVisibility GONE. showBadge false hides both.
        if ((dirtyFlags & 0x14020L) != 0) {
            loggedOutBadgeVisibility = viewModelShowBadge ? loggedOutVisibility : View.GONE;
            loggedInBadgeVisibility = viewModelShowBadge ? loggedInVisibility : View.GONE;
        }
        // is_enabled is read only when the promotion branch bit 0x40000 was set and a value
        // exists. For example, a promotion with is_enabled false still gives false.
        boolean promotionEnabled = (dirtyFlags & 0x40000L) != 0 && handlerPromotionValue != null ? handlerPromotionValue.is_enabled : false;
        // True only when the API value is non-null and not empty. For example, "" gives false and
        // "120" gives true.
        boolean showPointBalanceApiValue = (dirtyFlags & 0x1000000L) != 0 ? !(headerPointBalanceApiValue != null ? headerPointBalanceApiValue.isEmpty() : false) : false;
        // Forces false when the promotion sub-block did not run this pass or found nothing.
        if ((dirtyFlags & 0x19000L) == 0 || !hasPromotion) {
            promotionEnabled = false;
        }
        if ((dirtyFlags & 0x14020L) != 0) {
            // Records the chosen label source as bit 0x4000000 (API value) or 0x2000000 (local
            // balance).
            if (!hasPointBalanceApiValue) {
                showPointBalanceApiValue = false;
            }
            if (showPointBalanceApiValue) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
        }
        else {
            // Outside the model block the flag is irrelevant, because the label is only written
            // inside that block.
            showPointBalanceApiValue = false;
        }

        // points label: the API value when present and not empty, else the local balance
        String apiPointsText = null;
        // Example: an API value of "120" gives "120", a space, then the point unit string.
        if ((dirtyFlags & 0x4000000L) != 0) {
            apiPointsText = headerPointBalanceApiValue + " " + emailCell.getResources().getString(R.string.ph_point_unit);
        }
        // Built from header.getPointBalance() directly followed by the unit string, and only when
        // the local-balance branch bit was set.
        String pointsText = (dirtyFlags & 0x2000000L) != 0
                ? (header != null ? header.getPointBalance() : null) + emailCell.getResources().getString(R.string.ph_point_unit) : null;
        if ((dirtyFlags & 0x14020L) != 0) {
            if (showPointBalanceApiValue) {
                pointsText = apiPointsText;
            }
        }
        else {
            // No label is computed when the model block did not run, because the label is not
            // written in that case.
            pointsText = null;
        }

        if ((dirtyFlags & 0x14020L) != 0) {
            // Login and logout buttons use opposite visibilities, so only one is shown for a given
            // loggedIn value.
            this.loginButton.setVisibility(loggedOutVisibility);
            this.logoutButton.setVisibility(loggedInVisibility);
            this.headerView.setLoggedIn(headerLoggedIn);
            // nameCell is shown only when the user is logged out and the badge is on.
            // progressLayout, below, is shown only when the user is logged in and the badge is on.
            this.nameCell.setVisibility(loggedOutBadgeVisibility);
            this.emailCell.setVisibility(loggedInVisibility);
            LSProfilePageCell.Bindings.setLabel(this.emailCell, pointsText);
            LSProfilePageCell.Bindings.setLabel(this.addressCell, headerInboxText);
            this.cardInfoView.getRoot().setVisibility(loggedInVisibility);
            this.footerView.getRoot().setVisibility(loggedOutVisibility);
            LSProfilePageCell.Bindings.setLabel(this.passwordCell, headerUnreadLabel);
            this.progressLayout.setVisibility(loggedInBadgeVisibility);
            this.infoLayout.setVisibility(loggedInVisibility);
        }
        // 0x14000 leaves out 0x20, so a tracker update alone does not pass the model to bannerView
        // and cardInfoView again.
        if ((dirtyFlags & 0x14000L) != 0) {
                bannerView.setViewModel(viewModel);
                cardInfoView.setItem(viewModel);
        }
        // Each handler value is pushed only when its own LiveData bit, a new handler or a full
        // refresh is set, matching the sub-block that read it.
        if ((dirtyFlags & 0x18200L) != 0) {
            this.headerView.setShowBadge(handlerShowBadge);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            this.headerView.setBadgeText(handlerBadgeText);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.headerView.setUserName(handlerUserName);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            cardView.setIsMember(handlerIsMember);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            cardView.setPromotionEnabled(promotionEnabled);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            cardView.setIsLoggedIn(handlerIsLoggedIn);
        }
        // Children are flushed at the end of this pass, so they apply the values just set on them
        // in the same frame.
        ViewDataBinding.executeBindingsOn(cardInfoView);
        ViewDataBinding.executeBindingsOn(footerView);
        ViewDataBinding.executeBindingsOn(cardView);
        ViewDataBinding.executeBindingsOn(headerView);
        ViewDataBinding.executeBindingsOn(footerInfoView);
        ViewDataBinding.executeBindingsOn(bannerView);
        ViewDataBinding.executeBindingsOn(footerDetailView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
