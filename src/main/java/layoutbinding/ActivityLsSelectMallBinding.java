package layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;

/**
 * Binds activity_ls_select_mall (the mall preference picker: toolbar with its close button, the
 * container the page fills with one row per mall, the save footer and the exit footer). The views
 * are found by id; the page fills them itself, so a pass only clears the dirty flag.
 */
public class ActivityLsSelectMallBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final Header toolbar;
    public final android.widget.LinearLayout mallContainer;
    public final LSFooterActionButton saveFooter;
    public final LSFooterActionButton exitFooter;

    private long mDirtyFlags = -1L;

    /** The page's toolbar: closeButton. */
    public static final class Header {
        public final View closeButton;

        Header(View root) {
            this.closeButton = root.findViewById(R.id.closeButton);
        }

        public void setCloseButtonVisible(boolean visible) {
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ActivityLsSelectMallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, null));
    }

    private ActivityLsSelectMallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = new Header(root);
        this.mallContainer = root.findViewById(R.id.mallContainer);
        this.saveFooter = root.findViewById(R.id.saveFooter);
        this.exitFooter = root.findViewById(R.id.exitFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
