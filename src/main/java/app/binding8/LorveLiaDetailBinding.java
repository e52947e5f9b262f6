/*
 * Binds a layout that has a list view and an ads container under a LinearLayout root and declares
 * no variables. The id map places the list in slot 1 and the ads container in slot 2. Both go to
 * the parent constructor, ads container first, while the root is kept here.
 */
package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class LorveLiaDetailBinding extends BaseLorveLiaBinding {
   private static final ViewDataBinding.IncludedLayouts includeBindings = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final LinearLayout container;

   static {
      sViewsWithIds.put(R.id.lv_LorveLia_Detail, 1);
      sViewsWithIds.put(R.id.llAdsContainer, 2);
   }

   public LorveLiaDetailBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includeBindings, sViewsWithIds));
   }

   private LorveLiaDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent takes slot 2 before slot 1. Swapping them would fail at the casts, because the
      // two views have different types.
      super(bindingComponent, root, 0, (LinearLayout)bindings[2], (ListView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.container = (LinearLayout)bindings[0];
      this.container.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * With no expressions to evaluate, a pass only clears the flag, after which hasPendingBindings
    * returns false.
    */
   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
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
      // Accepts any id without storing it.
      return true;
   }
}
