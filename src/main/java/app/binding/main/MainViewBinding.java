/*
 * Binding for a web-view screen with a navigation bar, action bar, logo, progress bar, web view
 * and loading view, though no values flow from data into these views. The constructor maps eight
 * binding slots, hands seven views to the WebViewBinding superclass and keeps the root bar itself.
 * It then clears the lookup tags and schedules a first pass, which only resets the dirty flags. A
 * MallFacilityViewModel can be set, but it is only stored.
 */
package app.binding.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.mall.MallFacilityViewModel;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.v3.common.widget.MTRActionBar;

public class MainViewBinding extends WebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Holds the root view from slot 0, which the superclass does not receive.
     */
    @Nullable
    private final android.widget.LinearLayout navBarLayout;
    /**
     * Bit 0x2 is the only bit ever set, by invalidateAll, and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are found by id; slots 0 and 1 come from binding tags.
        sViewsWithIds.put(R.id.ly_nav_bar,2);
        sViewsWithIds.put(R.id.actionBar,3);
        sViewsWithIds.put(R.id.imgView_mtrLogo,4);
        sViewsWithIds.put(R.id.pb_Waitting,5);
        sViewsWithIds.put(R.id.wv_MainView,6);
        sViewsWithIds.put(R.id.loadingView,7);
    }

    public MainViewBinding (@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainViewBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass expects; the nav bar slot is passed only as
        // a plain View.
        super(bindingComponent, root, 0
                , (MTRActionBar) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (FrameLayout) bindings[7]
                , (View) bindings[2]
                , (ProgressBar) bindings[5]
                , (LinearLayout) bindings[1]
                , (WebView) bindings[6]
                );
        this.navBarLayout =  (LinearLayout) bindings[0];
        this.navBarLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch(variableId) {
            // Variable id 220 is the only one accepted; any other id returns false.
            case 220: {
                setViewModel((MallFacilityViewModel) variable);
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable MallFacilityViewModel viewModel) {
        // Only stores the model: no dirty bit, notification or rebind follows, and executeBindings
        // never reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
