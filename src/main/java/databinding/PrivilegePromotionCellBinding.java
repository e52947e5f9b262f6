package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.model.loyalty.PrivilegePromotionSection;
import com.fenbetec.mtrmobile.R;

/**
 * Binds view_ls_privilege_promotion_cell, a privilege promotion section row of the latest promotion
 * page: the category title, the see-all button and the section's promotion pager, whose adapter the
 * section carries.
 */
public class PrivilegePromotionCellBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.seeAllButton, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView seeAllButton;
    @NonNull
    public final ViewPager pager;
    @Nullable
    protected PrivilegePromotionSection mViewModel;

    private long mDirtyFlags = -1L;

    public PrivilegePromotionCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PrivilegePromotionCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.seeAllButton = (TextView) bindings[2];
        this.pager = (ViewPager) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PrivilegePromotionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.view_ls_privilege_promotion_cell, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PrivilegePromotionCellBinding bind(@NonNull View view) {
        return new PrivilegePromotionCellBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable PrivilegePromotionSection viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public PrivilegePromotionSection getViewModel() {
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
            titleText.setText(mViewModel.getCategoryTitle());
            pager.setAdapter(mViewModel.extras);
        }
    }
}
