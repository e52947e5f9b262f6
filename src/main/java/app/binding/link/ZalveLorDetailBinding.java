package app.binding.link;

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
 * Binds the layout v3_activity_city_saver_detail: the ride saver detail page: app bar, the record list and two notes; the page sets its view model and adapter.
 */
public class ZalveLorDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.note_text1, 2);
        sViewsWithIds.put(R.id.note_text2, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView noteText1;
    @NonNull
    public final android.widget.TextView noteText2;
    @NonNull
    public final app.binding.link.ZalveLorAppBarBinding appBar;

    @Nullable
    protected Object mViewModel;
    @Nullable
    protected Object mUiState;

    private long mDirtyFlags = -1L;

    public ZalveLorDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ZalveLorDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.noteText1 = (android.widget.TextView) bindings[2];
        this.noteText2 = (android.widget.TextView) bindings[3];
        this.appBar = new app.binding.link.ZalveLorAppBarBinding(bindingComponent, (View) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ZalveLorDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZalveLorDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.v3_activity_city_saver_detail, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ZalveLorDetailBinding bind(@NonNull View view) {
        return new ZalveLorDetailBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable Object viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    public void setUiState(@Nullable Object uiState) {
        this.mUiState = uiState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public Object getUiState() {
        return mUiState;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBar.hasPendingBindings()) {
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
        ViewDataBinding.executeBindingsOn(appBar);
    }
}
