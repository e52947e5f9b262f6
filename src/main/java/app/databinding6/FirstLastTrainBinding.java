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
 * Binds the layout v3_first_last_train_lr_page: the first/last train sheet: header, origin and destination, and the first and last train times and paths.
 */
public class FirstLastTrainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.origin_name, 1);
        sViewsWithIds.put(R.id.destination_name, 2);
        sViewsWithIds.put(R.id.first_train_layout, 3);
        sViewsWithIds.put(R.id.first_train_time, 4);
        sViewsWithIds.put(R.id.first_train_path, 5);
        sViewsWithIds.put(R.id.last_train_layout, 6);
        sViewsWithIds.put(R.id.last_train_time, 7);
        sViewsWithIds.put(R.id.last_train_path, 8);
        sViewsWithIds.put(R.id.header, 9);
    }

    @NonNull
    public final android.widget.TextView originName;
    @NonNull
    public final android.widget.TextView destinationName;
    @NonNull
    public final android.widget.LinearLayout firstTrainLayout;
    @NonNull
    public final android.widget.TextView firstTrainTime;
    @NonNull
    public final android.widget.LinearLayout firstTrainPath;
    @NonNull
    public final android.widget.LinearLayout lastTrainLayout;
    @NonNull
    public final android.widget.TextView lastTrainTime;
    @NonNull
    public final android.widget.LinearLayout lastTrainPath;
    @NonNull
    public final app.databinding6.SheetHeaderBinding header;

    private long mDirtyFlags = -1L;

    public FirstLastTrainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FirstLastTrainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.originName = (android.widget.TextView) bindings[1];
        this.destinationName = (android.widget.TextView) bindings[2];
        this.firstTrainLayout = (android.widget.LinearLayout) bindings[3];
        this.firstTrainTime = (android.widget.TextView) bindings[4];
        this.firstTrainPath = (android.widget.LinearLayout) bindings[5];
        this.lastTrainLayout = (android.widget.LinearLayout) bindings[6];
        this.lastTrainTime = (android.widget.TextView) bindings[7];
        this.lastTrainPath = (android.widget.LinearLayout) bindings[8];
        this.header = new app.databinding6.SheetHeaderBinding(bindingComponent, (View) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FirstLastTrainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FirstLastTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_first_last_train_lr_page, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FirstLastTrainBinding bind(@NonNull View view) {
        return new FirstLastTrainBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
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
        ViewDataBinding.executeBindingsOn(header);
    }
}
