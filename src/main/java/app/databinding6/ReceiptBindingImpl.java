/*
 * Binds a layout of 25 indexed views, 24 of them found by id, and applies window insets once per
 * full invalidation. The constructor maps the views, hands them to the base class in its parameter
 * order, tags the root and calls invalidateAll, which sets flag 0x1 and requests a rebind.
 * executeBindings then passes the root layout and the app bar to
 * WindowInsetsFrameLayout.applyWindowInsets. The binding has no variables or observed data, so
 * only invalidateAll can set that flag again.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.R;

public class ReceiptBindingImpl extends ReceiptBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array. Slots run from 1 to 24 and slot 0 is
        // left for the root RelativeLayout, which is why mapBindings gets a size of 25.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvContent2, 2);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView4, 3);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.refNo, 4);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView6, 5);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.style, 6);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.stationLayout, 7);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.station, 8);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvFrom, 9);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.crow, 10);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTo, 11);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvTo2, 12);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView7, 13);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView8, 14);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.date, 15);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.textView9, 16);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.price, 17);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.cardViewSavePay, 18);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.ivContent3, 19);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.tvContent3, 20);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.bottomBtnSection, 21);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.submitBtn, 22);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.submitBtn2, 23);
        sViewsWithIds.put(com.fenbetec.mtrmobile.R.id.appBar, 24);
    }

    public ReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 24, the
        // app bar, comes first, and the root at slot 0 is ninth.
        super(bindingComponent, root, 0
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[24]
            , (com.lihang.ShadowLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // rootLayout is the slot 0 view; its binding tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it gates the insets call in executeBindings.
                mDirtyFlags = 0x1L;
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
            // Accepts any id without storing anything, since this binding holds no variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll that arrives during
        // this pass sets them for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Runs only after an invalidation and never on a variable or data change, because
            // mDirtyFlags is private and only invalidateAll sets 0x1. The third argument is passed
            // as null.
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.rootLayout, this.appBar, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
