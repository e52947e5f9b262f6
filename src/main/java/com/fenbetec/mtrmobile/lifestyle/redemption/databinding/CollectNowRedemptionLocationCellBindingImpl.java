/*
 * The concrete binding for a location cell. It fills four text views from the location's title,
 * location, opening hours and contact number, and hides any view whose text is empty. The
 * ImageView takes the same visibility as the contact number. setLocation sets dirty bit 0x1,
 * notifies property 94 and requests a rebind, while invalidateAll sets 0x4. executeBindings takes
 * and clears the flags under the lock, then recomputes and applies the views only when 0x1 or 0x4
 * is set. setViewModel only stores its value, and no binding step reads it.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSPhysicalGiftCollectNowViewModel;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation;

import adapters.TextBindingAdapter;

public class CollectNowRedemptionLocationCellBindingImpl extends CollectNowRedemptionLocationCellBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public CollectNowRedemptionLocationCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root FrameLayout at index 0 and the five children at indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CollectNowRedemptionLocationCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at bindings[0] becomes flLayoutParent; 0 observable fields, since onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
        );
        // Clears the tag on each mapped view; setRootTag then tags the root with this binding.
        this.flLayoutParent.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Together with the location bit 0x1 it forms the
                // mask 0x5 that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 94 selects the location and 205 the view model; any other id returns false.
        if (94 == variableId) {
            setLocation((RedemptionLocation) variable);
        }
        else if (205 == variableId) {
            setViewModel((LSPhysicalGiftCollectNowViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLocation(@Nullable RedemptionLocation Location) {
        this.mLocation = Location;
        // Taken under the same lock that executeBindings uses to read and clear the mask, so
        // neither step loses a bit set by the other.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        // Schedules executeBindings, which redraws the cell from the new location.
        super.requestRebind();
    }
    public void setViewModel(@Nullable LSPhysicalGiftCollectNowViewModel ViewModel) {
        // Only stores the value; no dirty bit is set and no rebind is requested, so the views stay
        // as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and then clears them, so a change made during this pass sets fresh bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so every view in this pass sees the same location.
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation location = mLocation;
        java.lang.String locationTitle = null;
        java.lang.String locationLocation = null;
        java.lang.String locationContactNo = null;
        java.lang.String locationOpeningHours = null;
        boolean textViewMailingTitleVisibilityViewGONE = false;
        boolean textViewMobileVisibilityViewGONE = false;
        boolean textViewMailingVisibilityViewGONE = false;
        boolean TextViewStoreLocationVisibilityViewGONE = false;
        int textViewMailingTitleVisibilityViewGONEViewGONEViewVISIBLE = 0;
        int textViewMobileVisibilityViewGONEViewGONEViewVISIBLE = 0;
        int textViewMailingVisibilityViewGONEViewGONEViewVISIBLE = 0;
        int TextViewStoreLocationVisibilityViewGONEViewGONEViewVISIBLE = 0;

        // Example: after setLocation the mask is 0x1, and 0x1 & 0x5 is nonzero, so the values are
        // recomputed. With neither bit set, nothing is read or applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null location leaves all four strings null. TextUtils.isEmpty(null) is true,
                // so every view, icon included, becomes GONE.
                if (location != null) {
                    // read location.title
                    locationTitle = location.title;
                    // read location.location
                    locationLocation = location.location;
                    // read location.contact_no
                    locationContactNo = location.contact_no;
                    // read location.opening_hours
                    locationOpeningHours = location.opening_hours;
                }


                // read android.text.TextUtils.isEmpty(location.title)
                textViewMailingTitleVisibilityViewGONE = android.text.TextUtils.isEmpty(locationTitle);
                // read android.text.TextUtils.isEmpty(location.contact_no)
                textViewMobileVisibilityViewGONE = android.text.TextUtils.isEmpty(locationContactNo);
                // read android.text.TextUtils.isEmpty(location.opening_hours)
                textViewMailingVisibilityViewGONE = android.text.TextUtils.isEmpty(locationOpeningHours);
                // read android.text.TextUtils.isEmpty(location.location)
                TextViewStoreLocationVisibilityViewGONE = android.text.TextUtils.isEmpty(locationLocation);
            // Sets one bit of a pair in the local copy for each field. For example, an empty title
            // sets 0x100 and a non-empty title sets 0x80.
            if((dirtyFlags & 0x5L) != 0) {
                if(textViewMailingTitleVisibilityViewGONE) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(textViewMobileVisibilityViewGONE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(textViewMailingVisibilityViewGONE) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(TextViewStoreLocationVisibilityViewGONE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // is textViewMailingTitleVisibilityViewGONE ? View.GONE : View.VISIBLE
                textViewMailingTitleVisibilityViewGONEViewGONEViewVISIBLE = ((textViewMailingTitleVisibilityViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // is textViewMobileVisibilityViewGONE ? View.GONE : View.VISIBLE
                textViewMobileVisibilityViewGONEViewGONEViewVISIBLE = ((textViewMobileVisibilityViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // is textViewMailingVisibilityViewGONE ? View.GONE : View.VISIBLE
                textViewMailingVisibilityViewGONEViewGONEViewVISIBLE = ((textViewMailingVisibilityViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // is TextViewStoreLocationVisibilityViewGONE ? View.GONE : View.VISIBLE
                TextViewStoreLocationVisibilityViewGONEViewGONEViewVISIBLE = ((TextViewStoreLocationVisibilityViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: title "Shop A" and an empty contact_no. The title view shows "Shop A", and both
        // the contact view and the icon become GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setText(this.mboundView1, locationTitle);
            this.mboundView1.setVisibility(textViewMailingTitleVisibilityViewGONEViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.mboundView2, locationLocation);
            this.mboundView2.setVisibility(TextViewStoreLocationVisibilityViewGONEViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.mboundView3, locationOpeningHours);
            this.mboundView3.setVisibility(textViewMailingVisibilityViewGONEViewGONEViewVISIBLE);
            // The icon follows the contact number's emptiness, not any field of its own.
            this.mboundView4.setVisibility(textViewMobileVisibilityViewGONEViewGONEViewVISIBLE);
            TextBindingAdapter.setText(this.mboundView5, locationContactNo);
            this.mboundView5.setVisibility(textViewMobileVisibilityViewGONEViewGONEViewVISIBLE);
        }
    }
    /**
     * Field initializers run before the constructor body, so invalidateAll replaces this all-ones
     * value with 0x4 during construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
