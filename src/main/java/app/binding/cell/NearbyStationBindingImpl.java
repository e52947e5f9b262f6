/*
 * Binds the nearby-station header to a MemberHeaderState; the header's layout has several
 * top-level views and four included sub-layouts. setUserState stores the state, sets bit 0x10 and
 * requests a rebind, while invalidateAll sets 0x40. executeBindings takes and clears the flag word
 * under a lock. When either bit is present, it reads the state once and applies visibility and
 * text to the member, guest and inbox views. The four included bindings are registered as
 * contained, and invalidation, pending checks, lifecycle owner and binding execution are each
 * passed on to them.
 */
package app.binding.cell;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class NearbyStationBindingImpl extends NearbyStationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 8 is the container whose four included layouts take slots 9 to 12. The table size
        // of 26 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(8, 
            new String[] {"layout_text_drawable_down", "layout_text_drawable_down2", "layout_text_drawable_down3", "layout_text_drawable_down4"},
            new int[] {9, 10, 11, 12},
            new int[] {com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down, com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down2, com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down3, com.fenbetec.mtrmobile.R.layout.layout_text_drawable_down4});
        // View ids map to slots 13 to 25; the lower slots are filled from views that carry binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSearchBar, 13);
        sViewsWithIds.put(R.id.clNearbyStationUser, 14);
        sViewsWithIds.put(R.id.view_User_Tag, 15);
        sViewsWithIds.put(R.id.buttonsWrapper, 16);
        sViewsWithIds.put(R.id.iv_message_news, 17);
        sViewsWithIds.put(R.id.iv_profile, 18);
        sViewsWithIds.put(R.id.iv_profile_warning, 19);
        sViewsWithIds.put(R.id.et_search, 20);
        sViewsWithIds.put(R.id.iv_ChatBot, 21);
        sViewsWithIds.put(R.id.flMemberRow, 22);
        sViewsWithIds.put(R.id.tvJoinNowTitle, 23);
        sViewsWithIds.put(R.id.tv_point_unit, 24);
        sViewsWithIds.put(R.id.developmentGuideline1, 25);
    }

    /**
     * The layout has more than one top-level view, so the whole root array is mapped and tagged,
     * while only root[0] is passed on as the binding's root.
     */
    public NearbyStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private NearbyStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // 4 is the number of observable local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root[0], 4
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (app.databinding6.LinearTextBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (app.databinding6.ShopInfoBinding) bindings[12]
            , (app.databinding6.EarnPointsBindingBase) bindings[10]
            , (app.databinding6.SimpleLabelBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[15]
            );
        this.unreadDot.setTag(null);
        this.textDrawableContainer.setTag(null);
        // setContainedBinding attaches each included binding to this one, so its rebinds can be
        // driven from here.
        setContainedBinding(this.textDrawableDown);
        this.memberLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.guestLayout.setTag(null);
        setContainedBinding(this.textDrawableDown4);
        setContainedBinding(this.textDrawableDown2);
        setContainedBinding(this.tvExpiry);
        this.memberInfoLayout.setTag(null);
        this.textDrawableDown3.setTag(null);
        this.tvGreeting.setTag(null);
        this.tvPoints.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so after construction the all-ones start value becomes just
                // 0x40, which falls inside the 0x50 mask that executeBindings tests.
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own dirty flags, so each must be invalidated separately
        // for a full refresh.
        textDrawableDown.invalidateAll();
        textDrawableDown2.invalidateAll();
        tvExpiry.invalidateAll();
        textDrawableDown4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in any included binding counts as pending for the whole header. The
        // checks run in declaration order and stop at the first true.
        if (textDrawableDown.hasPendingBindings()) {
            return true;
        }
        if (textDrawableDown2.hasPendingBindings()) {
            return true;
        }
        if (tvExpiry.hasPendingBindings()) {
            return true;
        }
        if (textDrawableDown4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 103 and 48 are accepted. Any other id returns false, so the caller
        // learns this layout has no such variable.
        if (103 == variableId) {
            setStation((com.cp.mtrapi.object.HRStation) variable);
        }
        else if (48 == variableId) {
            setUserState((app.home.MemberHeaderViewModel.MemberHeaderState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStation(@Nullable com.cp.mtrapi.object.HRStation Station) {
        this.station = Station;
    }
    @Override
    public void setUserState(@Nullable app.home.MemberHeaderViewModel.MemberHeaderState UserState) {
        this.userState = UserState;
        synchronized(this) {
            // Bit 0x10 is one of the two bits executeBindings tests with mask 0x50.
            // notifyPropertyChanged(48) reports the change under the same id that setVariable
            // uses.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Handing the owner to each included binding keeps their lifecycle in step with this one.
        super.setLifecycleOwner(lifecycleOwner);
        textDrawableDown.setLifecycleOwner(lifecycleOwner);
        textDrawableDown2.setLifecycleOwner(lifecycleOwner);
        tvExpiry.setLifecycleOwner(lifecycleOwner);
        textDrawableDown4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which the base class registered the observed object.
        // Cases 0 to 3 each set one of bits 0x1 to 0x8 when fieldId is 0, which stands for a
        // change to the whole object. Any other field id or slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((app.databinding6.ShopInfoBinding) object, fieldId);
            case 1 :
                return onChangeUserTag((app.databinding6.EarnPointsBindingBase) object, fieldId);
            case 2 :
                return onChangeUserState((app.databinding6.SimpleLabelBinding) object, fieldId);
            case 3 :
                return onChangeNearbyStation((app.databinding6.LinearTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(app.databinding6.ShopInfoBinding UserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserTag(app.databinding6.EarnPointsBindingBase UserTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserState(app.databinding6.SimpleLabelBinding UserState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNearbyStation(app.databinding6.LinearTextBinding NearbyStation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change arriving during
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        app.home.MemberHeaderViewModel.MemberHeaderState userState = this.userState;
        java.lang.String userStateTotalPointsText = null;
        java.lang.String userStateExpiryText = null;
        java.lang.String userStateGreeting = null;
        boolean userStateLoggedIn = false;
        boolean userStateHasUnreadInbox = false;
        int userStateLoggedInViewGONEViewVISIBLE = 0;
        int userStateLoggedInViewVISIBLEViewGONE = 0;
        int userStateHasUnreadInboxViewVISIBLEViewGONE = 0;
        java.lang.String appUtilsIsEnglishStringHello = null;
        java.lang.String userStateLoggedInGreetingText = null;

        // Mask 0x50 combines 0x10 (setUserState) and 0x40 (invalidateAll). When userState is null,
        // every derived value keeps its default, so loggedIn is false and the guest views are
        // shown.
        if ((dirtyFlags & 0x50L) != 0) {

                if (userState != null) {
                    // read userState.getTotalPointsText()
                    userStateTotalPointsText = userState.getTotalPointsText();
                    // read userState.loggedIn
                    userStateLoggedIn = userState.loggedIn;
                    // read userState.expiryText
                    userStateExpiryText = userState.expiryText;
                    // read userState.hasUnreadInbox
                    userStateHasUnreadInbox = userState.hasUnreadInbox;
                }
            // Bits 0x80 and above exist only in this local copy and record which branch the later
            // reads depend on. Logged in sets 0x100, 0x400 and 0x1000; guest sets 0x80, 0x200 and
            // 0x800.
            if((dirtyFlags & 0x50L) != 0) {
                if(userStateLoggedIn) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {
                // An unread inbox sets 0x10000, otherwise 0x8000, mirroring the loggedIn branch
                // above.
                if(userStateHasUnreadInbox) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read userState.loggedIn ? View.GONE : View.VISIBLE
                userStateLoggedInViewGONEViewVISIBLE = ((userStateLoggedIn) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read userState.loggedIn ? View.VISIBLE : View.GONE
                userStateLoggedInViewVISIBLEViewGONE = ((userStateLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read userState.hasUnreadInbox ? View.VISIBLE : View.GONE
                userStateHasUnreadInboxViewVISIBLEViewGONE = ((userStateHasUnreadInbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for a guest (bit 0x800), so the language check runs only when the default
        // greeting can be shown.
        if ((dirtyFlags & 0x800L) != 0) {

                boolean appUtilsIsEnglish = com.fenbetec.mtrmobile.tools.AppUtils.isEnglish();
            if((dirtyFlags & 0x800L) != 0) {
                if(appUtilsIsEnglish) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // read AppUtils.isEnglish() ? "Hello" : "你好"
                appUtilsIsEnglishStringHello = ((appUtilsIsEnglish) ? ("Hello") : ("你好"));
        }
        // Reached only for a logged-in member (bit 0x1000). For a guest, userStateGreeting stays
        // null but is not picked by the choice below.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (userState != null) {
                    // read userState.greeting
                    userStateGreeting = userState.greeting;
                }
        }
        // Example: with loggedIn false and English active, 0x800 was set, so the text is "Hello".
        // With loggedIn true, 0x1000 was set, so the text is whatever userState.greeting holds,
        // including null.
        if ((dirtyFlags & 0x50L) != 0) {

                // members see their own greeting, guests the localized default one
                userStateLoggedInGreetingText = ((userStateLoggedIn) ? (userStateGreeting) : (appUtilsIsEnglishStringHello));
        }

        // memberLayout and memberInfoLayout share one visibility value and guestLayout takes the
        // opposite, so only one group shows. All three texts come from the same snapshot of
        // userState.
        if ((dirtyFlags & 0x50L) != 0) {

            this.unreadDot.setVisibility(userStateHasUnreadInboxViewVISIBLEViewGONE);
            this.memberLayout.setVisibility(userStateLoggedInViewVISIBLEViewGONE);
            this.guestLayout.setVisibility(userStateLoggedInViewGONEViewVISIBLE);
            this.memberInfoLayout.setVisibility(userStateLoggedInViewVISIBLEViewGONE);
            binding.TextBindingAdapter.setText(this.textDrawableDown3, userStateExpiryText);
            binding.TextBindingAdapter.setText(this.tvGreeting, userStateLoggedInGreetingText);
            binding.TextBindingAdapter.setText(this.tvPoints, userStateTotalPointsText);
        }
        // The included bindings run after this binding's own views are set, whether or not any bit
        // here was dirty.
        executeBindingsOn(textDrawableDown);
        executeBindingsOn(textDrawableDown2);
        executeBindingsOn(tvExpiry);
        executeBindingsOn(textDrawableDown4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
