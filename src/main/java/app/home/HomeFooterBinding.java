/*
 * Concrete footer binding that tracks pending work in a bit mask. setLabelResId sets bit 1 and
 * invalidateAll resets the mask to 2, and both then call requestRebind. When executeBindings runs,
 * it copies and clears the mask under the lock, then writes mLabelResId into footerText if either
 * bit was set.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class HomeFooterBinding extends HomeFooterBaseBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Starts as -1, with every bit set, so the binding counts as pending until the first
    * executeBindings.
    */
   private long mDirtyFlags = -1L;
   private final FrameLayout mboundView0;

   public HomeFooterBinding(DataBindingComponent bindingComponent, View root) {
      // Maps two views: index 0 is the FrameLayout root and index 1 is the footer text. There are
      // no includes and no views found only by id.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private HomeFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      // Clears the tags that mapBindings used to locate these views.
      this.footerText.setTag((Object)null);
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      // Runs last, so the first binding pass sees fully assigned fields; it replaces the -1 mask
      // with 2.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      int labelResId = this.mLabelResId;
      // Mask 3 covers both bits: after construction the mask is 2, 2 & 3 = 2, so the label is
      // applied even if setLabelResId was never called.
      if((dirtyFlags & 3L) != 0L) {
         this.footerText.setText(labelResId);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setLabelResId(int labelResId) {
      this.mLabelResId = labelResId;
      synchronized(this) {
         // ORing keeps a pending invalidate bit (2); after both calls the mask is 3.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(191);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Accepts only variable id 191, the id also passed to notifyPropertyChanged; a non-Integer
      // value fails the cast and a null fails unboxing.
      if(191 == variableId) {
         this.setLabelResId(((Integer)variable).intValue());
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
