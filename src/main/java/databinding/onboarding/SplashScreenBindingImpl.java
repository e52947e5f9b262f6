/*
 * Maps a ten-slot layout without includes or variables into the base fields; the only state is the
 * dirty flag, set by invalidateAll and cleared by executeBindings, which updates no view. The
 * constructor's invalidateAll call schedules one such pass.
 */
package databinding.onboarding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class SplashScreenBindingImpl extends SplashScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes, the root at slot 0 and the nine id-mapped views at 1 to 9 fill the ten
        // slots passed to mapBindings.
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgImageV, 1);
        sViewsWithIds.put(R.id.language_wrapper_view, 2);
        sViewsWithIds.put(R.id.btnSwitchTc, 3);
        sViewsWithIds.put(R.id.tvSwitchTc, 4);
        sViewsWithIds.put(R.id.btnSwitchEn, 5);
        sViewsWithIds.put(R.id.tvSwitchEn, 6);
        sViewsWithIds.put(R.id.roundWrapperView, 7);
        sViewsWithIds.put(R.id.btnStart, 8);
        sViewsWithIds.put(R.id.tv_tnc, 9);
    }

    public SplashScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SplashScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, matching an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[5]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[3]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // The root's tag is cleared and setRootTag ties the root to this binding.
        this.languageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used; the field's all-ones start value is replaced here
                // during construction.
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
        // Returns true for any id and stores nothing, as the base class declares no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
