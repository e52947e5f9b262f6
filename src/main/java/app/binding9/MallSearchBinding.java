package app.binding9;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout cell_search_mall: the mall search row: cell/container, mall image and labels.
 */
public class MallSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cell, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.mall_image, 3);
        sViewsWithIds.put(R.id.mall_label, 4);
        sViewsWithIds.put(R.id.label, 5);
    }

    @NonNull
    public final android.widget.LinearLayout cell;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView mallImage;
    @NonNull
    public final android.widget.TextView mallLabel;
    @NonNull
    public final android.widget.TextView label;

    protected boolean mSortEnabled;

    protected boolean mHighlighted;

    private long mDirtyFlags = -1L;

    public MallSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MallSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cell = (android.widget.LinearLayout) bindings[1];
        this.container = (android.widget.LinearLayout) bindings[2];
        this.mallImage = (android.widget.ImageView) bindings[3];
        this.mallLabel = (android.widget.TextView) bindings[4];
        this.label = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MallSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MallSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.cell_search_mall, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MallSearchBinding bind(@NonNull View view) {
        return new MallSearchBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.mSortEnabled = sortEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public boolean getSortEnabled() {
        return mSortEnabled;
    }

    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public boolean getHighlighted() {
        return mHighlighted;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
