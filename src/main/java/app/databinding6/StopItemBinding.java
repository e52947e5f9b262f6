package app.databinding6;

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
 * Binds the layout item_bookmark_stop: a bookmarked stop: stop name, line rows, drag handle and delete button.
 */
public class StopItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_handle, 1);
        sViewsWithIds.put(R.id.delete_button, 2);
        sViewsWithIds.put(R.id.stop_name, 3);
        sViewsWithIds.put(R.id.ll_line, 4);
        sViewsWithIds.put(R.id.row1, 5);
        sViewsWithIds.put(R.id.row2, 6);
    }

    @NonNull
    public final android.widget.ImageView dragHandle;
    @NonNull
    public final android.widget.ImageView deleteButton;
    @NonNull
    public final android.widget.TextView stopName;
    @NonNull
    public final android.widget.LinearLayout llLine;
    @NonNull
    public final android.widget.LinearLayout row1;
    @NonNull
    public final android.widget.LinearLayout row2;

    private long mDirtyFlags = -1L;

    public StopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dragHandle = (android.widget.ImageView) bindings[1];
        this.deleteButton = (android.widget.ImageView) bindings[2];
        this.stopName = (android.widget.TextView) bindings[3];
        this.llLine = (android.widget.LinearLayout) bindings[4];
        this.row1 = (android.widget.LinearLayout) bindings[5];
        this.row2 = (android.widget.LinearLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static StopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.item_bookmark_stop, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static StopItemBinding bind(@NonNull View view) {
        return new StopItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
