/*
 * Binds the main menu layout without variables. The ids of six views map to slots 1 to 6 and the
 * root takes slot 0. The binding only tracks one dirty bit, which executeBindings clears.
 */
package binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

public class MainMenuBindingImpl extends MainMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These slot numbers are the indexes the constructor casts from, so changing one here
        // means changing the matching cast.
        sViewsWithIds.put(R.id.autoDownload_View, 1);
        sViewsWithIds.put(R.id.autoDownload_View_v2, 2);
        sViewsWithIds.put(R.id.mainMenuMaskImage, 3);
        sViewsWithIds.put(R.id.rootLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.snackbar, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mRootLayout;

    public MainMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 5 are passed out of numeric order so that each lands on the parameter of its
        // type, snackbar first and then viewPager.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSSnackBar) bindings[6]
            , (com.fenbetec.mtrmobile.lifestyle.menu.main_menu.uicomponents.LSMainMenuViewPager) bindings[5]
            );
        // The root is a FrameLayout kept privately. The public rootLayout is the LinearLayout from
        // slot 4, which is a different view.
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, because no variable or observed field can set another.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
