package activitybinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.common.recycler.MultiBindingAdapter;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import com.fenbetec.mtrmobile.lifestyle.zalvelor.viewModel.ZalveLorViewModel;

import java.util.List;

import adapters.CitySaverAdapter;

/**
 * Binds the layout activity_ls_city_saver: the header (back, title, history), the card rows (the
 * view model's entries in the adapter), the add button and the submit footer, enabled while the
 * form is valid.
 */
public class ActivityCitySaverBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerBackButton, 1);
        sViewsWithIds.put(R.id.headerTitleText, 2);
        sViewsWithIds.put(R.id.historyButton, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.addButton, 5);
        sViewsWithIds.put(R.id.footerView, 6);
    }

    /** The page header: back button, title and the history button. */
    @NonNull
    public final Header header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView addButton;
    @NonNull
    public final LSFooterActionButton footerView;

    /** Views of the page header. */
    public static class Header {
        @NonNull
        public final ImageView backButton;
        @NonNull
        public final TextView titleText;
        @NonNull
        public final ImageView historyButton;

        Header(ImageView backButton, TextView titleText, ImageView historyButton) {
            this.backButton = backButton;
            this.titleText = titleText;
            this.historyButton = historyButton;
        }

        public void setHistoryButtonVisible(boolean visible) {
            historyButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Nullable
    protected ZalveLorViewModel mViewModel;
    @Nullable
    protected CitySaverAdapter mAdapter;

    // dirty flags: 0x1 viewModel.entries, 0x2 viewModel.formValid, 0x4 viewModel, 0x8 adapter, 0x10 rebind all
    private long mDirtyFlags = -1L;

    public ActivityCitySaverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityCitySaverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.header = new Header((ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3]);
        this.recyclerView = (RecyclerView) bindings[4];
        this.addButton = (TextView) bindings[5];
        this.footerView = (LSFooterActionButton) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ZalveLorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    public void setAdapter(@Nullable CitySaverAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (220 == variableId) {
            setViewModel((ZalveLorViewModel) variable);
            return true;
        }
        if (variable instanceof CitySaverAdapter) {
            setAdapter((CitySaverAdapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZalveLorViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1dL) != 0) {
            LiveData<List<ZalveLorViewModel.ZalveLorEntryViewModel>> entries = viewModel != null ? viewModel.entries : null;
            updateLiveDataRegistration(0, entries);
            MultiBindingAdapter.setAdapter(recyclerView, mAdapter, entries != null ? entries.getValue() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            LiveData<Boolean> formValid = viewModel != null ? viewModel.formValid : null;
            updateLiveDataRegistration(1, formValid);
            footerView.setFooterButtonEnabled(formValid != null && ViewDataBinding.safeUnbox(formValid.getValue()));
        }
    }
}
