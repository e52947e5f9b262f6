/*
 * Binds a CheckInOutResultViewModel to the redeem dialog. setItem sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads the item's check-in/out result to fill the title
 * text and the button label. Nothing is observed, so the views change only when setItem or
 * invalidateAll runs.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.LSRewardCheckInManager;

import app.reward.CheckInOutResultViewModel;

public class RedeemDialogBindingImpl extends RedeemDialogBinding {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The container and banner image are found by ID, in slots 3 and 4. The title and button take
    // slots 1 and 2 through their layout tags.
    sViewsWithIds.put(R.id.rl_RedeemDialogView, 3);
    sViewsWithIds.put(R.id.iv_banner, 4);
  }
  private long mDirtyFlags = -1L;
  // views
  private final FrameLayout rootLayout;

  public RedeemDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RedeemDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields: the result object is read directly, not through LiveData.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        , (Button) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable ID 220 is accepted. Passing an object of another type under that ID fails at
    // the cast.
    if (220 == variableId) {
      setItem((CheckInOutResultViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(CheckInOutResultViewModel Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(220);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a setItem that arrives during binding leaves
    // its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String itemCheckInOutResultMessage = null;
    CheckInOutResultViewModel item = this.item;
    // Stays 0 when the item or its result is null, and the title then gets a null message.
    int itemCheckInOutResultMessageResId = 0;
    LSRewardCheckInManager.CheckInOutResult itemCheckInOutResult = null;

    // Mask 0x3 covers both the item bit and the full-rebind bit, so either one refreshes both
    // views.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          itemCheckInOutResult = item.checkInOutResult;
        }

        if (itemCheckInOutResult != null) {
          itemCheckInOutResultMessageResId = itemCheckInOutResult.messageResId;
          itemCheckInOutResultMessage = itemCheckInOutResult.text;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.title, itemCheckInOutResultMessage);
      // messageResId is a string resource ID, so this uses the int overload of setText, which
      // looks the text up in resources.
      this.button.setText(itemCheckInOutResultMessageResId);
    }
  }
}
