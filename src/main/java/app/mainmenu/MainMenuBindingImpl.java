/*
 * Binds the main menu layout. The constructor resolves its views into a twelve-slot array,
 * attaches the five included tab layouts as child bindings and starts with a full invalidation.
 * The first executeBindings pass sets each tab's label and icon and the background gradient. It
 * then runs each tab's own pending bindings at once, so the whole screen updates in one pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also act on all five tabs, and
 * mDirtyFlags is read and changed only inside synchronized(this).
 */
package app.mainmenu;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import resources.DrawableUtils;
import app.common.view.ViewExtensionsKt;

import com.lihang.ShadowLayout;
import com.fenbetec.mtrmobile.R;

public class MainMenuBindingImpl extends MainMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2, the content layout, holds five includes of the same tab layout in slots 4 to 8.
        // The constructor reads them back as 4 home, 5 ride, 6 point, 7 mall and 8 estore. Every
        // slot number must stay below the 12 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, 
            new String[] {"layout_main_menu_tab", "layout_main_menu_tab", "layout_main_menu_tab", "layout_main_menu_tab", "layout_main_menu_tab"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.layout_main_menu_tab,
                R.layout.layout_main_menu_tab,
                R.layout.layout_main_menu_tab,
                R.layout.layout_main_menu_tab,
                R.layout.layout_main_menu_tab});
        // Maps view resource ids to slot numbers. For example, R.id.viewPager lands in
        // bindings[9], which the constructor casts to ViewPager2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.autoDownloadView, 3);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.mainMenuBottomContainer, 10);
        sViewsWithIds.put(R.id.fragment_container, 11);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    /**
     * The initial -1 marks everything dirty until the constructor's invalidateAll sets it to 0x20.
     * The tab change handlers OR in bits 0x1 to 0x10.
     */
    private long mDirtyFlags = -1L;

    public MainMenuBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order passed to super must match the includes table; a wrong index binds the wrong
     * tab or fails its cast. setContainedBinding makes each tab a child of this binding, the
     * setTag(null) calls clear the layout's binding tags, and setRootTag ties root to this
     * binding. invalidateAll comes last because it uses all five tab fields, which super assigns.
     */
    private MainMenuBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 5
            , (View) bindings[3]
            , (TabBinding) bindings[8]
            , (FrameLayout) bindings[11]
            , (TabBinding) bindings[4]
            , (ShadowLayout) bindings[10]
            , (TabBinding) bindings[7]
            , (TabBinding) bindings[6]
            , (TabBinding) bindings[5]
            , (View) bindings[1]
            , (ViewPager2) bindings[9]
            );
        setContainedBinding(this.estoreTab);
        setContainedBinding(this.homeTab);
        setContainedBinding(this.mallTab);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        setContainedBinding(this.pointTab);
        setContainedBinding(this.rideTab);
        this.backgroundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending per-tab bits are dropped in favour of the
        // full-rebind bit.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each tab is invalidated too, so its full pass runs when this binding executes.
        // requestRebind only schedules that pass.
        homeTab.invalidateAll();
        rideTab.invalidateAll();
        pointTab.invalidateAll();
        mallTab.invalidateAll();
        estoreTab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each tab in turn, returning true on the first with
            // pending work. It answers false only when all six are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeTab.hasPendingBindings()) {
            return true;
        }
        if (rideTab.hasPendingBindings()) {
            return true;
        }
        if (pointTab.hasPendingBindings()) {
            return true;
        }
        if (mallTab.hasPendingBindings()) {
            return true;
        }
        if (estoreTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeTab.setLifecycleOwner(lifecycleOwner);
        rideTab.setLifecycleOwner(lifecycleOwner);
        pointTab.setLifecycleOwner(lifecycleOwner);
        mallTab.setLifecycleOwner(lifecycleOwner);
        estoreTab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the tab: 0 estore, 1 point, 2 ride, 3 mall, 4 home, matching bits 0x1
        // to 0x10. Any other id reports no change. Returning true asks ViewDataBinding to schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onEstoreChanged((TabBinding) object, fieldId);
            case 1 :
                return onPointChanged((TabBinding) object, fieldId);
            case 2 :
                return onRideChanged((TabBinding) object, fieldId);
            case 3 :
                return onMallChanged((TabBinding) object, fieldId);
            case 4 :
                return onHomeChanged((TabBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this tab's bit, and any other field id returns false. The four handlers
     * below follow the same rule, each with its own bit.
     */
    private boolean onEstoreChanged(TabBinding EstoreTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPointChanged(TabBinding PointTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRideChanged(TabBinding RideTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMallChanged(TabBinding MallTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHomeChanged(TabBinding HomeTab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any view work, so a change made
        // during this pass sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x20 is set by invalidateAll(): bind the fixed tab labels, icons and the background gradient
        if ((dirtyFlags & 0x20L) != 0) {
                // Each tab setter marks that tab dirty; the executeBindingsOn calls below then
                // apply these values in this same pass.
                estoreTab.setLabel(getRoot().getResources().getString(R.string.main_menu_tab_estore));
                estoreTab.setIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.v3_icon_main_menu_estore));
                homeTab.setLabel(getRoot().getResources().getString(R.string.nml_home_button));
                homeTab.setIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.v3_icon_main_menu_home));
                mallTab.setLabel(getRoot().getResources().getString(R.string.v3_nml_mall_button));
                mallTab.setIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.v3_icon_main_menu_mall));
                pointTab.setLabel(getRoot().getResources().getString(R.string.v3_main_menu_point_tab));
                pointTab.setIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.v3_icon_main_menu_point));
                rideTab.setLabel(getRoot().getResources().getString(R.string.nml_ride_button));
                rideTab.setIcon(DrawableUtils.getDrawable(getRoot().getContext(), R.drawable.v3_icon_main_menu_ride));

                View backgroundView = this.backgroundView;
                // The gradient is built from the transparent and black color resources, with its
                // remaining arguments fixed.
                ViewExtensionsKt.setGradientBackgroundDip(backgroundView, 0, getColorFromResource(backgroundView, R.color.transparent), getColorFromResource(this.backgroundView, R.color.black), false, true, 0, 0f, false, 0f, false, false, false, false, false);
        }
        // Runs every tab's pending bindings now, whatever flags were read above. This way the
        // labels and icons just set reach the views before this method returns.
        executeBindingsOn(this.homeTab);
        executeBindingsOn(this.rideTab);
        executeBindingsOn(this.pointTab);
        executeBindingsOn(this.mallTab);
        executeBindingsOn(this.estoreTab);
    }
}
