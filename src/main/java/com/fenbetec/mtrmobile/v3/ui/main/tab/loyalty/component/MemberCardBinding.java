/*
 * Switches a loyalty card layout between a member container and a non-member container from one
 * nullable Boolean, isMember. The constructor maps 26 view slots, passes 25 of them to
 * LoyaltyCardBinding, clears the tags of the root and the two containers, and calls invalidateAll.
 * setIsMember and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock and, when either bit is set, gives visible true to
 * one container and false to the other.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.loyalty.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class MemberCardBinding extends LoyaltyCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps 23 layout ids to slots 3 to 25 of the bindings array; slot 0 is the root, and slots
        // 1 and 2 are not listed here.
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.cardContentContainer, 3);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivNonMemberCard, 4);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.btnRegister, 5);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivMemberCard, 6);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivMemberBackCard, 7);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.cl_member_card, 8);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvMemberCardName, 9);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.llMemberNumberContainer, 10);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvMemberCardNumber, 11);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.memberCardFrontInfoContainer, 12);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivQRButton, 13);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTotalPoint, 14);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.llSinglePointExpiry, 15);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvSinglePointExpiry, 16);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.llMultiPointExpiry, 17);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvFirstPoint, 18);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvFirstPointExpiry, 19);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvNextPoint, 20);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvNextPointExpiry, 21);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.memberCardBackInfoContainer, 22);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivCloseButton, 23);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.qrCodeContainer, 24);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.qrImage, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // dirty flags: 0x1 isMember, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public MemberCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 is the highest slot used, 25, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    private MemberCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; a layout view of another
        // type makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.lihang.ShadowLayout) bindings[24]
                , (utilV2.SpecialImageView) bindings[25]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[14]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags are cleared only on the root and the two containers, the only views executeBindings
        // writes.
        this.memberCardContainer.setTag(null);
        this.nonMemberCardContainer.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies the initial visibility; this replaces
        // the -1 start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits are replaced; 0x2 is inside the 0x3
            // mask, so no update is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the -1 value held before the
            // constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 76 is accepted, and other ids return false. A non-Boolean value for id 76 throws
        // ClassCastException, while null is stored as is.
        if (76 == variableId) {
            setIsMember((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsMember(@Nullable java.lang.Boolean IsMember) {
        // Null is allowed here and is read as false when bound.
        this.mIsMember = IsMember;
        synchronized (this) {
            // OR keeps a pending full-rebind bit until executeBindings clears both bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 76, then schedules the rebind.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one lock means a setIsMember call made during the pass sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value is read once, so both containers are bound from the same value.
        java.lang.Boolean isMember = mIsMember;

        boolean androidXDatabindingViewDataBindingSafeUnboxIsMember = false;
        boolean utilsUtilBooleanNotAndroidXDatabindingViewDataBindingSafeUnboxIsMember = false;

        // 0x3 covers the isMember bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns null into false, so a null isMember is treated as a
                    // non-member.
                    androidXDatabindingViewDataBindingSafeUnboxIsMember = androidx.databinding.ViewDataBinding.safeUnbox(isMember);
                // The second value is always the negation of the first.
                utilsUtilBooleanNotAndroidXDatabindingViewDataBindingSafeUnboxIsMember=(!androidXDatabindingViewDataBindingSafeUnboxIsMember);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: isMember true gives visible true to memberCardContainer and false to
            // nonMemberCardContainer; false or null gives the reverse.
            app.common.view.ViewExtensionsKt.setVisible(this.memberCardContainer, androidXDatabindingViewDataBindingSafeUnboxIsMember);
            app.common.view.ViewExtensionsKt.setVisible(this.nonMemberCardContainer, utilsUtilBooleanNotAndroidXDatabindingViewDataBindingSafeUnboxIsMember);
        }
    }
}
