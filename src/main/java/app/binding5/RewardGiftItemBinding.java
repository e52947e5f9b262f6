/*
 * Shows one DigitalRewardGift in a cell: setRewardGift stores it and sets bit 0x1, invalidateAll
 * sets 0x2, and executeBindings reads the image URL, name and description and pushes them to the
 * image and the two text views. Nothing is observed, so changes made inside an already-bound gift
 * reach the views only after setRewardGift or invalidateAll is called again.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.DigitalRewardGift;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSImageViewWithBorder;

import app.common.time.ViewBindings;

public class RewardGiftItemBinding extends RewardGiftCellBinding {
  @Nullable private static final IncludedLayouts includes = null;
  /**
   * With no id table, all four views in the array are found through their layout tags.
   */
  @Nullable private static final SparseIntArray sViewsWithIds = null;

  @NonNull private final FrameLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1;

  public RewardGiftItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }

  private RewardGiftItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 because the gift is a plain object with no observable slots.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (LSImageViewWithBorder) bindings[1]
        , (TextView) bindings[2]
        );
    this.title.setTag(null);
    this.image.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 46 is accepted; other ids return false.
    if (46 == variableId) {
      setRewardGift((DigitalRewardGift) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRewardGift(@Nullable DigitalRewardGift RewardGift) {
    this.rewardGift = RewardGift;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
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
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String imageURLRewardGift = null;
    // Read once into a local so all three values in the pass come from the same gift.
    DigitalRewardGift rewardGift = this.rewardGift;
    java.lang.String rewardGiftName = null;
    java.lang.String rewardGiftDescription = null;

    if ((dirtyFlags & 0x3L) != 0) {
            // A null gift leaves all three values null, and they are still passed to the views
            // below.
            if (rewardGift != null) {
                // read rewardGift.getImageURL()
                imageURLRewardGift = rewardGift.getImageURL();
                // read rewardGift.name
                rewardGiftName = rewardGift.name;
                // read rewardGift.description
                rewardGiftDescription = rewardGift.description;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The description goes to title and the name to subtitle, so swapping these changes what
        // the cell shows.
        TextBindingAdapter.setText(this.title, rewardGiftDescription);
        ViewBindings.loadImageSimple(this.image, imageURLRewardGift);
        TextBindingAdapter.setText(this.subtitle, rewardGiftName);
    }
  }
}
