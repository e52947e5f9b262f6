package homebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.JetsoOffer;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_jetso_detail (the offer's header (back button, title) and its description list). The views are found by id; the page fills them
 * itself, so a pass only clears the dirty flag.
 */
public class LSJetsoDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Header header;
    public final RecyclerView descriptionList;
    protected JetsoOffer mOffer;

    private long mDirtyFlags = -1L;

    /** The page's toolbar: back button and title. */
    public static final class Header {
        public final View backButton;
        public final TextView title;

        Header(View root) {
            this.backButton = root.findViewById(R.id.backButton);
            this.title = root.findViewById(R.id.title);
        }
    }

    public LSJetsoDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LSJetsoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = new Header(root);
        this.descriptionList = root.findViewById(R.id.descriptionList);
        setRootTag(root);
        invalidateAll();
    }

    public void setOffer(@Nullable JetsoOffer offer) {
        this.mOffer = offer;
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
