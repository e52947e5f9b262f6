/*
 * Binding for a gift redemption item layout that finds 25 views but sets no data on them. The
 * constructor runs mapBindings, passes 24 views to the base class by slot and keeps the root
 * ShadowLayout itself. executeBindings only clears the dirty flags, so a rebind changes nothing on
 * screen. The single variable, item count with id 196, is stored in a field without marking
 * anything dirty or requesting a rebind.
 */
package app.databinding.coupon;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class GiftRedeemItemBinding extends GiftRedeemItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 1 to 24; slot 0 holds the root ShadowLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ShadowLayout shadowRoot;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStatus, 1);
        sViewsWithIds.put(R.id.llActiveView, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.onClickArea, 4);
        sViewsWithIds.put(R.id.llDSKView, 5);
        sViewsWithIds.put(R.id.rlOCLView, 6);
        sViewsWithIds.put(R.id.rlCollectGiftView, 7);
        sViewsWithIds.put(R.id.llEgvView, 8);
        sViewsWithIds.put(R.id.llRedeemedView, 9);
        sViewsWithIds.put(R.id.tvRedeemedTitle, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.llEvoucherRedeemView, 12);
        sViewsWithIds.put(R.id.tv_location, 13);
        sViewsWithIds.put(R.id.tv_merchant, 14);
        sViewsWithIds.put(R.id.ll_eVoucherQRCodeTitle, 15);
        sViewsWithIds.put(R.id.tv_eVoucherQRCodeTitle, 16);
        sViewsWithIds.put(R.id.tv_eVoucherQRCode, 17);
        sViewsWithIds.put(R.id.tv_referenceNo, 18);
        sViewsWithIds.put(R.id.llPhysicalGiftRedeemView, 19);
        sViewsWithIds.put(R.id.vPhysicalGiftSeparator, 20);
        sViewsWithIds.put(R.id.tv_physicalGiftDesc, 21);
        sViewsWithIds.put(R.id.tv_physicalGiftQRCode, 22);
        sViewsWithIds.put(R.id.tv_physicalGiftReferenceNo, 23);
        sViewsWithIds.put(R.id.llProcessingView, 24);
    }

    public GiftRedeemItemBinding(DataBindingComponent bindingComponent, View root) {
        // 25 is the bindings array size, covering slots 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private GiftRedeemItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the base constructor's parameters slot by slot; a layout view
        // of a different type fails its cast.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[5], (LinearLayout) bindings[15], (LinearLayout) bindings[8], (LinearLayout) bindings[12], (LinearLayout) bindings[19], (LinearLayout) bindings[24], (LinearLayout) bindings[9], (LinearLayout) bindings[4], (RelativeLayout) bindings[7], (RelativeLayout) bindings[6], (TextView) bindings[3], (ImageView) bindings[17], (TextView) bindings[16], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[21], (ImageView) bindings[22], (TextView) bindings[23], (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[1], (TextView) bindings[11], (View) bindings[20]);
        this.shadowRoot = (ShadowLayout) bindings[0];
        this.shadowRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is the whole pass and makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only bit this class ever sets; any nonzero value reads as pending.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean bindingVariable = true;

        // 196 is the item count id, and any other id returns false. A non-Integer value throws
        // ClassCastException in the cast.
        if (196 == variableId) {
            setItemCount((Integer) variable);
        } else {
            bindingVariable = false;
        }
        return bindingVariable;
    }

    @Override
    public void setItemCount(Integer itemCount) {
        // Only the field is updated; no bit is set and no rebind is requested, and executeBindings
        // never reads itemCount.
        this.itemCount = itemCount;
    }

}
