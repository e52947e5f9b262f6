package app.binding8;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ticketpurchase.ZalveLorViewModel;
import com.fenbetec.mtrmobile.R;
import lists.ZalveLorDetailPagerAdapter;

/**
 * Binds the layout v3_activity_city_saver_detail_page (V3ZalveLorDetailPageActivity): app bar, the ticket header
 * (status, price, subtitles found by id in the base), the tabs and their pager; the viewModel variable is the
 * pager's adapter.
 */
public class V3ActivityZalveLorDetailPageBinding extends app.databinding6.AppBarTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.leftIcon, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
        sViewsWithIds.put(R.id.contentContainer, 5);
        sViewsWithIds.put(R.id.tabRow, 6);
        sViewsWithIds.put(R.id.headerBar, 7);
        sViewsWithIds.put(R.id.actionBar, 8);
        sViewsWithIds.put(R.id.footer, 9);
        sViewsWithIds.put(R.id.labelOne, 10);
        sViewsWithIds.put(R.id.labelTwo, 11);
        sViewsWithIds.put(R.id.labelThree, 12);
        sViewsWithIds.put(R.id.labelFour, 13);
        sViewsWithIds.put(R.id.labelFive, 14);
        sViewsWithIds.put(R.id.tabLayout, 15);
        sViewsWithIds.put(R.id.statusText, 16);
        sViewsWithIds.put(R.id.pager, 17);
    }

    private long mDirtyFlags = -1L;

    public V3ActivityZalveLorDetailPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private V3ActivityZalveLorDetailPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.tabs.TabLayout) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSObserveTabChangeViewPager) bindings[17]);
        setRootTag(root);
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
    public void setViewModel(@Nullable ZalveLorDetailPagerAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPageModel(@Nullable ZalveLorViewModel pageModel) {
        this.pageModel = pageModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The pager shows the viewModel variable's pages. */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.pager.setAdapter(viewModel);
        }
    }
}
