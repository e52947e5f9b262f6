/*
 * Binds a promotion scan layout whose only dynamic content is the promotion name in one text view.
 * setPromotion, or setVariable with id 135, stores the promotion, sets dirty bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears these bits
 * under the lock and, if either is set, writes the name. The constructor maps nine views, clears
 * tags and forces a first pass.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import textbinding.TextBindingAdapter;

import com.journeyapps.barcodescanner.BarcodeView;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PrivilegePromotion;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar;

public class PromotionScanBindingImpl extends PromotionScanBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout1, 2);
        sViewsWithIds.put(R.id.appBar1, 3);
        sViewsWithIds.put(R.id.bar_code_view, 4);
        sViewsWithIds.put(R.id.fl_layout, 5);
        sViewsWithIds.put(R.id.rootLayout2, 6);
        sViewsWithIds.put(R.id.appBar2, 7);
        sViewsWithIds.put(R.id.snackbar, 8);
    }
    private final TextView mboundView1;
    /**
     * Bit 0x1 means the promotion changed and 0x2 means a full refresh; -1 marks everything dirty
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable.
        if (135 == variableId) {
            setPromotion((PrivilegePromotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(PrivilegePromotion Promotion) {
        this.mPromotion = Promotion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String promotionName = null;
        PrivilegePromotion promotion = mPromotion;
        // Either bit triggers the write, so invalidateAll alone re-applies the current promotion;
        // for example, flags 0x2 with a null promotion set the text to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (promotion != null) {
                    // read promotion.name
                    promotionName = promotion.name;
                }

            TextBindingAdapter.setText(this.mboundView1, promotionName);
        }
    }

    public PromotionScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the root FrameLayout, 1 is the name text view, and 2 to 8 come
        // from the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PromotionScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LSAppBar) bindings[3]
            , (LSAppBar) bindings[7]
            , (BarcodeView) bindings[4]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (LSSnackBar) bindings[8]
            );
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.flRoot.setTag(null);
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

}
