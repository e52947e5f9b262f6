/*
 * Binds the badges page layout to RewardsTabsBaseBinding. The public constructor maps the view
 * tree into a 21-slot array, and the private one hands each slot to the base fields and schedules
 * a first rebind. State is a single dirty-flag word guarded by the instance lock: invalidateAll
 * sets bit 0x2, and executeBindings reads and clears it. That bit alone triggers the
 * rounded-outline and window-inset setup. setViewModel only stores the view model and never marks
 * anything dirty.
 */
package app.binding.redemption;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.lifestyle.redemption.viewModel.LSRewardsTabsViewModel;

public class BadgesPageBinding extends RewardsTabsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to its slot in the bindings array. Slots 0 to 2 are absent because
        // those three views are found through their binding tags rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.ll_badge_cell, 5);
        sViewsWithIds.put(R.id.badge_page_cell, 6);
        sViewsWithIds.put(R.id.badges_grid_layout, 7);
        sViewsWithIds.put(R.id.badge_image_container_1, 8);
        sViewsWithIds.put(R.id.badge_image_1, 9);
        sViewsWithIds.put(R.id.badge_image_container_2, 10);
        sViewsWithIds.put(R.id.badge_image_2, 11);
        sViewsWithIds.put(R.id.badge_image_container_3, 12);
        sViewsWithIds.put(R.id.badge_image_3, 13);
        sViewsWithIds.put(R.id.badge_image_container_4, 14);
        sViewsWithIds.put(R.id.badge_image_4, 15);
        sViewsWithIds.put(R.id.badge_image_container_5, 16);
        sViewsWithIds.put(R.id.badge_image_5, 17);
        sViewsWithIds.put(R.id.llAdsActiveContainer, 18);
        sViewsWithIds.put(R.id.llAdsCollectedContainer, 19);
        sViewsWithIds.put(R.id.llAdsExpiredContainer, 20);
    }

    public BadgesPageBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest slot index used (20), so every index from 0 to 20 has
        // room in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BadgesPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in that slot, and the argument order must match the
        // base constructor. If the layout reorders or retypes views, this list and the id table
        // must change together or a ClassCastException follows. A local field count of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (com.fenbetec.mtrmobile.lifestyle.tools.widget.LSAppBar) bindings[3]
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[17]
                , (com.lihang.ShadowLayout) bindings[8]
                , (com.lihang.ShadowLayout) bindings[10]
                , (com.lihang.ShadowLayout) bindings[12]
                , (com.lihang.ShadowLayout) bindings[14]
                , (com.lihang.ShadowLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // Clears the binding tags on the three tag-located views once they are captured, then tags
        // the root so the binding can be found from it.
        this.pageFrame.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x2 is the only flag this binding uses, so
                // any earlier state becomes a full refresh request.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings has not yet consumed a request.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 220 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows it was not handled.
        if (220 == variableId) {
            setViewModel((LSRewardsTabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a request raised while bindings run lands in
            // mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true only after invalidateAll, e.g. 0x2 & 0x2 = 0x2. The view-model setter sets
        // no bit, so these two calls do not repeat when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            com.fenbetec.mtrmobile.lifestyle.menu.main_menu.view.component.LSCardView.applyRoundedOutline(this.pageFrame, true);
            com.fenbetec.mtrmobile.common.widget.WindowInsetsFrameLayout.applyWindowInsets(this.contentLayout, this.appBar, null);
        }
    }


    @Override
    public void setViewModel(@Nullable LSRewardsTabsViewModel ViewModel) {
        // Stores the view model in the inherited field but marks no flag and requests no rebind.
        this.viewModel = ViewModel;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
