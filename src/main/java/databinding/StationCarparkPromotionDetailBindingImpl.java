package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.stationCarpark.StationCarparkPromotion;

import app.common.time.ViewBindings;
import binding.TextBindingAdapter;

public class StationCarparkPromotionDetailBindingImpl extends StationCarparkPromotionDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvDescription, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // 0x1: promotion changed, 0x2: full rebind
  private long dirtyFlags = -1;

  public StationCarparkPromotionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: root (binding tag of the layout), photo binding_1, title binding_2, description by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private StationCarparkPromotionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      );
    this.image.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setPromotion(@Nullable StationCarparkPromotion promotion) {
    this.mPromotion = promotion;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StationCarparkPromotion promotion = mPromotion;
    String title = null;
    String photoUrl = null;
    if ((dirtyFlags & 0x3L) != 0) {
      if (promotion != null) {
        title = promotion.title;
        if (promotion.photo != null) {
          photoUrl = promotion.photo.url;
        }
      }
      TextBindingAdapter.setText(this.titleText, title);
      ViewBindings.loadImageSimple(this.image, photoUrl);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
