package databinding;

import android.util.SparseIntArray;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenbetec.mtrmobile.lifestyle.earn_point.self_earn.form.view.widget.LSMellaViaTitleBar;
import viewmodel.MellaViaFormViewModel;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.fenbetec.mtrmobile.R;

/**
 * Binds the layout fragment_ls_self_earn_form_receipt_2: the title bar, the headline, the grid of receipt types and the link to the instruction guide.
 */
public class FragmentLsMellaViaFormReceipt2Binding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.headline, 2);
        sViewsWithIds.put(R.id.typeList, 3);
        sViewsWithIds.put(R.id.instructionGuide, 4);
    }

    @NonNull
    public final LSMellaViaTitleBar header;
    @NonNull
    public final TextView headline;
    @NonNull
    public final RecyclerView typeList;
    @NonNull
    public final TextView instructionGuide;

    @Nullable
    protected MellaViaFormViewModel mViewModel;

    public FragmentLsMellaViaFormReceipt2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentLsMellaViaFormReceipt2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = (LSMellaViaTitleBar) bindings[1];
        this.headline = (TextView) bindings[2];
        this.typeList = (RecyclerView) bindings[3];
        this.instructionGuide = (TextView) bindings[4];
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
