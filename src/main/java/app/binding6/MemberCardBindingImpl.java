/*
 * Binds the card layout and drives one expression: the member Boolean decides which of
 * memberCardLayout and nonMemberCardLayout is given true in setVisible. setVariable and setMember
 * store the value, set dirty bit 0x1 and request a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the object lock, unboxes member with
 * null read as false, and makes both visibility calls if either bit is set. Every read and write
 * of mDirtyFlags happens inside synchronized(this).
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

import app.common.view.ViewExtensionsKt;
import utilV2.SpecialImageView;

public class MemberCardBindingImpl extends AbstractMemberCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Id entries start at 3 because slots 0 to 2 are the root and the two card layouts. The card
    // layouts carry bound expressions, so mapBindings finds them through their binding tags rather
    // than through this table.
    sViewsWithIds.put(R.ViewIds.cardContentContainer, 3);
    sViewsWithIds.put(R.ViewIds.ivNonMemberCard, 4);
    sViewsWithIds.put(R.ViewIds.btnRegister, 5);
    sViewsWithIds.put(R.ViewIds.ivMemberCard, 6);
    sViewsWithIds.put(R.ViewIds.ivMemberBackCard, 7);
    sViewsWithIds.put(R.ViewIds.cl_member_card, 8);
    sViewsWithIds.put(R.ViewIds.tvMemberCardName, 9);
    sViewsWithIds.put(R.ViewIds.llMemberNumberContainer, 10);
    sViewsWithIds.put(R.ViewIds.tvMemberCardNumber, 11);
    sViewsWithIds.put(R.ViewIds.ivQRButton, 12);
    sViewsWithIds.put(R.ViewIds.memberCardFrontInfoContainer, 13);
    sViewsWithIds.put(R.ViewIds.tvTotalPoint, 14);
    sViewsWithIds.put(R.ViewIds.llSinglePointExpiry, 15);
    sViewsWithIds.put(R.ViewIds.tvSinglePointExpiry, 16);
    sViewsWithIds.put(R.ViewIds.llMultiPointExpiry, 17);
    sViewsWithIds.put(R.ViewIds.tvFirstPoint, 18);
    sViewsWithIds.put(R.ViewIds.tvFirstPointExpiry, 19);
    sViewsWithIds.put(R.ViewIds.tvNextPoint, 20);
    sViewsWithIds.put(R.ViewIds.tvNextPointExpiry, 21);
    sViewsWithIds.put(R.ViewIds.memberCardBackInfoContainer, 22);
    sViewsWithIds.put(R.ViewIds.ivCloseButton, 23);
    sViewsWithIds.put(R.ViewIds.qrCodeContainer, 24);
    sViewsWithIds.put(R.ViewIds.qrImage, 25);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public MemberCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 slots cover indexes 0 to 25, and 25 is the highest index in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private MemberCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parameter order of AbstractMemberCardBinding, not slot order. For
    // example, slot 5 goes first as btnRegister, and slots 2 and 1 become memberCardLayout and
    // nonMemberCardLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (RoundWrapperView) bindings[3]
        , (ConstraintLayout) bindings[8]
        , (ImageView) bindings[23]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[4]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[13]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (ShadowLayout) bindings[24]
        , (SpecialImageView) bindings[25]
        , (TextView) bindings[18]
        , (TextView) bindings[19]
        , (AppCompatTextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[16]
        , (TextView) bindings[14]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tags of the tagged views now that they are held in fields; setRootTag then ties
    // the root to this binding.
    this.memberCardLayout.setTag(null);
    this.nonMemberCardLayout.setTag(null);
    setRootTag(root);
    // Makes sure the first executeBindings applies visibility even if setMember is never called,
    // so the non-member layout gets true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks everything stale. It is separate from the member bit 0x1, and both fall
      // inside the 0x3 mask that executeBindings checks.
      mDirtyFlags = 0x2L;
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
    // 68 is the binding variable id of "member"
    if (68 == variableId) {
      // Any value that is neither a Boolean nor null fails this cast with a ClassCastException.
      setMember((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMember(@Nullable Boolean Member) {
    // The field is written before the flag, so executeBindings, which reads member after taking
    // the flags, sees the new value.
    this.member = Member;
    synchronized(this) {
      // The OR keeps a pending 0x2 bit, so an earlier invalidateAll is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Notifies property callbacks registered on this binding that variable 68 changed; the next
    // call schedules the rebind itself.
    notifyPropertyChanged(68);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags in one locked step means a setMember that arrives during this
      // pass sets a fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean member = this.member;
    boolean memberBoolean = false;
    boolean memberBooleanNot = false;

    if ((dirtyFlags & 0x3L) != 0) {
      // safeUnbox returns false for null, so a missing member behaves like false.
      memberBoolean = ViewDataBinding.safeUnbox(member);
      // Worked case: member TRUE gives memberBoolean true and memberBooleanNot false, while member
      // null gives false and true.
      memberBooleanNot = ViewDataBinding.safeUnbox((!memberBoolean));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewExtensionsKt.setVisible(this.memberCardLayout, memberBoolean);
      ViewExtensionsKt.setVisible(this.nonMemberCardLayout, memberBooleanNot);
    }
  }
}
