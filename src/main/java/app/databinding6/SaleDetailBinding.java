/*
 * Binds a Sale to three TextViews of a ConstraintLayout row. setSale stores the sale and sets bit
 * 0x1, and executeBindings later writes the shop name, approval date and purchase amount through
 * TextBindingAdapter.setText. The setter, invalidateAll, hasPendingBindings and executeBindings
 * share dirtyFlags and touch it only under the object's lock. The constructor maps the views and
 * calls invalidateAll so the first pass fills all three texts.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.model.Sale;

public class SaleDetailBinding extends SaleDetailBaseBinding {
  private static final IncludedLayouts bindingCallback = null;

  /**
   * Maps view ids to slots 4 to 8 of the nine-slot array from mapBindings. Slots 1 to 3 are absent
   * here, so those views are found by their binding tags instead.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
 viewIdMap.put(R.id.guide_y, 4);
 viewIdMap.put(R.id.guide_x, 5);
 viewIdMap.put(R.id.tv1, 6);
 viewIdMap.put(R.id.iv_point, 7);
 viewIdMap.put(R.id.tv_status, 8);
 }

  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  private long dirtyFlags = -1;

  public SaleDetailBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 9, bindingCallback, viewIdMap));
  }

  @Override
  public void setSale(Sale sale) {
    this.sale = sale;
    synchronized(this) {
      dirtyFlags |= 1;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock means a setSale arriving during this pass sets a
    // fresh bit and requests another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Sale sale = this.sale;
    String purchaseAmtSale = null;
    String approvalDateSale = null;
    String shopNameSale = null;

    // 0x3 is bit 0x1 from setSale or bit 0x2 from invalidateAll. With a null sale, the three
    // strings stay null and are passed to setText as null.
    if((dirtyFlags & 0x3L) != 0) {

      if(sale != null) {
        purchaseAmtSale = sale.getPurchaseAmt();
        approvalDateSale = sale.getApprovalDate();
        shopNameSale = sale.getShopName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.shopNameText, shopNameSale);
      TextBindingAdapter.setText(this.approvalDateText, approvalDateSale);
      TextBindingAdapter.setText(this.purchaseAmtText, purchaseAmtSale);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private SaleDetailBinding(DataBindingComponent component, View root, Object[] bindingObjects) {
    super(component, root, 0, (Guideline) bindingObjects[5], (Guideline) bindingObjects[4], (ImageView) bindingObjects[7], (TextView) bindingObjects[6], (TextView) bindingObjects[1], (TextView) bindingObjects[3], (TextView) bindingObjects[2], (TextView) bindingObjects[8]);
    this.rootLayout = (ConstraintLayout) bindingObjects[0];
    this.rootLayout.setTag(null);
    this.shopNameText.setTag(null);
    this.approvalDateText.setTag(null);
    this.purchaseAmtText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableID, Object variable)  {
    boolean r=true;
    if (157 == variableID) {
      setSale((Sale) variable);
    } else r=false;
    return r;
  }
}
