/*
 * Binds the pro-code earn layout by mapping its root frame, icon, earn text view and title view
 * into fields. Each binding pass loads the icon from earnText and writes earnAmount into the earn
 * text view. Setters set bits in a shared dirty-flag word and request a rebind. executeBindings
 * takes and clears those bits under a lock, then updates only the views whose bits are set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import bindingadapters.TextBindingAdapter;

import barcode.ViewBindings;

public class ProCodeEarnBinding extends ProCodeBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Registers the view with this id so mapBindings places it at index 3, which the constructor
    // passes on as titleView.
    sViewsWithIds.put(R.id.tv_pro_code_earn, 3);
  }

  @NonNull
  private final FrameLayout container;

  @NonNull
  private final TextView earnTextView;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the full-refresh
   * bit 0x10.
   */
  private long mDirtyFlags = -1L;

  public ProCodeEarnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the four views under root into an array indexed 0 to 3, which the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ProCodeEarnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3]);
    icon.setTag((Object) null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag((Object) null);
    this.earnTextView = (TextView) bindings[2];
    this.earnTextView.setTag((Object) null);

    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and zeroed under the lock, so a setter that runs during binding marks a new
    // pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String earnAmount = this.earnAmount;
    String earnText = this.earnText;

    // earnText changed
    if ((dirtyFlags & ((long) 0x18)) != 0) {
      ViewBindings.loadImage(this.icon, earnText);
    }
    // earnAmount changed
    if ((dirtyFlags & ((long) 0x14)) != 0) {
      TextBindingAdapter.setText(this.earnTextView, earnAmount);
    }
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
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Unknown ids return false, so the caller can tell that the variable does not belong to this
    // layout.
    if (33 == variableId) {
      setProCode((String) variable);
    } else if (145 == variableId) {
      setPosition((Integer) variable);
    } else if (129 == variableId) {
      setEarnAmount((String) variable);
    } else if (53 == variableId) {
      setEarnText((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEarnAmount(@Nullable String EarnAmount) {
    this.earnAmount = EarnAmount;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(129);
    super.requestRebind();
  }

  public void setEarnText(@Nullable String EarnText) {
    this.earnText = EarnText;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  /**
   * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings never
   * reads position or proCode.
   */
  public void setPosition(@Nullable Integer position_) {
    this.position = position_;
  }

  public void setProCode(@Nullable String ProCode) {
    this.proCode = ProCode;
  }
}
