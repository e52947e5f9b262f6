/*
 * Binds a stamp card detail item, whose adapter and card item are set as variables. Each setter
 * stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and clears
 * the flags under the lock, then passes the adapter and the card's icon list to a BindingAdapter
 * helper for the RecyclerView. The constructor's invalidateAll sets bit 4, so the first pass runs
 * even before any variable is set.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem;
import com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter;

import java.util.List;

public class RewardsStampCardDetailItemBindingImpl extends StampCardDetailBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 2 to 4 are looked up by id. Slot 1, the RecyclerView, and slot 0, the root, are found
    // by mapBindings through their tags, which the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_status, 2);
    sViewsWithIds.put(R.id.tv_status_v, 3);
    sViewsWithIds.put(R.id.btn_redeem_now, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout container;

  public RewardsStampCardDetailItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private RewardsStampCardDetailItemBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 lies outside the two variable bits (1 and 2), so it means rebind everything; the
        // 0x7 mask in executeBindings includes it.
        mDirtyFlags = 4L;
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
    // Ids 4 and 19 match the property ids that setAdapter and setCardItem notify. Any other id
    // returns false, so the caller knows it was not handled.
    if (4 == variableId) {
      setAdapter((LSRewardsStampCardDetailItemAdapter) variable);
    }
    else if (19 == variableId) {
      setCardItem((StampDetailCardItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable LSRewardsStampCardDetailItemAdapter Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      // Bit 1 marks the adapter as changed; OR-ing keeps bits set by earlier calls that have not
      // been bound yet.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setCardItem(@Nullable StampDetailCardItem Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 2 marks the card item as changed, separately from the adapter's bit, so either change
      // alone triggers the list update.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock means a setter that runs during the rest of this
      // method sets fresh bits and causes another pass, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fenbetec.mtrmobile.lifestyle.redemption.view.adapter.LSRewardsStampCardDetailItemAdapter adapter = this.adapter;
    com.fenbetec.mtrmobile.lifestyle.redemption.model.StampDetailCardItem item = this.item;
    List item3IconList = null;

    // Mask 0x7 covers the adapter (1), the card item (2) and full invalidation (4). For example,
    // after setCardItem alone the flags are 2, and 2 & 7 is non-zero, so the icon list is read
    // again.
    if ((dirtyFlags & 0x7L) != 0) {



            // read item != null ? item.iconList : null
            item3IconList = (item) != null ? item.getIconList() : null;
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // When the card item is null, the list is null, and the helper is still called with the
        // adapter and that null list.
        com.fenbetec.mtrmobile.common.recycler.BindingAdapter.setAdapter(this.recyclerView, adapter, item3IconList);
    }
  }
}
