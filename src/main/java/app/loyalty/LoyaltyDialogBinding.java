/*
 * Concrete loyalty-dialog binding with no bound values. It maps eleven views (the FrameLayout root
 * at 0, the rest by id at 1–10) and hands them to the base class. executeBindings only clears the
 * dirty mask, so a single pass after construction leaves nothing pending.
 */
package app.loyalty;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.fenbetec.mtrmobile.R;

public class LoyaltyDialogBinding extends LoyaltyDialogBaseBinding {
   private static final IncludedLayouts sIncludes = null;
   /**
    * Assigned inline so that the static block below can fill it.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   private final FrameLayout mboundView0;

   static {
      // Slots 1–10 follow the dialog's layout order: close, title, subtitle, the first layout and
      // its two buttons, then the second layout and its three controls.
      sViewsWithIds.put(R.id.ls_loyalty_dialog_btn_close, 1);
      sViewsWithIds.put(R.id.ls_loyalty_dialog_title, 2);
      sViewsWithIds.put(R.id.ls_loyalty_dialog_sub_title, 3);
      sViewsWithIds.put(R.id.layout_1, 4);
      sViewsWithIds.put(R.id.ls_loyalty_dialog_btn_register, 5);
      sViewsWithIds.put(R.id.ls_loyalty_dialog_btn_login, 6);
      sViewsWithIds.put(R.id.layout_2, 7);
      sViewsWithIds.put(R.id.btnRegister, 8);
      sViewsWithIds.put(R.id.btnLogin, 9);
      sViewsWithIds.put(R.id.btnFaceIDLogin, 10);
   }

   public LoyaltyDialogBinding(DataBindingComponent bindingComponent, View root) {
      // Eleven slots: the root plus the ten id-mapped views.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   private LoyaltyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Example of the reordering: slot 10 (btnFaceIDLogin) is the first view argument, and slot 2
      // (title) is the last.
      super(bindingComponent, root, 0, (LinearLayout)bindings[10], (Button)bindings[9], (Button)bindings[8], (LinearLayout)bindings[4], (LinearLayout)bindings[7], (ImageView)bindings[1], (Button)bindings[6], (Button)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.setRootTag(root);
      // Sets the mask to 1 and schedules the pass that clears it.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // No view is written; resetting the mask ends pending state.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Stays true from the initial -1 until the first pass has run.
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
