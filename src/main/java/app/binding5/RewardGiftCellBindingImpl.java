/*
 * Binds a gift cell. setRewardGift stores the gift, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings copies the gift's name into nameText. Nothing is observed, so edits inside the
 * gift object appear only after another setRewardGift or invalidateAll.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;

public class RewardGiftCellBindingImpl extends RewardGiftCellBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The five views reached by id fill slots 2 to 6. Slots 0 and 1, the root FrameLayout and
    // nameText, are the tagged views whose tags the constructor clears.
    sViewsWithIds.put(R.id.ll_ActiveItem, 2);
    sViewsWithIds.put(R.id.tv_redemption_period, 3);
    sViewsWithIds.put(R.id.ll_status, 4);
    sViewsWithIds.put(R.id.tv_status, 5);
    sViewsWithIds.put(R.id.tv_status_message, 6);
  }

  @NonNull
  private final FrameLayout mboundView0;

  // 0x1: rewardGift changed, 0x2: rebind everything
  private long mDirtyFlags = -1;

  public RewardGiftCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 7 slots cover the root, nameText and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private RewardGiftCellBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // There are 0 local fields, since the cell watches no LiveData or observable fields.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[2]
      , (LinearLayout) bindings[4]
      , (TextView) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      , (TextView) bindings[6]
      );

    this.mboundView0 = ((FrameLayout) bindings[0]);
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);

    setRootTag(root);
    // Marks a full rebind so the first pass writes nameText even before a gift is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 219 is the only accepted variable id; any other id returns false.
    if (219 == variableId) {
      setRewardGift((DigitalRewardGift) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRewardGift(@Nullable DigitalRewardGift RewardGift) {
    this.mRewardGift = RewardGift;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(219);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // With no observed fields, every change notification is ignored and requests no rebind.
      default:
        return false;
    }
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the flags under the lock lets a setRewardGift during this pass queue
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    java.lang.String rewardGiftName = null;
    com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift rewardGift = mRewardGift;

          // 0x3 matches either a new gift or a full rebind. A null gift leaves the name null, and
          // that null is still passed to nameText.
          if ((dirtyFlags & 0x3L) != 0) {
        if (rewardGift != null) {
          // read rewardGift.name
          rewardGiftName = rewardGift.name;
        }
      }
    if ((dirtyFlags & 0x3L) != 0) {
      binding.TextBindingAdapter.setText(this.nameText, rewardGiftName);
    }
  }
}
