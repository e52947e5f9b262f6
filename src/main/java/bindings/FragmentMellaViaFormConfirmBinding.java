package bindings;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaTitleBar;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSFooterActionButton;
import viewmodel.MellaViaFormViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout fragment_ls_self_earn_form_confirm: the title bar, the receipt and payment slip photos with their edit buttons, and the confirm and retake footers.
 */
public class FragmentMellaViaFormConfirmBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBarLayout, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.receiptImageLayout, 4);
        sViewsWithIds.put(R.id.receiptImage, 5);
        sViewsWithIds.put(R.id.receiptEditButton, 6);
        sViewsWithIds.put(R.id.bankSlipImageLayout, 7);
        sViewsWithIds.put(R.id.bankSlipImage, 8);
        sViewsWithIds.put(R.id.bankSlipEditButton, 9);
        sViewsWithIds.put(R.id.confirmFooter, 10);
        sViewsWithIds.put(R.id.retakeFooter, 11);
    }

    @NonNull
    public final FrameLayout titleBarLayout;
    @NonNull
    public final LSMellaViaTitleBar titleBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final FrameLayout receiptImageLayout;
    @NonNull
    public final ImageView receiptImage;
    @NonNull
    public final ImageView receiptEditButton;
    @NonNull
    public final FrameLayout bankSlipImageLayout;
    @NonNull
    public final ImageView bankSlipImage;
    @NonNull
    public final ImageView bankSlipEditButton;
    @NonNull
    public final LSFooterActionButton confirmFooter;
    @NonNull
    public final LSFooterActionButton retakeFooter;

    @Nullable
    protected MellaViaFormViewModel mViewModel;

    private volatile boolean mDirty;

    public FragmentMellaViaFormConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentMellaViaFormConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleBarLayout = (FrameLayout) bindings[1];
        this.titleBar = (LSMellaViaTitleBar) bindings[2];
        this.scrollView = (ScrollView) bindings[3];
        this.receiptImageLayout = (FrameLayout) bindings[4];
        this.receiptImage = (ImageView) bindings[5];
        this.receiptEditButton = (ImageView) bindings[6];
        this.bankSlipImageLayout = (FrameLayout) bindings[7];
        this.bankSlipImage = (ImageView) bindings[8];
        this.bankSlipEditButton = (ImageView) bindings[9];
        this.confirmFooter = (LSFooterActionButton) bindings[10];
        this.retakeFooter = (LSFooterActionButton) bindings[11];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable MellaViaFormViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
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
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        // The payment slip part shows only when a slip photo was given.
        MellaViaFormViewModel vm = mViewModel;
        bankSlipImageLayout.setVisibility(vm != null && vm.getPhotoUri(3006) != null ? View.VISIBLE : View.GONE);
    }
}
