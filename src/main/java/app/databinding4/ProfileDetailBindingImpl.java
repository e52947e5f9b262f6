/*
 * Connects a point-detail layout with 39 id-located views to its binding superclass and applies
 * window insets on the first binding pass. The constructor finds every view through viewsIds,
 * passes them to the superclass in its positional order, then calls invalidateAll, which sets bit
 * 0x2 and requests a rebind. executeBindings takes and clears that bit under the lock, and only
 * when the bit was set does it call WindowInsetsFrameLayout.applyWindowInsets with the root layout
 * and the app bar. Nothing is observed and the view model setter sets no dirty bit, so later
 * rebinds have nothing to update.
 */
package app.databinding4;

import android.view.View;

import app.profile.viewmodel.PointHistoryViewModel;

import com.fenbetec.mtrmobile.R;

public class ProfileDetailBindingImpl extends ProfilePointDetailBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Every view except the root is found by layout id. The ids take slots 1 to 39, and slot 0 is
     * left for the root.
     */
    private static final android.util.SparseIntArray viewsIds;
    static {
        includedLayouts = null;
        viewsIds = new android.util.SparseIntArray();
        viewsIds.put(R.id.appBar, 1);
        viewsIds.put(R.id.tv_point_header, 2);
        viewsIds.put(R.id.ll_profile_detail, 3);
        viewsIds.put(R.id.ll_approval_date_layout, 4);
        viewsIds.put(R.id.tv_approval_date, 5);
        viewsIds.put(R.id.ll_status_layout, 6);
        viewsIds.put(R.id.tv_status, 7);
        viewsIds.put(R.id.iv_status_icon, 8);
        viewsIds.put(R.id.ll_remark_layout, 9);
        viewsIds.put(R.id.tv_remark_title, 10);
        viewsIds.put(R.id.tv_remark, 11);
        viewsIds.put(R.id.ll_submission_date_layout, 12);
        viewsIds.put(R.id.tv_submission_date, 13);
        viewsIds.put(R.id.ll_receipt_type_layout, 14);
        viewsIds.put(R.id.tv_receipt_type, 15);
        viewsIds.put(R.id.ll_mtr_shop_layout, 16);
        viewsIds.put(R.id.tv_mtr_shop, 17);
        viewsIds.put(R.id.ll_mall_layout, 18);
        viewsIds.put(R.id.tv_mall_name, 19);
        viewsIds.put(R.id.ll_shop_layout, 20);
        viewsIds.put(R.id.tv_shop_name, 21);
        viewsIds.put(R.id.ll_campaign_layout, 22);
        viewsIds.put(R.id.tv_campaign_name, 23);
        viewsIds.put(R.id.ll_receipt_no_layout, 24);
        viewsIds.put(R.id.tv_receipt_no, 25);
        viewsIds.put(R.id.ll_receipt_date_layout, 26);
        viewsIds.put(R.id.tv_receipt_date, 27);
        viewsIds.put(R.id.ll_spending_amount_layout, 28);
        viewsIds.put(R.id.tv_amount, 29);
        viewsIds.put(R.id.ll_bonus_layout, 30);
        viewsIds.put(R.id.tv_bonus, 31);
        viewsIds.put(R.id.tv_receipts, 32);
        viewsIds.put(R.id.fl_receipts, 33);
        viewsIds.put(R.id.flViewReceipt, 34);
        viewsIds.put(R.id.ivViewReceipt, 35);
        viewsIds.put(R.id.flViewPayment, 36);
        viewsIds.put(R.id.ivViewPayment, 37);
        viewsIds.put(R.id.flNoPayment, 38);
        viewsIds.put(R.id.tvNoPayment, 39);
    }
    // views
    private final android.widget.LinearLayout llRoot;

    /**
     * Only bit 0x2 is ever tested. -1 makes hasPendingBindings report true until the constructor's
     * invalidateAll sets the mask to 0x2.
     */
    private long mDirtyFlags = -1L;


    public ProfileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 slots: the root plus the 39 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, includedLayouts, viewsIds));
    }
    private ProfileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 because this binding registers no observables, which is also why
        // onFieldChange returns false. Views are ordered by the superclass parameter list, not by
        // slot number, so a view added to the layout must go in at its matching parameter
        // position.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
            , (com.lihang.ShadowLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[33]
            , (com.lihang.ShadowLayout) bindings[36]
            , (com.lihang.ShadowLayout) bindings[34]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // The root layout is held privately only so it can receive the insets in executeBindings.
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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

    public void setViewModel(PointHistoryViewModel viewModel) {
        // Stores the view model without setting a dirty bit, notifying or requesting a rebind, so
        // assigning it never changes any view.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 220 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (220 == variableId) {
            setViewModel((PointHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        // Bit 0x2 is set only by invalidateAll, so insets are applied on the first pass and again
        // only after another invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.llRoot, this.appBar, null);
        }
    }
}
