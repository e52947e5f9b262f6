/*
 * Header counterpart of the footer binding. setLabelResId writes the id and sets dirty bit 1,
 * invalidateAll sets the mask to 2, and both request a rebind. executeBindings swaps the mask to
 * zero under the lock and calls headerText.setText with the stored id when bit 1 or 2 is set.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class HomeHeaderBinding extends HomeHeaderBaseBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView0;

   public HomeHeaderBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private HomeHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 1 of the mapped array is the header text and index 0 is the LinearLayout root; two
      // views are mapped in all.
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.headerText.setTag((Object)null);
      this.setRootTag(root);
      // The initial -1 mask is overwritten with 2, so the first pass applies the label.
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
      // Reading mLabelResId outside the lock is fine here because the mask was already captured;
      // e.g. mask 1 from a setter gives 1 & 3 = 1 and the text updates.
      if((dirtyFlags & 3L) != 0L) {
         this.headerText.setText(labelResId);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Returns false only once a pass has cleared the mask to zero.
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
         // Uses OR so that a pending full invalidate is not lost.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(191);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only id 191 is handled; the value is unboxed from Integer, so null throws.
      if(191 == variableId) {
         this.setLabelResId(((Integer)variable).intValue());
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
