package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reward.CheckInOutResultViewModel;
import binding.TextBindingAdapter;

import com.fenbetec.mtrmobile.R;

/**
 * Binds activity_ls_tml_dialog (the check-in result dialog: the result's message and its action button). The views are found
 * by id; a pass shows the message of the view model's result, as the redeem dialog's binding does.
 */
public class LSTMLDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public final View actionButton;
    public final TextView title;
    protected CheckInOutResultViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public LSTMLDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LSTMLDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.title = root.findViewById(R.id.title);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable CheckInOutResultViewModel viewModel) {
        this.mViewModel = viewModel;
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
        CheckInOutResultViewModel viewModel = mViewModel;
        TextBindingAdapter.setText(title, viewModel != null && viewModel.checkInOutResult != null ? viewModel.checkInOutResult.text : null);
    }
}
