package facilities;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * The binding DataBinderMapperImpl builds for view_facilities_main_appbar: the home button, the
 * station title and the info button of the facilities pages' app bar; no variables.
 */
public class ViewFacilitiesMainAppbarBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.homeButton, 1);
        sViewsWithIds.put(R.id.stationTitle, 2);
        sViewsWithIds.put(R.id.infoButton, 3);
    }

    @NonNull
    public final ImageView homeButton;
    @NonNull
    public final TextView stationTitle;
    @NonNull
    public final ImageView infoButton;

    private long mDirtyFlags = -1L;

    public ViewFacilitiesMainAppbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewFacilitiesMainAppbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.homeButton = (ImageView) bindings[1];
        this.stationTitle = (TextView) bindings[2];
        this.infoButton = (ImageView) bindings[3];
        ((View) bindings[0]).setTag(null);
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
