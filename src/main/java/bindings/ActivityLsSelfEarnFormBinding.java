package bindings;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import viewmodel.MellaViaFormViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout activity_ls_self_earn_form: the five step layouts of the self-earn form (receipt type, receipt photo, slip photo, confirm, summary), each holding the container its step fragment goes in.
 */
public class ActivityLsSelfEarnFormBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.receiptInfoLayout, 1);
        sViewsWithIds.put(R.id.flForm1, 2);
        sViewsWithIds.put(R.id.uploadReceiptLayout, 3);
        sViewsWithIds.put(R.id.flForm2, 4);
        sViewsWithIds.put(R.id.uploadSlipLayout, 5);
        sViewsWithIds.put(R.id.flForm3, 6);
        sViewsWithIds.put(R.id.confirmLayout, 7);
        sViewsWithIds.put(R.id.flForm4, 8);
        sViewsWithIds.put(R.id.summaryLayout, 9);
        sViewsWithIds.put(R.id.flForm5, 10);
    }

    @NonNull
    public final FrameLayout receiptInfoLayout;
    @NonNull
    public final FrameLayout receiptInfoContainer;
    @NonNull
    public final FrameLayout uploadReceiptLayout;
    @NonNull
    public final FrameLayout uploadReceiptContainer;
    @NonNull
    public final FrameLayout uploadSlipLayout;
    @NonNull
    public final FrameLayout uploadSlipContainer;
    @NonNull
    public final FrameLayout confirmLayout;
    @NonNull
    public final FrameLayout confirmContainer;
    @NonNull
    public final FrameLayout summaryLayout;
    @NonNull
    public final FrameLayout summaryContainer;

    @Nullable
    protected MellaViaFormViewModel mViewModel;

    public ActivityLsSelfEarnFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityLsSelfEarnFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.receiptInfoLayout = (FrameLayout) bindings[1];
        this.receiptInfoContainer = (FrameLayout) bindings[2];
        this.uploadReceiptLayout = (FrameLayout) bindings[3];
        this.uploadReceiptContainer = (FrameLayout) bindings[4];
        this.uploadSlipLayout = (FrameLayout) bindings[5];
        this.uploadSlipContainer = (FrameLayout) bindings[6];
        this.confirmLayout = (FrameLayout) bindings[7];
        this.confirmContainer = (FrameLayout) bindings[8];
        this.summaryLayout = (FrameLayout) bindings[9];
        this.summaryContainer = (FrameLayout) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable MellaViaFormViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public MellaViaFormViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof MellaViaFormViewModel) {
            setViewModel((MellaViaFormViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
