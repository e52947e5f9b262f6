package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenbetec.mtrmobile.R;

import app.exitinfo.viewmodel.LandmarkSearchViewModel;

/**
 * Binds the login banner layout: sViewsWithIds tells mapBindings which slot each child view fills,
 * the constructor hands those slots to the parent's fields, and invalidateAll marks the binding
 * dirty and requests a rebind. The view model is only stored and executeBindings only clears the
 * dirty flags, so no view is updated from the model here.
 */
public class LoginBannerBindingImpl extends LoginBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.lottie_view, 2);
        sViewsWithIds.put(R.id.ivBanner, 3);
        sViewsWithIds.put(R.id.btnLogin, 4);
    }

    private long mDirtyFlags = -1L;

    public LoginBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so btnLogin comes from
        // slot 4 and tvTitle from slot 1; a slot holding another view type would fail its cast
        // here.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (LottieAnimationView) bindings[2]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // Clears the root's plain view tag; setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 205 is the generated id of the view model variable
        if (205 == variableId) {
            setViewModel((LandmarkSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LandmarkSearchViewModel ViewModel) {
        // Only stores the model; nothing is marked dirty, so no rebind follows.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass; hasPendingBindings then returns false
        // until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
