/*
 * Concrete apps-row binding with no bound values. Its single mapped view is the row layout, and
 * executeBindings only clears the dirty mask, so hasPendingBindings turns false after the first
 * pass.
 */
package app.home;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class MainMenuAppsRowBinding extends MainMenuAppsRowBaseBinding {
   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long mDirtyFlags = -1L;

   public MainMenuAppsRowBinding(DataBindingComponent bindingComponent, View root) {
      // Maps one view, the root row layout at index 0, with no includes or id-only views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private MainMenuAppsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[0]);
      this.appsRowLayout.setTag((Object)null);
      this.setRootTag(root);
      // Sets the mask to 1 and requests a rebind; the first pass just resets it.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Nothing is written to views; clearing the mask is the whole pass.
         this.mDirtyFlags = 0L;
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
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }
}
