/*
 * Binds a MobilityCard view model and a showSuggestion flag onto a route card whose views are held
 * by SuggestRouteBinding. Each setter ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, then updates only the views
 * whose inputs changed. Bits 0x1, 0x2 and 0x8 come from the setters and invalidateAll. Higher bits
 * are set inside executeBindings to choose which derived values to compute. Because 0x8 is in
 * every mask, a full rebind refreshes every view, including the start drawable that is set only
 * then.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FrequentRouteBinding extends SuggestRouteBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout ids to slots 10 to 15 of the bindings array; the root at slot 0 and slots 1 to 9
     * are not listed here.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.frequentlyUsedRoutesTitle, 10);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.routeInfoWrapper, 11);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.arrowV, 12);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.nextTrainLabelV, 13);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.toPrefixV, 14);
        viewsWithIds.put(com.fenbetec.mtrmobile.R.id.nextTrainArrowV, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags: 0x1 viewModel, 0x2 showSuggestion, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public FrequentRouteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 is the highest slot used, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private FrequentRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; a layout view of another
        // type makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (com.fenbetec.mtrmobile.tools.AutoResizeTextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (com.fenbetec.mtrmobile.v3.widget.RoundWrapperView) bindings[11]
                , (com.fenbetec.mtrmobile.v3.ui.main.tab.home.widget.StationLineWidget) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[14]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared only on the root and on the views that executeBindings writes.
        this.rootLayout.setTag(null);
        this.destinationText.setTag(null);
        this.originText.setTag(null);
        this.durationText.setTag(null);
        this.transferText.setTag(null);
        this.routeContainer.setTag(null);
        this.stationLine.setTag(null);
        this.platformText.setTag(null);
        this.statusText.setTag(null);
        this.timeContainer.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills every view; this replaces the -1 start
        // value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending setter bits are replaced by 0x8; every mask
            // in executeBindings includes 0x8, so no view is skipped.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. The value for id 87 is unboxed into a boolean, so it must not
        // be null.
        if (199 == variableId) {
            setViewModel((com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.MobilityCard) variable);
        } else if (87 == variableId) {
            setShowSuggestion((java.lang.Boolean) variable);
        } else if (9 == variableId) {
            setLabelText((java.lang.CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.MobilityCard ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps bits from earlier setters until the next executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 199 before the rebind is scheduled.
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setShowSuggestion(boolean ShowSuggestion) {
        this.mShowSuggestion = ShowSuggestion;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public void setLabelText(@Nullable java.lang.CharSequence LabelText) {
        this.mLabelText = LabelText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one lock means a setter called during the pass
            // sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The inputs are read into locals once, so the rest of the pass works from one consistent
        // set of values.
        com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel.MobilityCard viewModel = mViewModel;
        boolean showSuggestion = mShowSuggestion;

        // 0x9 is the viewModel bit or the full-rebind bit.
        long viewModelDirtyFlags = dirtyFlags & 0x9L;
        java.lang.String viewModelGetTitle;
        boolean viewModelIsNotActive;
        boolean hasActionText;
        java.lang.String viewModelGetActionText;
        java.lang.String viewModelGetSubtitle;
        int viewModelGetBadgeCount;
        boolean viewModelIsActive;
        if (viewModelDirtyFlags != 0) {
            // A null view model yields null texts, an inactive state and a badge count of 0, so
            // the card is bound as empty.
            if (viewModel != null) {
                viewModelGetTitle = viewModel.getTitle();
                viewModelGetActionText = viewModel.getActionText();
                viewModelIsActive = viewModel.isActive();
                viewModelGetSubtitle = viewModel.getSubtitle();
                viewModelGetBadgeCount = viewModel.getBadgeCount();
            } else {
                viewModelGetTitle = null;
                viewModelGetActionText = null;
                viewModelGetSubtitle = null;
                viewModelIsActive = false;
                viewModelGetBadgeCount = 0;
            }
            if (viewModelDirtyFlags != 0) {
                // 0x20 asks for the location text and 0x10 for the suggested-route text; exactly
                // one of them is set, so at most one builder runs below.
                if (viewModelIsActive) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            boolean TextUtilsIsEmptyViewModelGetActionText = android.text.TextUtils.isEmpty(viewModelGetActionText);
            viewModelIsNotActive = !viewModelIsActive;
            // 0x800 marks the inactive case and enables the title check further down.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModelIsNotActive) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            hasActionText = !TextUtilsIsEmptyViewModelGetActionText;
        } else {
            viewModelGetTitle = null;
            viewModelGetActionText = null;
            viewModelGetSubtitle = null;
            hasActionText = false;
            viewModelIsNotActive = false;
            viewModelIsActive = false;
            viewModelGetBadgeCount = 0;
        }

        // 0xa is the showSuggestion bit or the full-rebind bit.
        long showSuggestionDirtyFlags = dirtyFlags & 0xaL;
        float routeContainerRadius;
        if (showSuggestionDirtyFlags != 0) {
            boolean hideSuggestion = !showSuggestion;
            if (showSuggestionDirtyFlags != 0) {
                dirtyFlags |= hideSuggestion ? 0x80L : 0x40L;
            }
            // A hidden suggestion uses the _14dp dimension and a shown one uses _10dp; when
            // neither bit is dirty, the 0 radius is never applied.
            routeContainerRadius = routeContainer.getResources().getDimension(hideSuggestion ? com.fenbetec.mtrmobile.R.dimen._14dp : com.fenbetec.mtrmobile.R.dimen._10dp);
        } else {
            routeContainerRadius = 0.0F;
        }

        // Each builder needs a non-null view model and the Context of the root view.
        java.lang.CharSequence suggestRouteText = (dirtyFlags & 0x10L) != 0 && viewModel != null ? viewModel.buildSuggestRouteText(getRoot().getContext()) : null;
        java.lang.CharSequence locationText = (dirtyFlags & 0x20L) != 0 && viewModel != null ? viewModel.buildLocationText(getRoot().getContext()) : null;

        boolean viewModelHasTitle;
        if ((dirtyFlags & 0x800L) != 0) {
            // Only an inactive card checks its title; for an active card the flag stays false.
            viewModelHasTitle = !android.text.TextUtils.isEmpty(viewModelGetTitle);
        } else {
            viewModelHasTitle = false;
        }

        long labelDirtyFlags = dirtyFlags & 0x9L;
        java.lang.CharSequence label;
        if (labelDirtyFlags != 0) {
            // An active card shows the location text, and an inactive one shows the
            // suggested-route text.
            label = viewModelIsActive ? locationText : suggestRouteText;
            if (!viewModelIsNotActive) {
                viewModelHasTitle = false;
            }
            if (labelDirtyFlags != 0) {
                // 0x200 is set only for an inactive card with a non-empty title, which in turn
                // needs a non-null view model.
                if (viewModelHasTitle) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            label = null;
            viewModelHasTitle = false;
        }

        // isHighlighted is read only in the 0x200 case.
        boolean viewModelNotHighlighted = (dirtyFlags & 0x200L) != 0 ? !(viewModel != null ? viewModel.isHighlighted() : false) : false;
        long bindDirtyFlags = dirtyFlags & 0x9L;
        // Example: an inactive card with a non-empty title that is not highlighted sets 0x10,
        // 0x800 and 0x200, so platformVisible is true; making the same card active makes it false.
        boolean platformVisible = bindDirtyFlags != 0 && viewModelHasTitle ? viewModelNotHighlighted : false;

        // durationText gets visible true only when the action text is non-empty, and transferText
        // only when the card is active.
        if (bindDirtyFlags != 0) {
            textbinding.TextBinder.setText(this.destinationText, viewModelGetTitle);
            textbinding.TextBinder.setText(this.originText, viewModelGetSubtitle);
            textbinding.TextBinder.setText(this.durationText, viewModelGetActionText);
            app.common.view.ViewExtensionsKt.setVisible(this.durationText, hasActionText);
            // The badge count is passed as the first argument; all the other arguments are fixed.
            app.common.view.ViewExtensionsKt.setGradientBackgroundDip(this.durationText, viewModelGetBadgeCount, 0, 0, false, false, 0, 0.0F, false, 15.0F, true, false, false, false, false);
            app.common.view.ViewExtensionsKt.setVisible(this.transferText, viewModelIsActive);
            textbinding.TextBinder.setText(this.platformText, label);
            app.common.view.ViewExtensionsKt.setVisible(this.timeContainer, platformVisible);
        }
        // With showSuggestion true, the route container gets the _10dp radius and stationLine gets
        // visible true.
        if ((dirtyFlags & 0xaL) != 0) {
            app.common.view.ViewExtensionsKt.setRadiusDp(this.routeContainer, routeContainerRadius);
            app.common.view.ViewExtensionsKt.setVisible(this.stationLine, showSuggestion);
        }
        // The status drawable depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            android.widget.TextView statusView = statusText;
            app.common.view.ViewExtensionsKt.setDrawableStart(statusView, drawableutil.DrawableUtils.getDrawable(statusView.getContext(), com.fenbetec.mtrmobile.R.drawable.v3_icon_homepage_station_info), 14);
        }
    }
}
