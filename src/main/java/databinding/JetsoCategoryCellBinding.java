package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.model.loyalty.JetsoOfferGroup;
import com.fenbetec.mtrmobile.R;

/**
 * Binds view_ls_jetso_category_cell, a large jetso offer group row of the latest promotion page: the
 * category header (title) and the group's offer carousel, whose pager adapter the group carries.
 */
public class JetsoCategoryCellBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categoryLayout, 1);
        sViewsWithIds.put(R.id.categoryTitle, 2);
        sViewsWithIds.put(R.id.categoryPager, 3);
    }

    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final TextView categoryTitle;
    @NonNull
    public final ViewPager categoryPager;
    @Nullable
    protected JetsoOfferGroup mViewModel;

    private long mDirtyFlags = -1L;

    public JetsoCategoryCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private JetsoCategoryCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.categoryLayout = (LinearLayout) bindings[1];
        this.categoryTitle = (TextView) bindings[2];
        this.categoryPager = (ViewPager) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static JetsoCategoryCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.view_ls_jetso_category_cell, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JetsoCategoryCellBinding bind(@NonNull View view) {
        return new JetsoCategoryCellBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable JetsoOfferGroup viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public JetsoOfferGroup getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0 && mViewModel != null) {
            categoryTitle.setText(mViewModel.title);
            categoryPager.setAdapter(mViewModel.extras);
        }
    }
}
