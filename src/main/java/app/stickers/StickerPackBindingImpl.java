/*
 * Concrete binding for the sticker pack row. The constructor maps the inflated layout into an
 * eight-slot array, keeps the root ShadowLayout and schedules a first bind. Setting a pack marks a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under a lock,
 * writes the pack's title and short description into their TextViews, and hides each view whose
 * text is empty.
 */
package app.stickers;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack;

import binding.TextBindingAdapter;

public class StickerPackBindingImpl extends StickerPackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots in the bindings array: slots 3 to 7 hold the arrow and four images
   * found by id, while slots 0 to 2 are the root, title and description, whose tags the
   * constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.arrowV, 3);
    sViewsWithIds.put(R.id.iv_image1, 4);
    sViewsWithIds.put(R.id.iv_image2, 5);
    sViewsWithIds.put(R.id.iv_image3, 6);
    sViewsWithIds.put(R.id.iv_image4, 7);
  }

  @NonNull
  private final com.lihang.ShadowLayout mboundView0;

  // variables
  private long mDirtyFlags = -1L;

  public StickerPackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StickerPackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.descriptionView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending pack bit is replaced by the invalidation bit; both
        // fall inside the 3L mask that executeBindings tests.
        mDirtyFlags = 2L;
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
    // Only the sticker pack id, the same one passed to notifyPropertyChanged below, is accepted;
    // any other id returns false to tell the caller the variable is not in this layout.
    if (197 == variableId) {
      setStickerPack((LSWhatsappStickerPack) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStickerPack(@Nullable LSWhatsappStickerPack StickerPack) {
    this.mStickerPack = StickerPack;
    synchronized(this) {
        // The bit is set under the same lock executeBindings uses to read and clear the flags, so
        // an update made during a bind is not lost.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(197);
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
        // Copies and resets the flags in one locked step, so changes arriving afterwards set fresh
        // bits and cause another bind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String stickerPackShortDescription = null;
    boolean stickerPackShortDescription1Empty = false;
    int stickerPackShortDescriptionEmptyGONEVISIBLE = 0;
    com.fenbetec.mtrmobile.whatsappSticker.model.LSWhatsappStickerPack stickerPack = mStickerPack;
    java.lang.String stickerPackTitle = null;
    int stickerPackTitleEmptyGONEVISIBLE = 0;
    boolean stickerPackTitleEmpty = false;

    if ((dirtyFlags & 3L) != 0) {



        // With a null pack both strings stay null; TextUtils.isEmpty treats null as empty, so both
        // views end up GONE.
        if (stickerPack != null) {
          // read stickerPack.shortDescription
          stickerPackShortDescription = stickerPack.getShortDescription();
          // read stickerPack.title
          stickerPackTitle = stickerPack.getTitle();
        }


        // read TextUtils.isEmpty(stickerPack.shortDescription)
        stickerPackShortDescription1Empty = TextUtils.isEmpty(stickerPackShortDescription);
        // read TextUtils.isEmpty(stickerPack.title)
        stickerPackTitleEmpty = TextUtils.isEmpty(stickerPackTitle);
        if((dirtyFlags & 3L) != 0) {
            if(stickerPackShortDescription1Empty) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 3L) != 0) {
            if(stickerPackTitleEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


      // read TextUtils.isEmpty(stickerPack.shortDescription) ? View.GONE : View.VISIBLE
      stickerPackShortDescriptionEmptyGONEVISIBLE = ((stickerPackShortDescription1Empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      // read TextUtils.isEmpty(stickerPack.title) ? View.GONE : View.VISIBLE
      stickerPackTitleEmptyGONEVISIBLE = ((stickerPackTitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    // For example, a pack titled "Cats" with an empty short description shows the title and sets
    // the description view to GONE.
    if ((dirtyFlags & 3L) != 0) {

      TextBindingAdapter.setText(this.descriptionView, stickerPackShortDescription);
      this.descriptionView.setVisibility(stickerPackShortDescriptionEmptyGONEVISIBLE);
      TextBindingAdapter.setText(this.titleView, stickerPackTitle);
      this.titleView.setVisibility(stickerPackTitleEmptyGONEVISIBLE);
    }
  }
}
