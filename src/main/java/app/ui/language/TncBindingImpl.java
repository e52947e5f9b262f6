/*
 * Concrete binding for the terms layout. The constructor gathers eleven views through mapBindings,
 * placing id-matched views at the slots given in sViewIds, and passes them by position to
 * TncBinding. setVariable routes variable id 205 to setViewModel, which stores the
 * OnboardingViewModel in vm. executeBindings reads no variable and only clears the dirty flags.
 */
package app.ui.language;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

import home.OnboardingViewModel;

public class TncBindingImpl extends TncBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIds = new android.util.SparseIntArray();
    static {
        sViewIds.put(R.id.language_wrapper_view, 1);
        sViewIds.put(R.id.btnSwitchTc, 2);
        sViewIds.put(R.id.tvSwitchTc, 3);
        sViewIds.put(R.id.btnSwitchEn, 4);
        sViewIds.put(R.id.tvSwitchEn, 5);
        sViewIds.put(R.id.tv_tncTitle, 6);
        sViewIds.put(R.id.tv_tncMsg, 7);
        sViewIds.put(R.id.roundWrapperView, 8);
        sViewIds.put(R.id.btn_start, 9);
        sViewIds.put(R.id.tv_tnc, 10);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(@Nullable OnboardingViewModel Vm) {
        this.vm = Vm;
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
    public void invalidateAll() {
        // Replaces the flags with bit 0x2 rather than ORing into them, which is enough for
        // hasPendingBindings to report true until the scheduled pass clears it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 205 returns false, telling the caller this binding has no such
        // variable; a value that is not an OnboardingViewModel fails the cast.
        if (205 == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public TncBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    private TncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[4]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[2]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.languageWrapper.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
