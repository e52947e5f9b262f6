/*
 * Concrete binding for the notification cell layout, built from the slot array that mapBindings
 * fills. It stores a PTNObject when given one, but executeBindings writes nothing to the views and
 * only clears the pending flag. The text views and the toggle are filled through the public
 * fields.
 */
package app.ui.ptn;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.ptn.dao.PTNObject;

import utilV2.CustomToggleButtonV2;

public class PtnCellNotificationBindingImpl extends PtnCellNotificationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to 4
    // feed the constructor's casts.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fromToStationContainer, 1);
    sViewsWithIds.put(R.id.tv_FromToStation, 2);
    sViewsWithIds.put(R.id.tv_TimeSlotAndFrequency, 3);
    sViewsWithIds.put(R.id.switchBtnReceive, 4);
  }

 @NonNull
 private final LinearLayout rootLayout;

 // dirty flag
 private long mDirtyFlags = -1;

 public PtnCellNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
   this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
 }

 @Override
 public void invalidateAll() {
   synchronized(this) {
       // Any nonzero value makes hasPendingBindings report true until executeBindings resets it to
       // 0.
       mDirtyFlags = 0x2L;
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
     // Only variable id 137 is accepted. Any other id returns false, so the caller can tell it was
     // ignored.
     if (137 == variableId) {
         setPtnObject((PTNObject) variable);
     }
     else {
         variableSet = false;
     }
   return variableSet;
 }

 @Override
 public void setPtnObject(@Nullable PTNObject PtnObject) {
   this.mPtnObject = PtnObject;
 }

 @Override
 protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
   return false;
 }

 @Override
 protected void executeBindings() {
   long dirtyFlags = 0;
   synchronized(this) {
     dirtyFlags = mDirtyFlags;
     mDirtyFlags = 0;
   }
 }

 private PtnCellNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
     super(bindingComponent, root, 0
     , (LinearLayout) bindings[1]
     , (CustomToggleButtonV2) bindings[4]
     , (TextView) bindings[2]
     , (TextView) bindings[3]
     );
   this.rootLayout = (android.widget.LinearLayout) bindings[0];
   this.rootLayout.setTag(null);
   setRootTag(root);
   // Schedules the first binding pass.
   invalidateAll();
 }
}
