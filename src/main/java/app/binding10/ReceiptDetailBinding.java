/*
 * Binds the receipt detail layout by mapping the root and 39 views found by id and handing them to
 * the base class. Its only bound work is one window-insets pass on the root with the app bar. A
 * PointHistoryViewModel can be set under variable id 220, but nothing is observed. The single
 * dirty bit, set by invalidateAll, is all that triggers a bind.
 */
package app.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.viewmodel.PointHistoryViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;

public class ReceiptDetailBinding extends ReceiptDetailBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot in the bindings array, and slots 1 to 39 are all used. With
        // the root in slot 0, the array needs the 40 slots passed to mapBindings. The puts are not
        // in slot order, which a map does not need.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.ll_profile_detail, 2);
        sViewsWithIds.put(R.id.tv_point_header, 3);
        sViewsWithIds.put(R.id.ll_approval_date_layout, 4);
        sViewsWithIds.put(R.id.tv_approval_date, 5);
        sViewsWithIds.put(R.id.ll_status_layout, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.ll_submission_date_layout, 8);
        sViewsWithIds.put(R.id.tv_submission_date, 9);
        sViewsWithIds.put(R.id.ll_campaign_layout, 10);
        sViewsWithIds.put(R.id.tv_campaign_name, 11);
        sViewsWithIds.put(R.id.ll_shop_layout, 12);
        sViewsWithIds.put(R.id.tv_shop_name, 13);
        sViewsWithIds.put(R.id.ll_mall_layout, 14);
        sViewsWithIds.put(R.id.tv_mall_name, 15);
        sViewsWithIds.put(R.id.tvNoPayment, 39);
        sViewsWithIds.put(R.id.ll_point_layout, 26);
        sViewsWithIds.put(R.id.tv_point, 27);
        sViewsWithIds.put(R.id.tv_remark_title, 28);
        sViewsWithIds.put(R.id.tv_remark, 29);
        sViewsWithIds.put(R.id.tv_receipts, 30);
        sViewsWithIds.put(R.id.fl_receipts, 31);
        sViewsWithIds.put(R.id.flViewReceipt, 32);
        sViewsWithIds.put(R.id.ivViewReceipt, 33);
        sViewsWithIds.put(R.id.btnViewReceipt, 34);
        sViewsWithIds.put(R.id.flViewPayment, 35);
        sViewsWithIds.put(R.id.ivViewPayment, 36);
        sViewsWithIds.put(R.id.btnViewPayment, 37);
        sViewsWithIds.put(R.id.flNoPayment, 38);
        sViewsWithIds.put(R.id.tv_receipt_type, 17);
        sViewsWithIds.put(R.id.ll_receipt_no_layout, 18);
        sViewsWithIds.put(R.id.tv_receipt_no, 19);
        sViewsWithIds.put(R.id.ll_receipt_date_layout, 20);
        sViewsWithIds.put(R.id.tv_receipt_date, 21);
        sViewsWithIds.put(R.id.ll_spending_amount_layout, 22);
        sViewsWithIds.put(R.id.tv_amount, 23);
        sViewsWithIds.put(R.id.ll_bonus_layout, 24);
        sViewsWithIds.put(R.id.tv_bonus, 25);
        sViewsWithIds.put(R.id.ll_receipt_type_layout, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ReceiptDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ReceiptDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 because nothing is observed. The views go to the base constructor in
        // its parameter order, not slot order: slot 37 comes second and slot 34 third, for
        // example.
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[1]
            , (Button) bindings[37]
            , (Button) bindings[34]
            , (FrameLayout) bindings[38]
            , (FrameLayout) bindings[31]
            , (FrameLayout) bindings[35]
            , (FrameLayout) bindings[32]
            , (ImageView) bindings[36]
            , (ImageView) bindings[33]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[23]
            , (TextView) bindings[5]
            , (TextView) bindings[25]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[39]
            , (TextView) bindings[27]
            , (TextView) bindings[3]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[30]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carries a binding tag to clear, since every other view was found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, and setting it here replaces the
                // initial -1.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Id 220 is cast to PointHistoryViewModel, so a value of another type throws
            // ClassCastException. Any other id returns false.
            if (220 == variableId) {
                setViewModel((PointHistoryViewModel) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    public void setViewModel(@Nullable PointHistoryViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The root and app bar reach applyWindowInsets only after invalidateAll, which the
        // constructor calls once.
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsFrameLayout.applyWindowInsets(this.mboundView0, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
