/*
 * Concrete binding for the bottom sheet that has no variables and no observed fields. It maps
 * seven views, hands them to the base class, and has nothing to compute on a binding pass. Its
 * single dirty flag exists so that hasPendingBindings reports one pending pass after construction,
 * which executeBindings then clears.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.widget.RoundWrapperView;

public class UploadReceiptBottomSheetBindingImpl
  extends UploadReceiptBottomSheetBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long mDirtyFlags = -1L;
  
  // Views that have an id but no binding expression, keyed to their index in the mapped views
  static
  {
    sViewsWithIds.put(R.id.llHeader, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivCloseButton, 3);
    sViewsWithIds.put(R.id.llContent, 4);
    sViewsWithIds.put(R.id.btnTakePhoto, 5);
    sViewsWithIds.put(R.id.btnUploadReceipt, 6);
  }
  
  public UploadReceiptBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root)
  {
    // Seven views are mapped. All but the root at index 0 are found by id, per the table above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  
  private UploadReceiptBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Local field count 0 because nothing is observed, which is why onFieldChange returns false
    // for every slot.
    super(bindingComponent, root, 0, (ShadowLayout)bindings[5], (ShadowLayout)bindings[6], (ImageView)bindings[3], (LinearLayout)bindings[4], (LinearLayout)bindings[1], (RoundWrapperView)bindings[0], (TextView)bindings[2]);
    // Only the root was found through a binding tag, so only its tag needs clearing.
    this.rootWrapper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this)
    {
      // Clearing the flag is the whole pass, since no view depends on data.
      this.mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    return true;
  }
}
