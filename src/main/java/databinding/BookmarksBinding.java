package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import app.bookmark.history.BookmarksPagerAdapter;
import com.fenbetec.mtrmobile.R;
import com.google.android.material.tabs.TabLayout;
import viewmodel.RideBookmarkViewModel;

/**
 * Binds the layout activity_ls_bookmarks: a toolbar (back button), the bookmark tabs and their
 * pager, which shows all tabs once the member is logged in (the view model's isLoggedIn).
 */
public class BookmarksBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    /** The toolbar views. */
    public static class ToolbarViews {
        @NonNull
        public final ImageView backButton;

        ToolbarViews(ImageView backButton) {
            this.backButton = backButton;
        }
    }

    @NonNull
    public final ToolbarViews toolbar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @Nullable
    protected RideBookmarkViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public BookmarksBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BookmarksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = new ToolbarViews((ImageView) bindings[1]);
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable RideBookmarkViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Nullable
    public RideBookmarkViewModel getViewModel() {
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
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RideBookmarkViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        updateLiveDataRegistration(0, viewModel.isLoggedIn);
        BookmarksPagerAdapter.applyExpandedState(viewPager, viewModel.isLoggedIn.getValue());
    }
}
