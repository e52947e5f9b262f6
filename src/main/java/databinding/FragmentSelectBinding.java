package databinding;

import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.fendenia.MellaViaSelectAdapter;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar;
import java.util.List;
import viewmodel.SelectViewModel;

/**
 * Binds the layout fragment_ls_self_earn_select: the app bar and the list, which shows the
 * SelectViewModel's filtered items.
 */
public class FragmentSelectBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    public final LSAppBar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected SelectViewModel mViewModel;

    public FragmentSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (LSAppBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable SelectViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable == null || variable instanceof SelectViewModel) {
            setViewModel((SelectViewModel) variable);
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
        return true;
    }

    @Override
    protected void executeBindings() {
        SelectViewModel viewModel = mViewModel;
        LiveData<List> results = viewModel != null ? viewModel.filteredResults : null;
        updateLiveDataRegistration(0, results);
        List items = results != null ? results.getValue() : null;
        if (items != null) {
            MellaViaSelectAdapter.updateItems(recyclerView, (List<Pair<Integer, String>>) items);
        }
    }
}
