/*
 * Implements the row binding: it resolves the layout's six views and keeps dirty bits recording
 * what must be refreshed. setRedemptionLocation and invalidateAll each set a bit and request a
 * rebind. executeBindings later takes and clears the bits, then copies title, location,
 * opening_hours and contact_no into the text views. It also hides the location view, the time view
 * and the contact container when their text is empty. mDirtyFlags is only read or changed inside
 * synchronized(this) blocks after construction.
 */
package com.fenbetec.mtrmobile.lifestyle.redemption.view.uicomponent;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RedemptionLocationViewBindingImpl extends RedemptionLocationViewBinding {

    /**
     * Both are null, so no included layouts and no id-only lookup table are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RedemptionLocationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot view array from the root; slot 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RedemptionLocationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is: 4 for the contact container, 2 for location, 5 for phone number, 3 for
        // time and 1 for title. A localFieldCount of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Each view's tag is cleared once the view has been found, and setRootTag then attaches
        // this binding to the root view.
        this.llContact.setTag(null);
        this.location.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNum.setTag(null);
        this.time.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view, even before a location has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and assigning it replaces any bits that were
                // already pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 141 is handled; any other id returns false, so the caller knows it was
        // not accepted.
        if (141 == variableId) {
            setRedemptionLocation((com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRedemptionLocation(@Nullable com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation RedemptionLocation) {
        this.mRedemptionLocation = RedemptionLocation;
        synchronized(this) {
            // 0x1 marks the location as changed; notifyPropertyChanged uses the same id, 141, that
            // setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during binding
        // sets a fresh bit and requests its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RedemptionLocation redemptionLocation = mRedemptionLocation;
        java.lang.String redemptionLocationOpeningHours = null;
        java.lang.String redemptionLocationContactNo = null;
        java.lang.String redemptionLocationLocation = null;
        boolean redemptionLocationOpeningHoursEmptyJavaLangString = false;
        boolean redemptionLocationContactNoEmptyJavaLangString = false;
        java.lang.String redemptionLocationTitle = null;
        int redemptionLocationOpeningHoursEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE = 0;
        int redemptionLocationContactNoEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE = 0;
        boolean redemptionLocationLocationEmptyJavaLangString = false;
        int redemptionLocationLocationEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE = 0;

        // The 0x3 mask covers both the location bit 0x1 and the invalidate bit 0x2, and either one
        // refreshes all views.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null location leaves all four strings null, and TextUtils.isEmpty treats null
                // as empty. The location view, the time view and the contact container then become
                // GONE, and every text is set to null.
                if (redemptionLocation != null) {
                    // read redemptionLocation.opening_hours
                    redemptionLocationOpeningHours = redemptionLocation.opening_hours;
                    // read redemptionLocation.contact_no
                    redemptionLocationContactNo = redemptionLocation.contact_no;
                    // read redemptionLocation.location
                    redemptionLocationLocation = redemptionLocation.location;
                    // read redemptionLocation.title
                    redemptionLocationTitle = redemptionLocation.title;
                }


                // read TextUtils.isEmpty(redemptionLocation.opening_hours)
                redemptionLocationOpeningHoursEmptyJavaLangString = TextUtils.isEmpty(redemptionLocationOpeningHours);
                // read TextUtils.isEmpty(redemptionLocation.contact_no)
                redemptionLocationContactNoEmptyJavaLangString = TextUtils.isEmpty(redemptionLocationContactNo);
                // read TextUtils.isEmpty(redemptionLocation.location)
                redemptionLocationLocationEmptyJavaLangString = TextUtils.isEmpty(redemptionLocationLocation);
            // Sets 0x80 or 0x40 for empty or non-empty opening_hours, 0x8 or 0x4 for contact_no,
            // and 0x20 or 0x10 for location. These bits go only into the local dirtyFlags copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(redemptionLocationOpeningHoursEmptyJavaLangString) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(redemptionLocationContactNoEmptyJavaLangString) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(redemptionLocationLocationEmptyJavaLangString) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read TextUtils.isEmpty(redemptionLocation.opening_hours) ? View.GONE : View.VISIBLE
                redemptionLocationOpeningHoursEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE = ((redemptionLocationOpeningHoursEmptyJavaLangString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(redemptionLocation.contact_no) ? View.GONE : View.VISIBLE
                redemptionLocationContactNoEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE = ((redemptionLocationContactNoEmptyJavaLangString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read TextUtils.isEmpty(redemptionLocation.location) ? View.GONE : View.VISIBLE
                redemptionLocationLocationEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE = ((redemptionLocationLocationEmptyJavaLangString) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: contact_no "" with opening_hours "9-5" hides the contact container but
            // shows the time view. The phone number text is still set inside the hidden container.
            // The title has no visibility rule here.
            this.llContact.setVisibility(redemptionLocationContactNoEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.location, redemptionLocationLocation);

            this.location.setVisibility(redemptionLocationLocationEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.phoneNum, redemptionLocationContactNo);
            TextViewBindingAdapter.setText(this.time, redemptionLocationOpeningHours);

            this.time.setVisibility(redemptionLocationOpeningHoursEmptyJavaLangStringBooleanFalseViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.title, redemptionLocationTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 0x2
     * before any rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
