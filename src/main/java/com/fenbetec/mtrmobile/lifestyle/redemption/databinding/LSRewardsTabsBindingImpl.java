/*
 * Binds the rewards tabs layout to an LSRewardsTabsViewModel: which of the badge, instant-win and
 * stamp tabs are shown, and which tab is marked selected from the view model's showingPage string.
 * setViewModel and changes to the observed showingPage LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of the bits and repeats only the steps
 * whose masks overlap them. Visibility is re-read on a view model change, and selection on a view
 * model or page change. The rounded outline and the window insets are applied only on a full
 * invalidation, which the constructor triggers once.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LSRewardsTabsBindingImpl extends LSRewardsTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The app bar, scroll view and device-based coupon tab have no bound expressions and are
        // found by id into slots 7, 8 and 9.
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.ll_device_based_coupon_tab, 9);
    }

    public LSRewardsTabsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 to 6 are located by binding tag and 7 to 9 by the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LSRewardsTabsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, used for showingPage. Slot 0 is the root RelativeLayout passed
        // as rootLayoutForFab, slot 1 the LinearLayout rootLayout, and the tab TextViews sit in
        // slots 2 to 5 and 9.
        super(bindingComponent, root, 1
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[8]
            );
        // Clears the binding tags on the tag-located views; the appBar, scrollView and device
        // coupon tab were found by id and keep theirs.
        this.flMain.setTag(null);
        this.llBadgesTab.setTag(null);
        this.llInstantWinTab.setTag(null);
        this.llStampTab.setTag(null);
        this.llWalletTab.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayoutForFab.setTag(null);
        setRootTag(root);
        // The full invalidation makes the first pass apply the outline, the insets, the visibility
        // and the selection.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside masks 0x7 and 0x6 and is the only bit tested by the outline and
                // insets step, so only this call ever reaches that step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has been recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 222 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type fails the cast.
        if (222 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in 0x6 and 0x7 but not in 0x4, so a new view model refreshes visibility and
            // selection but does not re-apply the outline or the insets.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's property, then schedules executeBindings rather
        // than running it here.
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowingPage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowingPage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelShowingPage, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Example: a showingPage update to "stampCardPage" sets 0x1
        // alone, so the next pass recomputes selection but leaves tab visibility untouched because
        // 0x6 & 0x1 is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock, so a change that arrives during this
        // pass gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean walletPageJavaLangStringViewModelGetValueEqualsWalletPage = false;
        int viewModelShowStampCardViewBRGoneByte = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShowingPage = null;
        com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel viewModel = mViewModel;
        boolean viewModelShowingPageGetValueEqualsInstantWinPage = false;
        int viewModelShowInstantWinViewBRVisibleViewVISIBLEViewViewGONE = 0;
        boolean viewModelShowingPageGetValueEqualsStampCardPage = false;
        boolean viewModelShowStampCard = false;
        boolean javaLangStringViewModelShowingPageGetValueEqualsBadge = false;
        java.lang.String viewModelShowingPageGetValue = null;
        int viewModelShowBadgeViewBRVisibleViewVISIBLEViewViewGONE = 0;
        boolean viewModelShowInstantWin = false;
        boolean viewModelShowBadge = false;
        if ((0x7L & dirtyFlags) != 0) {
            // The show flags are read only on a view model change or a full invalidation. A null
            // view model leaves all three false, which turns each of those tabs GONE.
            if ((0x6L & dirtyFlags) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showStampCard
                        viewModelShowStampCard = viewModel.showStampCard();
                        // read viewModel.showBadge
                        viewModelShowBadge = viewModel.showBadge();
                        // read viewModel.showInstantWin
                        viewModelShowInstantWin = viewModel.showInstantWin();
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelShowStampCard) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelShowBadge) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelShowInstantWin) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.showStampCard ? View.VISIBLE : View.GONE
                    viewModelShowStampCardViewBRGoneByte = ((viewModelShowStampCard) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.showBadge ? View.VISIBLE : View.GONE
                    viewModelShowBadgeViewBRVisibleViewVISIBLEViewViewGONE = ((viewModelShowBadge) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.showInstantWin ? View.VISIBLE : View.GONE
                    viewModelShowInstantWinViewBRVisibleViewVISIBLEViewViewGONE = ((viewModelShowInstantWin) ? (View.VISIBLE) : (View.GONE));
            }
            // Runs for any of the three tracked bits. The registration in slot 0 replaces any
            // earlier LiveData, and null is registered when there is no view model.
            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.showingPage
                        viewModelShowingPage = viewModel.showingPage;
                    }
                    updateLiveDataRegistration(0, viewModelShowingPage);


                    if (viewModelShowingPage != null) {
                        // read viewModel.showingPage.getValue()
                        viewModelShowingPageGetValue = viewModelShowingPage.getValue();
                    }


                    // A null page value leaves all four results false, so no tab is marked
                    // selected. Matching uses exact equals on distinct literals, so at most one is
                    // true and any other string selects none. Example: "walletPage" makes only the
                    // wallet comparison true.
                    if (viewModelShowingPageGetValue != null) {
                        // read viewModel.showingPage.getValue().equals("instantWinPage")
                        viewModelShowingPageGetValueEqualsInstantWinPage = viewModelShowingPageGetValue.equals("instantWinPage");
                        // read viewModel.showingPage.getValue().equals("walletPage")
                        walletPageJavaLangStringViewModelGetValueEqualsWalletPage = viewModelShowingPageGetValue.equals("walletPage");
                        // read viewModel.showingPage.getValue().equals("stampCardPage")
                        viewModelShowingPageGetValueEqualsStampCardPage = viewModelShowingPageGetValue.equals("stampCardPage");
                        // read viewModel.showingPage.getValue().equals("badge")
                        javaLangStringViewModelShowingPageGetValueEqualsBadge = viewModelShowingPageGetValue.equals("badge");
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Reached only through invalidateAll, since no other bit falls in 0x4.
            com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView.applyRoundedOutline(this.flMain, true);
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyInsets(this.rootLayout, this.appBar, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only these three tabs follow the view model's show flags; the wallet and
            // device-based coupon tabs keep their layout visibility.
            this.llBadgesTab.setVisibility(viewModelShowBadgeViewBRVisibleViewVISIBLEViewViewGONE);
            this.llInstantWinTab.setVisibility(viewModelShowInstantWinViewBRVisibleViewVISIBLEViewViewGONE);
            this.llStampTab.setVisibility(viewModelShowStampCardViewBRGoneByte);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each tab receives its own comparison result, so with "badge" the badges tab gets
            // true and the instant-win, stamp and wallet tabs get false.
            com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsTabsActivity.setSelectedTab(this.llBadgesTab, javaLangStringViewModelShowingPageGetValueEqualsBadge);
            com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsTabsActivity.setSelectedTab(this.llInstantWinTab, viewModelShowingPageGetValueEqualsInstantWinPage);
            com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsTabsActivity.setSelectedTab(this.llStampTab, viewModelShowingPageGetValueEqualsStampCardPage);
            com.fenbetec.mtrmobile.lifestyle.redemption.view.ui.LSRewardsTabsActivity.setSelectedTab(this.llWalletTab, walletPageJavaLangStringViewModelGetValueEqualsWalletPage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showingPage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showStampCard ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showStampCard ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showInstantWin ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.showInstantWin ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showBadge ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.showBadge ? View.VISIBLE : View.GONE
    flag mapping end*/
}
